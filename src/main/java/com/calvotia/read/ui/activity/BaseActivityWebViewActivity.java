package com.calvotia.read.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseActivityV2;

/**
 * Base of the web activity. It registers the injector with action 0 when constructed.
 */
public abstract class BaseActivityWebViewActivity extends BaseActivityV2 implements Q9.b_2 {

    public O9.j injectionState;
    public volatile O9.b_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseActivityWebViewActivity() {
        super();
        addOnContextAvailableListener(new ActivityInjector(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The volatile field checked before and inside the lock means only one manager is ever created
     * per activity.
     */
    public final O9.b_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new O9.b_2(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return N9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read after super.onCreate, by which point the injector listener has already run.
        this.injectionState = componentManager().b();
        if (this.injectionState.a()) {
            this.injectionState.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        // The null check covers an activity destroyed before onCreate set injectionState.
        super.onDestroy();
        O9.j state = this.injectionState;
        if (state != null) {
            state.a = null;
        }
    }
}
