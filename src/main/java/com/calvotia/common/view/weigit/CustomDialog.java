/*
 * Base dialog that sizes its window as a fraction of the screen and picks an enter/exit animation
 * from its gravity. Subclasses give a layout id and fill in views in onBindView. onCreate inflates
 * the layout, sets the window attributes and then calls onBindView, so getView works only from
 * that point on.
 */
package com.calvotia.common.view.weigit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.calvotia.common.R;

public abstract class CustomDialog extends Dialog {
    int sizeWidth, sizeHeight;
    float scaleWidth, scaleHeight;
    int gravity;
    Context context;
    View views;

    public CustomDialog(Context context, float scaleWidthParas, float scaleHeightParas, int gravity) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.sizeWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.sizeHeight = context.getResources().getDisplayMetrics().widthPixels;
        this.scaleWidth = scaleWidthParas;
        this.scaleHeight = scaleHeightParas;
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        views = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(views);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width is a fraction of the screen width; for example, 0.8 on a 1080px screen gives
        // 864px.
        attributes.width = (int) (sizeWidth * scaleWidth);
        // A scaleHeight of 0 keeps the window's default height. Otherwise the height is
        // scaleHeight times the screen width, so 0.5 on a 1080px-wide screen gives 540px.
        if (scaleHeight != 0) {
            attributes.height = (int) (sizeWidth * scaleHeight);
        }
        attributes.gravity = gravity;
        // Only BOTTOM and CENTER get a custom animation; any other gravity keeps the dialog
        // style's default.
        if (gravity == Gravity.BOTTOM) {
            attributes.windowAnimations = R.style.animDialogStyle;
        } else if (gravity == Gravity.CENTER) {
            attributes.windowAnimations = R.style.animCenterDialogStyle;
        }
        getWindow().setAttributes(attributes);
        // Runs after setContentView, so subclasses can look up views with getView.
        onBindView();
    }

    // 布局ID
    protected abstract int getLayoutId();

    // 具体实现
    protected abstract void onBindView();

    /**
     * Returns null, or throws if called before onCreate, because views is set only in onCreate.
     */
    protected <T extends View> T getView(int id) {
        return views.findViewById(id);
    }
}
