/*
 * Binds the dialog_item_not_found layout. Its ConstraintLayout root is also stored as clContent,
 * and four descendants are found by id. Because clContent is taken from the root rather than
 * looked up, it can never be the id reported missing; only iv_decorate, tv_btn, tv_message and
 * tv_title can be. The inflate overloads create the tree and hand it to bind, which builds the
 * holder or throws.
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

public final class DialogItemNotFoundBinding implements ViewBinding {
  /**
   * After bind this is the same object as clContent, so changes made through either field affect
   * the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivDecorate;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind.
   */
  private DialogItemNotFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivDecorate, @NonNull TextView tvBtn,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivDecorate = ivDecorate;
    this.tvBtn = tvBtn;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root, which bind casts.
    View root = inflater.inflate(R.layout.dialog_item_not_found, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemNotFoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The cast of the root runs before any lookup. If the root is not a ConstraintLayout, bind
    // throws ClassCastException before any id is checked.
    missingId: {
      // The root view itself serves as the content container.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.iv_decorate;
      // findChildViewById returns null when no descendant has this id, which triggers the break
      // with id set to R.id.iv_decorate.
      ImageView ivDecorate = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorate == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here, so both constructor arguments refer to the same view.
      return new DialogItemNotFoundBinding((ConstraintLayout) rootView, clContent, ivDecorate,
          tvBtn, tvMessage, tvTitle);
    }
    // The message ends in the entry name of the failed id, for example id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
