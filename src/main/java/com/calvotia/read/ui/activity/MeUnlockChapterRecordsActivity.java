/*
 * Lists the user's chapter-unlock records with pull-to-refresh and paging. It reuses the
 * coin-records layout, so its list view keeps the rvCoinsRecords id. initData shows the loading
 * state, gives the same list to UnlockChapterAdapter and to RefreshHelper.datas, and requests a
 * page. The refresh and load-more gestures set the helper's pageNo and isRefresh before calling
 * requestData. Replies arrive through getUnlockChapterRecords or onFail. Both end the loading
 * state, insert a placeholder entry if the list is empty and redraw.
 */
package com.calvotia.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvotia.common.presenter.MultiplePresenter;
import com.calvotia.common.view.BaseMVPActivity;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.common.view.weigit.ActionBar;
import com.calvotia.read.R;
import com.calvotia.read.model.RefreshHelper;
import com.calvotia.read.model.entity.UnlockChapterRecordBean;
import com.calvotia.read.model.me.UnlockChapterRecordsContract;
import com.calvotia.read.presenter.me.UnlockChapterRecordsPresenter;
import com.calvotia.read.ui.UnlockChapterAdapter;
import com.calvotia.read.utils.StatusBarUtils;
import com.calvotia.read.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MeUnlockChapterRecordsActivity extends BaseMVPActivity<MultiplePresenter>
        implements UnlockChapterRecordsContract.IUnlockChapterRecordsView {

    @BindView(R.id.rvCoinsRecords)
    RecyclerView rvCoinsRecords;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RefreshHelper refreshHelper;
    /**
     * The adapter is constructed with this list and refreshHelper.datas points at it, so both act
     * on one shared list.
     */
    private List<UnlockChapterRecordBean> unlockChapterRecordBeans = new ArrayList<>();
    private UnlockChapterAdapter unlockChapterAdapter;

    /**
     * Assigned inside createPresenter. requestData dereferences it, so it must be set before
     * initData sends the first request.
     */
    private UnlockChapterRecordsPresenter unlockChapterRecordsPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MeUnlockChapterRecordsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MultiplePresenter createPresenter() {
        MultiplePresenter multiplePresenter = new MultiplePresenter(this);
        multiplePresenter.addPresenter(unlockChapterRecordsPresenter = new UnlockChapterRecordsPresenter());
        return multiplePresenter;
    }

    @Override
    protected void initView() {
        ActionBar.setPaddingTop(this, getStatusBarHeight());
        ActionBar.setTitle(this, getString(R.string.me_chapter_unlock_records_title));
        ActionBar.setBackIcon(this, R.mipmap.icon_black_back, view -> finish());

        rvCoinsRecords.setLayoutManager(new LinearLayoutManager(this));

        // Bottom padding follows the navigation bar height taken from the insets, so the last rows
        // are not hidden. The insets pass through unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(rvCoinsRecords, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                MeUnlockChapterRecordsActivity.this.rvCoinsRecords.setPadding(0, 0, 0,
                        StatusBarUtils.getNavigationBarHeight(insets));
                return insets;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadService.showCallback(LoadingCallback.class);
        refreshHelper = new RefreshHelper<>(10, refreshLayout);
        unlockChapterAdapter = new UnlockChapterAdapter(unlockChapterRecordBeans);
        rvCoinsRecords.setAdapter(unlockChapterAdapter);
        refreshHelper.datas = unlockChapterRecordBeans;

        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData());
        // No gesture has set isRefresh yet, so the branch this reply takes depends on the helper's
        // starting value.
        requestData();
    }

    @Override
    public void getUnlockChapterRecords(List<UnlockChapterRecordBean> unlockChapterRecordBeans) {
        loadService.showSuccess();
        // isRefresh picks onRefresh to replace the list or onLoadMore to extend it with this page.
        if (refreshHelper.isRefresh) {
            refreshHelper.onRefresh(unlockChapterRecordBeans);
        } else {
            refreshHelper.onLoadMore(unlockChapterRecordBeans);
        }
        // Show an empty-state item when there are no records
        if (this.unlockChapterRecordBeans.size() == 0) {
            // Example: a refresh that returns no records leaves the list empty. One empty bean is
            // added, so the adapter shows a single row.
            this.unlockChapterRecordBeans.add(UnlockChapterRecordBean.createEmptyBean());
        }
        unlockChapterAdapter.notifyDataSetChanged();
    }

    /**
     * Either gesture may have failed, so both spinners are finished. Loaded rows are kept, and the
     * placeholder appears only when the list is still empty.
     */
    @Override
    public void onFail(int code, String msg) {
        loadService.showSuccess();
        ToastUtils.showToast(msg);
        loadService.showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (this.unlockChapterRecordBeans.size() == 0) {
            this.unlockChapterRecordBeans.add(UnlockChapterRecordBean.createEmptyBean());
        }
        unlockChapterAdapter.notifyDataSetChanged();
    }

    private void refreshData() {
        // Restarts at page 1 and marks the request as a refresh, so the reply replaces the list
        // instead of appending to it.
        refreshHelper.pageNo = 1;
        refreshHelper.isRefresh = true;
        requestData();
    }

    private void loadMoreData() {
        // pageNo is left as the helper holds it after the previous reply.
        refreshHelper.isRefresh = false;
        requestData();
    }

    private void requestData() {
        unlockChapterRecordsPresenter.getUnlockChapterRecords(refreshHelper.pageNo, refreshHelper.pageSize);
    }

    @Override
    protected int getLayoutId() {
        // Same layout resource as MeCoinsRecordsActivity, which is where the rvCoinsRecords and
        // refreshLayout ids come from.
        return R.layout.activity_me_coins_records;
    }

    @Override
    protected boolean isRefreshLayoutLanguageInternational() {
        return true;
    }
}
