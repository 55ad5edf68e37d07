package binding;

import android.view.View;

import butterknife.internal.Utils;

/** The other versions' bindings' name for {@link ViewBindingUtils}, with the look-ups they make under other names. */
public final class ViewUtils extends ViewBindingUtils {

    private ViewUtils() {
    }

    public static View findView(View source, String who, int id) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
