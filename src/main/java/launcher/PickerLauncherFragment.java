package launcher;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Random;

import app.picker.PickerResultCallback;

/**
 * Headless fragment that starts a picker screen for a result and hands the result to the callback
 * registered under its request code.
 */
public class PickerLauncherFragment extends Fragment {
    public final SparseArray<PickerResultCallback> callbacks = new SparseArray<>();
    public final Random random = new Random();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PickerResultCallback callback = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
}
