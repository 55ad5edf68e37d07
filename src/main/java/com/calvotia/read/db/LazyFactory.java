/*
 * Supplies values on demand as a Kotlin Function0. The integer kind chosen at construction selects
 * what invoke returns: a pending-order manager or its DAO, pixel sizes, fragment helpers, a
 * cross-fade factory or a dark-mode flag.
 */
package com.calvotia.read.db;

import app.util.DensityUtils;

import com.calvotia.read.App;
import com.calvotia.read.model.db.dao.DaoSession;
import com.calvotia.read.ui.me.TabMeFragment;
import com.calvotia.read.ui.me.login.LoginFragment;
import com.calvotia.read.ui.reader.retain.Reader4RetainBottomFragment;

import kotlin.jvm.functions.Function0;

public final class LazyFactory implements Function0 {


    /**
     * Fixed at construction; kinds with no matching case, such as 2, 5, 11 or negatives, fall
     * through to the default branch.
     */
    public final int kind;

    public LazyFactory(int i) {
        this.kind = i;
    }

    @Override

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new UserThirdPendingOrderManager();
            case 1: {
                UserThirdPendingOrderManager.Companion companion = UserThirdPendingOrderManager.Companion;
                App app = App.instance;
                DaoSession daoSession = app.daoSession;
                // Reuses the app's DaoSession, creating one through App only when none exists yet.
                return (daoSession == null ? app.createDaoSession() : daoSession).getUserThirdPendingOrderDao();
            }
            case 3:
                // Converts 65 dp through DensityUtils and truncates the float result to an int,
                // boxed because Function0 returns Object.
                return Integer.valueOf((int) (float) DensityUtils.dpToPx(65.0f));
            case 4:
                return Integer.valueOf((int) (float) DensityUtils.dpToPx(87.0f));
            case 6:
                return TabMeFragment.createStoreDialogFlow();
            case 7:
                return TabMeFragment.createRecommendAdapter();
            case 8:
                return LoginFragment.createCallbackManager();
            case 9:
                return LoginFragment.createFirebaseAuth();
            case 10: {
                com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder builder = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder();
                builder.setCrossFadeEnabled(true);
                return builder.build();
            }
            case 12:
                return Boolean.valueOf(Reader4RetainBottomFragment.isDarkModeConfigured());
            // Builds the same cross-fade factory as kind 10, so unmatched kinds still yield a
            // usable value.
            default: {
                com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder builder = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder();
                builder.setCrossFadeEnabled(true);
                return builder.build();
            }
        }
    }
}
