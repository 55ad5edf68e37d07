/*
 * Shows a rewarded-ad success dialog with the earned bonus and a title image chosen by the current
 * app language: es, fr, ko or a default. The image is loaded with Glide unless the context is null
 * or its activity is finishing. setBonus works before or after binding: it stores the value, and
 * it also updates the label if the label already exists.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvotia.common.language.LanguageHelper;
import com.calvotia.common.view.BaseActivity;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;

public class RewardedAdsSuccessDialog extends CustomDialog {

    private TextView tvClose,tvBonus;
    private ImageView ivTitle;
    private int bonus = 0;
    private Context context;

    public RewardedAdsSuccessDialog(Context context, float widthScale) {
        super(context, widthScale, 0.0f, Gravity.CENTER);
        this.context = context;
    }

    @Override
    protected void onBindView() {
        tvClose = getView(R.id.tvClose);
        tvBonus = getView(R.id.tvBonus);
        ivTitle = getView(R.id.ivTitle);
        tvClose.setOnClickListener(view -> dismiss());
        // Shows whatever bonus was stored before binding, 0 if setBonus was never called.
        tvBonus.setText("" + bonus);

        String currentLanguageType = LanguageHelper.getInstance().getCurrentLanguageType();
        int drawableId;
        if ("es".equals(currentLanguageType)) {
            drawableId = R.mipmap.ads_success_title_es;
        } else if ("fr".equals(currentLanguageType)) {
            drawableId = R.mipmap.ads_success_title_fr;
        } else if ("ko".equals(currentLanguageType)) {
            drawableId = R.mipmap.ads_success_title_ko;
        } else {
            drawableId = R.mipmap.ads_success_title;
        }
        // The image load is skipped when the host activity is finishing or no context was given.
        if(!isFinish()) {
            Glide.with(ivTitle).load(drawableId).into(ivTitle);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rewarded_ads_success;
    }

    public void  setBonus(int bonus){
        this.bonus = bonus;
        // tvBonus is null until onBindView runs; in that case the stored value is shown at bind
        // time instead.
        if(tvBonus!=null){
            tvBonus.setText(""+this.bonus);
        }
    }

    private boolean isFinish(){
        if(context==null){
            return true;
        }else{
            // The cast throws ClassCastException for any non-null context that is not a
            // BaseActivity, so this dialog needs a BaseActivity context.
            return BaseActivity.class.cast(context).isFinishing();
        }
    }
}
