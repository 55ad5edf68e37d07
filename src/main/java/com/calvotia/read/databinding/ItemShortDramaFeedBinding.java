/*
 * Binds one feed item built from item_short_drama_feed, which has a FrameLayout root holding
 * cover, playback, progress, info, action-bar and unlock views. inflate creates the tree and hands
 * its root to bind. bind performs twenty-four lookups by id, in id-name order, and wraps the two
 * included layouts in their own bindings. The first lookup that finds nothing ends the search and
 * throws with that id's resource name, so a returned binding has every field set. The object keeps
 * no state beyond these view references.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.ui.drama.ShortDramaLoadingView;
import com.calvotia.read.ui.drama.ShortDramaProgressView;
import com.calvotia.read.R;

/**
 * Binding for item_short_drama_feed.
 */
public final class ItemShortDramaFeedBinding implements ViewBinding {
  /**
   * This is the inflated root that getRoot returns. bind casts it to FrameLayout only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnShortDramaUnlock;

  @NonNull
  public final ConstraintLayout clShortDramaEpisode;

  @NonNull
  public final ConstraintLayout clShortDramaUnlock;

  @NonNull
  public final FrameLayout flShortDramaProgress;

  @NonNull
  public final ImageView icLike;

  /**
   * This field is not a view but the binding of the included completion layout. Its three views
   * are reached through it, for example ildShortDramaCompletion.btnExploreMore.
   */
  @NonNull
  public final LayoutShortDramaCompletionBinding ildShortDramaCompletion;

  /**
   * This is the binding of the included unavailable layout, whose root is itself a TextView. Its
   * getRoot gives that view.
   */
  @NonNull
  public final LayoutShortDramaUnavailableBinding ildShortDramaUnavailable;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivShortDramaCover;

  @NonNull
  public final ImageView ivShortDramaPlayState;

  @NonNull
  public final LinearLayout llShortDramaActionBar;

  @NonNull
  public final LinearLayout llShortDramaCollect;

  @NonNull
  public final LinearLayout llShortDramaInfo;

  @NonNull
  public final LinearLayout llShortDramaLike;

  @NonNull
  public final LinearLayout llShortDramaMore;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvShortDramaDescription;

  @NonNull
  public final TextView tvShortDramaEpisode;

  @NonNull
  public final TextView tvShortDramaPlaybackTime;

  @NonNull
  public final TextView tvShortDramaTitle;

  /**
   * Held as a plain View, so only View methods apply to it without a further cast.
   */
  @NonNull
  public final View viewShortDramaCoverScrim;

  @NonNull
  public final ShortDramaLoadingView viewShortDramaLoading;

