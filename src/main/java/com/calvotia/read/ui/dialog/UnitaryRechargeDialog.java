/*
 * Shows a bottom-anchored offer dialog for one product: onBindView looks up the views, loads the
 * two checkbox icons and fills the description from the product's price, bonus and coin values.
 * Clicks on buy, close and the checkbox all go to onClick. It toggles the local isSelect flag and
 * reports buy or close to the optional listener.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.ProductInfoBean;

public class UnitaryRechargeDialog extends CustomDialog implements View.OnClickListener{

    private final Context context;
    private TextView tvClose,tvBuy,tvCk,tvDes;
    private Drawable selectDrawable,unSelectDrawable;

    /**
     * Starts unchecked and is flipped by each tap on tvCk. It is handed to onCloseClick but not to
     * onPayClick.
     */
    private boolean isSelect = false;
    private final ProductInfoBean productInfoBean;

    public UnitaryRechargeDialog(Context context, ProductInfoBean productInfoBean) {
        super(context, 1f,0, Gravity.BOTTOM);
        this.context = context;
        this.productInfoBean = productInfoBean;
    }


    @Override
    protected void onBindView() {
        selectDrawable = ContextCompat.getDrawable(context,R.mipmap.icon_ck_select);
        unSelectDrawable = ContextCompat.getDrawable(context,R.mipmap.icon_ck_unselect);

        tvClose = getView(R.id.tvClose);
        tvBuy = getView(R.id.tvBuy);
        tvCk = getView(R.id.tvCk);
        tvDes = getView(R.id.tvDes);

        tvClose.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvCk.setOnClickListener(this);

        // The product is optional; when it is null the description keeps its layout text. getPrice
        // must parse as a float or parseFloat throws; for example "1999" becomes 19.99, which is
        // inserted as text together with bonus and coin in the order the format string expects.
        if (productInfoBean != null){
            // price is given in cents
            float price = Float.parseFloat(productInfoBean.getPrice())/100;
            tvDes.setText(String.format(tvDes.getContext().getString(R.string.page_recharge_offer_alert_title),
                    price + "",productInfoBean.getBonus()+"",""+productInfoBean.getCoin()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvBuy:
                // Payment is reported before dismissing, while the close branch below dismisses
                // first and then reports the checkbox state.
                if (onUnitaryPayListener != null)onUnitaryPayListener.onPayClick();
                dismiss();
                break;
            case R.id.tvClose:
                dismiss();
                if (onUnitaryPayListener != null)onUnitaryPayListener.onCloseClick(isSelect);
                break;
            case R.id.tvCk:
                isSelect = !isSelect;
                setTextDrawable(isSelect);
                break;
        }
    }

    /**
     * setCompoundDrawables draws each icon with the bounds it already has, so the bounds are set
     * to the icon's intrinsic size first; without that the icon would have empty bounds.
     */
    private void setTextDrawable(boolean isSelect){
        if (isSelect){
            selectDrawable.setBounds(0,0,selectDrawable.getIntrinsicWidth(),selectDrawable.getIntrinsicHeight());
            tvCk.setCompoundDrawables(selectDrawable,null,null,null);
        } else {
            unSelectDrawable.setBounds(0,0,unSelectDrawable.getIntrinsicWidth(),unSelectDrawable.getIntrinsicHeight());
            tvCk.setCompoundDrawables(unSelectDrawable,null,null,null);
        }
    }

    public interface OnUnitaryPayListener{
        void onPayClick();
        void onCloseClick(boolean isSelect);
    }

    /**
     * Stays null unless set; each callback is null-checked, so the dialog still closes without a
     * listener.
     */
    private OnUnitaryPayListener onUnitaryPayListener;

    public void setOnUnitaryPayListener(OnUnitaryPayListener onUnitaryPayListener) {
        this.onUnitaryPayListener = onUnitaryPayListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unitary_recharge;
    }
}
