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
}