  @NonNull
  public final ShortDramaProgressView viewShortDramaProgress;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument only
   * after its null check.
   */
  private ItemShortDramaFeedBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnShortDramaUnlock, @NonNull ConstraintLayout clShortDramaEpisode,
      @NonNull ConstraintLayout clShortDramaUnlock, @NonNull FrameLayout flShortDramaProgress,
      @NonNull ImageView icLike, @NonNull LayoutShortDramaCompletionBinding ildShortDramaCompletion,
      @NonNull LayoutShortDramaUnavailableBinding ildShortDramaUnavailable,
      @NonNull ImageView ivCollect, @NonNull ImageView ivShortDramaCover,
      @NonNull ImageView ivShortDramaPlayState, @NonNull LinearLayout llShortDramaActionBar,
      @NonNull LinearLayout llShortDramaCollect, @NonNull LinearLayout llShortDramaInfo,
      @NonNull LinearLayout llShortDramaLike, @NonNull LinearLayout llShortDramaMore,
      @NonNull TextView tvCollectNum, @NonNull TextView tvLikeNum,
      @NonNull TextView tvShortDramaDescription, @NonNull TextView tvShortDramaEpisode,
      @NonNull TextView tvShortDramaPlaybackTime, @NonNull TextView tvShortDramaTitle,
      @NonNull View viewShortDramaCoverScrim, @NonNull ShortDramaLoadingView viewShortDramaLoading,
      @NonNull ShortDramaProgressView viewShortDramaProgress) {
    this.rootView = rootView;
    this.btnShortDramaUnlock = btnShortDramaUnlock;
    this.clShortDramaEpisode = clShortDramaEpisode;
    this.clShortDramaUnlock = clShortDramaUnlock;
    this.flShortDramaProgress = flShortDramaProgress;
    this.icLike = icLike;
    this.ildShortDramaCompletion = ildShortDramaCompletion;
    this.ildShortDramaUnavailable = ildShortDramaUnavailable;
    this.ivCollect = ivCollect;
    this.ivShortDramaCover = ivShortDramaCover;
    this.ivShortDramaPlayState = ivShortDramaPlayState;
    this.llShortDramaActionBar = llShortDramaActionBar;
    this.llShortDramaCollect = llShortDramaCollect;
    this.llShortDramaInfo = llShortDramaInfo;
    this.llShortDramaLike = llShortDramaLike;
    this.llShortDramaMore = llShortDramaMore;
    this.tvCollectNum = tvCollectNum;
    this.tvLikeNum = tvLikeNum;
    this.tvShortDramaDescription = tvShortDramaDescription;
    this.tvShortDramaEpisode = tvShortDramaEpisode;
    this.tvShortDramaPlaybackTime = tvShortDramaPlaybackTime;
    this.tvShortDramaTitle = tvShortDramaTitle;
    this.viewShortDramaCoverScrim = viewShortDramaCoverScrim;
    this.viewShortDramaLoading = viewShortDramaLoading;
    this.viewShortDramaProgress = viewShortDramaProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortDramaFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_width and layout_height
    // attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortDramaFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item's own root rather than the parent. That way
    // bind always receives the FrameLayout, and attaching happens separately through addView.
    View root = inflater.inflate(R.layout.item_short_drama_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortDramaFeedBinding bind(@NonNull View rootView) {
    // id is written before each lookup so that, when the block is left early, it still holds the
    // id that was not found.
    int id;
    missingId: {
      // The lookups run in id-name order, so when several views are missing only the first one in
      // that order is reported. For example, a layout lacking both ic_like and tv_like_num fails
      // on ic_like.
      id = R.id.btn_short_drama_unlock;
      TextView btnShortDramaUnlock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnShortDramaUnlock == null) {
        break missingId;
      }

      id = R.id.cl_short_drama_episode;
      ConstraintLayout clShortDramaEpisode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShortDramaEpisode == null) {
        break missingId;
      }

      id = R.id.cl_short_drama_unlock;
      ConstraintLayout clShortDramaUnlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShortDramaUnlock == null) {
        break missingId;
      }

      id = R.id.fl_short_drama_progress;
      FrameLayout flShortDramaProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flShortDramaProgress == null) {
        break missingId;
      }

      id = R.id.ic_like;
      ImageView icLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icLike == null) {
        break missingId;
      }

      id = R.id.ild_short_drama_completion;
      // Found as a plain View because it is the root of an included layout. The nested bind below
      // turns it into a typed binding.
      View ildShortDramaCompletion = ViewBindings.findChildViewById(rootView, id);
      if (ildShortDramaCompletion == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws for a missing btn_explore_more,
      // tv_completion_description or tv_completion_title. Such an error therefore names the inner
      // id, not ild_short_drama_completion.
      LayoutShortDramaCompletionBinding binding_ildShortDramaCompletion = LayoutShortDramaCompletionBinding.bind(ildShortDramaCompletion);

      id = R.id.ild_short_drama_unavailable;
      View ildShortDramaUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (ildShortDramaUnavailable == null) {
        break missingId;
      }
      // The nested bind casts this view to TextView. An included root of any other type fails with
      // ClassCastException instead of the missing-view message.
      LayoutShortDramaUnavailableBinding binding_ildShortDramaUnavailable = LayoutShortDramaUnavailableBinding.bind(ildShortDramaUnavailable);

      id = R.id.iv_collect;
      ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_short_drama_cover;
      ImageView ivShortDramaCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShortDramaCover == null) {
        break missingId;
      }

      id = R.id.iv_short_drama_play_state;
      ImageView ivShortDramaPlayState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShortDramaPlayState == null) {
        break missingId;
      }

      id = R.id.ll_short_drama_action_bar;
      LinearLayout llShortDramaActionBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShortDramaActionBar == null) {
        break missingId;
      }

      id = R.id.ll_short_drama_collect;
      LinearLayout llShortDramaCollect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShortDramaCollect == null) {
        break missingId;
      }

      id = R.id.ll_short_drama_info;
      LinearLayout llShortDramaInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShortDramaInfo == null) {
        break missingId;
      }

      id = R.id.ll_short_drama_like;
      LinearLayout llShortDramaLike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShortDramaLike == null) {
        break missingId;
      }

      id = R.id.ll_short_drama_more;
      LinearLayout llShortDramaMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShortDramaMore == null) {
        break missingId;
      }

      id = R.id.tv_collect_num;
      TextView tvCollectNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_short_drama_description;
      TextView tvShortDramaDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortDramaDescription == null) {
        break missingId;
      }

      id = R.id.tv_short_drama_episode;
      TextView tvShortDramaEpisode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortDramaEpisode == null) {
        break missingId;
      }

      id = R.id.tv_short_drama_playback_time;
      TextView tvShortDramaPlaybackTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortDramaPlaybackTime == null) {
        break missingId;
      }

      id = R.id.tv_short_drama_title;
      TextView tvShortDramaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortDramaTitle == null) {
        break missingId;
      }

      id = R.id.view_short_drama_cover_scrim;
      View viewShortDramaCoverScrim = (View) ViewBindings.findChildViewById(rootView, id);
      if (viewShortDramaCoverScrim == null) {
        break missingId;
      }

      id = R.id.view_short_drama_loading;
      // Custom view classes are cast directly. A view that has this id but is of another class
      // raises ClassCastException, which the missing-id path does not handle.
      ShortDramaLoadingView viewShortDramaLoading = (ShortDramaLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (viewShortDramaLoading == null) {
        break missingId;
      }

      id = R.id.view_short_drama_progress;
      ShortDramaProgressView viewShortDramaProgress = (ShortDramaProgressView) ViewBindings.findChildViewById(rootView, id);
      if (viewShortDramaProgress == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The root cast here throws if the
      // layout's root is not a FrameLayout.
      return new ItemShortDramaFeedBinding((FrameLayout) rootView, btnShortDramaUnlock,
          clShortDramaEpisode, clShortDramaUnlock, flShortDramaProgress, icLike,
          binding_ildShortDramaCompletion, binding_ildShortDramaUnavailable, ivCollect,
          ivShortDramaCover, ivShortDramaPlayState, llShortDramaActionBar, llShortDramaCollect,
          llShortDramaInfo, llShortDramaLike, llShortDramaMore, tvCollectNum, tvLikeNum,
          tvShortDramaDescription, tvShortDramaEpisode, tvShortDramaPlaybackTime, tvShortDramaTitle,
          viewShortDramaCoverScrim, viewShortDramaLoading, viewShortDramaProgress);
    }
    // getResourceName turns the numeric id into a readable name of the form
    // package:id/tv_short_drama_title, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
