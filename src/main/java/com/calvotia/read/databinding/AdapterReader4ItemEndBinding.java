/*
 * Holds typed references to the views of the reader's end item layout, whose root is a
 * LinearLayout rather than a ConstraintLayout. The inflate overloads create the view and pass it
 * to bind. bind looks up eighteen required children in a fixed order, wraps the toucher and
 * ll_content includes in their own binding classes, and throws naming the first view it cannot
 * find. The container reference is never looked up: it is the root itself, so llContainer and
 * getRoot return the same object.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.calvotia.common.databinding.CommonHeadBinding;
import com.calvotia.read.R;
import com.calvotia.read.ui.common.widget.BookGalleryCoverView;
import com.calvotia.read.ui.reader.ReaderContentTextView;
import com.calvotia.read.ui.widget.expandable.ExpandableTextView;

public final class AdapterReader4ItemEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRecommendNovel;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final LayoutReaderToucherBinding ildToucher;

  @NonNull
  public final ImageView ivDecorate;

  @NonNull
  public final ImageView ivUpdateStatus;

  @NonNull
  public final ImageView ivUpdateStatusDarkMask;

  @NonNull
  public final LinearLayout linTags;

  /**
   * Same object as the one getRoot returns, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final LinearLayout llContainer;

  /**
   * Not a raw view but a CommonHeadBinding from the common package, bound from the view under
   * ll_content, so that include's children are reached through it.
   */
  @NonNull
  public final CommonHeadBinding llContent;

  @NonNull
  public final BookGalleryCoverView rcvCover;

  @NonNull
  public final NestedScrollView sclContent;

  @NonNull
  public final ReaderContentTextView tvChapterContent;

  @NonNull
  public final TextView tvContinueRead;

  @NonNull
  public final TextView tvDes;

  /**
   * Separate from tvDes: this one is looked up under tv_desc and typed as ExpandableTextView.
   */
  @NonNull
  public final ExpandableTextView tvDesc;

  @NonNull
  public final TextView tvRecommendLabel;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvUpdateStatus;

  /**
   * bind passes the same LinearLayout as both rootView and llContainer, so the two fields never
   * differ for objects built through it.
   */
  private AdapterReader4ItemEndBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRecommendNovel,
      @NonNull ConstraintLayout clTop, @NonNull LayoutReaderToucherBinding ildToucher,
      @NonNull ImageView ivDecorate, @NonNull ImageView ivUpdateStatus,
      @NonNull ImageView ivUpdateStatusDarkMask, @NonNull LinearLayout linTags,
      @NonNull LinearLayout llContainer, @NonNull CommonHeadBinding llContent,
      @NonNull BookGalleryCoverView rcvCover, @NonNull NestedScrollView sclContent,
      @NonNull ReaderContentTextView tvChapterContent, @NonNull TextView tvContinueRead,
      @NonNull TextView tvDes, @NonNull ExpandableTextView tvDesc, @NonNull TextView tvRecommendLabel,
      @NonNull TextView tvTitleName, @NonNull TextView tvUpdateStatus) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clRecommendNovel = clRecommendNovel;
    this.clTop = clTop;
    this.ildToucher = ildToucher;
    this.ivDecorate = ivDecorate;
    this.ivUpdateStatus = ivUpdateStatus;
    this.ivUpdateStatusDarkMask = ivUpdateStatusDarkMask;
    this.linTags = linTags;
    this.llContainer = llContainer;
    this.llContent = llContent;
    this.rcvCover = rcvCover;
    this.sclContent = sclContent;
    this.tvChapterContent = tvChapterContent;
    this.tvContinueRead = tvContinueRead;
    this.tvDes = tvDes;
    this.tvDesc = tvDesc;
    this.tvRecommendLabel = tvRecommendLabel;
    this.tvTitleName = tvTitleName;
    this.tvUpdateStatus = tvUpdateStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReader4ItemEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes from the XML are not applied, so the returned
    // tree needs a container to give it size rules.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReader4ItemEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so when asked. The parent therefore only
    // shapes layout parameters, and passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_reader4_item_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReader4ItemEndBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check exits with id still set to that lookup's id. The return is reached
    // only when all eighteen lookups succeed.
    missingId: {
      ConstraintLayout clContent;
      id = R.id.cl_content;
      // Lookups follow the field order, so with cl_content and tv_title_name both absent,
      // cl_content is the one named in the exception.
      clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      ConstraintLayout clRecommendNovel;
      id = R.id.cl_recommend_novel;
      clRecommendNovel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRecommendNovel == null) {
        break missingId;
      }

      ConstraintLayout clTop;
      id = R.id.cl_top;
      clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      View ild_toucher;
      id = R.id.ild_toucher;
      ild_toucher = ViewBindings.findChildViewById(rootView, id);
      if (ild_toucher == null) {
        break missingId;
      }
      // The toucher include is bound at once, so any failure inside it is raised before
      // iv_decorate is searched for.
      LayoutReaderToucherBinding binding_ildToucher = LayoutReaderToucherBinding.bind(ild_toucher);

      ImageView ivDecorate;
      id = R.id.iv_decorate;
      ivDecorate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDecorate == null) {
        break missingId;
      }

      ImageView ivUpdateStatus;
      id = R.id.iv_update_status;
      ivUpdateStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateStatus == null) {
        break missingId;
      }

      ImageView ivUpdateStatusDarkMask;
      id = R.id.iv_update_status_dark_mask;
      ivUpdateStatusDarkMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateStatusDarkMask == null) {
        break missingId;
      }

      LinearLayout linTags;
      id = R.id.lin_tags;
      linTags = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linTags == null) {
        break missingId;
      }

      // The container is the root view itself.
      LinearLayout llContainer = (LinearLayout) rootView;

      View ll_content;
      // Because llContainer needed no lookup, id goes straight from lin_tags to ll_content, with
      // nothing recorded in between.
      id = R.id.ll_content;
      ll_content = ViewBindings.findChildViewById(rootView, id);
      if (ll_content == null) {
        break missingId;
      }
      CommonHeadBinding binding_llContent = CommonHeadBinding.bind(ll_content);

      BookGalleryCoverView rcvCover;
      id = R.id.rcv_cover;
      rcvCover = (BookGalleryCoverView) ViewBindings.findChildViewById(rootView, id);
      if (rcvCover == null) {
        break missingId;
      }

      NestedScrollView sclContent;
      id = R.id.scl_content;
      sclContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (sclContent == null) {
        break missingId;
      }

      ReaderContentTextView tvChapterContent;
      id = R.id.tv_chapter_content;
      // Cast to ReaderContentTextView without a check, so a view of another type under
      // tv_chapter_content throws ClassCastException instead of raising the missing-view error.
      tvChapterContent = (ReaderContentTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChapterContent == null) {
        break missingId;
      }

      TextView tvContinueRead;
      id = R.id.tv_continue_read;
      tvContinueRead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinueRead == null) {
        break missingId;
      }

      TextView tvDes;
      id = R.id.tv_des;
      tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      ExpandableTextView tvDesc;
      id = R.id.tv_desc;
      tvDesc = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      TextView tvRecommendLabel;
      id = R.id.tv_recommend_label;
      tvRecommendLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendLabel == null) {
        break missingId;
      }

      TextView tvTitleName;
      id = R.id.tv_title_name;
      tvTitleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      TextView tvUpdateStatus;
      id = R.id.tv_update_status;
      tvUpdateStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      // The root is cast again here, matching llContainer above. A root that is not a LinearLayout
      // would already have failed at that earlier cast.
      return new AdapterReader4ItemEndBinding((LinearLayout) rootView, clContent,
          clRecommendNovel, clTop, binding_ildToucher, ivDecorate, ivUpdateStatus,
          ivUpdateStatusDarkMask, linTags, llContainer, binding_llContent, rcvCover, sclContent,
          tvChapterContent, tvContinueRead, tvDes, tvDesc, tvRecommendLabel, tvTitleName,
          tvUpdateStatus);
    }
    // getResourceName gives the full resource name, for example one ending in id/tv_update_status
    // when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
