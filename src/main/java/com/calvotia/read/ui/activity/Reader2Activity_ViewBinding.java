/*
 * Connects a Reader2Activity to the views of its layout. The constructor looks up each required
 * view by resource ID under one root view, casts it to the type of the matching activity field,
 * and stores it there. It gives nineteen of these views a debouncing click listener, and every one
 * of those listeners forwards to the activity's single onClick(View). The holder keeps its own
 * reference to each clickable view so that unbind() can later remove the listeners and null every
 * field. unbind() may run only once per instance.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.SmoothScrollLayout;
import com.calvotia.read.ui.widget.read.RvReadView;

/**
 * Implements Unbinder so the owner can release every view reference and listener through one
 * unbind() call. The target field stays set from construction until unbind(), and a null target
 * means the bindings were already cleared.
 */
public class Reader2Activity_ViewBinding implements Unbinder {
  private Reader2Activity target;

  /**
   * Each ClickView field holds the exact view that received a listener. unbind() uses these fields
   * rather than the activity's fields, which it has already nulled by that point.
   */
  private View tvBg01ClickView;

  private View tvBg02ClickView;

  private View tvBg03ClickView;

  private View tvPoppinsClickView;

  private View tvSfProClickView;

  private View tvIbmPlexClickView;

  private View ivChapterClickView;

  private View ivSettingsClickView;

  private View ivModelClickView;

  private View tvSizeReduceClickView;

  private View tvSizePlusClickView;

  private View ivSpaceReduceClickView;

  private View ivSpacePlusClickView;

  private View tvScrollClickView;

  private View tvFlipClickView;

  private View tvSlideClickView;

  private View llChapterLockClickView;

  private View llUnlockClickView;

  /**
   * ivDoubt has no activity field, so this is the only reference kept to it, and it exists only so
   * its listener can be removed.
   */
  private View ivDoubtClickView;

