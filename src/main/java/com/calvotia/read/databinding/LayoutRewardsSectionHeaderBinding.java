/*
 * Gives typed access to a rewards section header: two TextViews under a FrameLayout root. Both
 * inflate overloads end in bind. bind resolves the two text views by ID before calling the private
 * constructor, and throws a NullPointerException naming the first missing ID. A caller therefore
 * gets both fields non-null or no object at all.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

/** The view binding for the {@code layout_rewards_section_header.xml} asset. */
public final class LayoutRewardsSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSectionReset;

  @NonNull
  public final TextView tvSectionTitle;

  private LayoutRewardsSectionHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSectionReset,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.tvSectionReset = tvSectionReset;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and its layout_ attributes are not
    // applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets bind receive the FrameLayout root instead of the
    // parent. When attachToParent is true, parent must be non-null, or the addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_rewards_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardsSectionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tvSectionReset is looked up before tvSectionTitle. If both are absent, id still holds
    // R.id.tvSectionReset after the break, and the exception reports only that ID.
    missingId: {
      id = R.id.tvSectionReset;
      TextView tvSectionReset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSectionReset == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new LayoutRewardsSectionHeaderBinding((FrameLayout) rootView, tvSectionReset,
          tvSectionTitle);
    }
    // Runs only after a break, using the ID left in id to produce the full resource name shown in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
