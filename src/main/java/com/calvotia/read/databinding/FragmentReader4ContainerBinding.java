/*
 * Binds the fragment_reader4_container layout, whose root is a CustomDrawerLayout, to typed
 * fields. inflate builds the tree and passes its root to bind, which checks 22 children by id in a
 * fixed order, wraps the included unlock-patch view in its own LayoutUnlockPatchMenuBinding and
 * hands everything to the private constructor. The root fills both rootView and drawerLayout. The
 * first absent child stops binding with a NullPointerException naming its id.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.CustomDrawerLayout;

public final class FragmentReader4ContainerBinding implements ViewBinding {
  @NonNull
  private final CustomDrawerLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Not a lookup result: bind casts the root itself into this field, so drawerLayout and getRoot()
   * return one object.
   */
  @NonNull
  public final CustomDrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView frgBottomMenu;

  @NonNull
  public final FragmentContainerView frgBottomSettings;

  @NonNull
  public final FragmentContainerView frgChapterList;

  @NonNull
  public final ConstraintLayout frlBottomMenu;

  @NonNull
  public final ConstraintLayout frlBottomSettings;

  @NonNull
  public final FragmentContainerView frlTitleMenu;

  @NonNull
  public final FragmentContainerView readView;

  /**
   * Typed as plain View, so bind does no cast and a view of any class carrying view_toggle_menu is
   * accepted.
   */
  @NonNull
  public final View viewToggleMenu;

  @NonNull
  public final ConstraintLayout clControlPanelGuidePullUnlock;

  @NonNull
  public final FrameLayout flControlPanelGuideLightDarkModeHighlight;

  @NonNull
  public final FrameLayout flControlPanelGuideOverlay;

  @NonNull
  public final FrameLayout flControlPanelGuidePullUnlockHighlight;

  @NonNull
  public final FrameLayout flControlPanelGuideReadingSettingHighlight;

  /**
   * Holds a binding, not a view: bind finds the included root by id and wraps it with
   * LayoutUnlockPatchMenuBinding.bind, so the include's children are reached through this object.
   */
  @NonNull
  public final LayoutUnlockPatchMenuBinding ildControlPanelGuideUnlockPatch;

  @NonNull
  public final ImageView ivControlPanelGuideLightDarkModeArrow;

  @NonNull
  public final ImageView ivControlPanelGuidePullUnlockArrow;

  @NonNull
  public final ImageView ivControlPanelGuideReadingSettingArrow;

  @NonNull
  public final TextView tvControlPanelGuideLightDarkMode;

  @NonNull
  public final TextView tvControlPanelGuideOk;

  @NonNull
  public final TextView tvControlPanelGuidePullUnlock;

  @NonNull
  public final TextView tvControlPanelGuideReadingSetting;

  /**
   * Argument positions must line up with the call at the end of bind: five FragmentContainerView
   * parameters and four each of ConstraintLayout, FrameLayout and TextView sit side by side, so a
   * swapped pair still compiles.
   */
  private FragmentReader4ContainerBinding(@NonNull CustomDrawerLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull CustomDrawerLayout drawerLayout,
      @NonNull FragmentContainerView frgBottomMenu,
      @NonNull FragmentContainerView frgBottomSettings,
      @NonNull FragmentContainerView frgChapterList, @NonNull ConstraintLayout frlBottomMenu,
      @NonNull ConstraintLayout frlBottomSettings, @NonNull FragmentContainerView frlTitleMenu,
      @NonNull FragmentContainerView readView, @NonNull View viewToggleMenu,
      @NonNull ConstraintLayout clControlPanelGuidePullUnlock,
      @NonNull FrameLayout flControlPanelGuideLightDarkModeHighlight,
      @NonNull FrameLayout flControlPanelGuideOverlay,
      @NonNull FrameLayout flControlPanelGuidePullUnlockHighlight,
      @NonNull FrameLayout flControlPanelGuideReadingSettingHighlight,
      @NonNull LayoutUnlockPatchMenuBinding ildControlPanelGuideUnlockPatch,
      @NonNull ImageView ivControlPanelGuideLightDarkModeArrow,
      @NonNull ImageView ivControlPanelGuidePullUnlockArrow,
      @NonNull ImageView ivControlPanelGuideReadingSettingArrow,
      @NonNull TextView tvControlPanelGuideLightDarkMode, @NonNull TextView tvControlPanelGuideOk,
      @NonNull TextView tvControlPanelGuidePullUnlock,
      @NonNull TextView tvControlPanelGuideReadingSetting) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.drawerLayout = drawerLayout;
    this.frgBottomMenu = frgBottomMenu;
    this.frgBottomSettings = frgBottomSettings;
    this.frgChapterList = frgChapterList;
    this.frlBottomMenu = frlBottomMenu;
    this.frlBottomSettings = frlBottomSettings;
    this.frlTitleMenu = frlTitleMenu;
    this.readView = readView;
    this.viewToggleMenu = viewToggleMenu;
    this.clControlPanelGuidePullUnlock = clControlPanelGuidePullUnlock;
    this.flControlPanelGuideLightDarkModeHighlight = flControlPanelGuideLightDarkModeHighlight;
    this.flControlPanelGuideOverlay = flControlPanelGuideOverlay;
    this.flControlPanelGuidePullUnlockHighlight = flControlPanelGuidePullUnlockHighlight;
    this.flControlPanelGuideReadingSettingHighlight = flControlPanelGuideReadingSettingHighlight;
    this.ildControlPanelGuideUnlockPatch = ildControlPanelGuideUnlockPatch;
    this.ivControlPanelGuideLightDarkModeArrow = ivControlPanelGuideLightDarkModeArrow;
    this.ivControlPanelGuidePullUnlockArrow = ivControlPanelGuidePullUnlockArrow;
    this.ivControlPanelGuideReadingSettingArrow = ivControlPanelGuideReadingSettingArrow;
    this.tvControlPanelGuideLightDarkMode = tvControlPanelGuideLightDarkMode;
    this.tvControlPanelGuideOk = tvControlPanelGuideOk;
    this.tvControlPanelGuidePullUnlock = tvControlPanelGuidePullUnlock;
    this.tvControlPanelGuideReadingSetting = tvControlPanelGuideReadingSetting;
  }

  /**
   * Covariant override of ViewBinding's View-returning getRoot, so callers get the
   * CustomDrawerLayout without a cast.
   */
  @Override
  @NonNull
  public CustomDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and is left
   * detached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentReader4ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReader4ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToRoot false keeps inflate returning the
    // drawer root that bind later casts.
    View root = inflater.inflate(R.layout.fragment_reader4_container, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call, after
      // inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from fragment_reader4_container, including one a fragment inflated
   * itself; the root must be a CustomDrawerLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentReader4ContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.cl_content;
      // ViewBindings.findChildViewById searches the root's children, which is why the root itself
      // is cast below rather than looked up.
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root is cast only after cl_content succeeds: a root of another class that lacks
      // cl_content fails with NullPointerException naming cl_content, but with cl_content present
      // it fails here with ClassCastException.
      CustomDrawerLayout drawerLayout = (CustomDrawerLayout) rootView;

      id = R.id.frl_bottomMenu;
      FragmentContainerView frgBottomMenu = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (frgBottomMenu == null) {
        break missingId;
      }

      id = R.id.frg_bottom_settings;
      FragmentContainerView frgBottomSettings = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (frgBottomSettings == null) {
        break missingId;
      }

      id = R.id.frgChapterList;
      FragmentContainerView frgChapterList = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (frgChapterList == null) {
        break missingId;
      }

      id = R.id.frl_bottom_menu;
      ConstraintLayout frlBottomMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (frlBottomMenu == null) {
        break missingId;
      }

      id = R.id.frl_bottom_settings;
      ConstraintLayout frlBottomSettings = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (frlBottomSettings == null) {
        break missingId;
      }

      id = R.id.frl_title_menu;
      FragmentContainerView frlTitleMenu = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (frlTitleMenu == null) {
        break missingId;
      }

      id = R.id.readView;
      FragmentContainerView readView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (readView == null) {
        break missingId;
      }

      id = R.id.view_toggle_menu;
      View viewToggleMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewToggleMenu == null) {
        break missingId;
      }

      // The guide views from here on are as required as the reader views above: a tree lacking any
      // one of them cannot be bound by this class.
      id = R.id.cl_control_panel_guide_pull_unlock;
      ConstraintLayout clControlPanelGuidePullUnlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clControlPanelGuidePullUnlock == null) {
        break missingId;
      }

      id = R.id.fl_control_panel_guide_light_dark_mode_highlight;
      FrameLayout flControlPanelGuideLightDarkModeHighlight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flControlPanelGuideLightDarkModeHighlight == null) {
        break missingId;
      }

      id = R.id.fl_control_panel_guide_overlay;
      FrameLayout flControlPanelGuideOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flControlPanelGuideOverlay == null) {
        break missingId;
      }

      id = R.id.fl_control_panel_guide_pull_unlock_highlight;
      FrameLayout flControlPanelGuidePullUnlockHighlight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flControlPanelGuidePullUnlockHighlight == null) {
        break missingId;
      }

      id = R.id.fl_control_panel_guide_reading_setting_highlight;
      FrameLayout flControlPanelGuideReadingSettingHighlight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flControlPanelGuideReadingSettingHighlight == null) {
        break missingId;
      }

      id = R.id.ild_control_panel_guide_unlock_patch;
      View ildControlPanelGuideUnlockPatch = ViewBindings.findChildViewById(rootView, id);
      if (ildControlPanelGuideUnlockPatch == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before the three arrow lookups; if
      // one of those arrows is then absent, this nested binding is discarded and the message names
      // the arrow's id.
      LayoutUnlockPatchMenuBinding binding_ildControlPanelGuideUnlockPatch = LayoutUnlockPatchMenuBinding.bind(ildControlPanelGuideUnlockPatch);

      id = R.id.iv_control_panel_guide_light_dark_mode_arrow;
      ImageView ivControlPanelGuideLightDarkModeArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivControlPanelGuideLightDarkModeArrow == null) {
        break missingId;
      }

      id = R.id.iv_control_panel_guide_pull_unlock_arrow;
      ImageView ivControlPanelGuidePullUnlockArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivControlPanelGuidePullUnlockArrow == null) {
        break missingId;
      }

      id = R.id.iv_control_panel_guide_reading_setting_arrow;
      ImageView ivControlPanelGuideReadingSettingArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivControlPanelGuideReadingSettingArrow == null) {
        break missingId;
      }

      id = R.id.tv_control_panel_guide_light_dark_mode;
      TextView tvControlPanelGuideLightDarkMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvControlPanelGuideLightDarkMode == null) {
        break missingId;
      }

      id = R.id.tv_control_panel_guide_ok;
      TextView tvControlPanelGuideOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvControlPanelGuideOk == null) {
        break missingId;
      }

      id = R.id.tv_control_panel_guide_pull_unlock;
      TextView tvControlPanelGuidePullUnlock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvControlPanelGuidePullUnlock == null) {
        break missingId;
      }

      id = R.id.tv_control_panel_guide_reading_setting;
      TextView tvControlPanelGuideReadingSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvControlPanelGuideReadingSetting == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null, so every field of the new instance
      // holds a view or binding.
      return new FragmentReader4ContainerBinding((CustomDrawerLayout) rootView, clContent,
          drawerLayout, frgBottomMenu, frgBottomSettings, frgChapterList, frlBottomMenu,
          frlBottomSettings, frlTitleMenu, readView, viewToggleMenu, clControlPanelGuidePullUnlock,
          flControlPanelGuideLightDarkModeHighlight, flControlPanelGuideOverlay,
          flControlPanelGuidePullUnlockHighlight, flControlPanelGuideReadingSettingHighlight,
          binding_ildControlPanelGuideUnlockPatch, ivControlPanelGuideLightDarkModeArrow,
          ivControlPanelGuidePullUnlockArrow, ivControlPanelGuideReadingSettingArrow,
          tvControlPanelGuideLightDarkMode, tvControlPanelGuideOk, tvControlPanelGuidePullUnlock,
          tvControlPanelGuideReadingSetting);
    }
    // Lookup order decides which id is named. With cl_content and readView both absent, only
    // cl_content appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // shows the layout id rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
