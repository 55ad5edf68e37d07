/*
 * Library tab fragment with a two-page ViewPager2, a collection page and a reading-record page,
 * tied to a TabLayout, plus a popup bubble banner dialog fed by a view model. initViews sizes the
 * top bar under the status bar and subscribes to the popup live data. initData then fills titles
 * and fragments, wires the adapter, tab mediator and page callback, and requests popup info. The
 * exposed flag and the current page decide whether the collection page reports exposure.
 * canShowDialog and destroyed gate when the popup may appear.
 */
package com.calvotia.read.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.AttributionHelper;
import base.BaseFragment;
import app.bookstore.ChannelFragmentAdapter;
import com.calvotia.common.BaseApp;
import app.dispatch.CallbackDispatcher;
import events.EventBus;
import app.color.FontLoader;
import app.di.ResultObserver;
import pager.ViewPagerModule;
import presenter.BookshelfPresenterHost;
import ui.DialogRunnable;
import app.util.DensityUtils;
import app.util.LogUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.read.R;
import com.calvotia.read.model.HomeTab;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.ExposureBean;
import com.calvotia.read.model.event.ChangeTabEvent;
import com.calvotia.read.ui.activity.EditBookshelfActivity;
import com.calvotia.read.ui.dialog.BubbleBannerDialog;
import com.calvotia.read.ui.fragment.book.EditBookshelfFragment;
import com.calvotia.read.ui.fragment.book.ReadRecordFragment;
import com.calvotia.read.ui.library.BookCollectFragmentV2;
import com.calvotia.read.ui.library.LibraryPopupViewModelV2;

import java.util.ArrayList;
import java.util.HashMap;

public class TabLibraryFragment extends BaseFragment<BookshelfPresenterHost> {
   /**
    * Set by setExposure; only together with page 0 being current does it mark the collection page
    * visible.
    */
   public boolean exposed = false;
   /**
    * Bound to the looper of the thread that creates the fragment; setCanShowDialog(false) removes
    * dialogRunnable from it and onDestroy clears everything queued on it.
    */
   public final Handler handler = new Handler(Looper.myLooper());
   public BookCollectFragmentV2 bookCollectFragment;
   @BindView(2131362371)
   ImageView ivEdit;
   @BindView(2131362415)
   ImageView ivTask;
   public int colorSelected;
   public int colorUnselected;
   public Typeface typefaceSelected;
   public Typeface typefaceUnselected;
   @BindView(R.id.reTop)
    RelativeLayout reTop;
   @BindView(2131363104)
   TabLayout tabLayout;
   @BindView(R.id.viewPager)
   ViewPager2 viewPager;
   public BubbleBannerDialog popupDialog;
   public LibraryPopupViewModelV2 viewModel;
   /**
    * Filled in initData in the same order as titles, so index 0 is the collection page and index 1
    * the record page.
    */
   public final ArrayList fragments = new ArrayList();
   public final ArrayList titles = new ArrayList();
   public final ArrayList pendingItems = new ArrayList();
   /**
    * Cleared the first time showDialogIfAllowed gets past its checks, so the popup is not shown
    * again until setCanShowDialog(true) re-enables it.
    */
   public boolean canShowDialog = true;
   public boolean destroyed = false;
   public final DialogRunnable dialogRunnable = new DialogRunnable(this, 1);

   @Override
   public final int getLayoutId() {
      return 2131558619;
   }

