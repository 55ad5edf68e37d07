/*
 * Holds the outcome of a log search and formats it as one text block, using placeholder text for a
 * missing ID or an empty log list.
 */
package com.calvotia.read.dokit

data class UmpTestDeviceLogResult(
    val testDeviceId: String?,
    val matchedLogs: List<String>,
    val message: String
) {
    fun buildSummary(): String {
        val deviceIdText = testDeviceId ?: "未识别"
        val logsSummary = if (matchedLogs.isEmpty()) {
            "暂无匹配日志"
        } else {
            matchedLogs.joinToString("\n")
        }
        return "测试设备ID：$deviceIdText\n\n$message\n\n匹配日志：\n$logsSummary"
    }
}
