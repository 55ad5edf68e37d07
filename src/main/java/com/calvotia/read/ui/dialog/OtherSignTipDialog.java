/*
 * Shows a centered sign-in tip dialog 82% of the screen wide. It displays the record's jump reward
 * bonus, hands the record to a listener on confirm, and reports an exposure event when bound.
 * Callers chain setRecordBean, setOnClickListener and addCancelable, then call showDialog. The
 * bonus text is filled only in onBindView, so a record set afterwards is not shown.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.DensityUtils;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.SignRecordBean;

import java.util.HashMap;
import java.util.Map;

public class OtherSignTipDialog extends CustomDialog {

    private TextView tvTitle, tvBonus;
    private LinearLayout llSure;
    private ImageView ivClose;

    private OnClickListener onClickListener;

    private SignRecordBean recordBean;

    public OtherSignTipDialog(Context context) {
        super(context, 0.82f, 0.0f, Gravity.CENTER);
    }

    @Override
    protected void onBindView() {
        // This dims the content behind the dialog to 230/255, about 0.90.
        getWindow().setDimAmount(230 / 255.0f);
        llSure = getView(R.id.llSure);
        tvBonus = getView(R.id.tvBonus);
        ivClose = getView(R.id.ivClose);
        ivClose.setOnClickListener(view -> {
            dismiss();
        });
        // The listener runs before dismiss and receives the stored recordBean, which may be null
        // if none was set.
        llSure.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onSureClick(recordBean);
            }
            dismiss();
        });

        if (recordBean != null) {
            // With no record, the label keeps its layout text.
            tvBonus.setText("+" + recordBean.getJump_reward_bonus());
        }
        // These lines place the bonus label at a fixed fraction of the computed image height.
        // Example: a 1080 px screen with dip2px(40) = 120 gives imageWidth = (int)(885.6 - 120) =
        // 765. Then imageHeight = 765 / (322/380) ≈ 902, and top = 110 / (190/902) ≈ 522 px.
        int imageWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.82 - DensityUtils.dip2px(40));
        int imageHeight = (int) (imageWidth / (322 / 380f));
        int top = (int) (110 / (190 / (float) imageHeight));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvBonus.getLayoutParams();
        layoutParams.topMargin = top;
        tvBonus.setLayoutParams(layoutParams);

        // 加入埋点
        Map<String, Object> paramsMap = new HashMap<>();
        // The parameters are constants, so every binding of this dialog reports the same
        // ACTIVITY_EXPOSURE payload.
        paramsMap.put("activity_type", 8);
        paramsMap.put("position", 13);
        paramsMap.put("product_id", 0);
        paramsMap.put("platform", 2);
        DataReporterV2Manager.getInstance().report("ACTIVITY_EXPOSURE", paramsMap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_other_sign_tip;
    }

    public OtherSignTipDialog setRecordBean(SignRecordBean recordBean) {
        this.recordBean = recordBean;
        return this;
    }

    public OtherSignTipDialog addCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public void showDialog() {
        show();
    }

    public OtherSignTipDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public interface OnClickListener {
        void onSureClick(SignRecordBean signBean);
    }
}
