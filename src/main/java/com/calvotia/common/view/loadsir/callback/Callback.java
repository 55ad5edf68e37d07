package com.calvotia.common.view.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * One page state (loading, empty, error ...): the layout it shows over the content. A tap on the
 * state's view asks the page to reload.
 */
public abstract class Callback {

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }

    private View rootView;

    /** The state's layout resource. */
    protected abstract int onCreateView();

    /** Inflated once per page, on first show; a tap reloads unless the state handles it. */
    public View getRootView(Context context, ViewGroup parent, OnReloadListener onReloadListener) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            rootView.setOnClickListener(v -> {
                if (!onReloadEvent(context, rootView) && onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
        }
        return rootView;
    }

    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** A fresh copy for one page, so pages do not share views. */
    public Callback copy() {
        try {
            return getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
