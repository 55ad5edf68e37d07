/*
 * Shows the user's coin bonus records as a paged list with pull-to-refresh. initData gives one
 * list to both the adapter and RefreshHelper.datas, shows the loading state and requests a page.
 * Pull-down runs refreshData and pull-up runs loadMoreData; both end in requestData, which sends
 * the helper's pageNo and pageSize to the presenter. Replies come back through getCoinsRecords or
 * onFail. Each of these ends the loading state, adds a placeholder entry if the list is empty and
 * redraws. The helper's isRefresh flag, set before a gesture's request, decides whether a reply
 * replaces or extends the list.
 */
package com.calvotia.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvotia.common.presenter.MultiplePresenter;
import com.calvotia.common.view.BaseMVPActivity;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.common.view.weigit.ActionBar;
import com.calvotia.read.R;
import com.calvotia.read.model.RefreshHelper;
import com.calvotia.read.model.entity.CoinsRecordsBean;
import com.calvotia.read.model.me.CoinsRecordsContract;
import com.calvotia.read.presenter.me.CoinsRecordsPresenter;
import com.calvotia.read.ui.adapter.CoinsRecordsAdapter;
import com.calvotia.read.utils.StatusBarUtils;
import com.calvotia.read.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MeCoinsRecordsActivity extends BaseMVPActivity<MultiplePresenter>
        implements CoinsRecordsContract.ICoinsRecordsView {

    @BindView(R.id.rvCoinsRecords)
    RecyclerView rvCoinsRecords;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RefreshHelper refreshHelper;
    /**
     * The adapter is built with this list and refreshHelper.datas is pointed at it, so the
     * helper's rows and the placeholder sit in one shared list.
     */
    private List<CoinsRecordsBean> coinsRecordsBeans = new ArrayList<>();
    private CoinsRecordsAdapter coinsRecordsAdapter;

    private CoinsRecordsPresenter coinsRecordsPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MeCoinsRecordsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MultiplePresenter createPresenter() {
        MultiplePresenter multiplePresenter = new MultiplePresenter(this);
        multiplePresenter.addPresenter(coinsRecordsPresenter = new CoinsRecordsPresenter());
        return multiplePresenter;
    }

    @Override
    protected void initView() {
        ActionBar.setPaddingTop(this, getStatusBarHeight());
        ActionBar.setTitle(this, getString(R.string.me_coins_bonus_records_titile));
        ActionBar.setBackIcon(this, R.mipmap.icon_black_back, view -> finish());

        rvCoinsRecords.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_line_bg));
        rvCoinsRecords.addItemDecoration(dividerItemDecoration);
        // Gives the list bottom padding equal to the navigation bar height read from the insets,
        // so the last rows can scroll clear of it. The insets are returned unchanged, not
        // consumed.
        ViewCompat.setOnApplyWindowInsetsListener(rvCoinsRecords, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                MeCoinsRecordsActivity.this.rvCoinsRecords.setPadding(0, 0, 0,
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
        coinsRecordsAdapter = new CoinsRecordsAdapter(coinsRecordsBeans);
        rvCoinsRecords.setAdapter(coinsRecordsAdapter);
        // The helper now refers to the list the adapter was given, so onRefresh and onLoadMore
        // change the rows that notifyDataSetChanged redraws.
        refreshHelper.datas = coinsRecordsBeans;

        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData());
        // This first request runs before any gesture has set isRefresh, so its reply takes
        // whichever branch the helper's starting value selects.
        requestData();
    }

    @Override
    public void getCoinsRecords(List<CoinsRecordsBean> coinsRecordsBeans) {
        loadService.showSuccess();
        if (refreshHelper.isRefresh) {
            refreshHelper.onRefresh(coinsRecordsBeans);
        } else {
            refreshHelper.onLoadMore(coinsRecordsBeans);
        }
        // Show an empty-state item when there are no records
        if (this.coinsRecordsBeans.size() == 0) {
            // Example: a refresh that returns zero records leaves the size at 0. One placeholder
            // bean is then added, and the adapter draws a single row.
            this.coinsRecordsBeans.add(CoinsRecordsBean.createEmptyData());
        }
        coinsRecordsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int code, String msg) {
        hideProgressDialog();
        ToastUtils.showToast(msg);
        loadService.showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (this.coinsRecordsBeans.size() == 0) {
            this.coinsRecordsBeans.add(CoinsRecordsBean.createEmptyData());
        }
        coinsRecordsAdapter.notifyDataSetChanged();
    }

    private void refreshData() {
        refreshHelper.pageNo = 1;
        refreshHelper.isRefresh = true;
        requestData();
    }

    private void loadMoreData() {
        // pageNo is not changed here, so the page requested is whatever value the helper holds
        // after the previous reply.
        refreshHelper.isRefresh = false;
        requestData();
    }

    private void requestData() {
        // First load, refresh and load-more all share this one request path. The reply handler
        // tells them apart only by isRefresh.
        coinsRecordsPresenter.getCoinsRecords(refreshHelper.pageNo, refreshHelper.pageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_coins_records;
    }

    @Override
    protected boolean isRefreshLayoutLanguageInternational() {
        return true;
    }
}
