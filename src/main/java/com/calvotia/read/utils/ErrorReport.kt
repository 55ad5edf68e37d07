/*
 * Builds one pipe-separated line describing a throwable: thread name, root-cause class and
 * message, the first stack frame from a com.calvotia class, up to six top frames, the top
 * activity, the app's user agent and the last tracked page, capped at 1000 characters. truncate
 * cleans each free-text field so it cannot break the line format, and formatFrame shortens frames.
 */
package com.calvotia.read.utils

import app.util.CallbackRegistry
import com.calvotia.track.TrackManager
import android.app.Activity
import com.calvotia.read.App
import kotlin.math.min

/**
 * 构建一条紧凑错误报告。
 */
object ErrorReport {
    @JvmStatic
    fun buildReport(t: Throwable?): String {
        // A null throwable still yields a minimal report holding only the thread name.
        if (t == null) return "t=" + Thread.currentThread().name + "|e=unknown"

        var root: Throwable = t
        var i = 0
        // Walks to the deepest cause, stopping at a self-referencing cause or after 16 steps, so
        // cyclic chains end.
        while (root.cause != null && root.cause !== root && i < 16) {
            root = root.cause ?: break
            i++
        }

        val trace = root.stackTrace
        // First frame of the root cause from the app's own packages; the field becomes none if no
        // frame matches.
        val focus = trace.firstOrNull { it.className.startsWith("com.calvotia") }
        val app = if (focus != null) formatFrame(focus) else ""

        val sb = StringBuilder()
        sb.append("t=").append(Thread.currentThread().name)
        sb.append("|e=").append(root.javaClass.simpleName)
        sb.append("|m=").append(truncate(180, root.message))
        sb.append("|app=").append(if (app.isEmpty()) "none" else app)
        sb.append("|top=")
        for (j in 0..<min(6, trace.size)) {
            if (j > 0) sb.append(">")
            sb.append(formatFrame(trace[j]))
        }
        sb.append("|act=")
        // Each context field is read in its own try, so a failure leaves only that field empty;
        // lastElement throws on an empty registry, and that exception lands here.
        try {
            CallbackRegistry.getInstance()
            val top: Activity? = CallbackRegistry.callbacks.lastElement()
            sb.append(top?.javaClass?.simpleName ?: "")
        } catch (ignore: Throwable) {
        }
        sb.append("|last=")
        try {
            val ua = App.getInstance()?.userAgent
            sb.append(truncate(80, ua))
        } catch (ignore: Throwable) {
        }
        sb.append("|page=")
        try {
            sb.append(truncate(100, TrackManager.getInstance().lastViewPage))
        } catch (ignore: Throwable) {
        }

        var out = sb.toString()
        if (out.length > 1000) {
            out = out.substring(0, 1000)
        }
        return out
    }

    @JvmStatic
    fun truncate(n: Int, s: String?): String {
        if (s == null || s.isEmpty()) return ""
        // Newlines and carriage returns become spaces and pipes become slashes, so a value can't
        // split the record; for example, "a|b\nc" with n 3 gives "a/b".
        var norm = s.replace('\n', ' ')
        norm = norm.replace('\r', ' ')
        norm = norm.replace('|', '/')
        return if (norm.length <= n) norm else norm.substring(0, n)
    }

    @JvmStatic
    fun formatFrame(f: StackTraceElement): String {
        val cls = f.className
        val idx = cls.lastIndexOf('.')
        val simple = if (idx >= 0) cls.substring(idx + 1) else cls
        return simple + "." + f.methodName + ":" + f.lineNumber
    }
}
