/*
 * Shows the user's reading records as a paged, pull-to-refresh grid, with an activity cover image
 * and an activity dialog gated by a per-day preference. initData and loadData use the presenters
 * made in createPresenter. initData registers for events, shows the loading state, loads the first
 * page and requests activity info for positions 9 and 8. Pages arrive in showReadRecords or
 * onLoadError and activity results in showActivityInfo, while a ReadRecordEvent reloads.
 */
package com.calvotia.read.ui.fragment.book;

import Fa.d_2;
import Fa.l_2;

import activityinfo.ActivityInfoPresenter;

import app.presenter.BookReadRecordCallback;
import app.presenter.BookReadRecordPresenter;
import presenter.BookshelfPresenterHost;

import app.bookstore.BookstoreMultiAdapter;

import app.util.DateUtils;

import base.BaseFragment;
import config.AppConstants;
import listener.ItemClickListener;
import listener.RecordListener;
import prefs.PreferenceStore;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.read.R;
import com.calvotia.read.model.RefreshHelper;
import com.calvotia.read.model.action.ActivityInfoContract;
import com.calvotia.read.model.book.BookReadRecordContract;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.entity.ActivityInfoBean;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookReadRecordBean;
import com.calvotia.read.model.entity.ExposureBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.event.ReadRecordEvent;
import com.calvotia.read.ui.dialog.ActivityBannerHolder;
import com.calvotia.read.ui.widget.RvScrollDirectionView;
import com.calvotia.read.utils.DeepLinkRouter;
import com.calvotia.read.utils.DeviceUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ReadRecordFragment
    extends BaseFragment<BookshelfPresenterHost>
    implements BookReadRecordContract.IBookReadRecordView, ActivityInfoContract.IActivityInfoView {

  @BindView(R.id.rv_record)
  RvScrollDirectionView rvRecord;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.iv_activity_cover)
  ImageView ivActivityCover;

  public GridLayoutManager layoutManager;
  public BookstoreMultiAdapter adapter;
  public BookReadRecordPresenter presenter;
  public ActivityInfoPresenter activityPresenter;

  public RefreshHelper refreshHelper;

  /**
   * Raw list shared with the adapter and the refresh helper; showReadRecords clears it, checks it
   * for emptiness and may add a placeholder.
   */
  public final ArrayList records = new ArrayList();

  public ActivityInfoBean activityInfo;
  public ActivityInfoBean dialogActivityInfo;
  public ActivityBannerHolder activityDialog;

  /**
   * Reset in initView and set in onDestroyView; showActivityInfo checks it so the dialog is not
   * shown once the view is gone.
   */
  public boolean destroyed = false;

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_read_record;
  }

  @Override
  public final void initView() {
    destroyed = false;
    // Six columns on a tablet, three otherwise.
    layoutManager = new GridLayoutManager(getContext(), DeviceUtils.isTablet() ? 6 : 3);
    rvRecord.setLayoutManager(layoutManager);
    rvRecord.setOnScrollDirectionListener(new RecordListener(this));
    adapter = new BookstoreMultiAdapter(1, records);
    rvRecord.setAdapter(adapter);
    refreshHelper = new RefreshHelper(9, refreshLayout);
    refreshHelper.setDatas(records);
    refreshLayout.W = new RecordListener(this);
    refreshLayout.z(new RecordListener(this));
    layoutManager.g = new ItemClickListener(this);
    adapter.payload = new com.ypx.imagepicker.activity.multi.b_2(this, 12);
  }

  @Override
  public final void initData() {
    // Register with the event bus only once.
    d_2 eventBus = d_2.b();
    boolean registered;
    synchronized (eventBus) {
      registered = eventBus.b.containsKey(this);
    }
    // Checking first keeps a repeated initData on the same instance from registering it a second
    // time.
    if (!registered) {
      d_2.b().i(this);
    }
    loadService.showCallback(LoadingCallback.class);
    loadData();
    // Reports one exposure item for the bookshelf view, wrapped in a list under the key items.
    HashMap maps = new HashMap();
    List<ExposureBean> beans = new ArrayList();
    beans.add(new ExposureBean("position_bookshelf_viewed"));
    maps.put("items", beans);
    com.calvotia.read.model.db.dao.DataReporterV2Manager.getInstance()
        .reportExposure("position_bookshelf_viewed", maps);

    // Position 9 drives the cover image and position 8 the dialog; see the two branches of
    // showActivityInfo.
    activityPresenter.loadActivityInfo(9);
    // The dialog is requested when the stored viewed_dialog value is empty, or when a user is
    // logged in and the value differs from id, key suffix, '=' and today's yyyy-MM-dd date. For
    // user 42 who saw it today the strings match and it is skipped; the next day the date differs
    // and it is requested again.
    boolean viewedDialog = false;
    String info = DataManager.getInstance().getString("viewed_dialog", "");
    if (!TextUtils.isEmpty(info)) {
      UserInfoBean infoBean = com.calvotia.read.model.db.UserInfoManager.getInstance().getUserInfo();
      viewedDialog =
          infoBean == null
              || info.equals(
              infoBean.getId()
                  + AppConstants.config.keySuffix
                  + "="
                  + DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd"));
    }
    if (!viewedDialog) {
      activityPresenter.loadActivityInfo(8);
    }
  }

  @Override
  public final BookshelfPresenterHost createPresenter() {
    BookshelfPresenterHost presenterHost = new BookshelfPresenterHost(this);
    presenter = new BookReadRecordPresenter();
    presenterHost.addPresenter(presenter);
    activityPresenter = new ActivityInfoPresenter();
    presenterHost.addPresenter(activityPresenter);
    return presenterHost;
  }

  /**
   * Resets the paging helper before reading its pageNo and pageSize, so each call starts from the
   * helper's reset page; results come back through showReadRecords or onLoadError.
   */
  public final void loadData() {
    refreshHelper.reset();
    refreshLayout.y(false);
    presenter.model.loadReadRecords(
        refreshHelper.pageNo,
        refreshHelper.pageSize,
        new BookReadRecordCallback(presenter));
  }

  @Override
  public final void showActivityInfo(ActivityInfoBean bean, int position) {
    // The cover stays hidden when there is no bean, no cover or an expired_at of 0; only a
    // non-zero expired_at shows and loads it. Visibility is compared first so it changes only when
    // it differs.
    if (position == 9) {
      this.activityInfo = bean;
      if (activityInfo == null || activityInfo.getCover() == null) {
        if (ivActivityCover.getVisibility() == View.VISIBLE) {
          ivActivityCover.setVisibility(View.GONE);
        }
        return;
      }
      if (activityInfo.getExpired_at() != 0) {
        if (ivActivityCover.getVisibility() != View.VISIBLE) {
          ivActivityCover.setVisibility(View.VISIBLE);
        }
        Glide.with(ivActivityCover)
            .load(activityInfo.getCover().getUrl())
            .into(ivActivityCover);
      } else if (ivActivityCover.getVisibility() == View.VISIBLE) {
        ivActivityCover.setVisibility(View.GONE);
      }
    } else if (position == 8) {
      this.dialogActivityInfo = bean;
      if (dialogActivityInfo != null && dialogActivityInfo.getCover() != null) {
        // Built only on the first usable result and then reused, so later position-8 results keep
        // the first bean and size.
        if (activityDialog == null) {
          // Width is 80% of the screen and height keeps the cover's ratio: a 1080 px screen gives
          // 864, and a 600 by 800 cover gives 800 / 600 * 864 = 1152.
          int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8F);
          int height =
              (int)
                  ((float) dialogActivityInfo.getCover().getHeight()
                      / (float) dialogActivityInfo.getCover().getWidth()
                      * (float) width);
          ActivityBannerHolder dialog = new ActivityBannerHolder(context, Gravity.CENTER, 0.8F);
          dialog.hostContext = context;
          dialog.coverHeight = height;
          dialog.coverWidth = width;
          dialog.activityInfo = dialogActivityInfo;
          activityDialog = dialog;
        }
        if (!destroyed) {
          activityDialog.show();
        }
      }
      // 记录当天已展示过活动弹窗。
      PreferenceStore preferences = DataManager.getInstance();
      UserInfoBean userInfo = com.calvotia.read.model.db.UserInfoManager.getInstance().getUserInfo();
      // Runs for every position-8 result, even one with no bean or cover, so today is marked
      // viewed whenever a user is logged in.
      if (userInfo != null) {
        preferences.putString(
            "viewed_dialog",
            userInfo.getId()
                + AppConstants.config.keySuffix
                + "="
                + DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd"));
      }
    }
  }

  @OnClick({R.id.iv_activity_cover})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_activity_cover:
        // Ignored until a position-9 result has set activityInfo.
        if (activityInfo != null) {
          DeepLinkRouter.handleDeepLink(context, activityInfo.getLink());
        }
        break;
      default:
        break;
    }
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    d_2.b().k(this);
    destroyed = true;
  }

  @Override
  public final void onReLoading() {
    loadService.showCallback(LoadingCallback.class);
    loadData();
  }

  /**
   * Delivered on the main thread and reloads the list.
   */
  @l_2(threadMode = ThreadMode.MAIN)
  public void refreshData(ReadRecordEvent event) {
    loadData();
  }

  @Override
  public final void onLoadError(String error) {
    // Which indicator is finished depends on whether the failed request was a refresh.
    if (refreshHelper.isRefresh) {
      refreshLayout.q();
    } else {
      refreshLayout.n();
    }
    // Rows already shown stay in place; the error page only replaces an empty list.
    if (records.isEmpty()) {
      loadService.showCallback(ErrorCallback.class);
    }
  }

  @Override
  public final void showReadRecords(BaseRefreshBean bean) {
    loadService.showSuccess();
    List data = bean.getList();
    boolean hasMore = bean.isHas_next();
    // On a refresh, an empty or null page clears the old rows before replaceData; later pages are
    // appended.
    if (refreshHelper.isRefresh) {
      if (data == null || data.isEmpty()) {
        records.clear();
      }
      refreshHelper.replaceData(data);
    } else {
      refreshHelper.appendData(data);
    }
    refreshHelper.finishLoadMore(hasMore);

    // An empty result leaves a single placeholder item from createEmptyData, so the adapter has a
    // row for the empty state.
    if (records.isEmpty()) {
      records.add(BookReadRecordBean.createEmptyData());
    }
    adapter.notifyDataSetChanged();
  }
}
