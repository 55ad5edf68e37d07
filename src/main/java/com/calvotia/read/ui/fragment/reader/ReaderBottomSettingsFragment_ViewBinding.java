/*
 * Looks up each view of the reader's bottom settings panel inside the given root view, checks its
 * type and stores it into the matching field of the fragment. It then attaches click listeners to
 * thirteen of those views. Each of them gets its own BottomSettingsClickListener, built from the
 * fragment and a distinct index from 0 to 12, so one listener class can tell the buttons apart.
 * The constructor must run before the fragment reads any of these fields. unbind undoes the work
 * by clearing the fragment's fields and detaching the listeners, and only the first call does
 * anything.
 */
package com.calvotia.read.ui.fragment.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import listeners.BottomSettingsClickListener;

public class ReaderBottomSettingsFragment_ViewBinding implements Unbinder {
    /**
     * The thirteen View fields keep the clickable views so that unbind can still reach them and
     * remove their listeners after the fragment's own fields have been set to null.
     */
    public final View sizeReduceView;
    public final View sizePlusView;
    public final View spaceReduceView;
    public final View spacePlusView;
    public final View bg01View;
    public final View bg02View;
    public final View bg03View;
    public final View poppinsView;
    public final View sfProView;
    public final View ibmPlexView;
    public final View scrollView;
    public final View flipView;
    public final View slideView;
    /**
     * The fragment being filled in. unbind sets this to null, so any later unbind call sees null
     * and returns early.
     */
    private ReaderBottomSettingsFragment target;

