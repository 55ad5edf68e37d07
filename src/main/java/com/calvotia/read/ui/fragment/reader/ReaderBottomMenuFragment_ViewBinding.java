/*
 * Connects the reader bottom menu's layout to a ReaderBottomMenuFragment: each view is looked up
 * by id in the given root, cast, and stored on the fragment's package-private fields declared with
 * @BindView. Every lookup is required, so ButterKnife's Utils throws if an id is missing or has
 * another type. The four clickable views get a ReaderBottomMenuClickListener with indices 0 to 3
 * and are also kept in this object's fields; unbind does no work.
 */
package com.calvotia.read.ui.fragment.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import reader.ReaderBottomMenuClickListener;

public class ReaderBottomMenuFragment_ViewBinding implements Unbinder {
    public final View collectView;
    public final View chapterView;
    public final View settingsView;
    public final View modelView;

    /**
     * The index order is collect 0, chapter 1, settings 2, model 3; ivIconStatus and tvStatus are
     * display-only and get no listener.
     */
    public ReaderBottomMenuFragment_ViewBinding(final ReaderBottomMenuFragment target, View source) {
        // clBottomMenu must be bound here because setupViewRes sets its background color.
        target.clBottomMenu = (ConstraintLayout) Utils.findRequiredViewAsType(source, 2131362014, "field 'clBottomMenu'", ConstraintLayout.class);
        View view = Utils.findRequiredView(source, 2131362473, "field 'llCollect' and method 'onClick'");
        target.llCollect = (LinearLayout) Utils.castView(view, 2131362473, "field 'llCollect'", LinearLayout.class);
        this.collectView = view;
        view.setOnClickListener(new ReaderBottomMenuClickListener(target, 0));
        target.ivIconStatus = (ImageView) Utils.castView(Utils.findRequiredView(source, 2131362388, "field 'ivIconStatus'"), 2131362388, "field 'ivIconStatus'", ImageView.class);
        target.tvStatus = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363334, "field 'tvStatus'"), 2131363334, "field 'tvStatus'", TextView.class);
        View view2 = Utils.findRequiredView(source, 2131362369, "field 'ivChapter' and method 'onClick'");
        target.ivChapter = (ImageView) Utils.castView(view2, 2131362369, "field 'ivChapter'", ImageView.class);
        this.chapterView = view2;
        view2.setOnClickListener(new ReaderBottomMenuClickListener(target, 1));
        View view3 = Utils.findRequiredView(source, 2131362412, "field 'ivSettings' and method 'onClick'");
        target.ivSettings = (ImageView) Utils.castView(view3, 2131362412, "field 'ivSettings'", ImageView.class);
        this.settingsView = view3;
        view3.setOnClickListener(new ReaderBottomMenuClickListener(target, 2));
        View view4 = Utils.findRequiredView(source, 2131362398, "field 'ivModel' and method 'onClick'");
        target.ivModel = (ImageView) Utils.castView(view4, 2131362398, "field 'ivModel'", ImageView.class);
        this.modelView = view4;
        view4.setOnClickListener(new ReaderBottomMenuClickListener(target, 3));
    }

    @Override
    public void unbind() {
    }
}
