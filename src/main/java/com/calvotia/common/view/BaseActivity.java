/*
 * Abstract base for the app's activities that wraps each inflated layout in a LoadSir load layout,
 * styles the status bar with ImmersionBar, binds views with ButterKnife, and then runs the
 * initData and initView hooks in that order. It also owns one wait-progress dialog, which the show
 * and hide methods move onto the UI thread. It runs a runtime permission flow with a single
 * listener, whose result arrives in onRequestPermissionsResult, and adds slide transitions around
 * startActivity and finish. The activity is added to CallbackRegistry on create and removed on
 * destroy, where the dialog is dismissed and released and the closed flag is set.
 */
package com.calvotia.common.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.calvotia.common.R;
import com.calvotia.common.language.LanguageHelper;
import app.util.CallbackRegistry;
import com.calvotia.common.view.loadsir.core.LoadService;
import com.calvotia.common.view.loadsir.core.LoadSir;
import com.calvotia.common.view.weigit.WaitPorgressDialog;
import com.calvotia.track.page.BasePageTrackActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类
 */
public abstract class BaseActivity extends BasePageTrackActivity {
    /**
     * Request code that ties onRequestPermissionsResult back to requestRunPermissions; results
     * with any other code are ignored here.
     */
    private static final int PERMISSION_REQUESTCODE = 100;
    /**
     * Created in initData and set to null in onDestroy; every show and hide method checks for
     * null, so they do nothing before initData or after destroy.
     */
    protected WaitPorgressDialog mWaitPorgressDialog;
    /**
     * Holds only the listener of the latest requestRunPermissions call, so an earlier request that
     * is still pending reports to the newer listener.
     */
    private PermissionListener mListener;

    /**
     * Wraps the inflated layout; its load layout, not the raw view, is what becomes the content
     * view.
     */
    protected LoadService loadService;

    /**
     * 获取布局文件Id
     *
     * @return layoutId
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 通知目标页面刷新
     */
    protected void onReLoading() {

    }

    /**
     * 是否需要页面加载失败loading动画
     */
    protected boolean isLoadSirAnime() {
        // Read once in onCreate when the layout is registered with LoadSir; subclasses override it
        // to turn the animation off.
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //作为窗口添加进栈
        CallbackRegistry.register(this);
        // Inflated with no parent because LoadSir wraps it in its own load layout before it is
        // attached.
        View view = LayoutInflater.from(this).inflate(getLayoutId(), null);
        // A retry from a LoadSir state view calls onReLoading, which does nothing unless a
        // subclass overrides it.
        loadService = LoadSir.getDefault().register(view, isLoadSirAnime(), view1 -> onReLoading());
        setContentView(loadService.getLoadLayout());
        // The else branch keeps ImmersionBar's default colours.
        if (isDarkStatusBar()) {
            //初始化沉浸式
            ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
        } else {
            ImmersionBar.with(this).init();
        }
        //绑定控件
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind and before initView, so bound views, the progress dialog and
        // any presenter a subclass makes in initData are ready when initView runs.
        initData();
        initView();
        // Off by default; a subclass that turns it on has the refresh footer texts reset from this
        // page's resources after initView.
        if (isRefreshLayoutLanguageInternational()) {
            initRefreshLanguageData();
        }
    }

    /**
     * 是否设置状态栏字体为暗色、导航栏为白色且图标为暗色
     *
     * @return true设置
     */
    public boolean isDarkStatusBar() {
        return true;
    }

    /**
     * 当前Activity国际化
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup of this activity goes through the context LanguageHelper returns
        // in place of the given base context.
        super.attachBaseContext(LanguageHelper.attachBaseContext(newBase));
    }

    //初始化数据
    protected void initData() {
        // Subclasses that override initData must call super, or the dialog stays null and every
        // show and hide call does nothing.
        mWaitPorgressDialog = new WaitPorgressDialog(this, R.style.CustomDialog);
    }

    //初始化视图
    protected abstract void initView();

    public void showProgressDialog() {
        // The dialog is not shown while the activity is finishing; only this overload makes that
        // check.
        if (isFinishing()) {
            return;
        }
        if (isMainThread()) {
            if (null != mWaitPorgressDialog && !mWaitPorgressDialog.isShowing()) {
                mWaitPorgressDialog.setTextVisible(false);
                mWaitPorgressDialog.show();
            }
        } else {
            // Off the main thread the work is posted to the UI thread, and the null check is
            // repeated there because onDestroy may null the dialog before the runnable runs.
            runOnUiThread(() -> {
                if (null != mWaitPorgressDialog && !mWaitPorgressDialog.isShowing()) {
                    mWaitPorgressDialog.setTextVisible(false);
                    mWaitPorgressDialog.show();
                }
            });
        }
    }

    /**
     * The cancelable setting is applied even when the dialog is already showing; only show() is
     * skipped in that case.
     */
    public void showProgressDialog(boolean cancelable) {
        if (isMainThread()) {
            if (null == mWaitPorgressDialog) {
                return;
            }
            mWaitPorgressDialog.setCancelable(cancelable);
            mWaitPorgressDialog.setTextVisible(false);
            if (null != mWaitPorgressDialog && !mWaitPorgressDialog.isShowing()) {
                mWaitPorgressDialog.show();
            }
        } else {
            runOnUiThread(() -> {
                if (null == mWaitPorgressDialog) {
                    return;
                }
                mWaitPorgressDialog.setCancelable(cancelable);
                if (null != mWaitPorgressDialog && !mWaitPorgressDialog.isShowing()) {
                    mWaitPorgressDialog.show();
                }
            });
        }

    }

