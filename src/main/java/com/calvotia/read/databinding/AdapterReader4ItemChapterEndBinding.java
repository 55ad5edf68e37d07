/*
 * Holds typed references to every view in the reader's chapter-end item layout, so callers look
 * each view up once instead of searching the tree on every use. Both inflate overloads create the
 * view and then hand it to bind, which is also the entry point for a view inflated elsewhere. bind
 * resolves the seven required children in a fixed order and throws an exception naming the first
 * one that is absent. The head and toucher includes come back as their own binding objects rather
 * than as raw views.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;
import com.calvotia.read.ui.reader.ReaderContentTextView;

public final class AdapterReader4ItemChapterEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutReadCommonHeadBinding ildHead;

  @NonNull
  public final LayoutReaderToucherBinding ildToucher;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLineLeft;

  @NonNull
  public final ImageView ivLineRight;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final ReaderContentTextView rctContent;

  private AdapterReader4ItemChapterEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutReadCommonHeadBinding ildHead, @NonNull LayoutReaderToucherBinding ildToucher,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLineLeft, @NonNull ImageView ivLineRight,
      @NonNull LinearLayout llBg, @NonNull ReaderContentTextView rctContent) {
    this.rootView = rootView;
    this.ildHead = ildHead;
    this.ildToucher = ildToucher;
    this.ivIcon = ivIcon;
    this.ivLineLeft = ivLineLeft;
    this.ivLineRight = ivLineRight;
    this.llBg = llBg;
    this.rctContent = rctContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReader4ItemChapterEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters for, so the root's
    // layout attributes from the XML are not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReader4ItemChapterEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so a given parent only
    // shapes the root's layout parameters. Passing attachToParent as true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.adapter_reader4_item_chapter_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReader4ItemChapterEndBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding that lookup's id. Reaching
    // the return means all seven views were found.
    missingId: {
      View ild_head;
      id = R.id.ild_head;
      // Lookups run in field order, so if both ild_head and iv_icon are absent, only ild_head is
      // reported.
      ild_head = ViewBindings.findChildViewById(rootView, id);
      if (ild_head == null) {
        break missingId;
      }
      LayoutReadCommonHeadBinding binding_ildHead = LayoutReadCommonHeadBinding.bind(ild_head);

      View ild_toucher;
      id = R.id.ild_toucher;
      ild_toucher = ViewBindings.findChildViewById(rootView, id);
      if (ild_toucher == null) {
        break missingId;
      }
      LayoutReaderToucherBinding binding_ildToucher = LayoutReaderToucherBinding.bind(ild_toucher);

      ImageView ivIcon;
      id = R.id.iv_icon;
      // A view of another type under this id fails the cast with ClassCastException rather than
      // raising the missing-view error.
      ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      ImageView ivLineLeft;
      id = R.id.iv_line_left;
      ivLineLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLineLeft == null) {
        break missingId;
      }

      ImageView ivLineRight;
      id = R.id.iv_line_right;
      ivLineRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLineRight == null) {
        break missingId;
      }

      LinearLayout llBg;
      id = R.id.ll_bg;
      llBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      ReaderContentTextView rctContent;
      id = R.id.rct_content;
      rctContent = (ReaderContentTextView) ViewBindings.findChildViewById(rootView, id);
      if (rctContent == null) {
        break missingId;
      }

      return new AdapterReader4ItemChapterEndBinding((ConstraintLayout) rootView,
          binding_ildHead, binding_ildToucher, ivIcon, ivLineLeft, ivLineRight, llBg, rctContent);
    }
    // getResourceName turns the numeric id into its full resource name, for example a name ending
    // in id/rct_content when only the content view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