    public ReaderBottomSettingsFragment_ViewBinding(ReaderBottomSettingsFragment readerBottomSettingsFragment, View view) {
        this.target = readerBottomSettingsFragment;
        // Each Utils lookup throws an exception whose message includes the description string when
        // the id is missing from the layout or the view has another type. A layout mismatch
        // therefore fails here, at bind time, and not later when the field is first used.
        readerBottomSettingsFragment.clBottom = (ConstraintLayout) Utils.findRequiredViewAsType(view, 2131362013, "field 'clBottom'", ConstraintLayout.class);
        readerBottomSettingsFragment.llSeekBar = (LinearLayout) Utils.castView(Utils.findRequiredView(view, 2131362491, "field 'llSeekBar'"), 2131362491, "field 'llSeekBar'", LinearLayout.class);
        readerBottomSettingsFragment.ivSeekBarLeft = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362409, "field 'ivSeekBarLeft'"), 2131362409, "field 'ivSeekBarLeft'", ImageView.class);
        readerBottomSettingsFragment.ivSeekBarRight = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362410, "field 'ivSeekBarRight'"), 2131362410, "field 'ivSeekBarRight'", ImageView.class);
        readerBottomSettingsFragment.seekBar = (SeekBar) Utils.castView(Utils.findRequiredView(view, 2131363023, "field 'seekBar'"), 2131363023, "field 'seekBar'", SeekBar.class);
        // A clickable view is held in a local so that the same instance is cast into the fragment
        // field, saved for unbind and given its listener. Its description string names both the
        // field and the method, so an error message points at both uses.
        View sizeReduce = Utils.findRequiredView(view, 2131363328, "field 'tvSizeReduce' and method 'onClick'");
        readerBottomSettingsFragment.tvSizeReduce = (TextView) Utils.castView(sizeReduce, 2131363328, "field 'tvSizeReduce'", TextView.class);
        sizeReduceView = sizeReduce;
        // The indices do not follow layout order. The size, spacing, background and font views
        // take 4 through 12, while the IBM Plex, scroll, flip and slide views take 0 through 3.
        sizeReduce.setOnClickListener(new BottomSettingsClickListener(readerBottomSettingsFragment, 4));
        View sizePlus = Utils.findRequiredView(view, 2131363327, "field 'tvSizePlus' and method 'onClick'");
        readerBottomSettingsFragment.tvSizePlus = (TextView) Utils.castView(sizePlus, 2131363327, "field 'tvSizePlus'", TextView.class);
        sizePlusView = sizePlus;
        sizePlus.setOnClickListener(new BottomSettingsClickListener(readerBottomSettingsFragment, 5));
        View spaceReduce = Utils.findRequiredView(view, 2131362414, "field 'ivSpaceReduce' and method 'onClick'");
        readerBottomSettingsFragment.ivSpaceReduce = (ImageView) Utils.castView(spaceReduce, 2131362414, "field 'ivSpaceReduce'", ImageView.class);
        spaceReduceView = spaceReduce;
        spaceReduce.setOnClickListener(new BottomSettingsClickListener(readerBottomSettingsFragment, 6));
        View spacePlus = Utils.findRequiredView(view, 2131362413, "field 'ivSpacePlus' and method 'onClick'");
        readerBottomSettingsFragment.ivSpacePlus = (ImageView) Utils.castView(spacePlus, 2131362413, "field 'ivSpacePlus'", ImageView.class);
        spacePlusView = spacePlus;
        spacePlus.setOnClickListener(new BottomSettingsClickListener(readerBottomSettingsFragment, 7));
        View bg01 = Utils.findRequiredView(view, 2131363184, "field 'tvBg01' and method 'onClick'");
        readerBottomSettingsFragment.tvBg01 = (TextView) Utils.castView(bg01, 2131363184, "field 'tvBg01'", TextView.class);
        bg01View = bg01;
        bg01.setOnClickListener(new BottomSettingsClickListener(readerBottomSettingsFragment, 8));
        View bg02 = Utils.findRequiredView(view, 2131363185, "field 'tvBg02' and method 'onClick'");
        readerBottomSettingsFragment.tvBg02 = (TextView) Utils.castView(bg02, 2131363185, "field 'tvBg02'", TextView.class);
        bg02View = bg02;
        bg02.setOnClickListener(new BottomSettingsClickListener(readerBottomSettingsFragment, 9));
        View bg03 = Utils.findRequiredView(view, 2131363186, "field 'tvBg03' and method 'onClick'");
        readerBottomSettingsFragment.tvBg03 = (TextView) Utils.castView(bg03, 2131363186, "field 'tvBg03'", TextView.class);
        bg03View = bg03;
        bg03.setOnClickListener(new BottomSettingsClickListener(readerBottomSettingsFragment, 10));
        View poppins = Utils.findRequiredView(view, 2131363292, "field 'tvPoppins' and method 'onClick'");
        readerBottomSettingsFragment.tvPoppins = (TextView) Utils.castView(poppins, 2131363292, "field 'tvPoppins'", TextView.class);
        poppinsView = poppins;
        poppins.setOnClickListener(new BottomSettingsClickListener(readerBottomSettingsFragment, 11));
        View sfPro = Utils.findRequiredView(view, 2131363325, "field 'tvSfPro' and method 'onClick'");
        readerBottomSettingsFragment.tvSfPro = (TextView) Utils.castView(sfPro, 2131363325, "field 'tvSfPro'", TextView.class);
        sfProView = sfPro;
        sfPro.setOnClickListener(new BottomSettingsClickListener(readerBottomSettingsFragment, 12));
        View ibmPlex = Utils.findRequiredView(view, 2131363261, "field 'tvIbmPlex' and method 'onClick'");
        readerBottomSettingsFragment.tvIbmPlex = (TextView) Utils.castView(ibmPlex, 2131363261, "field 'tvIbmPlex'", TextView.class);
        ibmPlexView = ibmPlex;
        ibmPlex.setOnClickListener(new BottomSettingsClickListener(readerBottomSettingsFragment, 0));
        View scroll = Utils.findRequiredView(view, 2131363322, "field 'tvScroll' and method 'onClick'");
        readerBottomSettingsFragment.tvScroll = (TextView) Utils.castView(scroll, 2131363322, "field 'tvScroll'", TextView.class);
        scrollView = scroll;
        scroll.setOnClickListener(new BottomSettingsClickListener(readerBottomSettingsFragment, 1));
        View flip = Utils.findRequiredView(view, 2131363245, "field 'tvFlip' and method 'onClick'");
        readerBottomSettingsFragment.tvFlip = (TextView) Utils.castView(flip, 2131363245, "field 'tvFlip'", TextView.class);
        flipView = flip;
        flip.setOnClickListener(new BottomSettingsClickListener(readerBottomSettingsFragment, 2));
        View slide = Utils.findRequiredView(view, 2131363329, "field 'tvSlide' and method 'onClick'");
        readerBottomSettingsFragment.tvSlide = (TextView) Utils.castView(slide, 2131363329, "field 'tvSlide'", TextView.class);
        slideView = slide;
        slide.setOnClickListener(new BottomSettingsClickListener(readerBottomSettingsFragment, 3));
        // The last two views are bound without a click listener, so unbind has nothing to detach
        // for them.
        readerBottomSettingsFragment.tvUnlockName = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363382, "field 'tvUnlockName'"), 2131363382, "field 'tvUnlockName'", TextView.class);
        readerBottomSettingsFragment.sawtooth = (Switch) Utils.castView(Utils.findRequiredView(view, 2131363002, "field 'sawtooth'"), 2131363002, "field 'sawtooth'", Switch.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is cleared before any other work. This
        // makes unbind run its body only once.
        ReaderBottomSettingsFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        // Nulling every bound field means the fragment no longer refers to any view from this
        // layout after unbind.
        target.clBottom = null;
        target.llSeekBar = null;
        target.ivSeekBarLeft = null;
        target.ivSeekBarRight = null;
        target.seekBar = null;
        target.tvSizeReduce = null;
        target.tvSizePlus = null;
        target.ivSpaceReduce = null;
        target.ivSpacePlus = null;
        target.tvBg01 = null;
        target.tvBg02 = null;
        target.tvBg03 = null;
        target.tvPoppins = null;
        target.tvSfPro = null;
        target.tvIbmPlex = null;
        target.tvScroll = null;
        target.tvFlip = null;
        target.tvSlide = null;
        target.tvUnlockName = null;
        target.sawtooth = null;
        // Listeners are removed through the saved View fields because the fragment's fields are
        // already null at this point. These View fields themselves stay set, so the binding object
        // still refers to the views.
        sizeReduceView.setOnClickListener(null);
        sizePlusView.setOnClickListener(null);
        spaceReduceView.setOnClickListener(null);
        spacePlusView.setOnClickListener(null);
        bg01View.setOnClickListener(null);
        bg02View.setOnClickListener(null);
        bg03View.setOnClickListener(null);
        poppinsView.setOnClickListener(null);
        sfProView.setOnClickListener(null);
        ibmPlexView.setOnClickListener(null);
        scrollView.setOnClickListener(null);
        flipView.setOnClickListener(null);
        slideView.setOnClickListener(null);
    }
}
