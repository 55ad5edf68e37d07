/*
 * Runs one of many unrelated bodies as a zero-argument call, chosen by the integer kind fixed at
 * construction and applied to the single target object. Each branch casts target to the type it
 * needs on entry, so a kind paired with the wrong target fails with a ClassCastException only when
 * invoke runs. The longest branches build drawables: kind 16 decodes a still bitmap in a bounds
 * pass, an options setup and a final decode over one buffered source, and kind 17 decodes a Movie
 * and configures its drawable from request parameters. Kinds 19, 21 to 24, 27 and any other
 * unlisted value fall to the else branch, which treats target as an InboxViewModel.
 */
package app.decode

import android.app.RemoteAction
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.Picture
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.F0_2
import androidx.compose.foundation.p0_2
import androidx.compose.foundation.text.contextmenu.internal.v_2
import androidx.compose.runtime.snapshots.y_2
import androidx.compose.runtime.x1_2

import coil.decode.C_2
import coil.decode.ExifOrientationPolicy
import coil.decode.q_2
import coil.size.Scale
import coil.transform.PixelOpacity

import collect.BookCollectAdapter

import com.google.firebase.sessions.f0_2
import com.google.firebase.sessions.g0_2
import com.calvotia.read.ui.common.FitFullScreenBottomSheet
import com.calvotia.read.ui.dialog.ItemNotFoundBottomSheet
import com.calvotia.read.ui.library.BookCollectFragmentV2
import com.calvotia.read.ui.me.login.LoginFragment
import com.calvotia.read.ui.store.third.coin.pack.CoinPackPayCommonSelectBottomSheet
import com.calvotia.read.ui.store.third.read.pass.ReadPassCommonSelectBottomSheet
import com.calvotia.read.ui.sub.coin.CoinPackSubscribeFragment

import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel
import io.intercom.android.sdk.m5.inbox.InboxViewModel
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.utilities.coil.RoundedCornersAnimatedTransformation

import java.util.UUID

import kotlin.collections.J_2

/**
 * DecodeTask's cases moved out of it, kept out of the build: the library cases (compose, coil,
 * firebase-sessions, Intercom internals on minified names) and the program cases on members no
 * version has (see the line in build/excluded.txt).
 *
 * Shared zero-argument function whose body is selected by [kind]; [target] is the
 * object the selected body works on.
 */