  /**
   * Uses the window's decor view as the search root, so every lookup scans the whole window
   * hierarchy. The activity's content must already be set, or the first required lookup throws.
   */
  public Reader2Activity_ViewBinding(Reader2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order, and a missing or mistyped view throws at that point. Any fields and
   * listeners bound before the failure stay in place, and no unbind() becomes possible because
   * construction never completes.
   */
  public Reader2Activity_ViewBinding(final Reader2Activity target, View source) {
    this.target = target;

    // A reused scratch variable holds the raw view between the lookup, the cast, the stored
    // reference and the listener install for each clickable view.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. The quoted description is used only
    // in the exception message when the ID is absent or the view's class does not match
    // RvReadView.
    target.rvReadView = Utils.findRequiredViewAsType(source, R.id.rvReadView, "field 'rvReadView'", RvReadView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.clBottom, "field 'clBottom'", ConstraintLayout.class);
    // Clickable views are looked up as a plain View first and then cast separately. The uncast
    // view is what gets stored in tvBg01ClickView and given the listener, while the cast result
    // goes to the typed field.
    view = Utils.findRequiredView(source, R.id.tvBg01, "field 'tvBg01' and method 'onClick'");
    target.tvBg01 = Utils.castView(view, R.id.tvBg01, "field 'tvBg01'", TextView.class);
    tvBg01ClickView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap reaches onClick
    // once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes the tapped view itself, so the activity's onClick has to tell the
        // nineteen sources apart by the view's ID.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBg02, "field 'tvBg02' and method 'onClick'");
    target.tvBg02 = Utils.castView(view, R.id.tvBg02, "field 'tvBg02'", TextView.class);
    tvBg02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBg03, "field 'tvBg03' and method 'onClick'");
    target.tvBg03 = Utils.castView(view, R.id.tvBg03, "field 'tvBg03'", TextView.class);
    tvBg03ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // llSeekBar is bound without a listener. Only views whose description mentions method
    // 'onClick' receive one.
    target.llSeekBar = Utils.findRequiredViewAsType(source, R.id.llSeekBar, "field 'llSeekBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPoppins, "field 'tvPoppins' and method 'onClick'");
    target.tvPoppins = Utils.castView(view, R.id.tvPoppins, "field 'tvPoppins'", TextView.class);
    tvPoppinsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSfPro, "field 'tvSfPro' and method 'onClick'");
    target.tvSfPro = Utils.castView(view, R.id.tvSfPro, "field 'tvSfPro'", TextView.class);
    tvSfProClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIbmPlex, "field 'tvIbmPlex' and method 'onClick'");
    target.tvIbmPlex = Utils.castView(view, R.id.tvIbmPlex, "field 'tvIbmPlex'", TextView.class);
    tvIbmPlexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The next block fills the seek bar, the drawer, the chapter list and the lock panel fields.
    // None of them get click handling here, so any interaction with them must be wired by the
    // activity itself.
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
    // The chapter, settings and model icons all share the same onClick entry point. They differ
    // only by the ID the activity sees on the clicked view.
    view = Utils.findRequiredView(source, R.id.ivChapter, "field 'ivChapter' and method 'onClick'");
    target.ivChapter = Utils.castView(view, R.id.ivChapter, "field 'ivChapter'", ImageView.class);
    ivChapterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onClick'");
    target.ivSettings = Utils.castView(view, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
    ivSettingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivModel, "field 'ivModel' and method 'onClick'");
    target.ivModel = Utils.castView(view, R.id.ivModel, "field 'ivModel'", ImageView.class);
    ivModelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two seek bar end icons are bound without listeners, so tapping them does nothing unless
    // the activity adds handling elsewhere.
    target.ivSeekBarLeft = Utils.findRequiredViewAsType(source, R.id.ivSeekBarLeft, "field 'ivSeekBarLeft'", ImageView.class);
    target.ivSeekBarRight = Utils.findRequiredViewAsType(source, R.id.ivSeekBarRight, "field 'ivSeekBarRight'", ImageView.class);
    // The size and spacing pairs are four independent listeners. Any stepping or bounds on the
    // values depend entirely on the activity's onClick.
    view = Utils.findRequiredView(source, R.id.tvSizeReduce, "field 'tvSizeReduce' and method 'onClick'");
    target.tvSizeReduce = Utils.castView(view, R.id.tvSizeReduce, "field 'tvSizeReduce'", TextView.class);
    tvSizeReduceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSizePlus, "field 'tvSizePlus' and method 'onClick'");
    target.tvSizePlus = Utils.castView(view, R.id.tvSizePlus, "field 'tvSizePlus'", TextView.class);
    tvSizePlusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSpaceReduce, "field 'ivSpaceReduce' and method 'onClick'");
    target.ivSpaceReduce = Utils.castView(view, R.id.ivSpaceReduce, "field 'ivSpaceReduce'", ImageView.class);
    ivSpaceReduceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSpacePlus, "field 'ivSpacePlus' and method 'onClick'");
    target.ivSpacePlus = Utils.castView(view, R.id.ivSpacePlus, "field 'ivSpacePlus'", ImageView.class);
    ivSpacePlusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // sawtooth must be declared in the layout as a SmoothScrollLayout or one of its subclasses, or
    // the cast check throws here.
    target.sawtooth = Utils.findRequiredViewAsType(source, R.id.sawtooth, "field 'sawtooth'", SmoothScrollLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.ivLockBg = Utils.findRequiredViewAsType(source, R.id.ivLockBg, "field 'ivLockBg'", ImageView.class);
    target.flAdView = Utils.findRequiredViewAsType(source, R.id.flAdView, "field 'flAdView'", FrameLayout.class);
    // The scroll, flip and slide views each get their own listener, and the activity decides from
    // the clicked ID which mode applies.
    view = Utils.findRequiredView(source, R.id.tvScroll, "field 'tvScroll' and method 'onClick'");
    target.tvScroll = Utils.castView(view, R.id.tvScroll, "field 'tvScroll'", TextView.class);
    tvScrollClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFlip, "field 'tvFlip' and method 'onClick'");
    target.tvFlip = Utils.castView(view, R.id.tvFlip, "field 'tvFlip'", TextView.class);
    tvFlipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSlide, "field 'tvSlide' and method 'onClick'");
    target.tvSlide = Utils.castView(view, R.id.tvSlide, "field 'tvSlide'", TextView.class);
    tvSlideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.clLeft = Utils.findRequiredViewAsType(source, R.id.clLeft, "field 'clLeft'", ConstraintLayout.class);
    target.reMinTitle = Utils.findRequiredViewAsType(source, R.id.reMinTitle, "field 'reMinTitle'", RelativeLayout.class);
    target.tvMinTitle = Utils.findRequiredViewAsType(source, R.id.tvMinTitle, "field 'tvMinTitle'", TextView.class);
    target.tvPageIndex = Utils.findRequiredViewAsType(source, R.id.tvPageIndex, "field 'tvPageIndex'", TextView.class);
    target.tvChapterLockDes = Utils.findRequiredViewAsType(source, R.id.tvChapterLockDes, "field 'tvChapterLockDes'", TextView.class);
    target.reChapterLock = Utils.findRequiredViewAsType(source, R.id.reChapterLock, "field 'reChapterLock'", RelativeLayout.class);
    // The chapter lock and unlock containers are LinearLayouts. Clicks on child views that do not
    // consume the touch fall through to these containers and are reported with the container's ID.
    view = Utils.findRequiredView(source, R.id.llChapterLock, "field 'llChapterLock' and method 'onClick'");
    target.llChapterLock = Utils.castView(view, R.id.llChapterLock, "field 'llChapterLock'", LinearLayout.class);
    llChapterLockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUnlock, "field 'llUnlock' and method 'onClick'");
    target.llUnlock = Utils.castView(view, R.id.llUnlock, "field 'llUnlock'", LinearLayout.class);
    llUnlockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    // The only binding without an activity field. The description names just the method, and the
    // raw view goes straight to ivDoubtClickView without any cast.
    view = Utils.findRequiredView(source, R.id.ivDoubt, "method 'onClick'");
    ivDoubtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears all bindings made by the constructor. The activity must not touch its view fields after
   * this runs, because they are all null.
   */
  @Override
  public void unbind() {
    // Copies target into a local so the field can be cleared first, while the nulling below still
    // reaches the activity.
    Reader2Activity target = this.target;
    // A second call on the same instance fails here instead of dereferencing null click views
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so even if a later step throws, a repeated unbind()
    // still hits the guard above.
    this.target = null;

    // Nulls each activity field in the same order the constructor assigned them, so the activity
    // no longer holds these views.
    target.rvReadView = null;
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
    target.reMinTitle = null;
    target.tvMinTitle = null;
    target.tvPageIndex = null;
    target.tvChapterLockDes = null;
    target.reChapterLock = null;
    target.llChapterLock = null;
    target.llUnlock = null;
    target.ivLock = null;
    target.tvDes = null;

    // Removes each listener before dropping the reference. The anonymous listeners capture the
    // activity, so leaving them attached would keep the activity reachable for as long as the
    // views live.
    tvBg01ClickView.setOnClickListener(null);
    tvBg01ClickView = null;
    tvBg02ClickView.setOnClickListener(null);
    tvBg02ClickView = null;
    tvBg03ClickView.setOnClickListener(null);
    tvBg03ClickView = null;
    tvPoppinsClickView.setOnClickListener(null);
    tvPoppinsClickView = null;
    tvSfProClickView.setOnClickListener(null);
    tvSfProClickView = null;
    tvIbmPlexClickView.setOnClickListener(null);
    tvIbmPlexClickView = null;
    ivChapterClickView.setOnClickListener(null);
    ivChapterClickView = null;
    ivSettingsClickView.setOnClickListener(null);
    ivSettingsClickView = null;
    ivModelClickView.setOnClickListener(null);
    ivModelClickView = null;
    tvSizeReduceClickView.setOnClickListener(null);
    tvSizeReduceClickView = null;
    tvSizePlusClickView.setOnClickListener(null);
    tvSizePlusClickView = null;
    ivSpaceReduceClickView.setOnClickListener(null);
    ivSpaceReduceClickView = null;
    ivSpacePlusClickView.setOnClickListener(null);
    ivSpacePlusClickView = null;
    tvScrollClickView.setOnClickListener(null);
    tvScrollClickView = null;
    tvFlipClickView.setOnClickListener(null);
    tvFlipClickView = null;
    tvSlideClickView.setOnClickListener(null);
    tvSlideClickView = null;
    llChapterLockClickView.setOnClickListener(null);
    llChapterLockClickView = null;
    llUnlockClickView.setOnClickListener(null);
    llUnlockClickView = null;
    // ivDoubt's listener is cleared like the others even though the activity never held a field
    // for that view.
    ivDoubtClickView.setOnClickListener(null);
    ivDoubtClickView = null;
  }
}
