/*
 * Binds the adapter_search_book_info layout, giving typed access to a CardView, two ImageViews and
 * eight TextViews under a ConstraintLayout root. The inflate overloads inflate the layout and call
 * bind. bind looks up eleven required children in a fixed order and passes them to the private
 * constructor, or throws naming the first id it could not find. The resulting object only holds
 * these references.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class AdapterSearchBookInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvAds;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDiscount;

  /**
   * Typed as ImageView despite its prefix, so bind casts the view with id tv_dm to ImageView and
   * the layout must declare an image view there.
   */
  @NonNull
  public final ImageView tvDm;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvUpdateStatus;

  /**
   * Stores the references only; bind has already checked each one for null before calling this.
   */
  private AdapterSearchBookInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivCover, @NonNull TextView tvAds,
      @NonNull TextView tvAuthor, @NonNull TextView tvContent, @NonNull TextView tvDiscount,
      @NonNull ImageView tvDm, @NonNull TextView tvFree, @NonNull TextView tvName,
      @NonNull TextView tvReadNum, @NonNull TextView tvUpdateStatus) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCover = ivCover;
    this.tvAds = tvAds;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvDiscount = tvDiscount;
    this.tvDm = tvDm;
    this.tvFree = tvFree;
    this.tvName = tvName;
    this.tvReadNum = tvReadNum;
    this.tvUpdateStatus = tvUpdateStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not turned into layout params;
    // prefer the three-argument form inside a RecyclerView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned even when parent is given;
    // attaching happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_search_book_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchBookInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // A break leaves this block with id set to the failed lookup, which the code after the block
    // turns into a resource name; the success path returns from inside the block.
    missingId: {
      // Checked first, so if the card and any later view are both missing, the error names
      // card_view.
      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_ads;
      TextView tvAds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAds == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_dm;
      // Cast to ImageView, so a TextView under tv_dm throws ClassCastException instead of reaching
      // the null check.
      ImageView tvDm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvDm == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_read_num;
      TextView tvReadNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tv_update_status;
      TextView tvUpdateStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast here requires a
      // ConstraintLayout root.
      return new AdapterSearchBookInfoBinding((ConstraintLayout) rootView, cardView, ivCover, tvAds,
          tvAuthor, tvContent, tvDiscount, tvDm, tvFree, tvName, tvReadNum, tvUpdateStatus);
    }
    // For example: "Missing required view with ID: com.calvotia.read:id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing ensures no binding is ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
