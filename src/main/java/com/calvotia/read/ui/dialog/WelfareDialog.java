/*
 * Shows a bottom dialog listing payment methods for a product, with one method marked as selected
 * through its is_default flag. onBindView reads the fields that setWelfareBean and
 * setProductInfoBean fill, then sets the confirm price, title icon and click handlers and reports
 * an exposure event. Taps on list rows come back through onSelectClick, which rewrites the flags.
 * The confirm button passes the flagged method and a platform value to OnWelfareListener.
 */
package com.calvotia.read.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.model.entity.WelfareBean;
import com.calvotia.read.ui.adapter.WelfareAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelfareDialog extends CustomDialog implements WelfareAdapter.OnSelectListener {

    private Context context;
    private RecyclerView rvList;
    private ImageView ivTitle, ivClose;
    private TextView tvSure;
    private WelfareBean welfareBean;
    private WelfareAdapter welfareAdapter;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place instead of
     * being replaced.
     */
    private List<WelfareBean.MethodsBean> data = new ArrayList<>();
    private ProductInfoBean productInfoBean;

    public WelfareDialog(Context context) {
        super(context, 1, 0, Gravity.BOTTOM);
        this.context = context;
    }

    @Override
    protected void onBindView() {
        rvList = getView(R.id.rvList);
        ivTitle = getView(R.id.ivTitle);
        ivClose = getView(R.id.ivClose);
        tvSure = getView(R.id.tvSure);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        welfareAdapter = new WelfareAdapter(data);
        welfareAdapter.setOnSelectListener(this);
        rvList.setAdapter(welfareAdapter);

        // If either bean is missing or the activity is closing, the list is still attached but the
        // price, icon, click handlers and exposure report are skipped.
        if (welfareBean == null || productInfoBean == null || isFinish()) return;
        // The local price string is preferred; the raw price is used only when the local one is
        // null or empty.
        tvSure.setText(String.format(context.getString(R.string.pay_s),
                TextUtils.isEmpty(productInfoBean.getLocal_price()) ? productInfoBean.getPrice() : productInfoBean.getLocal_price()));
        Glide.with(ivTitle).load(welfareBean.getTitle_icon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivTitle);
        ivClose.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> goSure());
        Map<String, Object> params = new HashMap<>();
        params.put("activity_type", 8);
        params.put("position", 12);
        params.put("product_id", 0);
        params.put("platform", 2);
        DataReporterV2Manager.getInstance().report("ACTIVITY_EXPOSURE", params);
    }

    private void goSure() {
        // The dialog closes even when no method is selected or no listener is set, and in that
        // case nothing is reported.
        dismiss();
        WelfareBean.MethodsBean mSelectMethods = getSelectMethods();
        if (onWelfareListener == null || mSelectMethods == null)return;
        int platform = 1;
        // A remark of "default" gives platform 1; any other remark, including null, gives 2.
        if (!"default".equals(mSelectMethods.getRemark())) {
            platform = 2;
        }
        onWelfareListener.onWelfareClick(productInfoBean, mSelectMethods, platform);
    }

    /**
     * Returns the first method flagged 1, or null when none is, for example after the list has
     * been emptied.
     */
    private WelfareBean.MethodsBean getSelectMethods() {
        for (WelfareBean.MethodsBean methodsBean : data) {
            if (methodsBean.getIs_default() == 1) {
                return methodsBean;
            }
        }
        return null;
    }

    public WelfareDialog setProductInfoBean(ProductInfoBean productInfoBean) {
        this.productInfoBean = productInfoBean;
        return this;
    }

    public WelfareDialog setWelfareBean(WelfareBean welfareBean) {
        this.welfareBean = welfareBean;
        // Setting a bean always empties the list first, so a null bean or null methods leaves it
        // empty.
        if (data.size() > 0) data.clear();
        if (welfareBean == null || welfareBean.getMethods() == null) {
            return this;
        }
        data.addAll(welfareBean.getMethods());
        return this;
    }


    public void showDialog() {
        show();
    }

    public WelfareDialog setOnWelfareListener(OnWelfareListener onWelfareListener) {
        this.onWelfareListener = onWelfareListener;
        return this;
    }

    @Override
    public void onSelectClick(int position) {
        // Only the tapped row gets 1 and every other row gets 0; for position 1 of three rows the
        // flags become 0, 1, 0, and an out-of-range position clears them all.
        for (int i = 0; i < data.size(); i++) {
            WelfareBean.MethodsBean methodsBean = data.get(i);
            if (i == position) {
                methodsBean.setIs_default(1);
            } else {
                methodsBean.setIs_default(0);
            }
        }
        welfareAdapter.notifyDataSetChanged();
    }

    private boolean isFinish() {
        // A missing context counts as finished. Otherwise the context is cast to Activity, so the
        // dialog must be built with one.
        if (context == null)return true;
        Activity activity = (Activity) context;
        return activity.isFinishing() || activity.isDestroyed();
    }

    public interface OnWelfareListener {
        void onWelfareClick(ProductInfoBean productInfoBean, WelfareBean.MethodsBean methodsBean, int platform);
    }

    private OnWelfareListener onWelfareListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_welfare;
    }
}
