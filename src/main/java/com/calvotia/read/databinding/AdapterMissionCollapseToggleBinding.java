/*
 * Holds the arrow ImageView inside the FrameLayout root of the adapter_mission_collapse_toggle
 * layout. inflate creates the tree without attaching it, then bind checks for iv_arrow and builds
 * the holder.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

/**
 * 收起列表的切换按钮视图绑定。
 *
 * <p>该类用于将收起/展开的箭头图标视图与逻辑绑定。
 */
public final class AdapterMissionCollapseToggleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  private AdapterMissionCollapseToggleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * 填充切换按钮视图。
   *
   * @param inflater 布局填充器
   * @return 视图绑定实例
   */
  @NonNull
  public static AdapterMissionCollapseToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 填充切换按钮视图。
   *
   * @param inflater 布局填充器
   * @param parent 父容器视图
   * @param attachToParent 是否附加到父视图
   * @return 视图绑定实例
   */
  @NonNull
  public static AdapterMissionCollapseToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_mission_collapse_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定视图中的 UI 控件。
   *
   * @param rootView 根视图
   * @return 视图绑定实例
   */
  @NonNull
  public static AdapterMissionCollapseToggleBinding bind(@NonNull View rootView) {
    // Records the ID under lookup so the exception can name it after a break.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast with ClassCastException.
      return new AdapterMissionCollapseToggleBinding((FrameLayout) rootView, ivArrow);
    }
    // Only reached when iv_arrow is absent, so the message always names that one ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
