/*
 * Wraps one inflated episode cell. inflate builds the tree from item_short_drama_episode and
 * passes its root to bind, which uses the root itself as the container and looks up three child
 * views by id. If a lookup finds nothing, bind throws with the resource name of the first missing
 * id. The object keeps no state other than these view references.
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

import com.calvotia.read.ui.drama.ShortDramaPlayingIndicatorView;
import com.calvotia.read.R;

/**
 * Binding for item_short_drama_episode.
 */
public final class ItemShortDramaEpisodeBinding implements ViewBinding {
  /**
   * This is the same object as clEpisodeRoot, because bind takes both from the root view passed
   * in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEpisodeRoot;

  @NonNull
  public final ImageView ivEpisodeLock;

  @NonNull
  public final TextView tvEpisodeNumber;

  @NonNull
  public final ShortDramaPlayingIndicatorView viewEpisodePlayStatus;

  private ItemShortDramaEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEpisodeRoot, @NonNull ImageView ivEpisodeLock,
      @NonNull TextView tvEpisodeNumber,
      @NonNull ShortDramaPlayingIndicatorView viewEpisodePlayStatus) {
    this.rootView = rootView;
    this.clEpisodeRoot = clEpisodeRoot;
    this.ivEpisodeLock = ivEpisodeLock;
    this.tvEpisodeNumber = tvEpisodeNumber;
    this.viewEpisodePlayStatus = viewEpisodePlayStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortDramaEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortDramaEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false still lets parent supply layout params. Attaching is done by
    // hand below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_short_drama_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortDramaEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was just
    // searched. For example, a missing tv_episode_number leaves id at R.id.tv_episode_number, and
    // that is the name reported below.
    missingId: {
      // The root is the episode container, so it is cast directly instead of being searched for. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clEpisodeRoot = (ConstraintLayout) rootView;

      id = R.id.iv_episode_lock;
      ImageView ivEpisodeLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEpisodeLock == null) {
        break missingId;
      }

      id = R.id.tv_episode_number;
      TextView tvEpisodeNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeNumber == null) {
        break missingId;
      }

      id = R.id.view_episode_play_status;
      ShortDramaPlayingIndicatorView viewEpisodePlayStatus = (ShortDramaPlayingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (viewEpisodePlayStatus == null) {
        break missingId;
      }

      return new ItemShortDramaEpisodeBinding((ConstraintLayout) rootView, clEpisodeRoot,
          ivEpisodeLock, tvEpisodeNumber, viewEpisodePlayStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
