/*
 * Binds the book-details content layout, exposing its cover and icon images, title, author,
 * counters, text rows, action rows, ad container, list and the PiccoloLayout views as typed
 * fields. Callers can use inflate, which builds the layout and passes it to bind, or call bind on
 * a view that already contains the layout. bind walks the ids in a fixed order and casts each
 * found view to its declared type. It stops at the first absent one with a NullPointerException
 * naming it. The root is not looked up: it serves both as getRoot's result and as clContent, so
 * both refer to one view.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.placeholder.PiccoloLayout;
import com.calvotia.read.R;
import com.calvotia.read.ui.widget.expandable.ExpandableTextView;

public final class LayoutBookDetailsContentBinding implements ViewBinding {
  /**
   * Same object as clContent, since bind passes rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAction;

  /**
   * Not a child of the root but the root itself, so padding, background or visibility set through
   * clContent applies to the whole layout and to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The layout must declare a FrameLayout under fl_ad_view, since bind casts the view found there
   * to that type.
   */
  @NonNull
  public final FrameLayout flAdView;

  /**
   * Declared as a RecyclerView: bind casts the flow_layout child to RecyclerView, so a layout
   * element of another type there fails the cast.
   */
  @NonNull
  public final RecyclerView flowLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDmIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLine;

  /**
   * Typed ConstraintLayout; bind casts ll_content to ConstraintLayout, so the layout file must
   * keep that element type.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llDmAction;

  @NonNull
  public final LinearLayout llTime;

  /**
   * The PiccoloLayout fields use the class from com.calvotia.placeholder; bind casts each pl_ id
   * to that class, so each of those ids must name a PiccoloLayout or a subclass.
   */
  @NonNull
  public final PiccoloLayout plAll;

  @NonNull
  public final PiccoloLayout plAuthor;

  @NonNull
  public final PiccoloLayout plContent;

  @NonNull
  public final PiccoloLayout plFlowLayout;

  @NonNull
  public final PiccoloLayout plLine;

  @NonNull
  public final PiccoloLayout plNumInfo;

  @NonNull
  public final PiccoloLayout plTitle;

  @NonNull
  public final PiccoloLayout plUpdateStatus;

  /**
   * Typed ConstraintLayout; the re_all child is cast to it in bind.
   */
  @NonNull
  public final ConstraintLayout reAll;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAuthor;

  /**
   * An ExpandableTextView from the app's widget package rather than a plain TextView; the
   * tv_content element must be that class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountDes;

  @NonNull
  public final TextView tvDmDes;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvFollowDes;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvLastChapterTitle;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvReadDes;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateStatus;

  /**
   * Takes each view by position; many parameters share the TextView type, so swapping two
   * arguments in the call from bind still compiles and silently wires fields to the wrong views.
   */
  private LayoutBookDetailsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAction, @NonNull ConstraintLayout clContent,
      @NonNull FrameLayout flAdView, @NonNull RecyclerView flowLayout, @NonNull ImageView ivCover,
      @NonNull ImageView ivDmIcon, @NonNull ImageView ivIcon, @NonNull ImageView ivLine,
      @NonNull ConstraintLayout llContent, @NonNull LinearLayout llDmAction,
      @NonNull LinearLayout llTime, @NonNull PiccoloLayout plAll, @NonNull PiccoloLayout plAuthor,
      @NonNull PiccoloLayout plContent, @NonNull PiccoloLayout plFlowLayout,
      @NonNull PiccoloLayout plLine, @NonNull PiccoloLayout plNumInfo,
      @NonNull PiccoloLayout plTitle, @NonNull PiccoloLayout plUpdateStatus,
      @NonNull ConstraintLayout reAll, @NonNull TextView tvAll, @NonNull TextView tvAuthor,
      @NonNull ExpandableTextView tvContent, @NonNull TextView tvDay, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountDes, @NonNull TextView tvDmDes, @NonNull TextView tvEpisode,
      @NonNull TextView tvFollowDes, @NonNull TextView tvFollowNum, @NonNull TextView tvHour,
      @NonNull TextView tvLastChapterTitle, @NonNull TextView tvMine, @NonNull TextView tvReadDes,
      @NonNull TextView tvReadNum, @NonNull TextView tvSeconds, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateStatus) {
    this.rootView = rootView;
    this.clAction = clAction;
    this.clContent = clContent;
    this.flAdView = flAdView;
    this.flowLayout = flowLayout;
    this.ivCover = ivCover;
    this.ivDmIcon = ivDmIcon;
    this.ivIcon = ivIcon;
    this.ivLine = ivLine;
    this.llContent = llContent;
    this.llDmAction = llDmAction;
    this.llTime = llTime;
    this.plAll = plAll;
    this.plAuthor = plAuthor;
    this.plContent = plContent;
    this.plFlowLayout = plFlowLayout;
    this.plLine = plLine;
    this.plNumInfo = plNumInfo;
    this.plTitle = plTitle;
    this.plUpdateStatus = plUpdateStatus;
    this.reAll = reAll;
    this.tvAll = tvAll;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvDay = tvDay;
    this.tvDiscount = tvDiscount;
    this.tvDiscountDes = tvDiscountDes;
    this.tvDmDes = tvDmDes;
    this.tvEpisode = tvEpisode;
    this.tvFollowDes = tvFollowDes;
    this.tvFollowNum = tvFollowNum;
    this.tvHour = tvHour;
    this.tvLastChapterTitle = tvLastChapterTitle;
    this.tvMine = tvMine;
    this.tvReadDes = tvReadDes;
    this.tvReadNum = tvReadNum;
    this.tvSeconds = tvSeconds;
    this.tvTitle = tvTitle;
    this.tvUpdateStatus = tvUpdateStatus;
  }

  /**
   * Returns the same view that clContent holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the root element in the XML have no container
    // to be resolved against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so layout params are built for the root, but false so the inflater does
    // not attach it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_book_details_content, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null, so true must
      // be paired with a real parent.
      parent.addView(root);
    }
    // Runs the same checks as a direct bind, so inflate also throws if the inflated layout lacks a
    // required id.
    return bind(root);
  }

  @NonNull
  public static LayoutBookDetailsContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order: if both tv_day and tv_title are absent, only tv_day is
    // reported, because the break happens at the first null and later ids are never checked.
    missingId: {
      id = R.id.cl_action;
      ConstraintLayout clAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAction == null) {
        break missingId;
      }

      // The root view itself is clContent.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // clContent needed no lookup, so id moves straight from cl_action to fl_ad_view; each id is
      // set before its lookup so that a break leaves the current one in id.
      id = R.id.fl_ad_view;
      FrameLayout flAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAdView == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      RecyclerView flowLayout = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_dm_icon;
      ImageView ivDmIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDmIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_dm_action;
      LinearLayout llDmAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDmAction == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.pl_all;
      PiccoloLayout plAll = (PiccoloLayout) ViewBindings.findChildViewById(rootView, id);
      if (plAll == null) {
        break missingId;
      }

      id = R.id.pl_author;
      PiccoloLayout plAuthor = (PiccoloLayout) ViewBindings.findChildViewById(rootView, id);
      if (plAuthor == null) {
        break missingId;
      }

      id = R.id.pl_content;
      PiccoloLayout plContent = (PiccoloLayout) ViewBindings.findChildViewById(rootView, id);
      if (plContent == null) {
        break missingId;
      }

      // The resource name here mixes case as pl_flowLayout and must match the XML id exactly,
      // unlike the lower-case ids around it.
      id = R.id.pl_flowLayout;
      PiccoloLayout plFlowLayout = (PiccoloLayout) ViewBindings.findChildViewById(rootView, id);
      if (plFlowLayout == null) {
        break missingId;
      }

      id = R.id.pl_line;
      PiccoloLayout plLine = (PiccoloLayout) ViewBindings.findChildViewById(rootView, id);
      if (plLine == null) {
        break missingId;
      }

      id = R.id.pl_num_info;
      PiccoloLayout plNumInfo = (PiccoloLayout) ViewBindings.findChildViewById(rootView, id);
      if (plNumInfo == null) {
        break missingId;
      }

      id = R.id.pl_title;
      PiccoloLayout plTitle = (PiccoloLayout) ViewBindings.findChildViewById(rootView, id);
      if (plTitle == null) {
        break missingId;
      }

      id = R.id.pl_update_status;
      PiccoloLayout plUpdateStatus = (PiccoloLayout) ViewBindings.findChildViewById(rootView, id);
      if (plUpdateStatus == null) {
        break missingId;
      }

      id = R.id.re_all;
      ConstraintLayout reAll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (reAll == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The cast happens before the null check, so a view of another class under tv_content throws
      // ClassCastException rather than the missing-view NullPointerException.
      ExpandableTextView tvContent = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_des;
      TextView tvDiscountDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDes == null) {
        break missingId;
      }

      id = R.id.tv_dm_des;
      TextView tvDmDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDmDes == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView tvEpisode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_follow_des;
      TextView tvFollowDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowDes == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_last_chapter_title;
      TextView tvLastChapterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastChapterTitle == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_read_des;
      TextView tvReadDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadDes == null) {
        break missingId;
      }

      id = R.id.tv_read_num;
      TextView tvReadNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_status;
      TextView tvUpdateStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; rootView is passed once cast as the
      // root and again as clContent.
      return new LayoutBookDetailsContentBinding((ConstraintLayout) rootView, clAction, clContent,
          flAdView, flowLayout, ivCover, ivDmIcon, ivIcon, ivLine, llContent, llDmAction, llTime,
          plAll, plAuthor, plContent, plFlowLayout, plLine, plNumInfo, plTitle, plUpdateStatus,
          reAll, tvAll, tvAuthor, tvContent, tvDay, tvDiscount, tvDiscountDes, tvDmDes, tvEpisode,
          tvFollowDes, tvFollowNum, tvHour, tvLastChapterTitle, tvMine, tvReadDes, tvReadNum,
          tvSeconds, tvTitle, tvUpdateStatus);
    }
    // Worked case: if tv_discount is absent, id equals R.id.tv_discount at the break,
    // getResourceName yields a name of the form package:id/tv_discount, and the message reads
    // "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; it means the layout and this
    // binding do not declare the same required views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
