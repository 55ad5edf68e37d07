package app.dispatch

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
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.x1_2
import builders.DescriptorBuildAction
import bytes.BufferedByteSource
import bytes.PeekingSource
import bytes.SourceInputStream
import coil.decode.ExifOrientationPolicy
import coil.size.Scale
import coil.transform.PixelOpacity
import com.calvotia.read.databinding.FragmentBonusRecordVaildBinding
import com.calvotia.read.model.RefreshHelper
import com.calvotia.read.ui.dialog.ItemNotFoundBottomSheet
import com.calvotia.read.ui.me.bonus.records.BonusValidFragmentV2
import com.calvotia.read.ui.me.login.LoginFragment
import com.calvotia.read.ui.start.StartActivity
import com.calvotia.read.ui.store.third.coin.pack.CoinPackPayCommonSelectBottomSheet
import com.calvotia.read.ui.sub.coin.CoinPackListAdapter
import exif.ExifReader
import gif.MoviePlayerDrawable
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.utilities.coil.RoundedCornersAnimatedTransformation
import mathutil.Rounding
import navigation.BackStackRecord
import saveable.SaveableEntry
import saveable.SavedStateHolder
import serialinternal.DescriptorHashing
import serialinternal.SingletonSerializer
import serializers.PolymorphicTypeSerializer
import serializers.SealedDescriptorAction
import serializers.SealedTypeSerializer
import shared.BoundsRect
import shared.PairCollector
import shared.ResourceHandle
import sizing.TargetSize
import storage.RecordsHost
import textnode.PlainTextNode
import textnode.StyledTextNode
import typedescriptors.BuiltTypeDescriptor
import typedescriptors.ContextualTypeDescriptor
import typedescriptors.DescriptorBuilder
import typedescriptors.PolymorphicKindType
import typedescriptors.StructureKindType
import typedescriptors.TypeDescriptor
import java.util.UUID

