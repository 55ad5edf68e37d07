package kotlin.reflect;

import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * R8-merged static helpers of the program (minified name kept): m pads a view's bottom by the
 * navigation bar inset, n pads its top by the status bar inset, each on top of its own padding;
 * C keeps a dialog's window full screen over the reader (system bars hidden, a swipe shows them).
 */
public final class w_2 {

    private w_2() {
    }

    public static void m(View view) {
        padBy(view, WindowInsetsCompat.Type.navigationBars(), false);
    }

    public static void n(View view) {
        padBy(view, WindowInsetsCompat.Type.statusBars(), true);
    }

    public static void C(Window window) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    private static void padBy(View view, int type, boolean top) {
        int left = view.getPaddingLeft(), start = top ? view.getPaddingTop() : view.getPaddingBottom();
        int right = view.getPaddingRight(), other = top ? view.getPaddingBottom() : view.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(type);
            if (top) {
                v.setPadding(left, start + bars.top, right, other);
            } else {
                v.setPadding(left, other, right, start + bars.bottom);
            }
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }
}
