/*
 * Shows one of three paged record lists (received bonuses, chapter unlocks or recharges), chosen
 * by the int argument that newInstance stores. initView reads that type and connects a single
 * adapter and the RefreshHelper to the matching list. initData makes the first request.
 * Pull-to-refresh and load-more update the helper before requestData sends its pageNo and pageSize
 * to the presenter. Each presenter callback merges the page through the helper, adds a placeholder
 * bean if the list ends up empty, and redraws. Activating a bonus goes through a dialog and the
 * presenter, and on success the list and the user info are reloaded.
 */
package com.calvotia.read.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvotia.common.presenter.MultiplePresenter;
import app.util.DateUtils;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.read.R;
import com.calvotia.read.model.RefreshHelper;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.BonusActivateBean;
import com.calvotia.read.model.entity.BonusTransactionBean;
import com.calvotia.read.model.entity.RechargeRecordBean;
import com.calvotia.read.model.entity.UnlockChapterRecordBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.me.TransactionRecordContract;
import com.calvotia.read.model.me.UserContract;
import com.calvotia.read.presenter.me.TransactionRecordPresenter;
import com.calvotia.read.presenter.me.UserPresenter;
import com.calvotia.read.ui.PageBaseMVPFragment;
import com.calvotia.read.ui.UnlockChapterAdapter;
import com.calvotia.read.ui.adapter.BonusTransactionAdapter;
import com.calvotia.read.ui.adapter.RechargeRecordAdapter;
import com.calvotia.read.ui.dialog.BonusActivateDialog;
import com.calvotia.read.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordsFragment extends PageBaseMVPFragment<MultiplePresenter>
        implements TransactionRecordContract.ITransactionRecordView, BonusTransactionAdapter.OnBonusActivatedListener, UserContract.IUserView {

    /**
     * Argument key that newInstance writes and initView reads back.
     */
    private static final String RECORD_TYPE = "record_type";

    /**
     * Values for recordType. Any value other than 0 or 1 falls into the recharge branch in both
     * initAdapter and requestData.
     */
    public static final int BONUS_RECEIVED_RECORD = 0;
    public static final int UNLOCK_CHAPTER_RECORD = 1;
    public static final int TRANSACTION_RECORD = 2;
    private TransactionRecordPresenter transactionRecordPresenter;
    private int recordType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvRecord)
    RecyclerView rvRecord;
    /**
     * Only the adapter that matches recordType is created; the other two stay null.
     */
    private BonusTransactionAdapter bonusTransactionAdapter;
    private UnlockChapterAdapter unlockChapterAdapter;
    /**
     * initAdapter hands these lists to both the adapter and refreshHelper.setDatas. The callbacks
     * read the same objects afterwards, so the fields are filled in place and never reassigned.
     */
    private List<BonusTransactionBean> bonusTransactionBeans = new ArrayList<>();
    private List<UnlockChapterRecordBean> unlockChapterRecordBeans = new ArrayList<>();
    private RefreshHelper refreshHelper;
    /**
     * Cached user passed to BonusActivateDialog. It may be null until getUserInfo delivers a
     * result.
     */
    private UserInfoBean userInfoBean;
    private UserPresenter userPresenter;
    private RechargeRecordAdapter rechargeRecordAdapter;
    private List<RechargeRecordBean> rechargeRecordBeans = new ArrayList<>();

    /**
     * recordType should be one of the three constants above.
     */
    public static TransactionRecordsFragment newInstance(int recordType) {
        Bundle args = new Bundle();
        args.putInt(RECORD_TYPE, recordType);
        TransactionRecordsFragment fragment = new TransactionRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // recordType must be set here, before initAdapter and requestData branch on it.
        recordType = getArguments().getInt(RECORD_TYPE);
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        // The helper is created with a page size of 20. It must exist before initAdapter calls
        // setDatas on it.
        refreshHelper = new RefreshHelper(20, refreshLayout);
        userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
        initAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The loading placeholder stays until a record callback or onFail calls showSuccess.
        loadService.showCallback(LoadingCallback.class);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData();
        });

        requestData();

        // The user is fetched only when nothing is cached; the result arrives in getUserInfo.
        if (null == userInfoBean) {
            userPresenter.getUserInfo();
        }
    }

    /**
     * The helper is updated before requestData reads refreshHelper.pageNo, and the callbacks read
     * its isRefresh flag, so this order must be kept.
     */
    private void refreshData() {
        refreshHelper.refreshData();
        requestData();
    }

    private void loadMoreData() {
        refreshHelper.loadMoreData();
        requestData();
    }

    /**
     * Each record callback dereferences its own adapter. That holds only for the type chosen here.
     */
    private void initAdapter() {
        if (recordType == BONUS_RECEIVED_RECORD) {
            bonusTransactionAdapter = new BonusTransactionAdapter(bonusTransactionBeans);
            bonusTransactionAdapter.setOnBonusActivatedListener(this);
            rvRecord.setAdapter(bonusTransactionAdapter);
            refreshHelper.setDatas(bonusTransactionBeans);
        } else if (recordType == UNLOCK_CHAPTER_RECORD) {
            unlockChapterAdapter = new UnlockChapterAdapter(unlockChapterRecordBeans);
            rvRecord.setAdapter(unlockChapterAdapter);
            refreshHelper.setDatas(unlockChapterRecordBeans);
        } else {
            rechargeRecordAdapter = new RechargeRecordAdapter(rechargeRecordBeans);
            rvRecord.setAdapter(rechargeRecordAdapter);
            refreshHelper.setDatas(rechargeRecordBeans);
        }
    }

    /**
     * Maps recordType to the matching presenter request for the helper's current page and page
     * size.
     */
    private void requestData() {
        if (recordType == BONUS_RECEIVED_RECORD) {
            transactionRecordPresenter.getBonusTransactionRecord(refreshHelper.pageNo, refreshHelper.pageSize);
        } else if (recordType == UNLOCK_CHAPTER_RECORD) {
            transactionRecordPresenter.getUnlockChapterRecord(refreshHelper.pageNo, refreshHelper.pageSize);
        } else {
            transactionRecordPresenter.getRechargeRecord(refreshHelper.pageNo, refreshHelper.pageSize);
        }
    }

    @Override
    public void getUnlockChapterRecord(List<UnlockChapterRecordBean> bonusTransactionRecordBean) {
        loadService.showSuccess();
        formatUnlockChapter(bonusTransactionRecordBean);
        if (refreshHelper.isRefresh) {
            refreshHelper.onRefresh(bonusTransactionRecordBean);
        } else {
            refreshHelper.onLoadMore(bonusTransactionRecordBean);
        }
        if (unlockChapterRecordBeans.size() == 0) {
            unlockChapterRecordBeans.add(UnlockChapterRecordBean.createEmptyBean());
        }
        unlockChapterAdapter.notifyDataSetChanged();
    }

    /**
     * Rewrites created_at in place on the incoming beans; a null or empty page is skipped.
     */
    private void formatUnlockChapter(List<UnlockChapterRecordBean> bonusTransactionBeans) {
        if (bonusTransactionBeans == null || bonusTransactionBeans.size() == 0) {
            return;
        }
        for (UnlockChapterRecordBean bean : bonusTransactionBeans) {
            // only normal items (view type 2) carry a date
            if (bean.getViewType() != 2) {
                continue;
            }
            // Runs once per fetched page, so items that were already merged are not converted a
            // second time.
            bean.setCreated_at(DateUtils.uctToTime(bean.getCreated_at()));
        }
    }

    @Override
    public void getBonusTransactionRecord(List<BonusTransactionBean> bonusTransactionRecordBean) {
        hideProgressDialog();
        loadService.showSuccess();
        if (refreshHelper.isRefresh) {
            refreshHelper.onRefresh(bonusTransactionRecordBean);
        } else {
            refreshHelper.onLoadMore(bonusTransactionRecordBean);
        }
        if (bonusTransactionBeans.size() == 0) {
            bonusTransactionBeans.add(BonusTransactionBean.createEmptyBean());
        }
        bonusTransactionAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRechargeRecord(List<RechargeRecordBean> rechargeRecordBeans) {
        loadService.showSuccess();
        formatRechargeRecord(rechargeRecordBeans);
        if (refreshHelper.isRefresh) {
            refreshHelper.onRefresh(rechargeRecordBeans);
        } else {
            refreshHelper.onLoadMore(rechargeRecordBeans);
        }
        if (this.rechargeRecordBeans.size() == 0) {
            this.rechargeRecordBeans.add(RechargeRecordBean.createEmptyBean());
        }
        rechargeRecordAdapter.notifyDataSetChanged();
    }

    private void formatRechargeRecord(List<RechargeRecordBean> rechargeRecordBeans) {
        if (rechargeRecordBeans == null || rechargeRecordBeans.size() == 0) {
            return;
        }
        for (RechargeRecordBean bean : rechargeRecordBeans) {
            // only normal items (view type 2) carry a date
            if (bean.getViewType() != 2) {
                continue;
            }
            bean.setCreated_at(DateUtils.uctToTime(bean.getCreated_at()));
        }
    }

    @Override
    public void activateBonus(BonusActivateBean bonusActivateBean) {
        // 激活成功
        refreshData();
        userPresenter.getUserInfo();
        UserInfoManager.getInstance().fetchUserInfo(null);
    }

    @Override
    protected MultiplePresenter createPresenter() {
        MultiplePresenter presenter = new MultiplePresenter(this);
        transactionRecordPresenter = new TransactionRecordPresenter();
        presenter.addPresenter(transactionRecordPresenter);
        userPresenter = new UserPresenter();
        presenter.addPresenter(userPresenter);
        return presenter;
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgressDialog();
        ToastUtils.showToast(errorMsg);
        loadService.showSuccess();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transaction_records;
    }

    @Override
    public void onBonusActivatedClick(BonusTransactionBean recordBean, int position) {
        BonusActivateDialog bonusActivateDialog = new BonusActivateDialog(mContext);
        bonusActivateDialog.setBonusTransactionBean(recordBean);
        bonusActivateDialog.setUserInfoBean(userInfoBean);
        bonusActivateDialog.setOnActivateListener(() -> {
            activate(recordBean.getId());
        });
        bonusActivateDialog.show();
    }

    private void activate(String id) {
        showProgressDialog();
        transactionRecordPresenter.activateBonus(id);
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    @Override
    protected boolean isRefreshLayoutLanguageInternational() {
        return true;
    }
}
