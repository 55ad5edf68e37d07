/*
 * Binds ReaderActivity's view fields to views in a view tree by resource id and sends clicks on a
 * set of those views to the activity's single onClick method. The constructor looks up every view
 * up front and assigns it to the matching activity field. For each clickable view it also keeps
 * its own reference and installs a debouncing listener. unbind reverses this by clearing the
 * activity's fields and detaching every listener it installed, and it may run only once per
 * binding instance.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.ReadView;
import com.calvotia.read.ui.widget.SmoothScrollLayout;

public class ReaderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; a null value is how unbind
   * detects a repeated call.
   */
  private ReaderActivity target;

  /**
   * The click* fields hold each clickable view separately from the activity's fields, because
   * unbind needs them to remove listeners and must not depend on the activity's fields, which it
   * nulls first.
   */
  private View clickTvBg01;

  private View clickTvBg02;

  private View clickTvBg03;

  private View clickTvPoppins;

  private View clickTvSfPro;

  private View clickTvIbmPlex;

  private View clickIvChapter;

  private View clickIvSettings;

  private View clickIvModel;

  private View clickTvSizeReduce;

  private View clickTvSizePlus;

  private View clickIvSpaceReduce;

  private View clickIvSpacePlus;

  private View clickTvScroll;

  private View clickTvFlip;

  private View clickTvSlide;

  /**
   * The only reference kept to the llUnlock view: the activity has no field for it, so without
   * this unbind could not detach its listener.
   */
  private View clickLlUnlock;

  /**
   * Searches the window's decor view, so it must be called after the activity has set its content
   * view; before that the lookups find nothing and throw.
   */
  public ReaderActivity_ViewBinding(ReaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is absent from source or the view has the
   * wrong type, using the description string in the message. Because lookups run in order, a
   * failure part way through leaves earlier activity fields assigned and earlier listeners
   * installed.
   */
  public ReaderActivity_ViewBinding(ReaderActivity target, View source) {
    this.target = target;

    // Reused for every clickable view so the same untyped reference can be both cast into the
    // activity field and stored in a click* field.
    View view;
    target.readView = Utils.findRequiredViewAsType(source, R.id.readView, "field 'readView'", ReadView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.clBottom, "field 'clBottom'", ConstraintLayout.class);
    // Clickable views are found untyped first, then cast, so one lookup serves the typed activity
    // field, the click* field and the listener.
    view = Utils.findRequiredView(source, R.id.tvBg01, "field 'tvBg01' and method 'onClick'");
    target.tvBg01 = Utils.castView(view, R.id.tvBg01, "field 'tvBg01'", TextView.class);
    clickTvBg01 = view;
    // DebouncingOnClickListener drops clicks that arrive again before it re-enables, so a fast
    // double tap reaches onClick once. The anonymous class captures the constructor parameter
    // target, not the field, so nulling the field in unbind does not stop it; only removing the
    // listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick with the clicked view, so the activity
        // has to tell buttons apart by the view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBg02, "field 'tvBg02' and method 'onClick'");
    target.tvBg02 = Utils.castView(view, R.id.tvBg02, "field 'tvBg02'", TextView.class);
    clickTvBg02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBg03, "field 'tvBg03' and method 'onClick'");
    target.tvBg03 = Utils.castView(view, R.id.tvBg03, "field 'tvBg03'", TextView.class);
    clickTvBg03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call and get no click*
    // field, so unbind only nulls the activity field for them.
    target.llSeekBar = Utils.findRequiredViewAsType(source, R.id.llSeekBar, "field 'llSeekBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPoppins, "field 'tvPoppins' and method 'onClick'");
    target.tvPoppins = Utils.castView(view, R.id.tvPoppins, "field 'tvPoppins'", TextView.class);
    clickTvPoppins = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSfPro, "field 'tvSfPro' and method 'onClick'");
    target.tvSfPro = Utils.castView(view, R.id.tvSfPro, "field 'tvSfPro'", TextView.class);
    clickTvSfPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIbmPlex, "field 'tvIbmPlex' and method 'onClick'");
    target.tvIbmPlex = Utils.castView(view, R.id.tvIbmPlex, "field 'tvIbmPlex'", TextView.class);
    clickTvIbmPlex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only as a field; this binding installs no listener on the seek bar, so unbind has
    // nothing to detach for it.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.clBottomMenu = Utils.findRequiredViewAsType(source, R.id.clBottomMenu, "field 'clBottomMenu'", ConstraintLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvChapterNum = Utils.findRequiredViewAsType(source, R.id.tvChapterNum, "field 'tvChapterNum'", TextView.class);
    target.rvChapter = Utils.findRequiredViewAsType(source, R.id.rvChapter, "field 'rvChapter'", RecyclerView.class);
    target.clLock = Utils.findRequiredViewAsType(source, R.id.clLock, "field 'clLock'", ConstraintLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvYe = Utils.findRequiredViewAsType(source, R.id.tvYe, "field 'tvYe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivChapter, "field 'ivChapter' and method 'onClick'");
    target.ivChapter = Utils.castView(view, R.id.ivChapter, "field 'ivChapter'", ImageView.class);
    clickIvChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onClick'");
    target.ivSettings = Utils.castView(view, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
    clickIvSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivModel, "field 'ivModel' and method 'onClick'");
    target.ivModel = Utils.castView(view, R.id.ivModel, "field 'ivModel'", ImageView.class);
    clickIvModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSeekBarLeft = Utils.findRequiredViewAsType(source, R.id.ivSeekBarLeft, "field 'ivSeekBarLeft'", ImageView.class);
    target.ivSeekBarRight = Utils.findRequiredViewAsType(source, R.id.ivSeekBarRight, "field 'ivSeekBarRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSizeReduce, "field 'tvSizeReduce' and method 'onClick'");
    target.tvSizeReduce = Utils.castView(view, R.id.tvSizeReduce, "field 'tvSizeReduce'", TextView.class);
    clickTvSizeReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSizePlus, "field 'tvSizePlus' and method 'onClick'");
    target.tvSizePlus = Utils.castView(view, R.id.tvSizePlus, "field 'tvSizePlus'", TextView.class);
    clickTvSizePlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSpaceReduce, "field 'ivSpaceReduce' and method 'onClick'");
    target.ivSpaceReduce = Utils.castView(view, R.id.ivSpaceReduce, "field 'ivSpaceReduce'", ImageView.class);
    clickIvSpaceReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSpacePlus, "field 'ivSpacePlus' and method 'onClick'");
    target.ivSpacePlus = Utils.castView(view, R.id.ivSpacePlus, "field 'ivSpacePlus'", ImageView.class);
    clickIvSpacePlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type check is against the custom SmoothScrollLayout class; if the layout declares a
    // different class for this id, construction throws here.
    target.sawtooth = Utils.findRequiredViewAsType(source, R.id.sawtooth, "field 'sawtooth'", SmoothScrollLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.ivLockBg = Utils.findRequiredViewAsType(source, R.id.ivLockBg, "field 'ivLockBg'", ImageView.class);
    target.flAdView = Utils.findRequiredViewAsType(source, R.id.flAdView, "field 'flAdView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvScroll, "field 'tvScroll' and method 'onClick'");
    target.tvScroll = Utils.castView(view, R.id.tvScroll, "field 'tvScroll'", TextView.class);
    clickTvScroll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFlip, "field 'tvFlip' and method 'onClick'");
    target.tvFlip = Utils.castView(view, R.id.tvFlip, "field 'tvFlip'", TextView.class);
    clickTvFlip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSlide, "field 'tvSlide' and method 'onClick'");
    target.tvSlide = Utils.castView(view, R.id.tvSlide, "field 'tvSlide'", TextView.class);
    clickTvSlide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clLeft = Utils.findRequiredViewAsType(source, R.id.clLeft, "field 'clLeft'", ConstraintLayout.class);
    // The description names only the method because llUnlock has no activity field; a missing view
    // still throws, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.llUnlock, "method 'onClick'");
    clickLlUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. The field is cleared before anything else, so
   * even if a later step threw, another call would still fail at the null check instead of
   * repeating the work.
   */
  @Override
  public void unbind() {
    ReaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases its references to the view tree; any activity
    // code that reads these fields after unbind gets null.
    target.readView = null;
    target.llTop = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.clBottom = null;
    target.tvBg01 = null;
    target.tvBg02 = null;
    target.tvBg03 = null;
    target.llSeekBar = null;
    target.tvPoppins = null;
    target.tvSfPro = null;
    target.tvIbmPlex = null;
    target.seekBar = null;
    target.clBottomMenu = null;
    target.drawerLayout = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvChapterNum = null;
    target.rvChapter = null;
    target.clLock = null;
    target.tvPrice = null;
    target.tvYe = null;
    target.ivChapter = null;
    target.ivSettings = null;
    target.ivModel = null;
    target.ivSeekBarLeft = null;
    target.ivSeekBarRight = null;
    target.tvSizeReduce = null;
    target.tvSizePlus = null;
    target.ivSpaceReduce = null;
    target.ivSpacePlus = null;
    target.sawtooth = null;
    target.ivEmpty = null;
    target.ivLockBg = null;
    target.flAdView = null;
    target.tvScroll = null;
    target.tvFlip = null;
    target.tvSlide = null;
    target.clLeft = null;

    // Each listener is removed before the reference is dropped, since the listener holds the
    // activity through its captured target; this covers llUnlock as well, which has no activity
    // field.
    clickTvBg01.setOnClickListener(null);
    clickTvBg01 = null;
    clickTvBg02.setOnClickListener(null);
    clickTvBg02 = null;
    clickTvBg03.setOnClickListener(null);
    clickTvBg03 = null;
    clickTvPoppins.setOnClickListener(null);
    clickTvPoppins = null;
    clickTvSfPro.setOnClickListener(null);
    clickTvSfPro = null;
    clickTvIbmPlex.setOnClickListener(null);
    clickTvIbmPlex = null;
    clickIvChapter.setOnClickListener(null);
    clickIvChapter = null;
    clickIvSettings.setOnClickListener(null);
    clickIvSettings = null;
    clickIvModel.setOnClickListener(null);
    clickIvModel = null;
    clickTvSizeReduce.setOnClickListener(null);
    clickTvSizeReduce = null;
    clickTvSizePlus.setOnClickListener(null);
    clickTvSizePlus = null;
    clickIvSpaceReduce.setOnClickListener(null);
    clickIvSpaceReduce = null;
    clickIvSpacePlus.setOnClickListener(null);
    clickIvSpacePlus = null;
    clickTvScroll.setOnClickListener(null);
    clickTvScroll = null;
    clickTvFlip.setOnClickListener(null);
    clickTvFlip = null;
    clickTvSlide.setOnClickListener(null);
    clickTvSlide = null;
    clickLlUnlock.setOnClickListener(null);
    clickLlUnlock = null;
  }
}
