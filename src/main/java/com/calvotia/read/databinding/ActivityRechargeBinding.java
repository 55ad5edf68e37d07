/*
 * Binds the activity_recharge layout, with its LinearLayout root, to eleven typed fields: two
 * image views, two inner linear layouts, two product RecyclerViews, four text views and a
 * MarqueeView. Both inflate overloads end in bind, which resolves every id in the order the fields
 * are declared. It builds the binding only when all of them are present, and otherwise throws with
 * the resource name of the first one missing. The fields are final and set once, so a binding
 * stays tied to the view tree it was made from.
 */
package com.calvotia.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.MarqueeView;

public final class ActivityRechargeBinding implements ViewBinding {
  /**
   * getRoot returns this view; it is the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llTitleLimited;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvProductLimited;

  @NonNull
  public final TextView tvCoinsNum;

  @NonNull
  public final TextView tvDowntime;

  /**
   * Unlike the other text fields, this one is typed as MarqueeView, so the view under
   * R.id.tvMarquee must be of that class or bind fails with ClassCastException at the lookup.
   */
  @NonNull
  public final MarqueeView tvMarquee;

  @NonNull
  public final TextView tvNormalOffersTitle;

  @NonNull
  public final TextView tvTitleLimited;

  private ActivityRechargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBanner,
      @NonNull ImageView ivLine, @NonNull LinearLayout llNotice,
      @NonNull LinearLayout llTitleLimited, @NonNull RecyclerView rvProduct,
      @NonNull RecyclerView rvProductLimited, @NonNull TextView tvCoinsNum,
      @NonNull TextView tvDowntime, @NonNull MarqueeView tvMarquee,
      @NonNull TextView tvNormalOffersTitle, @NonNull TextView tvTitleLimited) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivLine = ivLine;
    this.llNotice = llNotice;
    this.llTitleLimited = llTitleLimited;
    this.rvProduct = rvProduct;
    this.rvProductLimited = rvProductLimited;
    this.tvCoinsNum = tvCoinsNum;
    this.tvDowntime = tvDowntime;
    this.tvMarquee = tvMarquee;
    this.tvNormalOffersTitle = tvNormalOffersTitle;
    this.tvTitleLimited = tvTitleLimited;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the root view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, and the
    // parent only shapes its layout params. When attachToParent is true the root is added
    // afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in declaration order, and each failure breaks here with id holding the failing
    // lookup. If ivBanner through tvCoinsNum resolve and tvDowntime does not, id is
    // R.id.tvDowntime and the later ids are never searched.
    missingId: {
      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.llNotice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.llTitleLimited;
      LinearLayout llTitleLimited = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLimited == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.rvProductLimited;
      RecyclerView rvProductLimited = ViewBindings.findChildViewById(rootView, id);
      if (rvProductLimited == null) {
        break missingId;
      }

      id = R.id.tvCoinsNum;
      TextView tvCoinsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsNum == null) {
        break missingId;
      }

      id = R.id.tvDowntime;
      TextView tvDowntime = ViewBindings.findChildViewById(rootView, id);
      if (tvDowntime == null) {
        break missingId;
      }

      id = R.id.tvMarquee;
      MarqueeView tvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee == null) {
        break missingId;
      }

      id = R.id.tvNormalOffersTitle;
      TextView tvNormalOffersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalOffersTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleLimited;
      TextView tvTitleLimited = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLimited == null) {
        break missingId;
      }

      // Only reached once all eleven lookups returned non-null views.
      return new ActivityRechargeBinding((LinearLayout) rootView, ivBanner, ivLine, llNotice,
          llTitleLimited, rvProduct, rvProductLimited, tvCoinsNum, tvDowntime, tvMarquee,
          tvNormalOffersTitle, tvTitleLimited);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
