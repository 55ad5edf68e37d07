package app.image.options;

/**
 * How a cover image is drawn: centre-cropped into its view, with rounded corners, or both.
 * Built by {@link ImageOptionsBuilder}; applied by app.image.transform.CornerTransform.
 */
public final class ImageOptions {
    public final boolean centerCrop;
    public final boolean enabled;

    public ImageOptions(boolean centerCrop, boolean enabled) {
        this.centerCrop = centerCrop;
        this.enabled = enabled;
    }
}
