/*
 * Keeps one PickerBase and a multi-picker object built from it, so both fields share that same
 * base instance.
 */
package picker;

public class PickerHolder {
    public final PickerBase base = new PickerBase();
    public final com.ypx.imagepicker.activity.multi.b_2 multiPicker = new com.ypx.imagepicker.activity.multi.b_2(base, 1);
}
