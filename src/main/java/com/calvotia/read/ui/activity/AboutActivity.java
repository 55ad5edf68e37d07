package com.calvotia.read.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvotia.common.presenter.MultiplePresenter;
import app.util.DensityUtils;
import util.AppVersionUtils;
import com.calvotia.common.view.BaseMVPActivity;
import com.calvotia.common.view.weigit.ActionBar;
import com.calvotia.read.R;
import com.calvotia.read.model.config.CheckVersionContract;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.entity.VersionUpdateBean;
import com.calvotia.read.presenter.config.CheckVersionPresenter;
import com.calvotia.read.utils.StatusBarUtils;
import com.calvotia.read.utils.ToastUtils;

public class AboutActivity extends BaseMVPActivity<MultiplePresenter> implements CheckVersionContract.ICheckVersionView {
    @BindView(R.id.ivUpdateTag)
    ImageView ivUpdateTag;
    @BindView(R.id.tv_about_app_version)
    TextView tvVersions;
    @BindView(R.id.tv_about_copy_right)
    TextView tvCopyRight;

    /**
     * Set only in createPresenter; onClick needs it to start the version request.
     */
    private CheckVersionPresenter checkVersionPresenter;


    /**
     * Opens this screen from the given activity; no extras are passed.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }


    /**
     * The base activity manages the returned MultiplePresenter, and assigning
     * checkVersionPresenter here is what makes onClick work later.
     */
    @Override
    protected MultiplePresenter createPresenter() {
        MultiplePresenter multiplePresenter = new MultiplePresenter<>(this);
        checkVersionPresenter = new CheckVersionPresenter();
        multiplePresenter.addPresenter(checkVersionPresenter);
        return multiplePresenter;
    }

    @Override
    protected void initView() {
        // The status bar height is added as top padding so the action bar content sits below the
        // status bar.
        ActionBar.setPaddingTop(this, getStatusBarHeight());
        ActionBar.setTitle(this, getString(R.string.me_setting_about));
        ActionBar.setElevation(this, DensityUtils.dip2px(10.0F));
        ActionBar.setBackIcon(this, R.mipmap.icon_black_back, view -> {
            finish();
        });

        // flag sets both drawable and visibility: with an update the marker shows, otherwise it is
        // GONE, so the arrow drawable chosen in that case is never seen.
        boolean flag = canAppUpdate();
        // The text is the version label string, then ": ", then the installed version name, e.g.
        // label plus "1.2.3".
        String v = getString(R.string.me_setting_about_version) + ": " + AppVersionUtils.getAppVersionName(this);
        ivUpdateTag.setBackgroundResource(flag ? R.drawable.point_read : R.mipmap.icon_arrow_right);
        ivUpdateTag.setVisibility(flag ? View.VISIBLE : View.GONE);
        tvVersions.setText(v);
        ViewCompat.setOnApplyWindowInsetsListener(tvCopyRight, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvCopyRight.getLayoutParams();
                lp.bottomMargin = dip2px(50) + StatusBarUtils.getNavigationBarHeight(insets);
                return insets;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @OnClick({R.id.tv_about_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_about_update:
                //分析版本号获取相关信息
                showProgressDialog();
                checkVersionPresenter.checkVersion();
                break;
        }
    }

    @Override
    public void onFail(int code, String msg) {

    }

    @Override
    public void checkVersion(VersionUpdateBean versionUpdateBean) {
        // The dialog is closed before the null check, so it is cleared even when no version data
        // comes back.
        hideProgressDialog();
        if (versionUpdateBean == null) {
            return;
        }
        // Versions are compared part by part, e.g. "2.10.0" is above "2.9.0".
        String currentVersionName = AppVersionUtils.getAppVersionName(getApplicationContext());
        // Only a strictly newer server value leads to the store; an equal or lower one shows the
        // already-latest toast.
        if (AppVersionUtils.compareVersions(currentVersionName, versionUpdateBean.getVersionCode()) < 0) {
            // 有版本可升级去Google play进行升级
            goGoogleDetails();

        } else {
            ToastUtils.showToast(getString(R.string.page_me_version_check_last_version_tips));
        }
    }

    /**
     * Any failure, such as missing user info or a missing latest version, counts as "no update",
     * so the tag stays hidden.
     */
    private boolean canAppUpdate() {
        try {
            UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfoBean();
            String currentVersionName = AppVersionUtils.getAppVersionName(getApplicationContext());
            // True only when the stored app_version is strictly above the installed version name,
            // e.g. installed 1.2.0 and stored 1.3.0.
            if (AppVersionUtils.compareVersions(currentVersionName, userInfoBean.getApp_version()) < 0) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * intent地址为apk的包名
     */
    private void goGoogleDetails() {

        try {
            // setPackage limits the market intent to the store package, so no other handler can
            // take it, and NEW_TASK starts it in its own task.
            Uri uri = Uri.parse("market://details?id=com.calvotia.read");
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            goMarket.setPackage("com.android.vending");
            goMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goMarket);
        } catch (Exception e) {
            // If the store app is absent, startActivity throws, and the exception is only printed,
            // so the tap leads nowhere.
            e.printStackTrace();

        }
    }
}
