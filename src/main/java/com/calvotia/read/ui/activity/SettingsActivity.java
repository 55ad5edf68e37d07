/*
 * Runs the settings screen. It shows the cache size, hides account rows for guests, shows the
 * subscription row only when remote config enables it, and routes taps from seven rows through one
 * onClick. The logout row and onLogout both wipe the stored token and user info, then call
 * logoutModule.requestToken. onLoginSuccess installs a new token as the Authorization header,
 * refreshes user info, attribution and remote config, resets app state, posts refresh events and
 * closes the screen. Both modules are created in createComponents, so the logout paths need that
 * to have run first.
 */
package com.calvotia.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvotia.common.http.HttpManager;
import com.calvotia.common.view.BaseActivity2;
import com.calvotia.read.App;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.TokenInfoManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.TokenInfoBean;
import com.calvotia.read.model.event.CollectionEvent;
import com.calvotia.read.model.event.LibraryEvent;
import com.calvotia.read.model.event.MainEvent;
import com.calvotia.read.model.event.ReadRecordEvent;
import com.calvotia.read.model.login.TouristsLoginContract;
import com.calvotia.read.model.me.SettingsContract;
import com.calvotia.read.ui.common.ContainerActivity;
import com.calvotia.read.ui.me.about.AboutFragment;
import com.calvotia.read.ui.me.protocol.TermsPolicyFragment;
import com.calvotia.read.utils.CacheUtils;
import com.calvotia.read.utils.ToastUtils;
import app.track.event.AccountLogoutEvent;
import app.track.event.AccountDeleteEvent;

import presenter.BookCollectionPresenter;
import app.util.DensityUtils;
import com.calvotia.common.view.weigit.ActionBar;
import org.greenrobot.eventbus.EventBus;
import logout.LogoutModule;
import settings.SettingsModule;
import com.calvotia.read.track.AttributionReportManager;
import com.calvotia.read.ui.me.settings.UserLogoutListener;
import com.calvotia.read.R;

public class SettingsActivity extends BaseActivity2 implements SettingsContract.ISettingsView, TouristsLoginContract.ITouristsLoginView {
    public static final int DEFAULT_STATE;
    public SettingsModule settingsModule;
    public LogoutModule logoutModule;

    /**
     * This label uses the ll_clear id, which is also one of onClick's targets, so tapping it
     * starts the cache clear.
     */
    @BindView(R.id.ll_clear)
    TextView tvCacheSize;

    @BindView(R.id.tv_dm)
    TextView tvDeleteAccount;

    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @BindView(R.id.tv_subscription)
    TextView tvSubscription;

    @BindView(R.id.bind_view_03d5)
    Switch sawtooth;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public final void initView() {
        // The action bar is pushed below the status bar and given a 10 dp elevation converted to
        // pixels; its back icon gets SettingsListener index 1.
        ActionBar.setPaddingTop(this, getStatusBarHeight());
        ActionBar.setTitle(this, getString(R.string.settings_title));
        ActionBar.setElevation(this, DensityUtils.dp2px(10.0F));
        ActionBar.setBackIcon(this, new SettingsListener(this, 1));
        this.tvCacheSize.setText(CacheUtils.getCacheSize(this.getApplicationContext()));
        UserInfoManager.getInstance().userInfoBeanData.observe(this, new UserInfoObserver(this));
        // With no stored token both rows stay visible; only a stored token flagged as guest hides
        // them.
        TokenInfoBean tokenInfoBean = TokenInfoManager.getInstance().getTokenInfo();
        // guests have no account to delete or log out of
        if (tokenInfoBean != null && TokenInfoManager.getInstance().getTokenInfo().is_guest()) {
            this.tvDeleteAccount.setVisibility(View.GONE);
            this.tvLogout.setVisibility(View.GONE);
        }

        // A missing config counts as disabled, so the subscription row stays hidden unless config
        // exists with vip_subscription_enabled true.
        AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getConfig();
        boolean showSubscription = false;
        if (advertsConfig != null) {
            showSubscription = advertsConfig.isVip_subscription_enabled();
        }

        this.tvSubscription.setVisibility(showSubscription ? View.VISIBLE : View.GONE);
        // The sawtooth switch shares the SettingsListener type with the back icon but uses index
        // 0.
        this.sawtooth.setOnClickListener(new SettingsListener(this, 0));
    }

