package com.calvotia.read.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.bookstore.BookstoreBannerAdapter;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.contrarywind.view.WheelView;
import com.calvotia.common.databinding.CommonHeadBinding;
import com.calvotia.read.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import ui.click.ItemHolder;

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

    /** Layouts that a screen's code reads views from by id hold them, with the type the code casts to. */
    @Test
    public void layoutsHoldTheViewsTheirCodeLooksUp() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // the Discover feed's style-4 section header
        BookstoreV2Bean section = new BookstoreV2Bean();
        section.setTitle("New this week");
        section.setShowAll(true);
        ItemHolder row = new ItemHolder(inflater.inflate(R.layout.item_discover_style_4, null));
        assertEquals(View.VISIBLE, BookstoreBannerAdapter.bindSectionHeader(row, section).getVisibility());
        assertEquals("New this week", ((TextView) row.findView(R.id.text_title)).getText().toString());
        // the birthday picker's wheels and the records list's empty row
        View picker = inflater.inflate(R.layout.layout_date_picker, null);
        for (int id : new int[]{R.id.wheelview_day, R.id.wheelview_month, R.id.wheelview_year}) {
            assertTrue(picker.findViewById(id) instanceof WheelView);
        }
        assertTrue(inflater.inflate(R.layout.layout_empty_view, null).findViewById(R.id.ivEmpty) instanceof ImageView);
    }
}
