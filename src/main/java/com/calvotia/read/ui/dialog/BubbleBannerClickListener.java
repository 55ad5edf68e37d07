/*
 * Handles the two taps of the bubble banner dialog, chosen by kind. Kind 0 (close) only dismisses.
 * Any other kind (the action button) tracks the click, dismisses, and then runs the dialog's
 * popupAction as a bridge command with the dialog's context and pageSource.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.view.View;

import app.track.OpsTaskClickEvent;

import com.google.gson.JsonObject;
import com.calvotia.read.bridge.BridgeCommand;
import com.calvotia.read.track.event.OpsTaskTrackParams.OpsTaskPosition;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.LogUtils;

public final class BubbleBannerClickListener implements View.OnClickListener {
    public final int kind;
    public final BubbleBannerDialog dialog;

    public BubbleBannerClickListener(BubbleBannerDialog bubbleBannerDialog, int kind) {
        this.kind = kind;
        this.dialog = bubbleBannerDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                BubbleBannerDialog bubbleBannerDialog = this.dialog;
                // The click is tracked before the dismiss and before the action check, so it is
                // counted even when there is no action to run.
                OpsTaskClickEvent.track(bubbleBannerDialog.bannerItem, OpsTaskPosition.POPUP, bubbleBannerDialog.trackId);
                bubbleBannerDialog.dismiss();
                JsonObject jsonObject = bubbleBannerDialog.popupAction;
                // A null or empty action is only logged, and nothing opens. The dialog starts with
                // an empty JsonObject, so this path runs unless popupAction is replaced before the
                // tap.
                if (jsonObject == null || jsonObject.size() <= 0) {
                    LogUtils.logErrorTagged("BookRecommendDialog", "jumpDetails()   popupAction = " + bubbleBannerDialog.popupAction + "---> link = " + bubbleBannerDialog.link);
                    return;
                }
                try {
                    Context context = bubbleBannerDialog.context;
                    // The Gson object is turned into an org.json JSONObject, which the bridge
                    // factory takes, by writing it out as text and parsing it back. A parse
                    // failure is logged, and the tap does nothing more.
                    JSONObject jSONObject = new JSONObject(bubbleBannerDialog.popupAction.toString());
                    String pageSource = bubbleBannerDialog.pageSource;
                    BridgeCommand.BridgeCommandFactory.create(context, jSONObject, pageSource).execute();
                    return;
                } catch (JSONException e) {
                    LogUtils.logErrorTagged("BookRecommendDialog", "jumpDetails popup error = " + e.getMessage());
                    return;
                }
        }
    }
}
