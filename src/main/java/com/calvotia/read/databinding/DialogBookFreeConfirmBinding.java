/*
 * Binds the dialog_book_free_confirm layout. It maps a content container, close and title images,
 * a confirm label, two description labels and a title label to final fields beside the
 * ConstraintLayout root. inflate builds the tree and calls bind. bind checks each of the seven ids
 * in turn. The first missing view stops binding with an exception, so a returned binding has every
 * field non-null.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class DialogBookFreeConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvConfirm;

  /**
   * tvDesc1 and tvDesc2 are separate views with ids tv_desc1 and tv_desc2; both must be present
   * for bind to succeed.
   */
  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvTitle;

  private DialogBookFreeConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose,
      @NonNull ImageView ivTitle, @NonNull TextView tvConfirm, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.tvConfirm = tvConfirm;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookFreeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookFreeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when attachToParent is true the root is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_book_free_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookFreeConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id last tried names the missing view.
    int id;
    // The seven lookups stop at the first null; for example, with tv_desc1 missing, tv_desc2 and
    // tv_title are never searched and the message names tv_desc1.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Each cast runs before its null check, so a tv_desc1 view that is not a TextView throws
      // ClassCastException rather than the missing-view exception.
      id = R.id.tv_desc1;
      TextView tvDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor receives views in field order; rootView is cast to ConstraintLayout here
      // and fails with ClassCastException otherwise.
      return new DialogBookFreeConfirmBinding((ConstraintLayout) rootView, clContent, ivClose,
          ivTitle, tvConfirm, tvDesc1, tvDesc2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
