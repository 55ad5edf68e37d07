package binding;

/** The name the other-version Discover tab's ButterKnife binding calls ViewBindingUtils by. */
public final class ViewBinder extends ViewBindingUtils {

    private ViewBinder() {
    }
}
