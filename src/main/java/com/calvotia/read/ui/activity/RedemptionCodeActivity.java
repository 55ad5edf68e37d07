/*
 * Lets the user type a redemption code and submit it. The confirm button's onClick rejects empty
 * input with a toast. Otherwise it shows a progress dialog and passes the code to
 * RedeemCodePresenter in a map under the key "code". On success, redeemCode hides the dialog,
 * shows any returned message and closes the screen. onFail hides the dialog and shows the error
 * but leaves the screen open.
 */
package com.calvotia.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvotia.common.presenter.MultiplePresenter;
import app.util.DensityUtils;
import com.calvotia.common.view.BaseMVPActivity;
import com.calvotia.common.view.weigit.ActionBar;
import com.calvotia.read.R;
import com.calvotia.read.model.me.RedeemCodeContract;
import com.calvotia.read.presenter.me.RedeemCodePresenter;
import com.calvotia.read.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RedemptionCodeActivity extends BaseMVPActivity<MultiplePresenter>
        implements RedeemCodeContract.IRedeemCodeView {
    @BindView(R.id.etInputCode)
    EditText etInputCode;
    /**
     * Assigned in createPresenter, and onClick calls it without a null check.
     */
    private RedeemCodePresenter redeemCodePresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RedemptionCodeActivity.class));
    }

    @Override
    protected void initView() {
        ActionBar.setPaddingTop(this, getStatusBarHeight());
        ActionBar.setTitle(this, getString(R.string.page_redemption_code_title));
        // Converts 10 dp to pixels for the action bar's elevation.
        ActionBar.setElevation(this, DensityUtils.dip2px(10.0F));
        ActionBar.setBackIcon(this, R.mipmap.icon_black_back, view -> finish());
    }

    @OnClick({R.id.tvSure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                String code = etInputCode.getText().toString();
                // On empty input, the field's placeholder text is shown as the toast, and the
                // method returns before any dialog or request starts.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(getString(R.string.page_redemption_code_textfield_placeholder));
                    return;
                }
                showProgressDialog();
                Map<String, Object> params = new HashMap<>();
                params.put("code", code);
                redeemCodePresenter.redeemCode(params);
                break;
            default:
                break;
        }
    }

    @Override
    public void redeemCode(String msg) {
        hideProgressDialog();
        // A null or empty message skips the toast, but the screen still finishes.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
        finish();
    }

    @Override
    protected MultiplePresenter createPresenter() {
        MultiplePresenter multiplePresenter = new MultiplePresenter(this);
        multiplePresenter.addPresenter(redeemCodePresenter = new RedeemCodePresenter());
        return multiplePresenter;
    }

    @Override
    public void onFail(int code, String msg) {
        // The screen stays open on failure, so the code can be corrected and sent again.
        hideProgressDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redemption_code;
    }
}
