/*
 * Shows a terms screen that opens the user agreement and privacy policy URLs from the adverts
 * config in WebViewActivity. A GDPR privacy-options entry is visible only when GDPRManager reports
 * it required. Building the view also asks GDPRManager to load and show the consent form if
 * required.
 */
package com.calvotia.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.DensityUtils;
import com.calvotia.common.view.BaseActivity;
import com.calvotia.common.view.weigit.ActionBar;
import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.utils.GDPRManager;

public class TermsPolicyActivity extends BaseActivity {

    /**
     * Assigned by TermsPolicyActivity_ViewBinding along with the click routing for all three
     * links.
     */
    @BindView(R.id.tvGdprPolicy)
    TextView tvGdprPolicy;
    String url;
    String language;

    public static void start(Context context) {
        Intent intent = new Intent(context, TermsPolicyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terms_policy;
    }

    @Override
    protected void initView() {
        ActionBar.setPaddingTop(this, getStatusBarHeight());
        ActionBar.setTitle(this, getString(R.string.page_terms_title));
        ActionBar.setElevation(this, DensityUtils.dip2px(10));
        ActionBar.setBackIcon(this, R.mipmap.icon_black_back, view -> {
            finish();
        });

        // Visibility is decided once when the view is built and is not re-checked later.
        tvGdprPolicy.setVisibility(GDPRManager.getInstance().isPrivacyOptionsRequired() ? View.VISIBLE : View.GONE);

        GDPRManager.getInstance().loadAndShowConsentFormIfRequired(this);
    }


    @OnClick({R.id.tvGdprPolicy,
            R.id.tvPolicy,
            R.id.tvUse})
    public void onClick(View view) {
        // Read on each click; when the config is null, the agreement and policy links do nothing.
        AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getConfig();
        switch (view.getId()) {
            case R.id.tvGdprPolicy:
                GDPRManager.getInstance().showPrivacyOptionsForm(this);
                break;
            case R.id.tvUse:
                if (advertsConfig != null)
                    WebViewActivity.openWebView(this, advertsConfig.getUser_agreement_url());
                break;
            case R.id.tvPolicy:
                if (advertsConfig != null)
                    WebViewActivity.openWebView(this, advertsConfig.getPrivacy_policy_url());
                break;
            default:
                break;
        }
    }
}
