/*
 * Wraps the chapter-list layout so callers reach its views through typed final fields instead of
 * repeated id lookups. Both inflate overloads funnel into bind, which resolves each required child
 * by id in a fixed order and constructs the holder only after every lookup has succeeded. The
 * first id that finds no view stops the scan and becomes the message of a NullPointerException, so
 * a layout edit that drops a child fails at bind time rather than at first use. The fields are set
 * once in the private constructor and never reassigned, and getRoot returns the view that was
 * given to bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;

public final class FragmentReaderChapterListBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts whatever root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBookHeader;

  /**
   * Not looked up by id: bind stores the root itself here, so clLeft and getRoot return the same
   * view.
   */
  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clUnlockPatch;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView rvChapter;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvChapterNum;

  @NonNull
  public final TextView tvUnlockPatchDiscount;

  private FragmentReaderChapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBookHeader, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clUnlockPatch, @NonNull ImageView ivCover,
      @NonNull RecyclerView rvChapter, @NonNull TextView tvBookName,
      @NonNull TextView tvChapterNum, @NonNull TextView tvUnlockPatchDiscount) {
    this.rootView = rootView;
    this.clBookHeader = clBookHeader;
    this.clLeft = clLeft;
    this.clUnlockPatch = clUnlockPatch;
    this.ivCover = ivCover;
    this.rvChapter = rvChapter;
    this.tvBookName = tvBookName;
    this.tvChapterNum = tvChapterNum;
    this.tvUnlockPatchDiscount = tvUnlockPatchDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and not the
    // parent; the parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_reader_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderChapterListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the failing id,
    // which the code after the block reports.
    missingId: {
      id = R.id.cl_book_header;
      ConstraintLayout clBookHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBookHeader == null) {
        break missingId;
      }

      ConstraintLayout clLeft = (ConstraintLayout) rootView;

      id = R.id.cl_unlock_patch;
      ConstraintLayout clUnlockPatch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUnlockPatch == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rv_chapter;
      RecyclerView rvChapter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvChapter == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_chapter_num;
      TextView tvChapterNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChapterNum == null) {
        break missingId;
      }

      id = R.id.tv_unlock_patch_discount;
      TextView tvUnlockPatchDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockPatchDiscount == null) {
        break missingId;
      }

      return new FragmentReaderChapterListBinding((ConstraintLayout) rootView, clBookHeader,
          clLeft, clUnlockPatch, ivCover, rvChapter, tvBookName, tvChapterNum,
          tvUnlockPatchDiscount);
    }
    // getResourceName gives the full name, e.g. "com.calvotia.read:id/rv_chapter" when the list
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
