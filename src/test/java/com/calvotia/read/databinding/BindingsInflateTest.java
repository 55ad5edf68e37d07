package com.calvotia.read.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import com.calvotia.common.databinding.CommonHeadBinding;
import com.calvotia.read.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each binding inflates its layout and finds every view it binds (bind() throws on a missing one). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)   // inflating needs no app start
public class BindingsInflateTest {

    @Test
    public void bindingsFindTheirViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        Class<?>[] bindings = {
                ActivityAboutBinding.class,              // numeric layout and ids
                FragmentSubscriptionChangeBinding.class, // numeric ids matched to R names
                LayoutCheckInDialogDateBinding.class,    // layout shared with a numeric user
                FragmentReader4ContentBinding.class,     // <include> bound as a binding
                FragmentCoinPackSubscribeBinding.class,  // include of a common layout
                AdapterAddImgBinding.class,              // root view is a field
                CommonHeadBinding.class,                 // com.calvotia.common.R ids
                AdapterProgressTasksBinding.class,       // custom view inflating its own binding
                LayoutSubscriptionItemBinding.class,     // custom root looking up its children
                FragmentThirdReadPassBottomSheetBinding.class, // views nested in groups and a scroll view
        };
        for (Class<?> c : bindings) {
            ViewBinding b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(c.getSimpleName(), b.getRoot());
        }
        assertEquals(0x7f0d001c, R.layout.activity_about);
        assertEquals(0x7f0d0125, R.layout.layout_check_in_dialog_date);
    }
}