/** Shared [Function0] whose behaviour is selected by [kind]. */
class SwitchedFunction(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function0<Any?> {

    /**
     * The type of target must match kind, because each branch casts it and a mismatch throws
     * ClassCastException. Every branch returns a value, so branches that only act return Unit or
     * true.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> View.inflate(
                (target as androidx.work.impl.model.l_2).b as StartActivity,
                2131558898,
                null
            ) as ViewGroup
            1 -> {
                val node = target as PlainTextNode
                // The substitution is cleared before the three calls that follow. Kind 2 runs the
                // same steps for StyledTextNode.
                node.textSubstitution = null
                androidx.work.impl.model.f_2.w(node)
                com.google.firebase.b_2.K(node)
                android.support.v4.media.session.a_2.A(node)
                true
            }
            2 -> {
                val node = target as StyledTextNode
                node.textSubstitution = null
                androidx.work.impl.model.f_2.w(node)
                com.google.firebase.b_2.K(node)
                android.support.v4.media.session.a_2.A(node)
                true
            }
            3 -> {
                val serializer = target as PolymorphicTypeSerializer
                val descriptor = DescriptorBuilder.build(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKindType.Open,
                    emptyArray<TypeDescriptor>(),
                    DescriptorBuildAction(serializer, 1)
                )
                // The open polymorphic descriptor is wrapped together with the serializer's
                // baseClass.
                ContextualTypeDescriptor(descriptor, serializer.baseClass)
            }
            4 -> DescriptorBuilder.build(
                "io.intercom.android.sdk.m5.push.IntercomPushData.ConversationPushData.MessageData",
                PolymorphicKindType.Sealed,
                emptyArray<TypeDescriptor>(),
                SealedDescriptorAction(target as SealedTypeSerializer, 0)
            )
            5 -> ((target as ArrayList<*>)[0] as kotlin.reflect.u_2).g()
            6 -> {
                val descriptor = target as BuiltTypeDescriptor
                DescriptorHashing.hashCodeOf(descriptor, descriptor.typeParameterDescriptors)
            }
            7 -> {
                val entry = target as SaveableEntry
                val saver = entry.saver
                // A null value throws IllegalArgumentException with this message before the saver
                // is called.
                val value = entry.value ?: throw IllegalArgumentException("Value should be initialized")
                saver.save(entry, value)
            }
            8 -> {
                val holder = target as SavedStateHolder
                val map: Map<*, *> = kotlin.collections.I_2.c()
                // Each key must be a String, or the cast throws. An empty map gives an empty
                // bundle, which stateController then fills.
                val pairs: Array<Pair<String, Any?>> = if (map.isEmpty()) {
                    arrayOf()
                } else {
                    val list = ArrayList<Pair<String, Any?>>(map.size)
                    for ((key, value) in map) {
                        PairCollector.addPair(key as String, value, list)
                    }
                    list.toTypedArray()
                }
                val bundle = androidx.core.os.i_2.b(*pairs)
                holder.stateController.saveTo(bundle)
                // A bundle that stayed empty is returned as null rather than as an empty bundle.
                if (bundle.isEmpty) null else bundle
            }
            9 -> DescriptorBuilder.build(
                "kotlin.Unit",
                StructureKindType.ObjectKind,
                emptyArray<TypeDescriptor>(),
                DescriptorBuildAction(target as SingletonSerializer, 4)
            )
            10 -> {
                val node = target as androidx.compose.foundation.D0_2
                val config = com.android.billingclient.api.X_2.m(
                    node,
                    androidx.compose.foundation.n0_2.a
                ) as androidx.compose.foundation.f_2?
                node.B = config
                // A null config clears both B and C, and otherwise C is built from the four fields
                // of config.
                node.C = if (config != null) {
                    androidx.compose.foundation.e_2(config.a, config.b, config.c, config.d)
                } else {
                    null
                }
                Unit
            }
            // The target itself is returned, unchanged.
            11 -> target
            12 -> (target as androidx.compose.foundation.text.contextmenu.provider.f_2).J()
            13 -> {
                (target as ResourceHandle).close()
                Unit
            }
            14 -> {
                val action = target as RemoteAction
                androidx.compose.foundation.text.contextmenu.internal.v_2.a(action.actionIntent)
                Unit
            }
            15 -> {
                val node = target as androidx.compose.foundation.text.contextmenu.modifier.i_2
                // When n is false the bounds are BoundsRect.Zero.
                if (node.n) {
                    androidx.compose.foundation.text.contextmenu.modifier.h_2.b(node)
                } else {
                    BoundsRect.Zero
                }
            }
            16 -> {
                val view = kotlin.reflect.w_2.V(target as androidx.compose.foundation.text.handwriting.a_2)
                // API 34 and above take the j path. Older releases take i_2.
                if (Build.VERSION.SDK_INT >= 34) {
                    androidx.compose.foundation.text.input.internal.j(view)
                } else {
                    androidx.compose.foundation.text.input.internal.i_2(view)
                }
            }
            17 -> {
                android.support.v4.media.session.a_2.A(target as androidx.compose.material.ripple.a_2)
                Unit
            }
            18 -> {
                val observer = target as androidx.compose.runtime.snapshots.y_2
                do {
                    // The flag c, read and set under the lock on g, stops a nested call from
                    // scanning again. The finally clears it even if a callback throws, and the
                    // outer loop repeats while c() returns true.
                    synchronized(observer.g) {
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val entries = observer.f
                                val content = entries.a
                                val size = entries.c
                                for (i in 0 until size) {
                                    val entry = content[i] as androidx.compose.runtime.snapshots.x_2
                                    val changed = entry.g
                                    val onChanged = entry.a
                                    val elements = changed.b
                                    val metadata = changed.a
                                    val lastIndex = metadata.size - 2
                                    // A table with fewer than two metadata words has no groups to
                                    // scan.
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slot = metadata[group]
                                            // Groups whose eight slots are all empty or deleted are skipped
                                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // For every group before the last, count is 8. For
                                                // the last group, (0).inv() ushr 31 is 1, so count
                                                // is 7, and the loop then breaks.
                                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (j in 0 until count) {
                                                    // A slot byte below 0x80 marks an occupied entry
                                                    if ((slot and 0xffL) < 128L) {
                                                        // Each metadata word covers eight slots, so slot j
                                                        // of group g maps to element g * 8 + j.
                                                        onChanged.invoke(elements[(group shl 3) + j])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // This runs after each entry is scanned, even when no slot was
                                    // occupied.
                                    changed.e()
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (observer.c())
                Unit
            }
            19 -> {
                val entries = (target as x1_2).value as List<*>
                val list = ArrayList<Any?>()
                for (item in entries) {
                    // Records are kept in their original order, and only those whose navigator is
                    // named "composable" pass.
                    if ((item as BackStackRecord).destination.navigatorName == "composable") {
                        list.add(item)
                    }
                }
                list
            }
            20 -> Answer.MediaAnswer.MediaItem.a(target as Answer.MediaAnswer.MediaItem)
            21 -> {
                val decoder = target as coil.decode.e_2
                val options = BitmapFactory.Options()
                val requestOptions = decoder.b
                val imageSource = decoder.a
                val exceptionCatching = coil.decode.c_2(imageSource.W())
                val buffered = android.support.v4.media.session.a_2.l(exceptionCatching)

                // Read only the bounds first, from a peeked copy of the source
                options.inJustDecodeBounds = true
                // This bounds-only pass reads from a peeked copy, so the buffered source is not
                // consumed and the full decode below starts from the first byte.
                BitmapFactory.decodeStream(
                    SourceInputStream(android.support.v4.media.session.a_2.l(PeekingSource(buffered)), 1),
                    null,
                    options
                )
                (exceptionCatching.b as Exception?)?.let { throw it }
                options.inJustDecodeBounds = false

                val outMimeType = options.outMimeType
                // RESPECT_PERFORMANCE reads EXIF only for MIME types in the listed set, and a null
                // MIME type never triggers a read.
                val shouldReadExif = when (decoder.d) {
                    ExifOrientationPolicy.RESPECT_PERFORMANCE ->
                        outMimeType != null && coil.decode.q_2.a.contains(outMimeType)
                    ExifOrientationPolicy.IGNORE -> false
                    ExifOrientationPolicy.RESPECT_ALL -> true
                }
                val exifData = if (shouldReadExif) {
                    val exif = ExifReader(
                        coil.decode.n_2(
                            SourceInputStream(android.support.v4.media.session.a_2.l(PeekingSource(buffered)), 1)
                        )
                    )
                    val flipCode = exif.readInt(1, "Orientation")
                    // These are EXIF orientation values. For example, 7 gives flipped = true and
                    // 90 degrees, while 6 gives 90 degrees without a flip.
                    val flipped = flipCode == 2 || flipCode == 7 || flipCode == 4 || flipCode == 5
                    val degrees = when (exif.readInt(1, "Orientation")) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    coil.decode.m_2(flipped, degrees)
                } else {
                    coil.decode.m_2.c
                }
                (exceptionCatching.b as Exception?)?.let { throw it }

                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 26) {
                    val colorSpace = requestOptions.c
                    if (colorSpace != null) {
                        androidx.compose.ui.autofill.e_2.k(options, colorSpace)
                    }
                }
                val context = requestOptions.a
                val size = requestOptions.d
                options.inPremultiplied = requestOptions.h

                var config: Bitmap.Config? = requestOptions.b
                val isFlipped = exifData.a
                val rotation = exifData.b
                // A flipped or rotated image is redrawn onto a new bitmap below, so config falls
                // back to ARGB_8888 when it is null or when the check on it holds.
                if ((isFlipped || rotation > 0) && (config == null || androidx.work.impl.model.f_2.x(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG carries no alpha, so 565 drops no transparency here.
                if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // A wide-gamut F16 source keeps F16 unless a HARDWARE bitmap was asked for.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE
                ) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

                val metadata = imageSource.o()
                // For this source kind at original size, density scaling alone sizes the bitmap,
                // and metadata.c supplies the source density.
                if (metadata is coil.decode.C_2 && size == TargetSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.c
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    if (outWidth > 0 && outHeight > 0) {
                        // For 90 or 270 degrees the source sides are swapped, because the target
                        // size applies to the image after rotation.
                        val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                        val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                        val scale = requestOptions.e
                        val dstWidth = if (size == TargetSize.ORIGINAL) {
                            srcWidth
                        } else {
                            coil.util.k_2.e(size.width, scale)
                        }
                        val dstHeight = if (size == TargetSize.ORIGINAL) {
                            srcHeight
                        } else {
                            coil.util.k_2.e(size.height, scale)
                        }
                        // When the source is smaller than the target, the division gives 0 and
                        // highestOneBit(0) is 0, which the clamp below raises to 1. For example,
                        // take 4000x3000 into 1000x1000: the ratios are 4 and 2, so FILL samples
                        // by 2 and FIT samples by 4.
                        val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                        var sampleSize = when (scale) {
                            Scale.FILL -> minOf(widthRatio, heightRatio)
                            Scale.FIT -> maxOf(widthRatio, heightRatio)
                        }
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        val sampled = sampleSize.toDouble()
                        // After sampling, this is the remaining scale. FIT with sample 4 gives
                        // min(1.0, 1.333) = 1.0, so the bitmap is not scaled. FILL with sample 2
                        // gives max(0.5, 0.667) = 0.667.
                        val widthPercent = dstWidth / (srcWidth / sampled)
                        val heightPercent = dstHeight / (srcHeight / sampled)
                        var multiplier = when (scale) {
                            Scale.FILL -> maxOf(widthPercent, heightPercent)
                            Scale.FIT -> minOf(widthPercent, heightPercent)
                        }
                        if (requestOptions.f && multiplier > 1.0) {
                            multiplier = 1.0
                        }
                        val unscaled = multiplier == 1.0
                        options.inScaled = !unscaled
                        if (!unscaled) {
                            // BitmapFactory scales by inTargetDensity / inDensity. Pinning one
                            // side to Int.MAX_VALUE keeps the most precision. For 0.667 this is
                            // MAX_VALUE against round(MAX_VALUE * 0.667).
                            if (multiplier > 1.0) {
                                options.inDensity = Rounding.roundToInt(Int.MAX_VALUE / multiplier)
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = Rounding.roundToInt(Int.MAX_VALUE * multiplier)
                            }
                        }
                    } else {
                        // With unknown bounds the image is decoded unsampled and unscaled.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                val decoded: Bitmap? = try {
                    // On failure the source and the error go to b_2.t before the error is
                    // rethrown. On success the source is closed just after this.
                    BitmapFactory.decodeStream(SourceInputStream(buffered, 1), null, options)
                } catch (e: Throwable) {
                    com.google.firebase.b_2.t(buffered, e)
                    throw e
                }
                buffered.close()
                (exceptionCatching.b as Exception?)?.let { throw it }
                var bitmap: Bitmap = decoded
                    ?: throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                // The density is set to the display's density, so the scaling done through
                // inDensity is not applied a second time when drawing.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Apply the EXIF flip and rotation
                if (isFlipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        // The flip is applied before the rotation, and both happen about the
                        // centre. The mapped rect can then sit off the origin, so it is translated
                        // back to (0, 0).
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    // The output swaps width and height for quarter turns. The input bitmap is
                    // recycled once it has been drawn, and only the output is kept.
                    val output = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(output).drawBitmap(bitmap, matrix, coil.decode.o_2.b)
                    bitmap.recycle()
                    bitmap = output
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                // The flag is true whenever the bitmap was sampled down or density-scaled.
                coil.decode.g_2(drawable, options.inSampleSize > 1 || options.inScaled)
            }
            22 -> {
                val decoder = target as coil.decode.x_2
                val imageSource = decoder.a
                val requestOptions = decoder.b
                val source: BufferedByteSource = if (decoder.c) {
                    android.support.v4.media.session.a_2.l(coil.decode.t_2(imageSource.W()))
                } else {
                    imageSource.W()
                }
                val movie: Movie? = try {
                    Movie.decodeStream(source.inputStream())
                } catch (e: Throwable) {
                    com.google.firebase.b_2.t(source, e)
                    throw e
                }
                source.close()
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                    throw IllegalStateException("Failed to decode GIF.")
                }
                // Opaque frames may use RGB_565. A HARDWARE config is never passed to the
                // drawable, and ARGB_8888 is used in its place.
                val config = if (movie.isOpaque && requestOptions.g) {
                    Bitmap.Config.RGB_565
                } else {
                    if (Build.VERSION.SDK_INT >= 26 && requestOptions.b == Bitmap.Config.HARDWARE) {
                        Bitmap.Config.ARGB_8888
                    } else {
                        requestOptions.b
                    }
                }
                val parameters = requestOptions.l
                val drawable = MoviePlayerDrawable(movie, config, requestOptions.e)
                // A missing value defaults to -1. Values below -1 are rejected, while -1 and above
                // are passed on unchanged.
                val repeatCount = (parameters.a("coil#repeat_count") as Int?) ?: -1
                if (repeatCount < -1) {
                    throw IllegalArgumentException(
                        com.mbridge.msdk.activity.a_2.k(repeatCount, "Invalid repeatCount: ").toString()
                    )
                }
                drawable.repeatCount = repeatCount
                val onStart = parameters.a("coil#animation_start_callback") as Function0<*>?
                val onEnd = parameters.a("coil#animation_end_callback") as Function0<*>?
                if (onStart != null || onEnd != null) {
                    drawable.animationCallbacks.add(coil.util.d_2(onStart, onEnd))
                }
                val transformation =
                    parameters.a("coil#animated_transformation") as RoundedCornersAnimatedTransformation?
                val drawableMovie = drawable.movie
                // The transformation is recorded once into a Picture the size of the movie.
                // Otherwise the fields are reset, so no earlier picture or opacity stays on the
                // drawable.
                if (transformation != null && drawableMovie.width() > 0 && drawableMovie.height() > 0) {
                    val picture = Picture()
                    drawable.pixelOpacity = transformation.transform(
                        picture.beginRecording(drawableMovie.width(), drawableMovie.height())
                    )
                    picture.endRecording()
                    drawable.transformationPicture = picture
                    drawable.hasTransformationPicture = true
                } else {
                    drawable.transformationPicture = null
                    drawable.pixelOpacity = PixelOpacity.UNCHANGED
                    drawable.hasTransformationPicture = false
                }
                drawable.invalidateSelf()
                coil.decode.g_2(drawable, false)
            }
            // Each call returns a new random UUID.
            23 -> UUID.randomUUID().toString()
            24 -> android.support.v4.media.session.a_2.I(target as RecordsHost, "short_drama_watch_records")
            25 -> ItemNotFoundBottomSheet.provideLazyValue(target as ItemNotFoundBottomSheet)
            26 -> {
                val fragment = target as BonusValidFragmentV2
                val refreshLayout = (fragment.binding as FragmentBonusRecordVaildBinding).refreshLayout
                RefreshHelper<Any>(10, refreshLayout)
            }
            27 -> LoginFragment.provideLazyValue(target as LoginFragment)
            28 -> CoinPackPayCommonSelectBottomSheet.provideLazyValue(target as CoinPackPayCommonSelectBottomSheet)
            else -> (target as CoinPackListAdapter).currentValue
        }
    }
}
