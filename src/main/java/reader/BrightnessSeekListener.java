/*
 * Each user drag on the bar stores the level through ReadConfigManager first and then writes it to
 * the hosting activity's window attributes, so the new brightness shows without a reload.
 */
package reader;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.ui.fragment.reader.ReaderBottomSettingsFragment;

/** The settings panel's brightness bar: the level (0 to 100) is stored and the reader's window takes it at once. */
public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final ReaderBottomSettingsFragment fragment;

    public BrightnessSeekListener(ReaderBottomSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls, such as restoring the saved level, are not stored again.
        if (!fromUser) {
            return;
        }
        ReadConfigManager.getInstance().setReadBrightness(progress);
        Activity activity = fragment.getActivity();
        // getActivity is null once the fragment is detached; the value is still stored in that
        // case.
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // A level of 0 is raised to 1, giving 0.01 rather than 0; a level of 50 gives 0.5.
            params.screenBrightness = Math.max(progress, 1) / 100f;
            activity.getWindow().setAttributes(params);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
