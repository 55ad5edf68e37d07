package app.image.options;

/**
 * Collects the cover options; both start off. enabled turns the rounded corners on.
 */
public final class ImageOptionsBuilder {
    public boolean centerCrop;
    public boolean enabled;

    public ImageOptionsBuilder() {
    }

    /** The argument is unused: every option starts off. */
    public ImageOptionsBuilder(int unused) {
    }

    public ImageOptions build() {
        return new ImageOptions(centerCrop, enabled);
    }
}
