/*
 * Extracts the UMP test device ID from log lines the caller has already collected, and packages it
 * with those lines and a user-facing message. The newest matching line wins; when no line matches,
 * the message depends on whether the log read succeeded, judged by a zero exit code.
 */
package com.calvotia.read.dokit

import java.util.ArrayDeque

object UmpTestDeviceLogReader {

    val WHITESPACE_REGEX = Regex("""\s+""")

    /**
     * Group 1 captures at least eight letters, digits, underscores or hyphens inside
     * addTestDeviceHashedId(...), with optional quotes; for example,
     * addTestDeviceHashedId("ABCD1234") gives ABCD1234, while a seven-character value does not
     * match.
     */
    private val TEST_DEVICE_ID_REGEX = Regex("""addTestDeviceHashedId\(["']?([A-Za-z0-9_-]{8,})["']?\)""")

    fun readTestDeviceLog(
        exitCode: Int,
        cachedLatestLogs: ArrayDeque<String>
    ): UmpTestDeviceLogResult {
        val relatedLogs = cachedLatestLogs.toList()
        // 从最新的日志开始查找测试设备 ID
        val matchedDeviceId = relatedLogs.asReversed()
            .firstNotNullOfOrNull { log ->
                TEST_DEVICE_ID_REGEX.find(log)?.groupValues?.getOrNull(1)
            }

        // When an ID is found the exit code is ignored, so a failed read that still yielded a
        // match counts as success.
        return if (matchedDeviceId != null) {
            UmpTestDeviceLogResult(
                testDeviceId = matchedDeviceId,
                matchedLogs = relatedLogs,
                message = "已找到 UMP 测试设备 ID，可直接复制或填入测试入口。"
            )
        } else {
            UmpTestDeviceLogResult(
                testDeviceId = null,
                matchedLogs = relatedLogs,
                message = if (exitCode == 0) {
                    "未找到 UMP 测试设备 ID 日志。\n请先重启 App 或重新初始化一次 UMP，再回到这里读取。\n可在电脑终端使用：adb logcat -d -v threadtime | grep addTestDeviceHashedId"
                } else {
                    "读取 UMP 测试设备 ID 日志失败，exitCode=$exitCode\n可在电脑终端使用：adb logcat -d -v threadtime | grep addTestDeviceHashedId"
                }
            )
        }
    }
}
