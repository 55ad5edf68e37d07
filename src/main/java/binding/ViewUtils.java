package binding;

import android.view.View;

/** The name other bindings give {@link ViewBindingUtils}, with findView and findViewAsType for its required look-ups. */
public final class ViewUtils extends ViewBindingUtils {

    private ViewUtils() {
    }

    public static View findView(View source, String who, int id) {
        return findRequiredView(source, who, id);
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }
}
