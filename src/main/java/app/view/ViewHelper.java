package app.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calvotia.read.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar and title bar set-up of the pages whose layout carries a title_bar with an iv_back
 * arrow.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /** Immersive status bar, with dark icons when darkFont is set. */
    public static void applyImmersive(Activity activity, boolean darkFont) {
        ImmersionBar.with(activity).statusBarDarkFont(darkFont).init();
    }

    /** The title bar starts below the status bar, plus extra pixels. */
    public static void setTitleBarPadding(Activity activity, int extra) {
        View titleBar = activity.findViewById(R.id.title_bar);
        titleBar.setPadding(titleBar.getPaddingLeft(), ImmersionBar.getStatusBarHeight(activity) + extra,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    /** The back arrow runs the listener. */
    public static void setBackClickListener(Activity activity, View.OnClickListener listener) {
        activity.findViewById(R.id.iv_back).setOnClickListener(listener);
    }

    /** The title bar's title text (tv_title_06ce, the id the web pages' layouts give it). */
    public static void setTitle(Activity activity, CharSequence title) {
        ((TextView) activity.findViewById(R.id.tv_title_06ce)).setText(title);
    }
}
