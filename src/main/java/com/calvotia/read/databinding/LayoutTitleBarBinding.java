/*
 * Binds the shared title bar layout: a FrameLayout root with back and right-hand icons, a title
 * text, an inner content ConstraintLayout and a ViewStub for the unlock menu. inflate builds it
 * from R.layout.layout_title_bar and passes the root to bind. bind looks up the children in order
 * and throws, naming the first one that is missing. The root is exposed twice, through getRoot and
 * as titleBarRoot.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

/**
 * 通用标题栏
 */
public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * 返回按钮
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * 右边的 ICON
   */
  @NonNull
  public final ImageView ivRightIcon;

  /**
   * container
   */
  @NonNull
  public final ConstraintLayout titleBarContent;

  /**
   * container
   */
  @NonNull
  public final FrameLayout titleBarRoot;

  /**
   * TitleBar 标题
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a stub: the view it stands for is only built when a caller inflates the stub, and
   * after that the stub itself is no longer in the view tree.
   */
  @NonNull
  public final ViewStub vsUnlockPatchMenu;

  private LayoutTitleBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRightIcon, @NonNull ConstraintLayout titleBarContent,
      @NonNull FrameLayout titleBarRoot, @NonNull TextView tvTitle,
      @NonNull ViewStub vsUnlockPatchMenu) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRightIcon = ivRightIcon;
    this.titleBarContent = titleBarContent;
    this.titleBarRoot = titleBarRoot;
    this.tvTitle = tvTitle;
    this.vsUnlockPatchMenu = vsUnlockPatchMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the addView below performs the attach.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id tracks the view being searched, so a break reports exactly the first missing one; for
    // example, with tv_title absent, the two icons and the content layout pass and the message
    // names tv_title.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.title_bar_content;
      ConstraintLayout titleBarContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarContent == null) {
        break missingId;
      }

      // titleBarRoot is the root itself, taken by cast with no lookup and no id update, so it can
      // never be the view reported missing. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout titleBarRoot = (FrameLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vs_unlock_patch_menu;
      ViewStub vsUnlockPatchMenu = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsUnlockPatchMenu == null) {
        break missingId;
      }

      return new LayoutTitleBarBinding((FrameLayout) rootView, ivBack, ivRightIcon, titleBarContent,
          titleBarRoot, tvTitle, vsUnlockPatchMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
