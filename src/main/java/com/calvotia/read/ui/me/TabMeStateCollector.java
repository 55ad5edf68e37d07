/*
 * Collects flow values for TabMeFragment and applies them to its views, with the constructor's
 * mode choosing the branch. Mode 0 shows or hides the recommended-novel block and refreshes its
 * adapter and exposure tracking. Mode 1 sends an uploaded log to Intercom as user attributes and
 * then opens the Intercom messenger. Any other mode simulates a tap on the top-up button. The cast
 * in each branch must match the flow the collector is attached to.
 */
package com.calvotia.read.ui.me;

import android.text.TextUtils;

import com.calvotia.common.view.ViewExtensionsKt;
import com.calvotia.read.App;
import com.calvotia.read.model.RecommendBooks;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.utils.IntercomManager;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import com.calvotia.read.R;
import android.view.View;

public final class TabMeStateCollector implements FlowCollector {
   public final TabMeFragment fragment;
   /**
    * Fixed per instance: 0 and 1 select their own branches, and any other value selects the top-up
    * branch.
    */
   public final int mode;

   public TabMeStateCollector(TabMeFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   // mode 0: recommend books, 1: uploaded log opening Intercom, otherwise: top-up trigger
   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (this.mode) {
         case 0:
            List novels = ((RecommendBooks)value).getNovels();
            // Exposure tracking is reset with the hidden block, so no stale
            // component id or pending check remains.
            if (novels.isEmpty()) {
               this.fragment.getBinding().clRecommendNovel.setVisibility(View.GONE);
               this.fragment.isRecommendComponentVisible = false;
               this.fragment.lastVisibleRecommendComponentId = null;
               this.fragment.clearPendingRecommendExposureCheck();
            } else {
               // The adapter gets the list before the exposure state is updated
               // and a check is requested after the next draw, so the check sees the new items.
               this.fragment.getBinding().clRecommendNovel.setVisibility(View.VISIBLE);
               // The cast assumes the adapter exposes an ArrayList. Clearing it and refilling it
               // in place keeps the adapter's own list reference and replaces the old novels
               // instead of appending to them.
               java.util.ArrayList items = (java.util.ArrayList) this.fragment.getRecommendAdapter().getItems();
               items.clear();
               items.addAll(novels);
               // A full-data change notice is used because the whole list can differ; for example,
               // going from 5 novels to 3 rebinds every row.
               this.fragment.getRecommendAdapter().notifyDataSetChanged();
               this.fragment.updateRecommendComponentExposureState();
               this.fragment.requestRecommendExposureCheckAfterNextDraw();
            }

            return Unit.INSTANCE;
         case 1:
            String log = (String)value;
            // A null log skips the whole branch and leaves the progress dialog untouched.
            if (log != null) {
               ViewExtensionsKt.hideFragmentProgressDialog(this.fragment);
               IntercomManager.getInstance();
               UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
               UserAttributes.Builder builder = new UserAttributes.Builder();
               // The same identifier is sent as the Intercom user id and again below as a custom
               // attribute.
               builder.withUserId(IntercomManager.getUserIdentifier());
               // Without user info, the name is empty and the user type is sent as aaid.
               builder.withName(userInfo != null ? userInfo.getNickname() : "");
               Locale locale = com.calvotia.common.language.LanguageHelper.getInstance().getLocale();
               // Lower-casing uses the locale from LanguageHelper, not the system default locale.
               builder.withLanguageOverride(locale.getLanguage().toLowerCase(locale));
               builder.withCustomAttribute("\u5e73\u53f0", "Android");
               builder.withCustomAttribute("\u5ba2\u6237\u7aef", App.instance.getString(R.string.intercom_client_name));
               builder.withCustomAttribute("PackageType", "3001");
               builder.withCustomAttribute("\u7528\u6237\u7c7b\u578b", userInfo != null ? "uid" : "aaid");
               builder.withCustomAttribute("\u7528\u6237ID", IntercomManager.getUserIdentifier());
               builder.withCustomAttribute("\u65e5\u5fd7", TextUtils.isEmpty(log) ? "" : log);
               UserAttributes attributes = builder.build();
               // The built attributes are logged under the IntercomManager tag before they are
               // sent.
               logging.Logger2.log("IntercomManager", "Intercom update user: " + attributes);
               // updateUser is called before present, so the attributes, including the log, are
               // submitted before the messenger opens. An AppCallbacks instance is passed as the
               // update callback.
               Intercom.client().updateUser(attributes, new app.support.AppCallbacks());
               Intercom.client().present();
            }

            return Unit.INSTANCE;
         default:
            ((Number)value).longValue();
            // The value is only read as a Number. The tap runs whatever click handler tvTopUp has,
            // so top-up behaves as if the user had pressed the button.
            this.fragment.getBinding().tvTopUp.performClick();
            return Unit.INSTANCE;
      }
   }
}
