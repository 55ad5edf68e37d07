/*
 * Seeds a URL through DataManager, clicks the env switch kit and reads the AlertDialog it shows
 * through Robolectric's shadow, expecting the dialog's custom view to be an EditText already
 * holding the stored value. It then confirms an edited value and checks that the setting now holds
 * it.
 */
package com.calvotia.read.dokit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.calvotia.read.model.db.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The env switch kit's click edits the base-URL setting the API clients are built from. */
@RunWith(RobolectricTestRunner.class)
public class EnvSwitchKitTest {

    @Test
    public void clickShowsTheSettingAndStoresTheNewUrl() {
        DataManager.getInstance().setDevEnvUrl("http://127.0.0.1:1/");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new EnvSwitchKit().onClickWithReturn(activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) Shadows.shadowOf(dialog).getView();
        assertEquals("http://127.0.0.1:1/", input.getText().toString());
        // The spaces around the new value show that the kit trims input, since the final check
        // expects the URL without them.
        input.setText(" http://127.0.0.1:2/ ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("http://127.0.0.1:2/", DataManager.getInstance().getDevEnvUrl());
    }
}
