/*
 * Binds the retain-screen layout: inflate builds the view tree and bind gathers fourteen required
 * children, one of them the app's own BookGalleryCoverView, into the final fields of one holder.
 * Lookups run in the same order as the fields are declared. The first id that finds no view aborts
 * the whole bind with a NullPointerException naming that id, so a half-filled holder is never
 * returned. Every child field comes from a findChildViewById lookup, and getRoot returns the
 * ConstraintLayout passed to bind.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;
import com.calvotia.read.ui.common.widget.BookGalleryCoverView;

public final class FragmentReaderRetainBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, and is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivTop2;

  @NonNull
  public final LinearLayout linTags;

  /**
   * bind casts the view found at rcv_cover to BookGalleryCoverView, so that element in the layout
   * must be this class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final BookGalleryCoverView rcvCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Looked up near the end of bind, after the tip texts, so its absence is reported only when
   * every earlier id has resolved.
   */
  @NonNull
  public final ConstraintLayout clTopAttribute;

  @NonNull
  public final ConstraintLayout clTopContainer;

  private FragmentReaderRetainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivTop2,
      @NonNull LinearLayout linTags, @NonNull BookGalleryCoverView rcvCover,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvQuit,
      @NonNull TextView tvRead, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull ConstraintLayout clTopAttribute, @NonNull ConstraintLayout clTopContainer) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clTop = clTop;
    this.ivTop2 = ivTop2;
    this.linTags = linTags;
    this.rcvCover = rcvCover;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvQuit = tvQuit;
    this.tvRead = tvRead;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.clTopAttribute = clTopAttribute;
    this.clTopContainer = clTopContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reader_retain, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflating with attachToRoot false, so bind below always
      // receives the layout root; a true flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderRetainBinding bind(@NonNull View rootView) {
    int id;
    // break missingId jumps past the return to the error path, leaving id set to the lookup that
    // failed.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_top2;
      ImageView ivTop2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop2 == null) {
        break missingId;
      }

      id = R.id.lin_tags;
      LinearLayout linTags = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linTags == null) {
        break missingId;
      }

      id = R.id.rcv_cover;
      BookGalleryCoverView rcvCover = (BookGalleryCoverView) ViewBindings.findChildViewById(rootView, id);
      if (rcvCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.cl_top_attribute;
      ConstraintLayout clTopAttribute = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopAttribute == null) {
        break missingId;
      }

      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the root cast here fixes the type
      // that getRoot returns.
      return new FragmentReaderRetainBinding((ConstraintLayout) rootView, clBottom, clContent,
          clTop, ivTop2, linTags, rcvCover, tvDesc, tvName, tvQuit, tvRead, tvTip1, tvTip2,
          clTopAttribute, clTopContainer);
    }
    // For example, a missing tv_quit leaves id equal to R.id.tv_quit, so the message shows that
    // resource's full name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
