/*
 * Binds the fragment_reader_bottom_settings layout to typed fields: a ConstraintLayout root plus
 * ImageViews, LinearLayouts, a Switch, a SeekBar and TextViews. inflate builds the tree and passes
 * its root to bind, which reuses the root as clBottom, checks each of 25 children by id in a fixed
 * order, casts it and hands all of them to the private constructor. The first absent child ends
 * binding with a NullPointerException naming its id, and no instance is returned.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class FragmentReaderBottomSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, not a child; changes made through clBottom affect the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivSeekBarLeft;

  @NonNull
  public final ImageView ivSeekBarRight;

  @NonNull
  public final ImageView ivSpacePlus;

  @NonNull
  public final ImageView ivSpaceReduce;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llScroll;

  @NonNull
  public final LinearLayout llSeekBar;

  /**
   * Typed as android.widget.Switch, so bind's cast throws ClassCastException if the view with id
   * sawtooth is of a class that does not extend it.
   */
  @NonNull
  public final Switch sawtooth;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvBg01;

  @NonNull
  public final TextView tvBg02;

  @NonNull
  public final TextView tvBg03;

  @NonNull
  public final TextView tvFlip;

  @NonNull
  public final TextView tvIbmPlex;

  @NonNull
  public final TextView tvPoppins;

  @NonNull
  public final TextView tvScroll;

  @NonNull
  public final TextView tvSfPro;

  @NonNull
  public final TextView tvSizePlus;

  @NonNull
  public final TextView tvSizeReduce;

  @NonNull
  public final TextView tvSlide;

  @NonNull
  public final TextView tvUnlockName;

  /**
   * Declared last and passed as the final constructor argument, apart from the other LinearLayout
   * fields; its position in both lists must stay in step with the call in bind.
   */
  @NonNull
  public final LinearLayout llBottomAction;

  /**
   * Parameter order must match the call in bind exactly. Many neighbours share a type (four
   * ImageViews, seven LinearLayouts, twelve TextViews), so a swap compiles and binds the wrong view
   * to a field.
   */
  private FragmentReaderBottomSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ImageView ivSeekBarLeft,
      @NonNull ImageView ivSeekBarRight, @NonNull ImageView ivSpacePlus,
      @NonNull ImageView ivSpaceReduce, @NonNull LinearLayout llBg, @NonNull LinearLayout llFont,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight, @NonNull LinearLayout llScroll,
      @NonNull LinearLayout llSeekBar, @NonNull Switch sawtooth, @NonNull SeekBar seekBar,
      @NonNull TextView tvBg01, @NonNull TextView tvBg02, @NonNull TextView tvBg03,
      @NonNull TextView tvFlip, @NonNull TextView tvIbmPlex, @NonNull TextView tvPoppins,
      @NonNull TextView tvScroll, @NonNull TextView tvSfPro, @NonNull TextView tvSizePlus,
      @NonNull TextView tvSizeReduce, @NonNull TextView tvSlide, @NonNull TextView tvUnlockName,
      @NonNull LinearLayout llBottomAction) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivSeekBarLeft = ivSeekBarLeft;
    this.ivSeekBarRight = ivSeekBarRight;
    this.ivSpacePlus = ivSpacePlus;
    this.ivSpaceReduce = ivSpaceReduce;
    this.llBg = llBg;
    this.llFont = llFont;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llScroll = llScroll;
    this.llSeekBar = llSeekBar;
    this.sawtooth = sawtooth;
    this.seekBar = seekBar;
    this.tvBg01 = tvBg01;
    this.tvBg02 = tvBg02;
    this.tvBg03 = tvBg03;
    this.tvFlip = tvFlip;
    this.tvIbmPlex = tvIbmPlex;
    this.tvPoppins = tvPoppins;
    this.tvScroll = tvScroll;
    this.tvSfPro = tvSfPro;
    this.tvSizePlus = tvSizePlus;
    this.tvSizeReduce = tvSizeReduce;
    this.tvSlide = tvSlide;
    this.tvUnlockName = tvUnlockName;
    this.llBottomAction = llBottomAction;
  }

  /**
   * Narrows ViewBinding's View return to ConstraintLayout so callers can use it without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root has no container-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentReaderBottomSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderBottomSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return parent,
    // and bind must receive the settings layout's own root.
    View root = inflater.inflate(R.layout.fragment_reader_bottom_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException after the layout was already inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains all 25 ids, whether produced by inflate or by a
   * fragment's own inflation; the cast to ConstraintLayout requires that root class.
   */
  @NonNull
  public static FragmentReaderBottomSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Cast, not looked up, since findChildViewById searches only the children of the view it is
      // given; a root of another class throws ClassCastException before the first lookup.
      ConstraintLayout clBottom = (ConstraintLayout) rootView;

      id = R.id.iv_seek_bar_left;
      ImageView ivSeekBarLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSeekBarLeft == null) {
        break missingId;
      }

      id = R.id.iv_seek_bar_right;
      ImageView ivSeekBarRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSeekBarRight == null) {
        break missingId;
      }

      id = R.id.iv_space_plus;
      ImageView ivSpacePlus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpacePlus == null) {
        break missingId;
      }

      id = R.id.iv_space_reduce;
      ImageView ivSpaceReduce = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceReduce == null) {
        break missingId;
      }

      // Six LinearLayout lookups start here; ll_bottom_action, the seventh, is left to the very
      // end.
      id = R.id.ll_bg;
      LinearLayout llBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_font;
      LinearLayout llFont = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_scroll;
      LinearLayout llScroll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScroll == null) {
        break missingId;
      }

      id = R.id.ll_seek_bar;
      LinearLayout llSeekBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSeekBar == null) {
        break missingId;
      }

      id = R.id.sawtooth;
      Switch sawtooth = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (sawtooth == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // A view with id seek_bar whose class does not extend SeekBar fails this cast with
      // ClassCastException rather than producing the missing-view message.
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_bg_01;
      // The twelve TextView lookups run from tv_bg_01 to tv_unlock_name; each result is only cast
      // to TextView, so a Button there would also pass, since Button extends TextView.
      TextView tvBg01 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBg01 == null) {
        break missingId;
      }

      id = R.id.tv_bg_02;
      TextView tvBg02 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBg02 == null) {
        break missingId;
      }

      id = R.id.tv_bg_03;
      TextView tvBg03 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBg03 == null) {
        break missingId;
      }

      id = R.id.tv_flip;
      TextView tvFlip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlip == null) {
        break missingId;
      }

      id = R.id.tv_ibm_plex;
      TextView tvIbmPlex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIbmPlex == null) {
        break missingId;
      }

      id = R.id.tv_poppins;
      TextView tvPoppins = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoppins == null) {
        break missingId;
      }

      id = R.id.tv_scroll;
      TextView tvScroll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScroll == null) {
        break missingId;
      }

      id = R.id.tv_sf_pro;
      TextView tvSfPro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSfPro == null) {
        break missingId;
      }

      id = R.id.tv_size_plus;
      TextView tvSizePlus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSizePlus == null) {
        break missingId;
      }

      id = R.id.tv_size_reduce;
      TextView tvSizeReduce = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSizeReduce == null) {
        break missingId;
      }

      id = R.id.tv_slide;
      TextView tvSlide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlide == null) {
        break missingId;
      }

      id = R.id.tv_unlock_name;
      TextView tvUnlockName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockName == null) {
        break missingId;
      }

      id = R.id.ll_bottom_action;
      // Checked last, so a tree lacking only ll_bottom_action passes 24 lookups before failing,
      // and the message names ll_bottom_action.
      LinearLayout llBottomAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      // Every local here is non-null, so all 27 fields of the new instance are set; clBottom and
      // the first argument are the same root.
      return new FragmentReaderBottomSettingsBinding((ConstraintLayout) rootView, clBottom,
          ivSeekBarLeft, ivSeekBarRight, ivSpacePlus, ivSpaceReduce, llBg, llFont, llLeft, llRight,
          llScroll, llSeekBar, sawtooth, seekBar, tvBg01, tvBg02, tvBg03, tvFlip, tvIbmPlex,
          tvPoppins, tvScroll, tvSfPro, tvSizePlus, tvSizeReduce, tvSlide, tvUnlockName,
          llBottomAction);
    }
    // Only the first gap is named. For example, if only tv_slide and tv_unlock_name are absent,
    // the message names tv_slide, the 23rd of 25 lookups.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName maps the int id back to a name of the form package:id/entry, which is what
    // the message shows.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
