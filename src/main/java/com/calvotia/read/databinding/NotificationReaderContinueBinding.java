/*
 * Binds the views of the notification_reader_continue layout, whose LinearLayout root holds a
 * cover ImageView and two TextViews. Both inflate overloads inflate that layout and pass its root
 * to bind, which looks up each child by id and builds the immutable holder. bind can also be
 * called directly on a root that was inflated elsewhere. If any required child is absent, bind
 * throws rather than returning a binding with a null field.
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

import com.calvotia.read.R;

public final class NotificationReaderContinueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReaderCover;

  @NonNull
  public final LinearLayout notificationReaderRoot;

  @NonNull
  public final TextView tvReaderText;

  @NonNull
  public final TextView tvReaderTitle;

  private NotificationReaderContinueBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivReaderCover, @NonNull LinearLayout notificationReaderRoot,
      @NonNull TextView tvReaderText, @NonNull TextView tvReaderTitle) {
    this.rootView = rootView;
    this.ivReaderCover = ivReaderCover;
    this.notificationReaderRoot = notificationReaderRoot;
    this.tvReaderText = tvReaderText;
    this.tvReaderTitle = tvReaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationReaderContinueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationReaderContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only supplies layout params; attaching is then done
    // by hand, and a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.notification_reader_continue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationReaderContinueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_reader_cover;
      ImageView ivReaderCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReaderCover == null) {
        break missingId;
      }

      // The root itself doubles as notificationReaderRoot, so this cast throws ClassCastException
      // if the given view is not a LinearLayout.
      LinearLayout notificationReaderRoot = (LinearLayout) rootView;

      id = R.id.tv_reader_text;
      TextView tvReaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReaderText == null) {
        break missingId;
      }

      id = R.id.tv_reader_title;
      TextView tvReaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReaderTitle == null) {
        break missingId;
      }

      return new NotificationReaderContinueBinding((LinearLayout) rootView, ivReaderCover,
          notificationReaderRoot, tvReaderText, tvReaderTitle);
    }
    // id still holds the last id looked up, e.g. R.id.tv_reader_text when the cover was found but
    // the text was not, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
