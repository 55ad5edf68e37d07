/*
 * Abstract fragment base that inflates getLayoutId, wraps it with LoadSir, binds it with
 * ButterKnife and calls initView in onCreateView. It then calls initData in onViewCreated only
 * while isPageClose reports the page open. The isPage flag links the two ends of the view
 * lifecycle: onCreateView clears it and onDestroyView sets it. Progress dialog calls go to the
 * host activity when it is a BaseActivity, and mContext, saved in onAttach, supplies the host for
 * those calls, for isPageClose and for the keyboard helper.
 */
package com.calvotia.common.view;

import android.app.Activity;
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
 * Fragment基类
 */
public abstract class BaseFragment extends BasePageTrackFragment {

    /**
     * Never cleared on detach, so it keeps the last host after the fragment leaves it.
     */
    protected Context mContext;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared here so isPageClose treats the new view as live after an earlier onDestroyView.
        isPage = false;
        View view = inflater.inflate(getLayoutId(), container, false);
        // Each view creation makes a new LoadService, replacing the field's previous one.
        loadService = LoadSir.getDefault().register(view, isLoadSirAnime(), view1 -> onReLoading());
        ButterKnife.bind(this, view);
        // initView runs before onViewCreated, so initData, and any presenter a subclass creates
        // there, has not run yet.
        initView(view);
        // The load layout, not the inflated view, becomes this fragment's view, so onViewCreated
        // receives the wrapper.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips initData and the footer texts when the host is gone, the view was destroyed or the
        // fragment is not added.
        if (!isPageClose()) {
            initData(savedInstanceState);
            if (isRefreshLayoutLanguageInternational()) {
                initRefreshLanguageData();
            }
        }
    }

    /**
     * 获取布局文件Id
     *
     * @return layoutId
     */
    protected abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 通知目标页面刷新
     */
    protected void onReLoading() {

    }

    /**
     * 是否需要页面加载失败loading动画
     */
    protected boolean isLoadSirAnime() {
        return true;
    }

    public LoadService loadService;

    protected abstract void initView(View view);

    //初始化进度弹窗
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
        // Same lookup as in BaseActivity; getResources throws IllegalStateException when the
        // fragment is not attached.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * EditText被拿焦点的隐藏软件盘
     */
    public void hideKeyboard(EditText mEtInput) {
        // mContext provides the input service, so a call before onAttach throws inside the try and
        // is only printed.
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
        // Writes the same shared static footer texts as BaseActivity; getString needs the fragment
        // to be attached.
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.common_loading);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.refresh_success);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.no_more_data);
    }


    /**
     * 通过判断视图状态,判断当前页面是否销毁了,防止在使用Fragment的堆栈中出现空指针
     */
    protected boolean isPageClose() {
        // Having no host yet counts as closed.
        if (mContext == null) {
            return true;
        }
        // The cast requires the host context to be an Activity.
        Activity activity = (Activity) mContext;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        // isPage becomes true in onDestroyView and is reset when the view is created again.
        return isPage || !isAdded();
    }

    /**
     * True from onDestroyView until the next onCreateView.
     */
    private boolean isPage = false;

    @Override
    public void onDestroyView() {
        // Set before calling super, so a subclass override's code after its super call already
        // sees isPageClose return true.
        isPage = true;
        super.onDestroyView();
    }
}
