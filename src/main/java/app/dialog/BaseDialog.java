package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.calvotia.read.R;

/**
 * Dialog whose window is placed by gravity and sized to a fraction of the screen width.
 * Subclasses give the layout and bind its views in initViews, where rootView is set.
 */
public abstract class BaseDialog extends Dialog {
    public final int gravity;
    public final float widthRatio;
    public View rootView;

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
        attributes.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
        attributes.gravity = gravity;
        getWindow().setAttributes(attributes);
        initViews();
    }
}
