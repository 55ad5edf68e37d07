/*
 * Subclasses supply a layout and bind its views. When the dialog is created, the base inflates
 * that layout, sets it as content, sizes and places the window, and only then calls initViews, so
 * views are usable from initViews onward.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.calvotia.common.R;

/**
 * Dialog built from getLayoutId(): its window is widthRatio of the screen width and placed by
 * gravity; initViews() then binds the views of rootView.
 */
public abstract class BaseDialog extends Dialog {
    /**
     * Stays null until onCreate inflates the layout, which happens before initViews runs.
     */
    public View rootView;
    private final int gravity;
    private final float widthRatio;

    public BaseDialog(Context context, int gravity, float widthRatio) {
        super(context, R.style.dialogStyle);
        this.gravity = gravity;
        this.widthRatio = widthRatio;
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(rootView);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The width is truncated to whole pixels: a 1080 px wide screen with widthRatio 0.8 gives
        // 864.
        attributes.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
        attributes.gravity = gravity;
        getWindow().setAttributes(attributes);
        initViews();
    }
}
