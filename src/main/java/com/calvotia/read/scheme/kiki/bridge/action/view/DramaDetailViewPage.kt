/*
 * Handles "drama" deep links by turning the URI query into a DramaDetailLink and starting the
 * short-drama feed with its drama id, episode id, episode index and language. When no valid drama
 * id is present it logs a warning and opens nothing.
 */
package com.calvotia.read.scheme.kiki.bridge.action.view

import android.app.Activity
import android.net.Uri
import app.route.novel.DeepLinkAction
import com.calvotia.read.ui.drama.ShortDramaFeedActivity
import logging.Logger2
class DramaDetailViewPage : DeepLinkAction {

    override fun getType(): String = "drama"

    override fun toViewPage(uri: Uri, context: Activity) {
        // The method reference hands the parser a plain lookup so it reads each key on demand.
        val link = DramaDetailLink.fromUri(uri::getQueryParameter)
        if (link == null) {
            Logger2.warn(TAG, "短剧详情跳转失败：缺少有效的短剧 ID")
            return
        }
        ShortDramaFeedActivity.start(
            context,
            link.dramaId,
            null,
            null,
            link.episodeId,
            link.episodeIndex,
            link.language
        )
        Logger2.info(TAG, "短剧详情跳转：dramaId=${link.dramaId}, lang=${link.language}, episodeId=${link.episodeId}, episodeIndex=${link.episodeIndex}")
    }

    private companion object {
        private const val TAG = "DramaDetailViewPage"
    }
}
