package com.calvotia.read.ui.reader;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calvotia.read.ui.activity.Reader3Activity;

/** Back while the Reader3 screen's menu (kind 1: its bottom menu panel) is open closes the menu; otherwise back goes on as usual. */
public final class ReaderBackCallback extends OnBackPressedCallback {
    private final Fragment panel;
    private final AppCompatActivity activity;
    private final int kind;

    public ReaderBackCallback(Fragment panel, AppCompatActivity activity, int kind) {
        super(true);
        this.panel = panel;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity instanceof Reader3Activity && ((Reader3Activity) activity).isMenuShown()) {
            ((Reader3Activity) activity).toggleMenu();
            return;
        }
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
