/*
 * The extras map is filled in place with the token, channel, app version and package name, so the
 * caller's map changes. Each value is URL-encoded and substituted into the matching {key}
 * placeholder of the decoded URL.
 */
package com.calvotia.read.billing.third

import util.AppVersionUtils
import logging.Logger2
import android.net.Uri
import com.calvotia.read.App
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.utils.BrowserUtils
import java.net.URLDecoder
import java.net.URLEncoder
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * 替换 URL 中的占位符，其余参数追加为查询参数后用浏览器打开；URL 无法解析时打开原始链接。
 */
internal fun buyThirdSkuByUrl(
    channel: String?,
    url: String,
    extras: MutableMap<String, Any?>?
) {
    Logger2.report("event", "三方官网支付 channel=$channel")
    var newUrl = url
    // 准备占位数据（额外参数 + 公共参数）
    val params = (extras ?: mutableMapOf()).apply {
        put("token", TokenInfoManager.getInstance().getTokenInfo().access_token)
        put("channel", channel)
        put("version", AppVersionUtils.getVersionName(App.instance))
        put("pkg", App.instance?.packageName)
    }
    // 对 params 中的数据进行 URL 编码
    newUrl = URLDecoder.decode(newUrl, "UTF-8")
    params.forEach { (key, value) ->
        val encodedKey = URLEncoder.encode(value?.toString() ?: "", "UTF-8")
        newUrl = newUrl.replace("{$key}", encodedKey)
    }
    // 删除已替换的参数
    val keysToRemove = Uri.parse(newUrl).queryParameterNames
    keysToRemove.forEach { key -> params.remove(key) }
    var finalUrl = url
    newUrl.toHttpUrlOrNull()?.newBuilder()?.apply {
        params.forEach { (key, value) ->
            value?.let { addQueryParameter(key, it.toString()) }
        }
        finalUrl = build().toString()
    }
    // 启动浏览器
    BrowserUtils.openUrl(App.instance, finalUrl)
}
