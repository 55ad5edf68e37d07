package app.route.novel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.route.UriActionHandler
import com.calvotia.read.ui.activity.BookDetailsActivity
import logging.Logger2

/**
 * 书籍详情动作处理器
 */
class NovelDetailAction : UriActionHandler {
    override val path = "novel/detail"

    override fun handle(uri: Uri, context: Activity) {
        val bid = uri.getQueryParameter("novel_id") ?: return
        if (bid.isEmpty()) return

        val novelId = bid
        val aliasId = uri.getQueryParameter("alias_id")
        val originNovelId = uri.getQueryParameter("origin_novel_id")
        val newUri = Uri.Builder()
            .scheme("calvotia")
            .authority("novel")
            .path("/detail")
            .appendQueryParameter("novel_id", novelId)
            .appendQueryParameter("alias_id", aliasId?.takeIf {  it.isNotEmpty() } ?: "0")
            .appendQueryParameter("origin_novel_id", originNovelId?.takeIf {  it.isNotEmpty() } ?: "0")
        // Names come as a set and getQueryParameter returns only the first value, so a repeated
        // key is carried over once.
        uri.queryParameterNames.forEach {
            when (it) {
                "novel_id",
                "alias_id",
                "origin_novel_id" -> {
                    // 忽略，已添加的主要参数
                }
                else -> {
                    // 添加其他可能存在的参数
                    newUri.appendQueryParameter(it, uri.getQueryParameter(it))
                }
            }
        }

        context.startActivity(Intent(context, BookDetailsActivity::class.java).apply {
            data = newUri.build()
        })

        Logger2.logWithTag("NovelDetailAction", "书籍详情跳转: $bid")
    }
}
