/*
 * Holds typed references to the views of one reader list item whose root is a CardView, so callers
 * reach each child through a field instead of searching by id. Both inflate overloads create the
 * view tree and pass it to bind. bind looks up every required child, fails with a
 * NullPointerException naming the first id it cannot find, and only then calls the private
 * constructor. The subscribe area is wrapped in its own LayoutReaderSubscribeBinding built from
 * the found child. reContent refers to the root view itself rather than to a separate child.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.calvotia.read.R;
import com.calvotia.read.ui.reader.ContentTextView;
import com.calvotia.read.ui.reader.LockParentView;

public final class AdapterReaderLockItmeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object is also exposed through
   * reContent.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LockParentView clLock;

  /**
   * Nested binding built in bind from the view found under the clSubscribe id, so that area's own
   * children are reached through this object rather than directly.
   */
  @NonNull
  public final LayoutReaderSubscribeBinding clSubscribe;

  @NonNull
  public final ContentTextView contentTextView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivLockBg;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llDes;

  @NonNull
  public final LinearLayout llUnlock;

  /**
   * Not looked up by id: bind casts the root view to CardView and stores it here, so reContent and
   * getRoot return the same view.
   */
  @NonNull
  public final CardView reContent;

  @NonNull
  public final RelativeLayout reTitle;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvYe;

  @NonNull
  public final View viewBgAnchor;

  @NonNull
  public final View viewSpace;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null when it
   * arrives.
   */
  private AdapterReaderLockItmeBinding(@NonNull CardView rootView, @NonNull LockParentView clLock,
      @NonNull LayoutReaderSubscribeBinding clSubscribe, @NonNull ContentTextView contentTextView,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivLock, @NonNull ImageView ivLockBg,
      @NonNull ImageView ivTask, @NonNull ImageView ivTop, @NonNull LinearLayout llDes,
      @NonNull LinearLayout llUnlock, @NonNull CardView reContent, @NonNull RelativeLayout reTitle,
      @NonNull TextView tvDes, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvYe, @NonNull View viewBgAnchor, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.clLock = clLock;
    this.clSubscribe = clSubscribe;
    this.contentTextView = contentTextView;
    this.ivEmpty = ivEmpty;
    this.ivLock = ivLock;
    this.ivLockBg = ivLockBg;
    this.ivTask = ivTask;
    this.ivTop = ivTop;
    this.llDes = llDes;
    this.llUnlock = llUnlock;
    this.reContent = reContent;
    this.reTitle = reTitle;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvYe = tvYe;
    this.viewBgAnchor = viewBgAnchor;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReaderLockItmeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReaderLockItmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters here.
    // Attaching happens below when attachToParent is true, and a null parent with attachToParent
    // true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.adapter_reader_lock_itme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReaderLockItmeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a null result breaks out of this
    // labelled block, id still names the view that was missing. Lookups run in the order written,
    // and only the first missing one is reported.
    missingId: {
      id = R.id.clLock;
      LockParentView clLock = ViewBindings.findChildViewById(rootView, id);
      if (clLock == null) {
        break missingId;
      }

      id = R.id.clSubscribe;
      View clSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribe == null) {
        break missingId;
      }
      // Runs only after the subscribe child has been found. The nested bind runs before the
      // remaining lookups, so any exception it throws surfaces before later ids are checked.
      LayoutReaderSubscribeBinding binding_clSubscribe = LayoutReaderSubscribeBinding.bind(clSubscribe);

      id = R.id.contentTextView;
      ContentTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivLockBg;
      ImageView ivLockBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLockBg == null) {
        break missingId;
      }

      id = R.id.ivTask;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.llDes;
      LinearLayout llDes = ViewBindings.findChildViewById(rootView, id);
      if (llDes == null) {
        break missingId;
      }

      id = R.id.llUnlock;
      LinearLayout llUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llUnlock == null) {
        break missingId;
      }

      // The root itself fills this field, so no id is checked. If the root is not a CardView, the
      // cast throws ClassCastException instead of the missing-id error.
      CardView reContent = (CardView) rootView;

      id = R.id.reTitle;
      RelativeLayout reTitle = ViewBindings.findChildViewById(rootView, id);
      if (reTitle == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvYe;
      TextView tvYe = ViewBindings.findChildViewById(rootView, id);
      if (tvYe == null) {
        break missingId;
      }

      id = R.id.viewBgAnchor;
      View viewBgAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewBgAnchor == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new AdapterReaderLockItmeBinding((CardView) rootView, clLock, binding_clSubscribe,
          contentTextView, ivEmpty, ivLock, ivLockBg, ivTask, ivTop, llDes, llUnlock, reContent,
          reTitle, tvDes, tvName, tvPrice, tvYe, viewBgAnchor, viewSpace);
    }
    // Reached only through a break. For example, if every view up to tvName exists but tvPrice
    // does not, id holds the tvPrice id and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
