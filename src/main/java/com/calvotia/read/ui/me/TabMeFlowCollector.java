/*
 * Collects three TabMeFragment flows, chosen by the constructor's type. Type 0 receives
 * RecommendBooks and shows or hides the recommendation block. Type 1 receives a String log,
 * updates the Intercom user and then opens the messenger. Any other type receives a number and
 * triggers the top-up view. Every branch works directly on the fragment's binding and fields, so
 * it needs the view binding to be available when a value arrives, and each returns Unit without
 * suspending.
 */
package com.calvotia.read.ui.me;

import android.text.TextUtils;

import com.calvotia.common.language.LanguageHelper;
import com.calvotia.common.view.CommonExtensionsKt;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.RecommendBooks;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.utils.IntercomManager;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.IntercomError;
import io.intercom.android.sdk.IntercomStatusCallback;
import io.intercom.android.sdk.UserAttributes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import logging.Logger2;
import android.view.View;

public final class TabMeFlowCollector implements FlowCollector {
    public final int type;
    public final TabMeFragment fragment;

    public TabMeFlowCollector(TabMeFragment tabMeFragment, int i) {
        this.type = i;
        this.fragment = tabMeFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.type) {
            case 0:
                RecommendBooks it = (RecommendBooks) obj;
                List novels = it.getNovels();
                // An empty list hides the block and resets exposure tracking (the visible flag,
                // the last component id and the pending check), so a later non-empty list starts
                // from a clean state.
                if (novels.isEmpty()) {
                    this.fragment.getBinding().clRecommendNovel.setVisibility(View.GONE);
                    this.fragment.isRecommendComponentVisible = false;
                    this.fragment.lastVisibleRecommendComponentId = null;
                    this.fragment.clearPendingRecommendExposureCheck();
                } else {
                    this.fragment.getBinding().clRecommendNovel.setVisibility(View.VISIBLE);
                    // The adapter's items are replaced in place, which needs getItems to return an
                    // ArrayList; any other list type makes this cast throw.
                    ArrayList items = (ArrayList) this.fragment.getRecommendAdapter().getItems();
                    items.clear();
                    items.addAll(novels);
                    this.fragment.getRecommendAdapter().notifyDataSetChanged();
                    // Exposure state is refreshed only after notifyDataSetChanged, and a further
                    // check is queued for the next draw, once the new rows are laid out.
                    this.fragment.updateRecommendComponentExposureState();
                    this.fragment.requestRecommendExposureCheckAfterNextDraw();
                }
                return Unit.INSTANCE;
            case 1:
                String str = (String) obj;
                // A null value does nothing and leaves any progress indicator showing. A non-null
                // value, even an empty one, hides progress and opens Intercom.
                if (str != null) {
                    CommonExtensionsKt.hideFragmentProgress(this.fragment);
                    // The returned instance is not kept; the user ID below comes from the static
                    // getUserIdentifier.
                    IntercomManager.getInstance();
                    UserInfoBean userInfoInfo = UserInfoManager.getInstance().getUserInfo();
                    // Missing user info sends an empty name and the aaid user type.
                    UserAttributes.Builder withName = new UserAttributes.Builder().withUserId(IntercomManager.getUserIdentifier()).withName(userInfoInfo != null ? userInfoInfo.getNickname() : "");
                    // The language override is the current app locale's language code, lower-cased
                    // with that same locale.
                    Locale locale = LanguageHelper.getInstance().getLocale();
                    String language = locale.getLanguage();
                    String lowerCase = language.toLowerCase(locale);
                    UserAttributes.Builder withCustomAttribute = withName.withLanguageOverride(lowerCase).withCustomAttribute("平台", "Android");
                    App instance = App.instance;
                    // The user type is "uid" when user info exists and "aaid" when it is null. str
                    // is non-null here, so the log attribute carries it as given.
                    UserAttributes build = withCustomAttribute.withCustomAttribute("客户端", instance.getString(R.string.appType)).withCustomAttribute("PackageType", "3001").withCustomAttribute("用户类型", userInfoInfo != null ? "uid" : "aaid").withCustomAttribute("用户ID", IntercomManager.getUserIdentifier()).withCustomAttribute("日志", TextUtils.isEmpty(str) ? "" : str).build();
                    // Only the step is logged, not the attributes.
                    Logger2.log("IntercomManager", "Intercom update user");
                    // The callback only logs the outcome; present() is called right after, not
                    // from inside the callback.
                    Intercom.client().updateUser(build, new IntercomStatusCallback() {
                        @Override
                        public void onSuccess() {
                            Logger2.log("IntercomManager", "Intercom update user success.");
                        }

                        @Override
                        public void onFailure(IntercomError intercomError) {
                            Logger2.log("IntercomManager", "Intercom update user failure.");
                        }
                    });
                    Intercom.client().present();
                }
                return Unit.INSTANCE;
            // The emitted number is read and discarded; every emission performs a click on
            // tvTopUp, which runs that view's click listener.
            default:
                ((Number) obj).longValue();
                this.fragment.getBinding().tvTopUp.performClick();
                return Unit.INSTANCE;
        }
    }
}
