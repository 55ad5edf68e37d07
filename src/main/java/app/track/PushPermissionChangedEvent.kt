/*
 * Reports a change in push notification permission. Its only param is the current status, passed
 * through the inherited putIfNotEmpty helper.
 */
package app.track

import org.json.JSONObject

/**
 * 推送权限变化事件
 * 事件名：c_ops_push_permission_changed
 *
 * 字段：
 * - current_permission_status: 当前权限状态
 */
class PushPermissionChangedEvent(
    private val currentPermissionStatus: String
) : TrackEvent() {

    override fun getEventName(): String = "c_ops_push_permission_changed"

    override fun buildParams(): JSONObject {
        val params = JSONObject()
        putIfNotEmpty(params, "current_permission_status", currentPermissionStatus)
        return params
    }

    companion object
}
