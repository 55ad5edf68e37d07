package com.google.firebase

import android.net.Uri
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Static helpers that R8 merged into one class; only the members the program calls. */
object b_2 {

	/** Resumes [cont] with [value] unless it has already completed or been cancelled. */
	@JvmStatic
	@Suppress("UNCHECKED_CAST")
	fun T(cont: CancellableContinuation<*>, value: Any?) {
		if (cont.isActive) {
			(cont as CancellableContinuation<Any?>).resume(value)
		}
	}

	/** True for a page served from the device itself (a file: URL, assets included). */
	@JvmStatic
	fun z(url: String?): Boolean {
		return url != null && "file".equals(Uri.parse(url).scheme, ignoreCase = true)
	}

	/** Opens the other-version reader (Reader3Activity) at a book's chapter, with the extras it reads at start. */
	@JvmStatic
	fun P(context: android.content.Context, bookId: String?, chapterId: String?, chapterIndex: Int?, aliasId: String?, release: Boolean,
		position: String?, originNovelId: String?, idx: Int, flags: Int?) {
		val intent = android.content.Intent(context, com.calvotia.read.ui.activity.Reader3Activity::class.java)
			.putExtra("bookId", bookId).putExtra("chapter_id", chapterId).putExtra("chapterIndex", chapterIndex ?: 0)
			.putExtra("alias_id", aliasId).putExtra("origin_novel_id", originNovelId).putExtra("position", position).putExtra("idx", idx)
			.putExtra("should_release", release)
		if (context !is android.app.Activity) {
			intent.addFlags(flags ?: android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
		}
		context.startActivity(intent)
	}
}