    @OnClick({R.id.tv_about, R.id.tv_rating, R.id.tv_policy, R.id.tv_logout, R.id.ll_clear, R.id.tv_subscription, R.id.tv_dm})
    public void onClick(View view) {
        int id = view.getId();
        Uri uri;
        Intent intent;

        if (id == R.id.ll_clear) {
            this.showProgressDialog();
            // The dialog is shown before the clear is handed to AsyncTask's executor, off the main
            // thread; onCacheCleared hides it and refetches user info.
            AsyncTask.execute(new CacheClearRunnable(this, 1));
        } else if (id == R.id.tv_about) {
            ContainerActivity.Companion.getClass();
            ContainerActivity.start(AboutFragment.class, this, null);
        } else if (id == R.id.tv_dm) {
            new DeleteAccountDialog(this, this).show();
        } else if (id == R.id.tv_logout) {
            // The local token and user info are cleared and the logout event is sent before a
            // fresh token is requested; the dialog stays up until onLoginSuccess or onFail hides
            // it.
            this.showProgressDialog();
            TokenInfoManager.getInstance().clearTokenInfo();
            UserInfoManager.getInstance().updateUserInfo(null);
            (new AccountLogoutEvent()).send();
            logoutModule.requestToken();
        } else if (id == R.id.tv_policy) {
            ContainerActivity.Companion.getClass();
            ContainerActivity.start(TermsPolicyFragment.class, this, null);
        } else if (id == R.id.tv_rating) {
            try {
                // The intent is limited to the store app's package; if it cannot be started, the
                // exception is only printed and the tap has no visible effect.
                uri = Uri.parse("market://details?id=com.calvotia.read");
                intent = new Intent("android.intent.action.VIEW", uri);
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (id == R.id.tv_subscription) {
            try {
                // Opens the store's subscription management page, with the same package limit and
                // the same silent failure.
                uri = Uri.parse("https://play.google.com/store/account/subscriptions");
                intent = new Intent("android.intent.action.VIEW", uri);
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }

    @Override
    public final BookCollectionPresenter createComponents() {
        BookCollectionPresenter bookCollectionPresenter;
        bookCollectionPresenter = new BookCollectionPresenter(this);
        this.settingsModule = new SettingsModule();
        bookCollectionPresenter.addPresenter(this.settingsModule);
        this.logoutModule = new LogoutModule();
        bookCollectionPresenter.addPresenter(this.logoutModule);
        return bookCollectionPresenter;
    }

    @Override
    public final void onCacheCleared() {
        this.hideProgressDialog();
        UserInfoManager.getInstance().fetchUserInfo(null);
    }

    @Override
    public final void onLoginSuccess(TokenInfoBean tokenInfoBean) {
        // The dialog is hidden first, so a null token still clears it but leaves the screen open
        // with nothing changed.
        this.hideProgressDialog();
        if (tokenInfoBean != null) {
            // The header is written only when the interceptor and its header map exist, but the
            // token is saved either way; a token abc becomes the value Bearer abc.
            if (HttpManager.getInstance().getHttpCommonInterceptor() != null && HttpManager.getInstance().getHttpCommonInterceptor().getHeadMap() != null) {
                HttpManager.getInstance().getHttpCommonInterceptor().getHeadMap().put("Authorization", "Bearer " + tokenInfoBean.getAccess_token());
            }
            TokenInfoManager.getInstance().setTokenInfo(tokenInfoBean);
            UserInfoManager.getInstance().fetchUserInfo(new UserLogoutListener());
            AttributionReportManager.getInstance().requestReattribution();
            AdvertsConfigManager.getInstance().getClass();
            AdvertsConfigManager.fetchRemoteConfig();
            App app = App.instance;
            // Clears the app-wide deviceId and sets foregroundCount back to 0.
            app.deviceId = null;
            app.foregroundCount = 0;
            // The posted MainEvent carries alias "0", zero indexes and empty book and chapter
            // strings.
            MainEvent mainEvent = new MainEvent();
            mainEvent.setAlias_id("0");
            mainEvent.setChapterIndex(0);
            mainEvent.setCover("");
            mainEvent.setBookName("");
            mainEvent.setChapterName("");
            mainEvent.setBookId("");
            mainEvent.setChapterId("");
            mainEvent.setIdx(0);
            mainEvent.setUpdatedChapter(0);
            EventBus.getDefault().post(mainEvent);

            // Library, collection and read-record events follow, the collection event built with
            // an empty string and false, and then the screen closes.
            EventBus.getDefault().post(new LibraryEvent());
            EventBus.getDefault().post(new CollectionEvent("", false));
            EventBus.getDefault().post(new ReadRecordEvent());
            this.finish();
        }

    }

    @Override
    public final void onLoginFailure() {
    }

    /**
     * Does the same clearing and token request as the logout row, but sends AccountDeleteEvent
     * instead and shows no progress dialog.
     */
    @Override
    public final void onLogout() {
        (new AccountDeleteEvent()).send();
        TokenInfoManager.getInstance().clearTokenInfo();
        UserInfoManager.getInstance().updateUserInfo(null);
        logoutModule.requestToken();
    }

    @Override
    public final void onFail(int code, String message) {
        // The error code is ignored; only the message is shown as a toast.
        this.hideProgressDialog();
        ToastUtils.showToast(message);
    }

    /** Opens the screen (the old Me tab's settings row). */
    public static void start(Context context) {
        // No task flag is added, so the context passed in must be able to start an activity
        // directly, such as an activity.
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }
}
