/*
 * Gives typed access to the dialog_short_drama_episode_selection layout: a ConstraintLayout root
 * with an episode-range row, an episode list and a drag handle. The inflate overloads pass the
 * inflated root to bind, which looks up three children and then builds the binding. The root
 * itself doubles as the content container, so clContent and getRoot refer to one object.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;

/**
 * Binding for dialog_short_drama_episode_selection.
 */
public final class DialogShortDramaEpisodeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout llEpisodeRanges;

  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final View viewDragHandle;

  private DialogShortDramaEpisodeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull LinearLayout llEpisodeRanges,
      @NonNull RecyclerView rvEpisodes, @NonNull View viewDragHandle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.llEpisodeRanges = llEpisodeRanges;
    this.rvEpisodes = rvEpisodes;
    this.viewDragHandle = viewDragHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortDramaEpisodeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortDramaEpisodeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false returns the layout root itself, sized for that parent, rather
    // than the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_short_drama_episode_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortDramaEpisodeSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken straight from the root instead of looked up, so clContent is the same object as
      // rootView and cannot be the cause of a missing-view error.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Each id is stored before its lookup so that a break leaves id naming the first view not
      // found.
      id = R.id.ll_episode_ranges;
      LinearLayout llEpisodeRanges = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEpisodeRanges == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      RecyclerView rvEpisodes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.view_drag_handle;
      View viewDragHandle = (View) ViewBindings.findChildViewById(rootView, id);
      if (viewDragHandle == null) {
        break missingId;
      }

      // The root is cast twice, once above and once here, and both are the same object. A
      // non-ConstraintLayout root throws ClassCastException at the first cast, before any lookup.
      return new DialogShortDramaEpisodeSelectionBinding((ConstraintLayout) rootView, clContent,
          llEpisodeRanges, rvEpisodes, viewDragHandle);
    }
    // The message gives the full resource name of the missing view, not its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
