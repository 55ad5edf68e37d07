/*
 * Holds typed references to the views of the adapter_special_feature_banner_page layout. The
 * layout has a hero block with a cover, score, status, title, summary and tag row, and three
 * smaller book blocks with a cover, score, status and title each. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated view to bind. Both
 * paths end in bind, which finds every required child by id and only then calls the private
 * constructor. A binding therefore exists only when all 33 child views were found with the
 * expected types, and its fields never change afterwards.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvotia.read.R;
import com.calvotia.read.ui.common.widget.BookTagRowView;

/**
 * Once built, nothing here touches the view tree again: every accessor is a read of a final field
 * set in the constructor, so repeated access does no searching.
 */
public final class AdapterSpecialFeatureBannerPageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind casts it to ConstraintLayout, so
   * the layout's top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Tag row for the hero block; bind casts the found view to BookTagRowView, so the layout element
   * with this id must be that class or a subclass.
   */
  @NonNull
  public final BookTagRowView bookHeroTags;

  /**
   * The four CardView covers, three for the numbered books and one for the hero; each is looked up
   * separately and none may be absent.
   */
  @NonNull
  public final CardView cardBookOneCover;

  @NonNull
  public final CardView cardBookThreeCover;

  @NonNull
  public final CardView cardBookTwoCover;

  @NonNull
  public final CardView cardHeroCover;

  /**
   * Cover images and score star icons, one pair per numbered book and one pair for the hero,
   * giving eight required ImageViews in all.
   */
  @NonNull
  public final ImageView ivBookOneCover;

  @NonNull
  public final ImageView ivBookOneScoreStar;

  @NonNull
  public final ImageView ivBookThreeCover;

  @NonNull
  public final ImageView ivBookThreeScoreStar;

  @NonNull
  public final ImageView ivBookTwoCover;

  @NonNull
  public final ImageView ivBookTwoScoreStar;

  @NonNull
  public final ImageView ivHeroCover;

  @NonNull
  public final ImageView ivHeroScoreStar;

  /**
   * Bottom containers for the three numbered books; the hero block has no matching container in
   * this binding.
   */
  @NonNull
  public final ConstraintLayout layoutBottomBookOne;

  @NonNull
  public final ConstraintLayout layoutBottomBookThree;

  @NonNull
  public final ConstraintLayout layoutBottomBookTwo;

  /**
   * Score, status and title text for each numbered book, plus the hero's score, status, summary
   * and title, giving thirteen TextViews in all.
   */
  @NonNull
  public final TextView tvBookOneScore;

  @NonNull
  public final TextView tvBookOneStatus;

  @NonNull
  public final TextView tvBookOneTitle;

  @NonNull
  public final TextView tvBookThreeScore;

  @NonNull
  public final TextView tvBookThreeStatus;

  @NonNull
  public final TextView tvBookThreeTitle;

  @NonNull
  public final TextView tvBookTwoScore;

  @NonNull
  public final TextView tvBookTwoStatus;

  @NonNull
  public final TextView tvBookTwoTitle;

  @NonNull
  public final TextView tvHeroScore;

  @NonNull
  public final TextView tvHeroStatus;

  @NonNull
  public final TextView tvHeroSummary;

  @NonNull
  public final TextView tvHeroTitle;

  /**
   * Score mask views, typed only as View: bind does no cast for these, so the layout may use any
   * view class under these ids.
   */
  @NonNull
  public final View viewBookOneScoreMask;

  @NonNull
  public final View viewBookThreeScoreMask;

  @NonNull
  public final View viewBookTwoScoreMask;

  @NonNull
  public final View viewHeroScoreMask;

  private AdapterSpecialFeatureBannerPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookTagRowView bookHeroTags, @NonNull CardView cardBookOneCover,
      @NonNull CardView cardBookThreeCover, @NonNull CardView cardBookTwoCover,
      @NonNull CardView cardHeroCover, @NonNull ImageView ivBookOneCover,
      @NonNull ImageView ivBookOneScoreStar, @NonNull ImageView ivBookThreeCover,
      @NonNull ImageView ivBookThreeScoreStar, @NonNull ImageView ivBookTwoCover,
      @NonNull ImageView ivBookTwoScoreStar, @NonNull ImageView ivHeroCover,
      @NonNull ImageView ivHeroScoreStar, @NonNull ConstraintLayout layoutBottomBookOne,
      @NonNull ConstraintLayout layoutBottomBookThree,
      @NonNull ConstraintLayout layoutBottomBookTwo, @NonNull TextView tvBookOneScore,
      @NonNull TextView tvBookOneStatus, @NonNull TextView tvBookOneTitle,
      @NonNull TextView tvBookThreeScore, @NonNull TextView tvBookThreeStatus,
      @NonNull TextView tvBookThreeTitle, @NonNull TextView tvBookTwoScore,
      @NonNull TextView tvBookTwoStatus, @NonNull TextView tvBookTwoTitle,
      @NonNull TextView tvHeroScore, @NonNull TextView tvHeroStatus,
      @NonNull TextView tvHeroSummary, @NonNull TextView tvHeroTitle,
      @NonNull View viewBookOneScoreMask, @NonNull View viewBookThreeScoreMask,
      @NonNull View viewBookTwoScoreMask, @NonNull View viewHeroScoreMask) {
    this.rootView = rootView;
    this.bookHeroTags = bookHeroTags;
    this.cardBookOneCover = cardBookOneCover;
    this.cardBookThreeCover = cardBookThreeCover;
    this.cardBookTwoCover = cardBookTwoCover;
    this.cardHeroCover = cardHeroCover;
    this.ivBookOneCover = ivBookOneCover;
    this.ivBookOneScoreStar = ivBookOneScoreStar;
    this.ivBookThreeCover = ivBookThreeCover;
    this.ivBookThreeScoreStar = ivBookThreeScoreStar;
    this.ivBookTwoCover = ivBookTwoCover;
    this.ivBookTwoScoreStar = ivBookTwoScoreStar;
    this.ivHeroCover = ivHeroCover;
    this.ivHeroScoreStar = ivHeroScoreStar;
    this.layoutBottomBookOne = layoutBottomBookOne;
    this.layoutBottomBookThree = layoutBottomBookThree;
    this.layoutBottomBookTwo = layoutBottomBookTwo;
    this.tvBookOneScore = tvBookOneScore;
    this.tvBookOneStatus = tvBookOneStatus;
    this.tvBookOneTitle = tvBookOneTitle;
    this.tvBookThreeScore = tvBookThreeScore;
    this.tvBookThreeStatus = tvBookThreeStatus;
    this.tvBookThreeTitle = tvBookThreeTitle;
    this.tvBookTwoScore = tvBookTwoScore;
    this.tvBookTwoStatus = tvBookTwoStatus;
    this.tvBookTwoTitle = tvBookTwoTitle;
    this.tvHeroScore = tvHeroScore;
    this.tvHeroStatus = tvHeroStatus;
    this.tvHeroSummary = tvHeroSummary;
    this.tvHeroTitle = tvHeroTitle;
    this.viewBookOneScoreMask = viewBookOneScoreMask;
    this.viewBookThreeScoreMask = viewBookThreeScoreMask;
    this.viewBookTwoScoreMask = viewBookTwoScoreMask;
    this.viewHeroScoreMask = viewHeroScoreMask;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so the root and every field belong to
   * one view tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container to build layout
   * params from; use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static AdapterSpecialFeatureBannerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true while parent is null, the call reaches parent.addView and throws a
   * NullPointerException before bind runs.
   */
  @NonNull
  public static AdapterSpecialFeatureBannerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent, which bind needs in order to cast it to ConstraintLayout; the parent is passed only
    // for layout params.
    View root = inflater.inflate(R.layout.adapter_special_feature_banner_page, parent, false);
    // Attaching happens before bind, so if a child turns out to be missing, the exception is
    // thrown after the root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they share bind's checks and its exception on a missing
    // view.
    return bind(root);
  }

  /**
   * Checks a view inflated elsewhere against this layout's ids and throws instead of returning a
   * partial binding.
   */
  @NonNull
  public static AdapterSpecialFeatureBannerPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path with
    // id still naming the view that was not found. With two absent views, only the earlier one in
    // this order is reported: if both cardHeroCover and tvHeroTitle are absent, the message names
    // cardHeroCover.
    missingId: {
      id = R.id.bookHeroTags;
      // findChildViewById searches the views beneath rootView and returns null when none has this
      // id. If a view with this id exists but is of another class, the cast fails with
      // ClassCastException instead of the missing-view error.
      BookTagRowView bookHeroTags = (BookTagRowView) ViewBindings.findChildViewById(rootView, R.id.bookHeroTags);
      if (bookHeroTags == null) {
        break missingId;
      }

      id = R.id.cardBookOneCover;
      CardView cardBookOneCover = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardBookOneCover);
      if (cardBookOneCover == null) {
        break missingId;
      }

      id = R.id.cardBookThreeCover;
      CardView cardBookThreeCover = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardBookThreeCover);
      if (cardBookThreeCover == null) {
        break missingId;
      }

      id = R.id.cardBookTwoCover;
      CardView cardBookTwoCover = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardBookTwoCover);
      if (cardBookTwoCover == null) {
        break missingId;
      }

      id = R.id.cardHeroCover;
      CardView cardHeroCover = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardHeroCover);
      if (cardHeroCover == null) {
        break missingId;
      }

      id = R.id.ivBookOneCover;
      ImageView ivBookOneCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBookOneCover);
      if (ivBookOneCover == null) {
        break missingId;
      }

      id = R.id.ivBookOneScoreStar;
      ImageView ivBookOneScoreStar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBookOneScoreStar);
      if (ivBookOneScoreStar == null) {
        break missingId;
      }

      id = R.id.ivBookThreeCover;
      ImageView ivBookThreeCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBookThreeCover);
      if (ivBookThreeCover == null) {
        break missingId;
      }

      id = R.id.ivBookThreeScoreStar;
      ImageView ivBookThreeScoreStar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBookThreeScoreStar);
      if (ivBookThreeScoreStar == null) {
        break missingId;
      }

      id = R.id.ivBookTwoCover;
      ImageView ivBookTwoCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBookTwoCover);
      if (ivBookTwoCover == null) {
        break missingId;
      }

      id = R.id.ivBookTwoScoreStar;
      ImageView ivBookTwoScoreStar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBookTwoScoreStar);
      if (ivBookTwoScoreStar == null) {
        break missingId;
      }

      id = R.id.ivHeroCover;
      ImageView ivHeroCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivHeroCover);
      if (ivHeroCover == null) {
        break missingId;
      }

      id = R.id.ivHeroScoreStar;
      ImageView ivHeroScoreStar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivHeroScoreStar);
      if (ivHeroScoreStar == null) {
        break missingId;
      }

      id = R.id.layoutBottomBookOne;
      ConstraintLayout layoutBottomBookOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutBottomBookOne);
      if (layoutBottomBookOne == null) {
        break missingId;
      }

      id = R.id.layoutBottomBookThree;
      ConstraintLayout layoutBottomBookThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutBottomBookThree);
      if (layoutBottomBookThree == null) {
        break missingId;
      }

      id = R.id.layoutBottomBookTwo;
      ConstraintLayout layoutBottomBookTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutBottomBookTwo);
      if (layoutBottomBookTwo == null) {
        break missingId;
      }

      id = R.id.tvBookOneScore;
      TextView tvBookOneScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBookOneScore);
      if (tvBookOneScore == null) {
        break missingId;
      }

      id = R.id.tvBookOneStatus;
      TextView tvBookOneStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBookOneStatus);
      if (tvBookOneStatus == null) {
        break missingId;
      }

      id = R.id.tvBookOneTitle;
      TextView tvBookOneTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBookOneTitle);
      if (tvBookOneTitle == null) {
        break missingId;
      }

      id = R.id.tvBookThreeScore;
      TextView tvBookThreeScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBookThreeScore);
      if (tvBookThreeScore == null) {
        break missingId;
      }

      id = R.id.tvBookThreeStatus;
      TextView tvBookThreeStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBookThreeStatus);
      if (tvBookThreeStatus == null) {
        break missingId;
      }

      id = R.id.tvBookThreeTitle;
      TextView tvBookThreeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBookThreeTitle);
      if (tvBookThreeTitle == null) {
        break missingId;
      }

      id = R.id.tvBookTwoScore;
      TextView tvBookTwoScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBookTwoScore);
      if (tvBookTwoScore == null) {
        break missingId;
      }

      id = R.id.tvBookTwoStatus;
      TextView tvBookTwoStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBookTwoStatus);
      if (tvBookTwoStatus == null) {
        break missingId;
      }

      id = R.id.tvBookTwoTitle;
      TextView tvBookTwoTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBookTwoTitle);
      if (tvBookTwoTitle == null) {
        break missingId;
      }

      // For example, if the layout lacks tvHeroScore, id is set to R.id.tvHeroScore here after 25
      // earlier lookups succeeded, the null check breaks out, and the error names tvHeroScore.
      id = R.id.tvHeroScore;
      TextView tvHeroScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvHeroScore);
      if (tvHeroScore == null) {
        break missingId;
      }

      id = R.id.tvHeroStatus;
      TextView tvHeroStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvHeroStatus);
      if (tvHeroStatus == null) {
        break missingId;
      }

      id = R.id.tvHeroSummary;
      TextView tvHeroSummary = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvHeroSummary);
      if (tvHeroSummary == null) {
        break missingId;
      }

      id = R.id.tvHeroTitle;
      TextView tvHeroTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvHeroTitle);
      if (tvHeroTitle == null) {
        break missingId;
      }

      id = R.id.viewBookOneScoreMask;
      // The mask views take no cast, so only absence can fail here, never a type mismatch.
      View viewBookOneScoreMask = ViewBindings.findChildViewById(rootView, R.id.viewBookOneScoreMask);
      if (viewBookOneScoreMask == null) {
        break missingId;
      }

      id = R.id.viewBookThreeScoreMask;
      View viewBookThreeScoreMask = ViewBindings.findChildViewById(rootView, R.id.viewBookThreeScoreMask);
      if (viewBookThreeScoreMask == null) {
        break missingId;
      }

      id = R.id.viewBookTwoScoreMask;
      View viewBookTwoScoreMask = ViewBindings.findChildViewById(rootView, R.id.viewBookTwoScoreMask);
      if (viewBookTwoScoreMask == null) {
        break missingId;
      }

      // This is the last of the 33 lookups; reaching the return below means every required child
      // was found.
      id = R.id.viewHeroScoreMask;
      View viewHeroScoreMask = ViewBindings.findChildViewById(rootView, R.id.viewHeroScoreMask);
      if (viewHeroScoreMask == null) {
        break missingId;
      }

      // The root is cast only now, after all children are found, so a root of the wrong class
      // surfaces as a ClassCastException only in a layout whose children otherwise match.
      return new AdapterSpecialFeatureBannerPageBinding((ConstraintLayout) rootView, bookHeroTags,
          cardBookOneCover, cardBookThreeCover, cardBookTwoCover, cardHeroCover, ivBookOneCover,
          ivBookOneScoreStar, ivBookThreeCover, ivBookThreeScoreStar, ivBookTwoCover,
          ivBookTwoScoreStar, ivHeroCover, ivHeroScoreStar, layoutBottomBookOne,
          layoutBottomBookThree, layoutBottomBookTwo, tvBookOneScore, tvBookOneStatus,
          tvBookOneTitle, tvBookThreeScore, tvBookThreeStatus, tvBookThreeTitle, tvBookTwoScore,
          tvBookTwoStatus, tvBookTwoTitle, tvHeroScore, tvHeroStatus, tvHeroSummary, tvHeroTitle,
          viewBookOneScoreMask, viewBookThreeScoreMask, viewBookTwoScoreMask, viewHeroScoreMask);
    }
    // getResourceName turns the saved numeric id into its full package:type/entry name, so the
    // message shows the layout's id name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull promise: no caller ever receives null or a binding with
    // an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