   @Override
   public final void initViews() {
      Resources resources = this.getResources();
      // The status bar height comes from the platform dimen resource. The top bar gets it as top
      // padding and a total height of status bar plus 60dp. For example, a 63px status bar with
      // 60dp at 3x density (180px) gives 243px.
      int topHeight = resources.getIdentifier("status_bar_height", "dimen", "android");
      topHeight = resources.getDimensionPixelSize(topHeight) + DensityUtils.dpToPx(60.0F);
      this.reTop.setPadding(0, resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android")), 0, 0);
      this.reTop.getLayoutParams().height = topHeight;
      // Uses the activity's default factory, but the view model is scoped to this fragment.
      this.viewModel = (LibraryPopupViewModelV2)(new ViewModelProvider(this, this.requireActivity().getDefaultViewModelProviderFactory())).get(LibraryPopupViewModelV2.class);
      (this.viewModel.popup).observe(this.getViewLifecycleOwner(), new ResultObserver(this, 2));
   }

   /**
    * Shows the popup only when not destroyed, a dialog exists, showing is allowed and the dialog's
    * shown flag is false. canShowDialog is cleared before the isShowing check, so a dialog already
    * on screen still uses up the permission. pageSource is library_viewed when any page but the
    * first is current, otherwise library_shelf.
    */
   public final void showDialogIfAllowed() {
      if (!this.destroyed) {
         BubbleBannerDialog dialog = this.popupDialog;
         if (dialog != null && this.canShowDialog && !dialog.shown) {
            this.canShowDialog = false;
            if (!dialog.isShowing()) {
               this.popupDialog.pageSource = "library_shelf";
               ViewPager2 pager = this.viewPager;
               if (pager != null && pager.getCurrentItem() != 0) {
                  this.popupDialog.pageSource = "library_viewed";
               }

               this.popupDialog.show();
            }
         }

      }
   }

   /**
    * Re-enabling tries to show the popup at once. Disabling cancels a queued dialogRunnable on
    * this handler and dismisses a visible popup.
    */
   public final void setCanShowDialog(boolean canShow) {
      this.canShowDialog = canShow;
      if (canShow) {
         this.showDialogIfAllowed();
      } else {
         this.handler.removeCallbacks(this.dialogRunnable);
         Dialog dialog = this.popupDialog;
         if (dialog != null && dialog.isShowing()) {
            this.popupDialog.dismiss();
         }
      }

   }

   /**
    * Runs after initViews, which the pager and view model set up here depend on.
    */
   @Override
   public final void initData() {
      this.loadService.showCallback(LoadingCallback.class);
      this.colorSelected = this.context.getColor(2131099732);
      this.colorUnselected = this.context.getColor(2131099743);
      this.typefaceSelected = FontLoader.loadFont(2131296257, this.requireContext());
      this.typefaceUnselected = FontLoader.loadFont(2131296258, this.requireContext());
      String firstTitle = this.getString(2131952812);
      ArrayList list = this.titles;
      list.add(firstTitle);
      list.add(this.getString(2131952813));
      BookCollectFragmentV2 collectFragment = new BookCollectFragmentV2();
      collectFragment.setArguments(new Bundle());
      this.bookCollectFragment = collectFragment;
      list = this.fragments;
      list.add(collectFragment);
      Bundle bundle = new Bundle();
      ReadRecordFragment recordFragment = new ReadRecordFragment();
      recordFragment.setArguments(bundle);
      list.add(recordFragment);
      ViewPager2 pager = this.viewPager;
      ChannelFragmentAdapter adapter = new ChannelFragmentAdapter(this.getChildFragmentManager(), this.getLifecycle());
      // The adapter holds the same list instance as fragments.
      adapter.fragments = list;
      pager.setAdapter(adapter);
      // With two titles the limit is 2, so both pages stay alive off screen.
      this.viewPager.setOffscreenPageLimit(this.titles.size());
      this.viewPager.setTag(false);
      LayoutInflater inflater = LayoutInflater.from(this.context);
      (new TabLayoutMediator(this.tabLayout, this.viewPager, new CallbackDispatcher(26, this, inflater))).attach();
      this.viewPager.registerOnPageChangeCallback(new LibraryPageChangeListener(this));
      // Hands this pager to the shared ViewPagerModule, which is looked up by class.
      ViewPagerModule pagerModule = (ViewPagerModule)AttributionHelper.findModule(ViewPagerModule.class);
      pagerModule.viewPager = this.viewPager;
      this.dispatchChildExposure();
      Glide.with(this.ivTask).load(2131755272).into(this.ivTask);
      // Queued on the app-wide handler with a 500 ms delay, not on this.handler.
      BaseApp.getHandler().postDelayed(new DialogRunnable(this, 0), 500L);
      LogUtils.logDebugTagged("TabLibraryFragment", "requestRecommendInfo() \n \u662f\u5426\u5c55\u793a\u63a8\u8350\u5f39\u7a97 flag = " + DataManager.getInstance().needRecommendLibrary());
      this.viewModel.requestPopupInfo();
   }

   @Override
   public final BookshelfPresenterHost createPresenter() {
      return new BookshelfPresenterHost(this);
   }

   /**
    * The collection page counts as visible only when exposed is true and page 0 is current. When
    * not visible, exposureReported is reset so the next visible pass can report again. When
    * visible and added, an exposure check is scheduled. Nothing happens before initData creates
    * the page or when the pager is unbound.
    */
   public final void dispatchChildExposure() {
      if (this.bookCollectFragment != null) {
         ViewPager2 pager = this.viewPager;
         if (pager != null) {
            boolean visible;
            if (this.exposed && pager.getCurrentItem() == 0) {
               visible = true;
            } else {
               visible = false;
            }

            BookCollectFragmentV2 collectFragment = this.bookCollectFragment;
            collectFragment.pendingExposure = visible;
            if (!visible) {
               collectFragment.exposureReported = false;
            }

            if (visible && collectFragment.isAdded()) {
               collectFragment.scheduleExposureCheck();
            }

         }
      }
   }

   /**
    * The edit icon passes the current shelf items to EditBookshelfFragment through a static field,
    * then opens the edit screen with a custom transition. The task icon posts a tab change to
    * Rewards. Other ids are ignored.
    */
   @OnClick
   public void onClick(View view) {
      int id = view.getId();
      if (id != 2131362371) {
         if (id != 2131362415) {
            return;
         }

         EventBus.getDefault().post(new ChangeTabEvent(HomeTab.Rewards));
      } else {
         EditBookshelfFragment.pendingBooks = this.bookCollectFragment.shelfItems;
         Context ctx = this.context;
         ctx.startActivity(new Intent(ctx, EditBookshelfActivity.class));
         ((Activity)this.context).overridePendingTransition(2130772000, 2130772001);
      }

   }

   /**
    * destroyed is set first so any later showDialogIfAllowed call returns at once. Queued handler
    * work and the popup are cleared before the base teardown, and the field is nulled so
    * setCanShowDialog and showDialogIfAllowed skip it afterwards.
    */
   @Override
   public final void onDestroy() {
      this.destroyed = true;
      this.handler.removeCallbacksAndMessages(null);
      Dialog dialog = this.popupDialog;
      if (dialog != null) {
         dialog.dismiss();
         this.popupDialog = null;
      }

      super.onDestroy();
   }

   @Override
   public final void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      if (!hidden) {
         this.dispatchChildExposure();
      }

   }

   /**
    * When exposed and added, reports two exposure events, one for position_bookshelf_recommend and
    * one for position_bookshelf_banner. Each payload is a map whose items key holds a list with
    * one ExposureBean. In every case it then updates the collection page through
    * dispatchChildExposure, which resets its report flag when exposed is false.
    */
   public final void setExposure(boolean exposed) {
      this.exposed = exposed;
      if (exposed && this.isAdded()) {
         HashMap map = new HashMap();
         ArrayList list = new ArrayList();
         list.add(new ExposureBean("position_bookshelf_recommend"));
         map.put("items", list);
         DataReporterV2Manager.getInstance().reportExposure("position_bookshelf_recommend", map);
         map = new HashMap();
         list = new ArrayList();
         list.add(new ExposureBean("position_bookshelf_banner"));
         map.put("items", list);
         DataReporterV2Manager.getInstance().reportExposure("position_bookshelf_banner", map);
      }

      this.dispatchChildExposure();
   }
}
