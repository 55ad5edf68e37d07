/*
 * Binds layout_short_drama_completion, a LinearLayout holding an explore-more button and title and
 * description texts. bind runs both after inflate and from ItemShortDramaFeedBinding on its
 * included completion view. It looks up three TextViews and throws with the first id that is
 * missing.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

/**
 * Binding for layout_short_drama_completion.
 */
public final class LayoutShortDramaCompletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnExploreMore;

  @NonNull
  public final TextView tvCompletionDescription;

  @NonNull
  public final TextView tvCompletionTitle;

  /**
   * Only bind calls this constructor, and only after all three views have been found.
   */
  private LayoutShortDramaCompletionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnExploreMore, @NonNull TextView tvCompletionDescription,
      @NonNull TextView tvCompletionTitle) {
    this.rootView = rootView;
    this.btnExploreMore = btnExploreMore;
    this.tvCompletionDescription = tvCompletionDescription;
    this.tvCompletionTitle = tvCompletionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortDramaCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortDramaCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step. Attaching happens separately, so bind
    // receives the inflated LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.layout_short_drama_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortDramaCompletionBinding bind(@NonNull View rootView) {
    int id;
    // Each early break keeps id at the view that was just searched for. btn_explore_more is
    // checked first, so a layout missing all three views reports that one.
    missingId: {
      id = R.id.btn_explore_more;
      TextView btnExploreMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExploreMore == null) {
        break missingId;
      }

      id = R.id.tv_completion_description;
      TextView tvCompletionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionDescription == null) {
        break missingId;
      }

      id = R.id.tv_completion_title;
      TextView tvCompletionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces only after every child has been
      // found.
      return new LayoutShortDramaCompletionBinding((LinearLayout) rootView, btnExploreMore,
          tvCompletionDescription, tvCompletionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
