/*
 * Holds typed references to the views of the reader's content item layout: an ad container, the
 * shared head and toucher includes, and the text view for the content. The inflate overloads build
 * the view and pass it to bind. bind resolves the four required children in order and throws,
 * naming the first one it cannot find, before any binding object exists.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;
import com.calvotia.read.ui.reader.ReaderContentTextView;

public final class AdapterReader4ItemContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout flAdView;

  @NonNull
  public final LayoutReadCommonHeadBinding ildHead;

  @NonNull
  public final LayoutReaderToucherBinding ildToucher;

  @NonNull
  public final ReaderContentTextView rctContent;

  private AdapterReader4ItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flAdView, @NonNull LayoutReadCommonHeadBinding ildHead,
      @NonNull LayoutReaderToucherBinding ildToucher,
      @NonNull ReaderContentTextView rctContent) {
    this.rootView = rootView;
    this.flAdView = flAdView;
    this.ildHead = ildHead;
    this.ildToucher = ildToucher;
    this.rctContent = rctContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReader4ItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReader4ItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here through addView, not by the inflater, so the parent passed to
    // inflate only supplies layout parameters. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_reader4_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReader4ItemContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      RelativeLayout flAdView;
      id = R.id.fl_ad_view;
      // fl_ad_view is checked first, so when it is missing no later lookup runs and its name is
      // the one reported, even if other views are absent too.
      flAdView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAdView == null) {
        break missingId;
      }

      View ild_head;
      id = R.id.ild_head;
      ild_head = ViewBindings.findChildViewById(rootView, id);
      if (ild_head == null) {
        break missingId;
      }
      // The included view is bound through its own binding class right away, so a failure inside
      // that include surfaces before ild_toucher is looked up.
      LayoutReadCommonHeadBinding binding_ildHead = LayoutReadCommonHeadBinding.bind(ild_head);

      View ild_toucher;
      id = R.id.ild_toucher;
      ild_toucher = ViewBindings.findChildViewById(rootView, id);
      if (ild_toucher == null) {
        break missingId;
      }
      LayoutReaderToucherBinding binding_ildToucher = LayoutReaderToucherBinding.bind(ild_toucher);

      ReaderContentTextView rctContent;
      id = R.id.rct_content;
      rctContent = (ReaderContentTextView) ViewBindings.findChildViewById(rootView, id);
      if (rctContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups pass, so a root of
      // another type fails here with ClassCastException.
      return new AdapterReader4ItemContentBinding((ConstraintLayout) rootView, flAdView,
          binding_ildHead, binding_ildToucher, rctContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
