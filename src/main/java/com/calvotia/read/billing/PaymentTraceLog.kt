package com.calvotia.read.billing

import java.util.concurrent.atomic.AtomicInteger
import logging.Logger2

/**
 * 支付日志 trace 管理。
 *
 * 同一次支付链路里的日志共用 traceId。
 */
internal object PaymentTraceLog {

    /**
     * 点击支付时由支付入口创建或沿用的日志 trace id。
     */
    @Volatile
    @JvmField
    var traceId: String = "未记录"

    /** 当前 trace id 创建的时间戳；距离点击时间太久的操作不复用旧 trace。 */
    @Volatile
    private var lastTraceTimeMillis: Long = 0L

    /** 用于生成稳定格式的 trace id。 */
    private val traceCounter = AtomicInteger(0)

    /** The counter and the trace's start time under the names the Me tab's top-up entry uses. */
    val traceSequence: AtomicInteger get() = traceCounter
    var traceStartTime: Long
        get() = lastTraceTimeMillis
        set(value) { lastTraceTimeMillis = value }

    /** Logs one step of the payment flow with the current trace. */
    fun logStep(message: String) = logWithTrace(message)

    /**
     * 仅当 30 秒内没有创建过 trace 时才创建新 trace。
     *
     * @param source 触发创建的入口，写入日志方便定位是哪个支付入口产生的 trace。
     */
    fun startTrace(source: String) {
        val now = System.currentTimeMillis()
        // A trace is reused for 30 seconds after it was created; the 0 check forces a new trace on
        // the first call. The window counts from creation, because only this branch updates
        // lastTraceTimeMillis.
        if (lastTraceTimeMillis <= 0L || now - lastTraceTimeMillis > 30_000L) {
            // The format is "open-<millis>-<counter>". The counter keeps ids distinct when two
            // traces start in the same millisecond.
            traceId = "open-$now-${traceCounter.incrementAndGet()}"
            lastTraceTimeMillis = now
            Logger2.logWithTag(
                "pay",
                "支付弹窗入口未记录点击，创建 trace，来源=$source，traceId=$traceId"
            )
        }
    }

    /**
     * 输出支付日志，拼上当前 traceId 和距离点击的耗时。
     *
     * @param message 支付日志正文。
     */
    fun logWithTrace(message: String) {
        // This uses the shared traceId, which stays "未记录" until startTrace has run once.
        Logger2.logWithTag("pay", buildTraceMessage(message, traceId))
    }

    /**
     * 优先沿用传入的 traceId；缺失或未记录时直接输出日志正文。
     *
     * @param transactionId 传入的 traceId，用它关联一次支付。
     * @param message 支付日志正文。
     */
    fun logWithTraceOrDefault(transactionId: String?, message: String) {
        // "未记录" is the placeholder id, so it is treated like a missing id and no trace suffix is
        // added.
        val resolvedTraceId = transactionId?.takeIf { it.isNotBlank() && it != "未记录" }
        if (resolvedTraceId != null) {
            Logger2.logWithTag("pay", buildTraceMessage(message, resolvedTraceId))
        } else {
            Logger2.logWithTag("pay", message)
        }
    }

    /**
     * Logs the message the block builds under the given tag, with the current traceId.
     */
    fun trace(tag: String, message: () -> String) {
        Logger2.logWithTag(tag, buildTraceMessage(message(), traceId))
    }

    /**
     * 计算从 startMillis 到现在的耗时。
     *
     * @param startMillis 开始时间戳。
     */
    fun elapsedSince(startMillis: Long): Long = System.currentTimeMillis() - startMillis

    /**
     * 给日志追加 trace id 和距离最近一次支付点击的耗时。
     *
     * @param message 日志的基础文案。
     * @param transactionId trace id；为空时记为“未记录”。
     */
    fun buildTraceMessage(message: String, transactionId: String?): String {
        val resolvedTraceId = transactionId?.takeIf { it.isNotBlank() } ?: "未记录"
        val lastTime = lastTraceTimeMillis
        // -1 means no trace has started yet. The elapsed time always counts from the current
        // shared trace, even when another transactionId is passed in.
        val elapsedMs = if (lastTime > 0) System.currentTimeMillis() - lastTime else -1L
        return "$message，traceId=$resolvedTraceId，距点击=${elapsedMs}ms"
    }
}
