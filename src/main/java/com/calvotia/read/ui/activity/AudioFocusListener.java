/*
 * Receives audio focus changes from AudioManager and takes no action for any focus value.
 */
package com.calvotia.read.ui.activity;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public AudioFocusListener() {
    }

    @Override
    public final void onAudioFocusChange(int i) {
    }
}
