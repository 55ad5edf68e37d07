package com.android.billingclient.api

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.track.DramaPlaybackContext
import app.track.DramaTrackingContext
import app.track.DramaUnlockContext
import app.util.DateUtils
import org.json.JSONObject

/**
 * The program's own static helpers (not billing API): the params builder and fillers of the
 * drama track events; the store page.
 */
object X_2 {

    /** The event params; nested lists and maps become JSON arrays and objects. */
    @JvmStatic
    fun O(params: Map<String, Any?>): JSONObject = JSONObject(params)

    /** Drama, episode and play source of a playback event. */
    @JvmStatic
    internal fun F(params: MutableMap<String, Any>, context: DramaPlaybackContext) {
        params["drama_id"] = context.dramaId
        params["episode_idx"] = context.episodeIndex
        params["play_source"] = context.playSource.trackName
        context.firstUnlockIndex?.let { params["drama_episode_first_unlock_index"] = it }
        context.secondUnlockIndex?.let { params["drama_episode_second_unlock_index"] = it }
    }

    /**
     * A/B test buckets (their non-empty experiment id, group and stage) and strategy of a
     * recommended drama; each only when non-empty.
     */
    @JvmStatic
    internal fun G(params: MutableMap<String, Any>, context: DramaTrackingContext) {
        val abTestInfos = context.abTestInfos.mapNotNull { info ->
            buildMap<String, Any> {
                info.experimentId?.takeIf { it.isNotEmpty() }?.let { put("experiment_id", it) }
                info.group?.takeIf { it.isNotEmpty() }?.let { put("experiment_group", it) }
                info.stage?.takeIf { it.isNotEmpty() }?.let { put("stage", it) }
            }.takeIf { it.isNotEmpty() }
        }
        if (abTestInfos.isNotEmpty()) params["ab_test_infos"] = abTestInfos
        if (context.strategyInfo.isNotEmpty()) params["strategy_info"] = context.strategyInfo
    }

    /**
     * Drama of an unlock event, its first and second unlock indexes when withUnlockIndexes is
     * set, and the marketing test, sent only when plan, group and a parsable join time are all
     * present.
     */
    @JvmStatic
    fun J(params: MutableMap<String, in Any>, context: DramaUnlockContext, withUnlockIndexes: Boolean) {
        params["drama_id"] = context.dramaId
        if (withUnlockIndexes) {
            context.firstUnlockIndex?.let { params["drama_episode_first_unlock_index"] = it }
            context.secondUnlockIndex?.let { params["drama_episode_second_unlock_index"] = it }
        }
        val planId = context.marketingPlanId
        val groupId = context.marketingGroupId
        val joinTime = context.marketingEnrolledAt
        if (!planId.isNullOrBlank() && !groupId.isNullOrBlank() && !joinTime.isNullOrBlank()) {
            val joinDate = DateUtils.parseTimestamp(joinTime) ?: return
            params["ad_test_plan_id"] = planId
            params["ad_test_group_id"] = groupId
            params["ad_test_join_time"] = joinDate
        }
    }

    /** Opens the app's page in the Play Store app; nothing opens when the store app is missing. */
    @JvmStatic
    fun z(context: Context) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                    .setPackage("com.android.vending")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Sets the text view's end drawable, tinted with the colour (the VIP cards' arrow). */
    @JvmStatic
    fun e(textView: TextView, color: Int, drawableRes: Int) {
        val drawable = ContextCompat.getDrawable(textView.context, drawableRes)?.mutate() ?: return
        DrawableCompat.setTint(drawable, color)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
    }
}