    /**
     * loadDes is set without touching text visibility, so the text stays as visible as the last
     * call left it.
     */
    public void showProgressDialog(boolean cancelable, String loadDes) {
        if (isMainThread()) {
            if (null == mWaitPorgressDialog) {
                return;
            }
            mWaitPorgressDialog.setCancelable(cancelable);
            mWaitPorgressDialog.setLoadDes(loadDes);
            if (null != mWaitPorgressDialog && !mWaitPorgressDialog.isShowing()) {
                mWaitPorgressDialog.show();
            }
        } else {
            runOnUiThread(() -> {
                if (null == mWaitPorgressDialog) {
                    return;
                }
                mWaitPorgressDialog.setCancelable(cancelable);
                mWaitPorgressDialog.setLoadDes(loadDes);
                if (null != mWaitPorgressDialog && !mWaitPorgressDialog.isShowing()) {
                    mWaitPorgressDialog.show();
                }
            });
        }

    }

    /**
     * Dismisses only a dialog that is showing; with the dialog null or hidden it does nothing, on
     * either thread.
     */
    public void hideProgressDialog() {
        if (isMainThread()) {
            if (null != mWaitPorgressDialog && mWaitPorgressDialog.isShowing()) {
                mWaitPorgressDialog.dismiss();
            }
        } else {
            runOnUiThread(() -> {
                if (null != mWaitPorgressDialog && mWaitPorgressDialog.isShowing()) {
                    mWaitPorgressDialog.dismiss();
                }
            });
        }

    }

    //判断当前线程是否在主线程
    public boolean isMainThread() {
        // A thread without a Looper gets null from myLooper, so it counts as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * request runtime permission
     *
     * @param permissions 权限数组
     */
    protected void requestRunPermissions(String[] permissions, PermissionListener listener) {
        // Replaces any earlier listener before checking, so the outcome goes to this one.
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are requested; for example, with CAMERA granted and
            // RECORD_AUDIO not, only RECORD_AUDIO goes to the system.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) { //未授权的权限为空，表示都授予了
            ActivityCompat.requestPermissions(this, permissionList.toArray(new
                    String[permissionList.size()]), PERMISSION_REQUESTCODE);
        } else {
            // With nothing to ask for, onGranted is called at once and synchronously instead of
            // from onRequestPermissionsResult.
            if (mListener != null) {
                mListener.onGranted();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUESTCODE:
                //允许的权限集合
                if (grantResults.length > 0) {
                    // Reached only with a non-empty result; an empty array, which the platform
                    // delivers when the request is interrupted, calls neither onGranted nor
                    // onDenied.
                    List<String> deniedPermissionList = new ArrayList<>();
                    // Results line up with permissions by index: with [CAMERA, RECORD_AUDIO] and
                    // [GRANTED, DENIED], onDenied receives [RECORD_AUDIO].
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissionList.add(permission);
                        }
                    }
                    if (deniedPermissionList.isEmpty()) {//拒绝的权限集合为空，表示授权成功
                        if (mListener != null) {
                            mListener.onGranted();
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onDenied(deniedPermissionList);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //从栈中移除
        CallbackRegistry.callbacks.remove(this);
        // After the activity leaves the CallbackRegistry list, the dialog is dismissed and dropped
        // before super.onDestroy; the null also makes any show runnable still queued do nothing.
        if (null != mWaitPorgressDialog) {
            if (mWaitPorgressDialog.isShowing()) {
                mWaitPorgressDialog.dismiss();
            }
            mWaitPorgressDialog = null;
        }
        // Set before super.onDestroy, so isFinishPage already reports true during the rest of
        // teardown.
        isClosePage = true;
        super.onDestroy();
    }

    /**
     * Only ever set to true, in onDestroy, and never cleared.
     */
    private boolean isClosePage = false;//判断当前Activity销毁

    public boolean isFinishPage() {
        return isClosePage;
    }


    public int getStatusBarHeight() {
        Resources resources = getResources();
        // Looks up the platform's status_bar_height dimension by name; if the platform lacks it,
        // the identifier is 0 and getDimensionPixelSize throws Resources.NotFoundException.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * dip转为PX
     */
    public int dip2px(float dipValue) {
        float fontScale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input: at density
        // 2.75, 10 dip gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dipValue * fontScale + 0.5f);
    }


    /**
     * EditText被拿焦点的隐藏软件盘
     */
    public void hideKeyboard(EditText mEtInput) {
        // Any exception, including one from a null EditText, is caught and printed, so the caller
        // gets no signal if the keyboard stays open.
        try {
            mEtInput.clearFocus();
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            mEtInput.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //设置页面切换动画
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The slide pair is applied after every startActivity(Intent) call made on this activity.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that the closing slide replaces the default exit animation.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void onBackPressed() {
        // Only on Android 10 (API 29) and only for the task's root activity does back call
        // finishAfterTransition; all other cases use the default handling.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isTaskRoot()) {
            finishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    //判断页面是否刷新数据是国际化
    protected boolean isRefreshLayoutLanguageInternational() {
        return false;
    }

    //初始化国际化刷新控件
    public void initRefreshLanguageData() {
        // These are static fields of ClassicsFooter, so the texts are shared by all footers in the
        // process and the last page to call this sets them.
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.common_loading);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.refresh_success);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.no_more_data);
    }

}
