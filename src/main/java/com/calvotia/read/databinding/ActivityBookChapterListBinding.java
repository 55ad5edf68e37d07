/*
 * Binds four required views of an inflated layout, a ConstraintLayout, a SmartRefreshLayout, a
 * RecyclerView and a TextView, over a root that must be a LinearLayout. inflate creates the tree
 * and optionally attaches it; bind finds each view by ID and throws on the first one missing, so a
 * built binding never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBookChapterListBinding implements ViewBinding {

   @NonNull
   public final ConstraintLayout clUnlockPatch;
   @NonNull
   public final SmartRefreshLayout refreshLayout;
   @NonNull
   public final RecyclerView rvChapter;
   @NonNull
   public final TextView tvUnlockPatchDiscount;
   @NonNull
   private final LinearLayout rootView;

   /**
    * Private; bind calls it only after all four lookups succeed.
    */
   private ActivityBookChapterListBinding(@NonNull LinearLayout rootView,
         @NonNull ConstraintLayout clUnlockPatch, @NonNull SmartRefreshLayout refreshLayout,
         @NonNull RecyclerView rvChapter, @NonNull TextView tvUnlockPatchDiscount) {
      this.rootView = rootView;
      this.clUnlockPatch = clUnlockPatch;
      this.refreshLayout = refreshLayout;
      this.rvChapter = rvChapter;
      this.tvUnlockPatchDiscount = tvUnlockPatchDiscount;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityBookChapterListBinding inflate(@NonNull LayoutInflater inflater) {
      // Without a parent, the inflater discards the root's XML layout parameters and nothing is
      // attached.
      return inflate(inflater, (ViewGroup) null, false);
   }

   @NonNull
   public static ActivityBookChapterListBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching so the inflated root, not the parent, comes back; a null parent
      // with attachToParent true fails at addView.
      View root = inflater.inflate(2131558429, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityBookChapterListBinding bind(@NonNull View rootView) {
      String missingId;
      // Each failure branch resolves the current id to its resource name for the message, so id
      // must be updated before every lookup.
      int id = 2131362035;
      ConstraintLayout clUnlockPatch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUnlockPatch == null) {
         missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         id = 2131362939;
         // The same ID value is looked up as refreshLayout in ActivityBookTagsBinding, since view
         // IDs are app-wide constants shared across layouts.
         SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
         if (refreshLayout == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         } else {
            id = 2131362967;
            RecyclerView rvChapter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvChapter == null) {
               missingId = rootView.getResources().getResourceName(id);
               throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
               id = 2131363380;
               TextView tvUnlockPatchDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
               if (tvUnlockPatchDiscount == null) {
                  missingId = rootView.getResources().getResourceName(id);
                  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
               } else {
                  // This cast throws ClassCastException if the layout's root is not a
                  // LinearLayout, even though every child was found.
                  return new ActivityBookChapterListBinding((LinearLayout) rootView, clUnlockPatch,
                        refreshLayout, rvChapter, tvUnlockPatchDiscount);
               }
            }
         }
      }
   }
}