class DecodeTaskLibraryCases(val target: Any?, val kind: Int) : Function0<Any?> {
	/**
	 * Returns whatever the selected branch yields: several branches return Unit explicitly, kinds
	 * 1 and 2 return true, and kind 7 returns the cast target itself.
	 */
	override fun invoke(): Any? {
		return when (kind) {
			1 -> {
				val node = target as D.t_2
				// Clears D_3 before the three calls that kind 2 also makes on its own node type.
				node.D_3 = null
				androidx.work.impl.model.f_2.L(node)
				com.google.firebase.b_2.x(node)
				S.f_2.C(node)
				true
			}
			2 -> {
				val node = target as D.w_2
				node.y = null
				androidx.work.impl.model.f_2.L(node)
				com.google.firebase.b_2.x(node)
				S.f_2.C(node)
				true
			}
			3 -> {
				val state = target as L.d_2
				val owner = state.a
				// A null d fails here with an IllegalArgumentException instead of passing null on
				// to owner.d.
				val value = state.d ?: throw IllegalArgumentException("Value should be initialized")
				owner.d(state, value)
			}
			4 -> {
				val registry = target as L.r_2
				val map: Map<*, *> = J_2.c()
				// An empty map gives an empty array without allocating a list; otherwise every key
				// must be a String or the cast throws.
				val pairs: Array<Pair<String, Any?>> = if (map.isEmpty()) {
					emptyArray()
				} else {
					val list = ArrayList<Pair<String, Any?>>(map.size)
					for ((key, value) in map) {
						B.c_2.C(key as String, value, list)
					}
					list.toTypedArray()
				}
				val bundle: Bundle = androidx.core.os.i_2.b(*pairs)
				registry.b.b(bundle)
				// The bundle is checked only after registry.b.b has received it, so anything
				// stored in it there counts; an empty bundle is returned as null.
				if (bundle.isEmpty) null else bundle
			}
			5 -> {
				Answer.MediaAnswer.MediaItem.a(target as Answer.MediaAnswer.MediaItem)
			}
			6 -> {
				val node = target as F0_2
				val config = android.support.v4.media.session.a_2.s(node, p0_2.a) as androidx.compose.foundation.f_2?
				node.B = config
				// When the lookup returns null, both B and C are cleared; otherwise C is built
				// from the four fields of the config just stored in B.
				node.C = if (config != null) {
					androidx.compose.foundation.e_2(config.a, config.b, config.c, config.d)
				} else {
					null
				}
				Unit
			}
			7 -> {
				target as M.g_2
			}
			8 -> {
				(target as androidx.compose.foundation.text.contextmenu.provider.f_2).J()
			}
			9 -> {
				(target as B.i_2).close()
				Unit
			}
			10 -> {
				val action = target as RemoteAction
				val actionIntent = action.actionIntent
				v_2.a(actionIntent)
				Unit
			}
			11 -> {
				val node = target as androidx.compose.foundation.text.contextmenu.modifier.i_2
				// When n is false, h_2.b is not called and B.e_2.c is returned instead.
				if (node.n) {
					androidx.compose.foundation.text.contextmenu.modifier.h_2.b(node)
				} else {
					B.e_2.c
				}
			}
			12 -> {
				val view = com.google.firebase.b_2.F(target as androidx.compose.foundation.text.handwriting.a_2)
				if (Build.VERSION.SDK_INT >= 34) {
					androidx.compose.foundation.text.input.internal.j(view)
				} else {
					androidx.compose.foundation.text.input.internal.i_2(view)
				}
			}
			13 -> {
				S.f_2.C(target as androidx.compose.material.ripple.a_2)
				Unit
			}
			14 -> {
				val observer = target as y_2
				// Deliver every pending change to its scope's callback until no more changes arrive.
				do {
					// Under the lock on observer.g, the c flag marks a pass in progress: a call
					// that finds it already set skips this pass, and the finally block clears it
					// even if a callback throws.
					synchronized(observer.g) {
						if (!observer.c) {
							observer.c = true
							try {
								val scopes = observer.f
								val content = scopes.a
								val size = scopes.c
								for (index in 0 until size) {
									val scope = content[index] as androidx.compose.runtime.snapshots.x_2
									val changes = scope.g
									val onChanged = scope.a
									val elements = changes.b
									val metadata = changes.a
									// metadata holds one 64-bit word per group of eight slots;
									// with fewer than two words lastIndex is negative and the
									// scope is skipped.
									val lastIndex = metadata.size - 2
									if (lastIndex >= 0) {
										var i = 0
										while (true) {
											var slot = metadata[i]
											// Skip groups whose slots are all empty or deleted.
											if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
												// Before the last word, i - lastIndex is negative,
												// its inverse is non-negative and the shift gives 0,
												// so count is 8; at i == lastIndex the inverse is
												// -1, the shift gives 1 and count is 7.
												val count = 8 - ((i - lastIndex).inv() ushr 31)
												for (j in 0 until count) {
													// A low byte under 128 marks an occupied slot; its
													// element sits at word number times 8 plus the byte
													// position, e.g. word 2, byte 3 gives index 19.
													if ((slot and 0xffL) < 128L) {
														onChanged.invoke(elements[(i shl 3) + j])
													}
													slot = slot shr 8
												}
												// Only the last word has a count other than 8, so
												// the scan ends there.
												if (count != 8) {
													break
												}
											}
											if (i == lastIndex) {
												break
											}
											i++
										}
									}
									// changes.e() runs after every scope, whether or not any
									// callback fired.
									changes.e()
								}
							} finally {
								observer.c = false
							}
						}
					}
				} while (observer.c())
				Unit
			}
			15 -> {
				val entries = (target as x1_2).value as List<*>
				val list = ArrayList<Any?>()
				for (entry in entries) {
					// Keeps only entries whose b.a equals "composable", in their original order.
					if ((entry as j2.w_2).b.a == "composable") {
						list.add(entry)
					}
				}
				list
			}
			16 -> {
				val decoder = target as coil.decode.e_2
				val options = BitmapFactory.Options()
				val requestOptions = decoder.b
				val source = decoder.a
				// After each BitmapFactory pass, safeSource.b is checked and any exception found
				// there is thrown before the next step.
				val safeSource = coil.decode.c_2(source.t())
				val bufferedSource = S.f_2.n(safeSource)
				// Read only the image bounds first.
				options.inJustDecodeBounds = true
				BitmapFactory.decodeStream(Aa.e_2(bufferedSource.peek(), 1), null, options)
				val boundsError = safeSource.b as Exception?
				if (boundsError != null) {
					throw boundsError
				}
				options.inJustDecodeBounds = false
				val outMimeType = options.outMimeType
				val policy = decoder.d
				// A null outMimeType, meaning the bounds pass did not identify the format, turns
				// off EXIF reading under RESPECT_PERFORMANCE.
				val shouldReadExif = when (policy) {
					ExifOrientationPolicy.RESPECT_PERFORMANCE -> outMimeType != null && q_2.a.contains(outMimeType)
					ExifOrientationPolicy.IGNORE -> false
					ExifOrientationPolicy.RESPECT_ALL -> true
				}
				val exifData: coil.decode.m_2 = if (shouldReadExif) {
					val exif = T0.g_2(coil.decode.n_2(Aa.e_2(bufferedSource.peek(), 1)))
					val orientation = exif.c(1, "Orientation")
					// Orientations 2, 4, 5 and 7 are mirrored; e.g. 7 gives a flipped image turned
					// 90 degrees, and 1 or an unknown value gives neither.
					val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
					val rotation = when (exif.c(1, "Orientation")) {
						3, 4 -> 180
						5, 8 -> 270
						6, 7 -> 90
						else -> 0
					}
					coil.decode.m_2(isFlipped, rotation)
				} else {
					coil.decode.m_2.c
				}
				val exifError = safeSource.b as Exception?
				if (exifError != null) {
					throw exifError
				}
				options.inMutable = false
				val sdkInt = Build.VERSION.SDK_INT
				if (sdkInt >= 26) {
					val colorSpace = requestOptions.c
					if (colorSpace != null) {
						androidx.compose.ui.autofill.e_2.m(options, colorSpace)
					}
				}
				val premultiplied = requestOptions.h
				val context = requestOptions.a
				val size = requestOptions.d
				options.inPremultiplied = premultiplied
				var config = requestOptions.b
				val isFlipped = exifData.a
				val rotation = exifData.b
				// A flip or rotation is drawn through a Canvas later, so a null config, or one for
				// which kotlin.reflect.w_2.z returns true, becomes ARGB_8888.
				if ((isFlipped || rotation > 0) && (config == null || kotlin.reflect.w_2.z(config))) {
					config = Bitmap.Config.ARGB_8888
				}
				// With g set, an ARGB_8888 JPEG drops to RGB_565; JPEG carries no alpha channel.
				if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
					config = Bitmap.Config.RGB_565
				}
				// A source that the bounds pass reported as RGBA_F16 keeps F16 on SDK 26+, unless
				// HARDWARE was requested.
				options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
					config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
				val metadata = source.o()
				// With C_2 metadata and the original size requested, nothing is sampled and only
				// the density in metadata.c is scaled to the screen's densityDpi.
				if (metadata is C_2 && size == V2.g_2.c) {
					options.inSampleSize = 1
					options.inScaled = true
					options.inDensity = metadata.c
					options.inTargetDensity = context.resources.displayMetrics.densityDpi
				} else {
					val outWidth = options.outWidth
					if (outWidth > 0) {
						val outHeight = options.outHeight
						if (outHeight > 0) {
							// Width and height as they appear after the EXIF rotation.
							val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
							val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
							val scale = requestOptions.e
							val originalSize = V2.g_2.c
							val dstWidth = if (size == originalSize) srcWidth else coil.util.k_2.e(size.a, scale)
							val dstHeight = if (size == originalSize) srcHeight else coil.util.k_2.e(size.b, scale)
							// E.g. a 4000x3000 source to 1000x1000 gives 4 and highestOneBit(3) =
							// 2; FILL takes 2 so both sides stay at least the target, FIT takes 4.
							// A source smaller than the target gives 0, raised to 1 below.
							val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
							val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
							var sampleSize = when (scale) {
								Scale.FILL -> Math.min(widthSample, heightSample)
								Scale.FIT -> Math.max(widthSample, heightSample)
							}
							if (sampleSize < 1) {
								sampleSize = 1
							}
							options.inSampleSize = sampleSize
							val sample = sampleSize.toDouble()
							// Continuing with sample 2: 1000 / 2000 = 0.5 and 1000 / 1500 ≈ 0.667,
							// so FILL scales by 0.667; with sample 4 under FIT, 1.0 and 1.333 give
							// 1.0.
							val widthScale = dstWidth / (srcWidth / sample)
							val heightScale = dstHeight / (srcHeight / sample)
							var scaleFactor = when (scale) {
								Scale.FILL -> Math.max(widthScale, heightScale)
								Scale.FIT -> Math.min(widthScale, heightScale)
							}
							// f caps the factor at 1.0, so a small source is never enlarged.
							if (requestOptions.f && scaleFactor > 1.0) {
								scaleFactor = 1.0
							}
							val isUnscaled = scaleFactor == 1.0
							options.inScaled = !isUnscaled
							// The factor is passed as a density ratio with one side at
							// Int.MAX_VALUE: 0.5 sets inDensity to MAX and inTargetDensity to
							// about half of it, and 2.0 does the reverse.
							if (!isUnscaled) {
								if (scaleFactor > 1.0) {
									options.inDensity = ja.c_2.a(Int.MAX_VALUE / scaleFactor)
									options.inTargetDensity = Int.MAX_VALUE
								} else {
									options.inDensity = Int.MAX_VALUE
									options.inTargetDensity = ja.c_2.a(Int.MAX_VALUE * scaleFactor)
								}
							}
						} else {
							// A zero or negative size from the bounds pass means no sampling and
							// no scaling.
							options.inSampleSize = 1
							options.inScaled = false
						}
					} else {
						options.inSampleSize = 1
						options.inScaled = false
					}
				}
				// The final pass reads bufferedSource itself rather than a peek, and use closes it
				// afterwards.
				var bitmap: Bitmap? = bufferedSource.use {
					BitmapFactory.decodeStream(Aa.e_2(it, 1), null, options)
				}
				val decodeError = safeSource.b as Exception?
				if (decodeError != null) {
					throw decodeError
				}
				// A null bitmap with no recorded exception means the bytes could not be decoded as
				// an image.
				if (bitmap == null) {
					throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
				}
				bitmap.density = context.resources.displayMetrics.densityDpi
				// Apply the EXIF flip and rotation.
				if (isFlipped || rotation > 0) {
					val matrix = Matrix()
					val centerX = bitmap.width / 2.0f
					val centerY = bitmap.height / 2.0f
					if (isFlipped) {
						matrix.postScale(-1.0f, 1.0f, centerX, centerY)
					}
					if (rotation > 0) {
						matrix.postRotate(rotation.toFloat(), centerX, centerY)
					}
					val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
					// Flipping or rotating about the centre can move the bounds off the origin;
					// mapRect finds the new bounds and the translation shifts them back to 0,0.
					matrix.mapRect(rect)
					val left = rect.left
					if (left != 0.0f || rect.top != 0.0f) {
						matrix.postTranslate(-left, -rect.top)
					}
					// Rotations of 90 or 270 swap the sides, e.g. 400x200 becomes 200x400.
					val transformed = if (rotation != 90 && rotation != 270) {
						Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
					} else {
						Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
					}
					Canvas(transformed).drawBitmap(bitmap, matrix, coil.decode.o_2.b)
					// The decoded bitmap is recycled once drawn, so only the transformed one stays
					// referenced.
					bitmap.recycle()
					bitmap = transformed
				}
				val drawable = BitmapDrawable(context.resources, bitmap)
				// Counts as sampled whenever sampling or any density scaling was applied,
				// including enlargement.
				val isSampled = options.inSampleSize > 1 || options.inScaled
				coil.decode.g_2(drawable, isSampled)
			}
			17 -> {
				val decoder = target as coil.decode.x_2
				val source = decoder.a
				val requestOptions = decoder.b
				// decoder.c decides whether the source is wrapped in t_2 and buffered again before
				// Movie reads it.
				val bufferedSource: Aa.h_2 = if (decoder.c) {
					S.f_2.n(coil.decode.t_2(source.t()))
				} else {
					source.t()
				}
				val movie: Movie? = bufferedSource.use {
					Movie.decodeStream(it.inputStream())
				}
				if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
					throw IllegalStateException("Failed to decode GIF.")
				}
				// An opaque movie with g set uses RGB_565; otherwise the requested config is kept,
				// except that HARDWARE becomes ARGB_8888 on SDK 26+.
				val config = if (movie.isOpaque && requestOptions.g) {
					Bitmap.Config.RGB_565
				} else {
					val requestedConfig = requestOptions.b
					if (Build.VERSION.SDK_INT >= 26 && requestedConfig == Bitmap.Config.HARDWARE) {
						Bitmap.Config.ARGB_8888
					} else {
						requestOptions.b
					}
				}
				val scale = requestOptions.e
				val parameters = requestOptions.l
				val drawable = Q2.d_2(movie, config, scale)
				// A missing repeat count defaults to -1; values below -1 throw, so -1, 0 and
				// larger are accepted.
				val repeatCount = parameters.a("coil#repeat_count") as Int? ?: -1
				if (repeatCount < -1) {
					throw IllegalArgumentException(
						com.mbridge.msdk.dycreator.baseview.a_2.h(repeatCount, "Invalid repeatCount: ").toString())
				}
				drawable.q = repeatCount
				val onStart = parameters.a("coil#animation_start_callback") as Function0<Unit>?
				val onEnd = parameters.a("coil#animation_end_callback") as Function0<Unit>?
				if (onStart != null || onEnd != null) {
					drawable.e.add(coil.util.d_2(onStart, onEnd))
				}
				val transformation = parameters.a("coil#animated_transformation") as RoundedCornersAnimatedTransformation?
				val drawableMovie = drawable.a
				// The transformation draws onto a Picture the size of the movie, its returned
				// opacity is stored in s, and t records that the picture is in use; without a
				// transformation or with an empty movie the three fields are reset.
				if (transformation != null && drawableMovie.width() > 0 && drawableMovie.height() > 0) {
					val picture = Picture()
					drawable.s = transformation.transform(picture.beginRecording(drawableMovie.width(), drawableMovie.height()))
					picture.endRecording()
					drawable.r = picture
					drawable.t = true
				} else {
					drawable.r = null
					drawable.s = PixelOpacity.UNCHANGED
					drawable.t = false
				}
				drawable.invalidateSelf()
				// Animated results are always reported as not sampled.
				coil.decode.g_2(drawable, false)
			}
			18 -> {
				// The casts only check the type of target; the value returned is a new random UUID
				// string on every call.
				target as f0_2 as g0_2
				val uuid = UUID.randomUUID()
				uuid.toString()
			}
			20 -> {
				// A new adapter over the fragment's collectItems is built on each invoke.
				BookCollectAdapter((target as BookCollectFragmentV2).collectItems)
			}
			25 -> {
				CoinPackSubscribeFragment.createLazyValue(target as CoinPackSubscribeFragment)
			}
			26 -> {
				val painter = target as g0.b_2
				val size = painter.c
				// Only create the shader for a specified, non-empty size.
				if ((size.value as M.k_2).a != 9205357640488583168L && !M.k_2.e((size.value as M.k_2).a)) {
					painter.a.b((size.value as M.k_2).a)
				} else {
					null
				}
			}
			28 -> {
				HelpCenterViewModel.a(target as HelpCenterViewModel)
			}
			else -> {
				InboxViewModel.a(target as InboxViewModel)
			}
		}
	}
}
