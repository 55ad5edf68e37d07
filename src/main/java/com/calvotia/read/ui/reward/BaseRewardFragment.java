/*
 * Attaches the rewards fragment to a Hilt fragment component. generatedComponent creates a
 * FragmentComponentManager on its first call and delegates to it. The fragment's context is
 * swapped for a wrapper, built from the host context on first attach or getContext and then
 * reused. Inflaters are cloned onto a wrapper so inflated views reach the component. Both onAttach
 * overloads run injection once; it casts the component to RewardComponent and this to
 * TabRewardsFragmentV2, so both casts must hold.
 */
package com.calvotia.read.ui.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.calvotia.common.view.BaseFragmentV2;

import android.content.ContextWrapper;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * TabRewardsFragmentV2 的 Hilt 注入基类。
 */
public abstract class BaseRewardFragment<VB extends ViewBinding> extends BaseFragmentV2<VB> implements GeneratedComponentManager {

    // Hilt 注入 plumbing
    public ContextWrapper componentContext;
    /**
     * volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Stays false until initializeComponentContext reads it from the host, so before the first
     * attach getContext returns null whenever the base context is null.
     */
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads, so the component is fetched for injection only once per
     * instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips locking once the manager exists; the second check inside the
        // lock stops two threads from each creating one.
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After a detach the base context is null; if the fix flag is true, the kept wrapper is
        // returned rather than null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            RewardComponent rewardComponent = (RewardComponent) this.generatedComponent();
            TabRewardsFragmentV2 fragment = (TabRewardsFragmentV2) this;
            rewardComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            RewardComponent rewardComponent = (RewardComponent) this.generatedComponent();
            TabRewardsFragmentV2 fragment = (TabRewardsFragmentV2) this;
            rewardComponent.getClass();
        }
    }
}
