package binding;

import android.view.View;

import butterknife.internal.Utils;

/** ButterKnife's view look-ups under the names (and argument order) the view bindings call. */
public class ViewBindingUtils {

    protected ViewBindingUtils() {
    }

    public static View findRequiredView(View source, String who, int id) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
