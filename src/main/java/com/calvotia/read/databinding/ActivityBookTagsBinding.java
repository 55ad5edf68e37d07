/*
 * Binds a SmartRefreshLayout, a RecyclerView and a TitleBar from an inflated layout whose root
 * must be a LinearLayout. inflate creates the tree and optionally attaches it; bind looks each
 * view up by ID and throws on the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.ui.common.widget.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBookTagsBinding implements ViewBinding {

   @NonNull
   public final SmartRefreshLayout refreshLayout;
   @NonNull
   public final RecyclerView rvBooks;
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TitleBar titleBar;

   /**
    * Private; only bind calls it, after all three lookups succeed.
    */
   private ActivityBookTagsBinding(@NonNull LinearLayout rootView,
         @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvBooks,
         @NonNull TitleBar titleBar) {
      this.rootView = rootView;
      this.refreshLayout = refreshLayout;
      this.rvBooks = rvBooks;
      this.titleBar = titleBar;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityBookTagsBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the inflater drops the root's XML layout parameters and nothing is
      // attached.
      return inflate(inflater, (ViewGroup) null, false);
   }

   @NonNull
   public static ActivityBookTagsBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Attaching is done by hand below, so inflate returns the new root; a null parent with
      // attachToParent true fails at addView.
      View root = inflater.inflate(2131558431, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityBookTagsBinding bind(@NonNull View rootView) {
      String missingId;
      // The same ID value serves refreshLayout in ActivityBookChapterListBinding, and the TitleBar
      // ID below matches ActivityBookDetailsBinding.
      int id = 2131362939;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
         missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         id = 2131362966;
         RecyclerView rvBooks = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
         if (rvBooks == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         } else {
            id = 2131363130;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
               missingId = rootView.getResources().getResourceName(id);
               throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            // Reached only when all three views exist, because the titleBar check's throw ends the
            // method without needing an else; the root cast throws ClassCastException unless the
            // layout's root is a LinearLayout.
            return new ActivityBookTagsBinding((LinearLayout) rootView, refreshLayout, rvBooks, titleBar);
         }
      }
   }
}
