/*
 * One click listener shared by three dialog rows, chosen by mode. Mode 0 forwards an episode to
 * its delegate's click callback. Mode 1 applies a playback speed option, posts the result to the
 * parent fragment manager and dismisses the dialog. Any other mode only logs the chosen unlock
 * option.
 */
package com.calvotia.read.ui.drama;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;

    /**
     * target and payload must be the types the chosen mode casts them to, or onClick throws
     * ClassCastException.
     */
    public DialogClickListener(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        int mode = this.mode;
        Object payload = this.payload;
        Object target = this.target;
        switch (mode) {
            case 0:
                EpisodeDelegate delegate = (EpisodeDelegate) target;
                EpisodeItem episode = (EpisodeItem) payload;
                delegate.getOnEpisodeClick().invoke(episode);
                return;
            case 1:
                PlaybackSpeedDialogFragment fragment = (PlaybackSpeedDialogFragment) target;
                PlaybackSpeedOption option = (PlaybackSpeedOption) payload;
                PlaybackSpeedDialogFragment.Companion companion = PlaybackSpeedDialogFragment.Companion;

                float speed = option.getValue();
                // The speed is stored on the fragment first, because the bundle below reads it
                // back through getSelectedSpeed.
                fragment.setSelectedSpeed(speed);
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putFloat("result_playback_speed", fragment.getSelectedSpeed());
                // The auto-unlock setting is sent with the speed, so each result posted here
                // carries both values.
                bundle.putBoolean("result_auto_unlock_enabled", fragment.getAutoUnlockEnabled());
                Unit unit = Unit.INSTANCE;
                // The result is posted before the dialog dismisses itself; whatever listens on the
                // parent fragment manager for this key receives it.
                parentFragmentManager.setFragmentResult("short_drama_more_request", bundle);
                fragment.dismissSafely(false);
                DebugLog logger = DebugLog.INSTANCE;
                logger.getClass();
                DebugLog.logDebug("短剧 More 弹窗切换倍速：speed=" + speed);
                return;
            default:
                // Default mode: target is the unlock dialog item and payload the option string;
                // nothing beyond a debug log happens.
                DialogItem item = (DialogItem) target;
                String option2 = (String) payload;
                DebugLog logger2 = DebugLog.INSTANCE;
                StringBuilder sb = new StringBuilder("短剧解锁弹窗点击方案：dramaId=");
                sb.append(item.getDramaId());
                sb.append(", episode=");
                int i = item.getEpisodeIndex();
                logger2.getClass();
                sb.append(i);
                sb.append(", option=");
                sb.append(option2);
                DebugLog.logDebug(sb.toString());
                return;
        }
    }
}
