/*
 * Binds the views of an inflated layout to typed fields. inflate builds the view tree from a
 * layout resource ID, attaches it only on request and passes the root to bind. bind looks up each
 * required child by ID and throws as soon as one is missing, so a constructed binding holds every
 * view. The root must be a ConstraintLayout because bind casts it.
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

public final class ActivityAboutBinding implements ViewBinding {

   @NonNull
   public final ImageView ivUpdateTag;
   @NonNull
   public final TextView tvAboutAppName;
   @NonNull
   public final TextView tvAboutAppVersion;
   @NonNull
   public final TextView tvAboutCopyRight;
   @NonNull
   public final TextView tvAboutLog;
   @NonNull
   public final ImageView tvAboutLogo;
   @NonNull
   public final TextView tvAboutUpdate;
   /**
    * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Private, so bind is the only way to build an instance, which is why every field can be marked
    * non-null.
    */
   private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivUpdateTag,
         @NonNull TextView tvAboutAppName, @NonNull TextView tvAboutAppVersion,
         @NonNull TextView tvAboutCopyRight, @NonNull TextView tvAboutLog,
         @NonNull ImageView tvAboutLogo, @NonNull TextView tvAboutUpdate) {
      this.rootView = rootView;
      this.ivUpdateTag = ivUpdateTag;
      this.tvAboutAppName = tvAboutAppName;
      this.tvAboutAppVersion = tvAboutAppVersion;
      this.tvAboutCopyRight = tvAboutCopyRight;
      this.tvAboutLog = tvAboutLog;
      this.tvAboutLogo = tvAboutLogo;
      this.tvAboutUpdate = tvAboutUpdate;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * No-parent form: the root is created detached, and the inflater discards any layout parameters
    * declared on it.
    */
   @NonNull
   public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup) null, false);
   }

   @NonNull
   public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The attachToRoot argument is always false so the inflater returns the new root and not the
      // parent; passing parent still lets the root's layout parameters be generated from it.
      View root = inflater.inflate(2131558428, parent, false);
      // Requesting attachment with a null parent throws NullPointerException at addView, so
      // callers must supply a parent in that case.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityAboutBinding bind(@NonNull View rootView) {
      String missingId;
      // id is reassigned before every lookup so the failure branch can name exactly the view that
      // was missing.
      int id = 2131362424;
      ImageView ivUpdateTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateTag == null) {
         // getResourceName turns the ID into a readable name for the message; it throws
         // Resources.NotFoundException itself if the ID is not a known resource.
         missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         // Lookups run in field order and the first missing view ends the method, so later views
         // are never checked and only one failure is reported.
         id = 2131363396;
         TextView tvAboutAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvAboutAppName == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         } else {
            id = 2131363397;
            TextView tvAboutAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAboutAppVersion == null) {
               missingId = rootView.getResources().getResourceName(id);
               throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
               id = 2131363398;
               TextView tvAboutCopyRight = (TextView) ViewBindings.findChildViewById(rootView, id);
               if (tvAboutCopyRight == null) {
                  missingId = rootView.getResources().getResourceName(id);
                  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
               } else {
                  id = 2131363399;
                  TextView tvAboutLog = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (tvAboutLog == null) {
                     missingId = rootView.getResources().getResourceName(id);
                     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                  } else {
                     id = 2131363400;
                     // The cast must match the view class in the layout; a mismatch throws
                     // ClassCastException instead of the missing-view error.
                     ImageView tvAboutLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                     if (tvAboutLogo == null) {
                        missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                     } else {
                        id = 2131363401;
                        TextView tvAboutUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvAboutUpdate == null) {
                           missingId = rootView.getResources().getResourceName(id);
                           throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {
                           // Reached only after all seven views are found; this cast throws
                           // ClassCastException if the layout's root is not a ConstraintLayout.
                           return new ActivityAboutBinding((ConstraintLayout) rootView, ivUpdateTag,
                                 tvAboutAppName, tvAboutAppVersion, tvAboutCopyRight, tvAboutLog,
                                 tvAboutLogo, tvAboutUpdate);
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
