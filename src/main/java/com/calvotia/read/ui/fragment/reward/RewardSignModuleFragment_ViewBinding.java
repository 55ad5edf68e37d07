/*
 * A ButterKnife binder. The constructor looks up the grid, both text buttons and the day-count
 * view in the source view and assigns them to the fragment. It attaches debounced click listeners
 * to tvSignRecord and tvCheckNow that both forward to the fragment's onClick. unbind clears the
 * fragment fields, detaches both listeners and throws if it is called a second time.
 */
package com.calvotia.read.ui.fragment.reward;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotia.read.R;

public class RewardSignModuleFragment_ViewBinding implements Unbinder {
  private RewardSignModuleFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the fragment
   * fields are cleared.
   */
  private View tvSignRecordView;

  private View tvCheckNowView;

  public RewardSignModuleFragment_ViewBinding(final RewardSignModuleFragment target, View source) {
    this.target = target;

    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rvSign, "field 'rvSign'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSignRecord, "field 'tvSignRecord' and method 'onClick'");
    target.tvSignRecord = Utils.castView(view, R.id.tvSignRecord, "field 'tvSignRecord'", TextView.class);
    tvSignRecordView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckNow, "field 'tvCheckNow' and method 'onClick'");
    target.tvCheckNow = Utils.castView(view, R.id.tvCheckNow, "field 'tvCheckNow'", TextView.class);
    tvCheckNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCheckInDays = Utils.findRequiredViewAsType(source, R.id.tvCheckInDays, "field 'tvCheckInDays'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardSignModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSign = null;
    target.tvSignRecord = null;
    target.tvCheckNow = null;
    target.tvCheckInDays = null;

    // The listeners are removed here so the views no longer call into the released fragment.
    tvSignRecordView.setOnClickListener(null);
    tvSignRecordView = null;
    tvCheckNowView.setOnClickListener(null);
    tvCheckNowView = null;
  }
}
