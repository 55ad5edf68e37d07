/*
 * Abstract fragment base that keeps one root view for the fragment's lifetime, reusing it when the
 * view is recreated, and calls onDataLoad once, on the first onResume, rather than at creation.
 * onCreateView inflates or reuses the root, wraps it in a fresh LoadSir layout, binds it and calls
 * initView. onViewCreated then calls initData and, if enabled, resets the footer texts. Progress
 * dialog calls go to the host when it is a BaseActivity, and mContext from onAttach serves them
 * and the keyboard helper.
 */
package com.calvotia.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.calvotia.common.R;
import com.calvotia.common.view.loadsir.core.LoadService;
import com.calvotia.common.view.loadsir.core.LoadSir;
import com.calvotia.track.page.BasePageTrackFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * 页面加载不可见时不需要加载数据
 */
public abstract class BaseLazyFragment extends BasePageTrackFragment {

    /**
     * Inflated on the first onCreateView and kept when the view is destroyed, so widget state on
     * it carries over to the next view creation.
     */
    private View rootView;   //界面根布局
    protected LoadService loadService;
    protected Context mContext;
    /**
     * Cleared after the first onResume and never set back, so onDataLoad runs once per fragment
     * instance.
     */
    private boolean isFirstLoad = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 重写这个方法，加载布局
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 通知目标页面刷新数据
     */
    protected void onReLoading() {

    }

    /**
     * 是否需要页面加载失败loading动画
     */
    protected boolean isLoadSirAnime() {
        return true;
    }

    /**
     * 处理View
     */
    protected abstract void initView(View viewRoot);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            // A kept root may still sit in the previous LoadSir wrapper; clearing that parent's
            // children frees it to be wrapped again, since a view can have only one parent.
            if (rootView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) rootView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
            }
        }
        // A new wrapper is made around the same root on each view creation.
        loadService = LoadSir.getDefault().register(rootView, isLoadSirAnime(), view -> onReLoading());
        ButterKnife.bind(this, rootView);
        initView(rootView);
        return loadService.getLoadLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, including those after the view is recreated, do not call onDataLoad
        // again.
        if (isFirstLoad) {
            onDataLoad();
            //防止再次执行onDataLoad()方法
            isFirstLoad = false;
        }
    }

    /**
     * Does nothing here; onResume calls it the first time only, after onViewCreated has already
     * run initData.
     */
    public void onDataLoad() {
    }


    public void onDataLoadStop() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike BaseFragment there is no closed-page check, so initData runs on every
        // onViewCreated, including each time the reused root is wrapped again.
        initData(savedInstanceState);
        if (isRefreshLayoutLanguageInternational()) {
            initRefreshLanguageData();
        }
    }

    public void showProgressDialog() {
        // Does nothing when the host is not a BaseActivity.
        if (null != mContext && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showProgressDialog();
        }
    }

    public void showProgressDialog(boolean isCancel) {
        if (null != mContext && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showProgressDialog(isCancel);
        }
    }

    public void hideProgressDialog() {
        if (null != mContext && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideProgressDialog();
        }

    }

    public int getStatusBarHeight() {
        Resources resources = getResources();
        // Throws Resources.NotFoundException if the platform has no status_bar_height dimension.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * EditText被拿焦点的隐藏软件盘
     */
    public void hideKeyboard(EditText mEtInput) {
        // Failures, such as mContext still being null or a null EditText, are caught and only
        // printed.
        try {
            mEtInput.clearFocus();
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            mEtInput.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //判断页面是否刷新数据是国际化
    protected boolean isRefreshLayoutLanguageInternational() {
        return false;
    }

    //初始化国际化刷新控件
    public void initRefreshLanguageData() {
        // Writes the shared static ClassicsFooter texts; the last page to call this sets them for
        // all footers.
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.common_loading);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.refresh_success);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.no_more_data);
    }
}
