/*
 * Mutable holder for crop and output sizes, minimum sizes, an enabled flag, a color and optional
 * CropOptions.
 */
package app.picker;

import options.CropOptions;

public class PickerConfig {
    public int cropWidth;
    public int cropHeight;
    public int outputWidth;
    public int outputHeight;
    public boolean enabled;
    public int minWidth;
    public int minHeight;
    public CropOptions options;
    public int color = -16777216;

    public final CropperFactory getOptions() {
        // Falls back to a fresh default factory on every call while options is unset, so the
        // result is never null.
        return null == options ? new CropperFactory() : options;
    }
}
