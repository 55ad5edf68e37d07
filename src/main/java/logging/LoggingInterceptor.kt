/*
 * Logs each OkHttp call: before proceeding, the method, URL, optionally filtered headers and a
 * body summary; afterwards, the response code, elapsed time and a body summary. Request bodies are
 * copied into a separate buffer only for JSON or form types of known length up to maxBytes.
 * Response bodies are only peeked for text-like types, so the stream the caller reads stays
 * unread. The first "iso_time" string found in a logged response is stored in DateUtils along with
 * the elapsed-realtime clock, and a flag prevents later overwrites. Failures from proceed are
 * logged with their elapsed time and rethrown.
 */
package logging

import android.os.SystemClock
import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import app.util.DateUtils
import java.util.Locale
import java.util.TreeSet

/**
 * logHeaders affects only the request headers; response headers are never logged.
 */
class LoggingInterceptor(
    private val logHeaders: Boolean = true,
) : Interceptor {

    /**
     * 64 * 1024 = 65536 bytes, applied to the request body and to the logged response body.
     */
    private val maxBytes = 64 * 1024L  // 最大读取 64KB，避免内存爆

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Elapsed milliseconds are derived from this by integer division, e.g. 2_500_000 ns logs
        // 2ms.
        val startNs = System.nanoTime()

        // ---------- read request body (copy, safe) ----------
        val requestBodyText: String = run {
            val body = request.body ?: return@run "<空>"

            // 可能是一次性 body（OneShot），不可重复读
            if (body.isDuplex() || body.isOneShot()) return@run "<已省略 one-shot body>"

            val contentType = body.contentType()
            val type = contentType?.toString()?.lowercase(Locale.US)

            // A null type, or one without "json" or "x-www-form-urlencoded" (e.g.
            // multipart/form-data), is not read, and only the type is logged.
            if (type == null || !(type.contains("json") || type.contains("x-www-form-urlencoded"))) {
                return@run "<已省略 ${contentType?.toString() ?: "unknown content type"}>"
            }

            try {
                val len = body.contentLength() // -1 表示未知长度
                if (len < 0) {
                    return@run "<已省略 ${contentType} unknown length>"
                }
                // E.g. a 70000-byte JSON body exceeds 65536 and is skipped without being written.
                if (len > maxBytes) {
                    return@run "<已省略 ${contentType} length=$len maxBytes=$maxBytes>"
                }

                val copyBuffer = Buffer()
                // writeTo fills a separate Buffer, so the body object itself is still passed
                // unchanged to proceed.
                body.writeTo(copyBuffer)
                val truncated = copyBuffer.size > maxBytes
                val outBuffer = Buffer()
                copyBuffer.copyTo(outBuffer, 0, minOf(copyBuffer.size, maxBytes))
                // Falls back to UTF-8 when the content type names no charset.
                val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                val text = outBuffer.readString(charset)
                truncateBody(text, truncated)
            } catch (t: Exception) {
                // 兜底：读 body 失败不影响主流程
                "<body 读取失败>"
            }
        }

        // ---------- log request ----------
        val sb = StringBuilder()
            .append("请求 method=${request.method} url=${request.url}")

        if (logHeaders) {
            val headers = request.headers
            sb.append(" headers=")
            // The case-insensitive TreeSet sorts the names and merges duplicates, so a repeated
            // header shows a single value.
            val names = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
            for (i in 0 until headers.size) {
                names.add(headers.name(i))
            }
            val list = names
                .filter { name ->
                    val lower = name.lowercase(Locale.US)
                    // Drops the exact names "meta" and "x-meta", any "x-meta-" prefix and any name
                    // containing "metadata".
                    lower != "meta" && lower != "x-meta" && !lower.startsWith("x-meta-") && !lower.contains("metadata")
                }
                .joinToString(", ", prefix = "{", postfix = "}") { name ->
                    "$name=${headers[name] ?: ""}"
                }
            sb.append(list)
        }

        sb.append(" body=").append(requestBodyText)

        Logger2.info("okhttp", sb.toString())

        // The Response that logResponse returns is passed back up the chain unchanged.
        return try {
            val response = chain.proceed(request)
            // 记录响应
            logResponse(request, response, startNs)
        } catch (e: Throwable) {
            val costMs = (System.nanoTime() - startNs) / 1_000_000
            Logger2.error(
                "okhttp",
                "请求失败 method=${request.method} url=${request.url} 耗时=${costMs}ms " +
                        "异常=${e.javaClass.simpleName}: ${e.message ?: ""}"
            )
            // Rethrowing lets the caller still see the failure after it has been logged.
            throw e
        }
    }

    private fun truncateBody(text: String, truncated: Boolean): String {
        return if (truncated) "$text...(已截断, maxBytes=$maxBytes)" else text
    }

    /**
     * 记录响应，并返回一个可安全再次读取的 Response（原 body 未被消费）
     */
    private fun logResponse(request: Request, response: Response, startNs: Long): Response {
        val costMs = (System.nanoTime() - startNs) / 1_000_000
        val logged = logResponseBody(response)
        val logText = logged.logText
        Logger2.info(
            "okhttp",
            "响应 code=${response.code} method=${request.method} url=${request.url} 耗时=${costMs}ms body=$logText"
        )

        // Callers should use this response; the body is only peeked, not consumed, while logging.
        return logged.response
    }

    /**
     * 读取 response body（只在可读类型时读取）
     * 通过 peek 最多读取 maxBytes，原 body 不被消费
     */
    private fun logResponseBody(response: Response): LoggedResponse {
        val contentType = response.body?.contentType()
        val type = contentType?.toString()?.lowercase(Locale.US)

        // contentType is computed with safe calls first, so a missing body reaches this check and
        // logs "<空>".
        if (response.body == null) return LoggedResponse(response, "<空>")

        // "text/event-stream" contains "text", so it is excluded explicitly and an event stream is
        // never peeked.
        val isReadable = type != null && !type.contains("event-stream") && (
                type.contains("json") ||
                        type.contains("xml") ||
                        type.contains("text") ||
                        type.contains("html") ||
                        type.contains("x-www-form-urlencoded")
                )

        if (isReadable) {
            // Peeks at most maxBytes, leaving the original body stream intact for the caller.
            val peeked = response.peekBody(maxBytes)
            val bodyText = peeked.string()
            // A peek that fills all 65536 bytes is marked as truncated.
            val logText = truncateBody(bodyText, peeked.contentLength() >= maxBytes)

            // 首次拿到 iso_time 时同步服务器时间
            if (!DateUtils.serverTimeSynced) {
                val match = ISO_TIME_REGEX.find(bodyText)
                // E.g. {"iso_time": "X"} yields group 1 = X; no match yields null and nothing is
                // synced.
                val isoTime = match?.groupValues?.getOrNull(1)?.takeIf { it.isNotEmpty() }
                if (!TextUtils.isEmpty(isoTime) && !DateUtils.serverTimeSynced) {
                    Logger2.log("同步服务器时间:$isoTime")
                    DateUtils.serverTimeSynced = true
                    DateUtils.serverTime = isoTime
                    // Records the device's elapsed-realtime clock at the moment serverTime is
                    // stored.
                    DateUtils.syncElapsedRealtime = SystemClock.elapsedRealtime()
                }
            }

            // 原 body 未被消费，后续链/调用方可直接读取
            // The original response is returned since its body was only peeked.
            return LoggedResponse(response, logText)
        } else {
            // For types that are not readable, only the content type is logged, and the body is
            // left untouched.
            return LoggedResponse(response, "<已省略 ${contentType?.toString() ?: "unknown content type"}>")
        }
    }

    companion object {
        // 从响应体中提取 "iso_time" 字段的值
        private val ISO_TIME_REGEX = Regex("\"iso_time\"\\s*:\\s*\"([^\"]+)\"")
    }
}
