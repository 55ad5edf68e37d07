/*
 * Switches what covers one content view. The constructor moves the target into a new frame, gives
 * this page its own copy of each Callback registered on the LoadSir, then shows the default state.
 * showCallback drops the view at index 1, then either reveals the content or hides it and adds the
 * chosen state's view above it.
 */
package com.calvotia.common.view.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvotia.common.view.loadsir.callback.Callback;
import com.calvotia.common.view.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The page content inside a frame that shows one state at a time. A target with a parent is
 * replaced there by the frame; one without a parent is reached through getLoadLayout().
 */
public final class LoadService {

    private final FrameLayout loadLayout;
    private final View content;
    private final Callback.OnReloadListener onReloadListener;
    /**
     * Keyed by class, so two registered callbacks of one class leave only the later copy.
     */
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Class<? extends Callback> currentCallback;

    LoadService(View target, LoadSir loadSir, Callback.OnReloadListener onReloadListener) {
        this.content = target;
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            parent.addView(loadLayout, index, params);
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (Callback callback : loadSir.callbacks) {
            callbacks.put(callback.getClass(), callback.copy());
        }
        // With no default set, the page opens on its content.
        showCallback(loadSir.defaultCallback != null ? loadSir.defaultCallback : SuccessCallback.class);
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        // SuccessCallback needs no registration because it reuses the content view.
        if (!callback.equals(SuccessCallback.class) && !callbacks.containsKey(callback)) {
            throw new IllegalArgumentException(callback.getSimpleName() + " is not registered with LoadSir");
        }
        // The content was added first, so index 1 holds the previous state view, if there is one.
        if (loadLayout.getChildCount() > 1) {
            loadLayout.removeViewAt(1);
        }
        if (callback.equals(SuccessCallback.class)) {
            content.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the content keeps its size under the state view.
            content.setVisibility(View.INVISIBLE);
            // The copy inflates its view once and returns that same view on later shows. It was
            // removed at index 1 above, so it has no parent here.
            loadLayout.addView(callbacks.get(callback).getRootView(loadLayout.getContext(), loadLayout, onReloadListener));
        }
        currentCallback = callback;
    }
}
