/*
 * Handles a tap on the auto-unlock toggle of a chapter preview item. It flips the checkbox image,
 * then asks the reader view model to toggle auto-unlock. type 0 expects the experimental preview
 * binding and any other value the normal one, so a mismatched binding throws ClassCastException at
 * the cast.
 */
package com.calvotia.read.ui.reader;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.calvotia.read.R;
import com.calvotia.read.databinding.AdapterReader4ItemPreviewBinding;
import com.calvotia.read.databinding.AdapterReader4ItemPreviewExperimentBinding;

/**
 * 自动解锁开关监听工具
 * 包含两种变体：普通 Preview 和实验性 Preview
 */
public final class AutoUnlockToggleListener implements View.OnClickListener {
    public final int type;
    
    public final ViewBinding binding;
    /**
     * This is the state when the listener was built, and the icon is set to its opposite:
     * enabled=true shows the check-off image. It is final, so a second tap without rebinding sets
     * the same image again.
     */
    public final boolean enabled;
    public final ReaderAdapter holder;

    public AutoUnlockToggleListener(ViewBinding binding, boolean enabled, ReaderAdapter holder, int type) {
        this.binding = binding;
        this.enabled = enabled;
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        if (type == 0) {
            // Experimental Preview
            AdapterReader4ItemPreviewExperimentBinding b = (AdapterReader4ItemPreviewExperimentBinding) binding;
            b.ivAutoUnlock.setImageResource(!enabled ? R.mipmap.img_reader_ads_unlock_button_check_on : R.mipmap.img_reader_ads_unlock_button_check_off);
            holder.getReaderViewModel().toggleAutoUnlock();
        } else {
            // Normal Preview
            AdapterReader4ItemPreviewBinding b = (AdapterReader4ItemPreviewBinding) binding;
            b.tvAutoUnlock.setCompoundDrawablesWithIntrinsicBounds(!enabled ? R.mipmap.img_reader_ads_unlock_button_check_on : R.mipmap.img_reader_ads_unlock_button_check_off, 0, 0, 0);
            // The view model toggle runs in both branches; only the view that shows the icon
            // differs.
            holder.getReaderViewModel().toggleAutoUnlock();
        }
    }
}
