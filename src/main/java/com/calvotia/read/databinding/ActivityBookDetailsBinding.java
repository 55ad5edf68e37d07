/*
 * Binds eleven required views of an inflated layout, including custom PiccoloLayout,
 * CNestedScrollView and TitleBar widgets, to typed fields over a ConstraintLayout root. inflate
 * creates the tree, attaches it only on request and passes it to bind. bind checks each ID in a
 * fixed order and throws a NullPointerException that names the first missing view. Because the
 * constructor is private and called only from bind, every field of a built binding refers to a
 * found view.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.placeholder.PiccoloLayout;
import com.calvotia.read.ui.common.widget.TitleBar;
import com.calvotia.read.ui.widget.CNestedScrollView;

public final class ActivityBookDetailsBinding implements ViewBinding {

   @NonNull
   public final ImageView ivIconStatus;
   @NonNull
   public final LinearLayout llAddCollection;
   @NonNull
   public final LinearLayout llBookRecommend;
   @NonNull
   public final LinearLayout llBottom;
   @NonNull
   public final PiccoloLayout plAddCollection;
   @NonNull
   public final PiccoloLayout plStartRead;
   @NonNull
   public final RecyclerView rvBookRecommend;
   /**
    * Typed TextView; bind casts the found view to this type, so the layout must declare a TextView
    * or a subclass under this ID.
    */
   @NonNull
   public final TextView rvStartRead;
   @NonNull
   public final CNestedScrollView scrollView;
   @NonNull
   public final TitleBar titleBar;
   @NonNull
   public final TextView tvStatus;
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Takes the root first and then the views in the same order bind finds them; only bind calls
    * it.
    */
   private ActivityBookDetailsBinding(@NonNull ConstraintLayout rootView,
         @NonNull ImageView ivIconStatus, @NonNull LinearLayout llAddCollection,
         @NonNull LinearLayout llBookRecommend, @NonNull LinearLayout llBottom,
         @NonNull PiccoloLayout plAddCollection, @NonNull PiccoloLayout plStartRead,
         @NonNull RecyclerView rvBookRecommend, @NonNull TextView rvStartRead,
         @NonNull CNestedScrollView scrollView, @NonNull TitleBar titleBar,
         @NonNull TextView tvStatus) {
      this.rootView = rootView;
      this.ivIconStatus = ivIconStatus;
      this.llAddCollection = llAddCollection;
      this.llBookRecommend = llBookRecommend;
      this.llBottom = llBottom;
      this.plAddCollection = plAddCollection;
      this.plStartRead = plStartRead;
      this.rvBookRecommend = rvBookRecommend;
      this.rvStartRead = rvStartRead;
      this.scrollView = scrollView;
      this.titleBar = titleBar;
      this.tvStatus = tvStatus;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityBookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with no parent and no attachment, so the root's XML layout parameters are
      // dropped and the caller must add the view itself.
      return inflate(inflater, (ViewGroup) null, false);
   }

   @NonNull
   public static ActivityBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so inflate returns the inflated root; parent is still passed so
      // layout parameters for it are generated.
      View root = inflater.inflate(2131558430, parent, false);
      // With attachToParent true the parent must be non-null, or addView throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityBookDetailsBinding bind(@NonNull View rootView) {
      // Holds the resource name of the missing view, filled in only on the failure path.
      String missingId;
      // id always names the view being looked up, so each failure message reports the right one.
      int id = 2131362379;
      ImageView ivIconStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconStatus == null) {
         // getResourceName throws Resources.NotFoundException instead when the ID is not in the
         // app's resources, replacing the intended message.
         missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         // Lookups proceed in field order, and the first absent view ends bind, so later views are
         // not checked.
         id = 2131362462;
         LinearLayout llAddCollection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
         if (llAddCollection == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         } else {
            id = 2131362466;
            LinearLayout llBookRecommend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBookRecommend == null) {
               missingId = rootView.getResources().getResourceName(id);
               throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
               id = 2131362467;
               LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
               if (llBottom == null) {
                  missingId = rootView.getResources().getResourceName(id);
                  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
               } else {
                  id = 2131362884;
                  // PiccoloLayout comes from another package; the cast throws ClassCastException
                  // if the view under this ID is of another class.
                  PiccoloLayout plAddCollection = (PiccoloLayout) ViewBindings.findChildViewById(rootView, id);
                  if (plAddCollection == null) {
                     missingId = rootView.getResources().getResourceName(id);
                     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                  } else {
                     id = 2131362891;
                     // plStartRead is checked only after plAddCollection passes, so a layout
                     // missing both reports plAddCollection.
                     PiccoloLayout plStartRead = (PiccoloLayout) ViewBindings.findChildViewById(rootView, id);
                     if (plStartRead == null) {
                        missingId = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                     } else {
                        id = 2131362965;
                        RecyclerView rvBookRecommend = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (rvBookRecommend == null) {
                           missingId = rootView.getResources().getResourceName(id);
                           throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {
                           id = 2131362988;
                           TextView rvStartRead = (TextView) ViewBindings.findChildViewById(rootView, id);
                           if (rvStartRead == null) {
                              missingId = rootView.getResources().getResourceName(id);
                              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                           } else {
                              id = 2131363006;
                              // Any view under this ID that is not a CNestedScrollView fails the
                              // cast, not the null check.
                              CNestedScrollView scrollView = (CNestedScrollView) ViewBindings.findChildViewById(rootView, id);
                              if (scrollView == null) {
                                 missingId = rootView.getResources().getResourceName(id);
                                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                              } else {
                                 id = 2131363130;
                                 // The same ID value is looked up as titleBar in
                                 // ActivityBookTagsBinding.
                                 TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
                                 if (titleBar == null) {
                                    missingId = rootView.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                 } else {
                                    id = 2131363330;
                                    TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvStatus == null) {
                                       missingId = rootView.getResources().getResourceName(id);
                                       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    } else {
                                       // Reached only when all eleven views exist; the root cast
                                       // requires the layout's top element to be a
                                       // ConstraintLayout.
                                       return new ActivityBookDetailsBinding((ConstraintLayout) rootView, ivIconStatus, llAddCollection, llBookRecommend, llBottom, plAddCollection, plStartRead, rvBookRecommend, rvStartRead, scrollView, titleBar, tvStatus);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
