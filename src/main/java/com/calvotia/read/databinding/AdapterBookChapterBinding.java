/*
 * Gives typed access to the adapter_book_chapter layout: a LinearLayout root holding the iv_lock
 * ImageView and the tv_chapter_name TextView. The inflate overloads create the tree and pass its
 * root to bind, which resolves both ids and throws naming the first one missing, so a returned
 * binding never holds a null view.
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

public final class AdapterBookChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvChapterName;

  private AdapterBookChapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLock,
      @NonNull TextView tvChapterName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.tvChapterName = tvChapterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBookChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBookChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater so that the root handed to bind is
    // the layout's own root in both cases.
    View root = inflater.inflate(R.layout.adapter_book_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBookChapterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the exception names the missing one.
    int id;
    missingId: {
      // iv_lock is checked first, so when both ids are absent the message names iv_lock.
      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView tvChapterName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new AdapterBookChapterBinding((LinearLayout) rootView, ivLock, tvChapterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
