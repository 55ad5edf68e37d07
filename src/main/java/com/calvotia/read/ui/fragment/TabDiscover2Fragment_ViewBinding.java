/*
 * Binds the Discover fragment's views by id onto its fields through ButterKnife's required-view
 * lookups, which fail if a view is missing or has the wrong type. It attaches click listeners to
 * the activity entrance, search icon and task icon.
 */
package com.calvotia.read.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.CustomSlidingTabLayout;

/**
 * Keeps the three clickable views so their listeners stay attached for the binding's life.
 */
public class TabDiscover2Fragment_ViewBinding implements Unbinder {
    public final View llActivityView;
    public final View ivSearchView;
    public final View ivTaskView;
    
    public TabDiscover2Fragment_ViewBinding( final TabDiscover2Fragment target, View source ) {
        target.reTop = Utils.findRequiredViewAsType( source, R.id.re_top, "field 'reTop'", RelativeLayout.class );
        target.tabLayout = Utils.castView( Utils.findRequiredView( source, R.id.tab_layout, "field 'tabLayout'" ), R.id.tab_layout,
            "field 'tabLayout'", CustomSlidingTabLayout.class );
        target.viewPager = Utils.castView( Utils.findRequiredView( source, R.id.view_pager, "field 'viewPager'" ), R.id.view_pager,
            "field " + "'viewPager'", ViewPager.class );
        target.ivBanner = Utils.castView( Utils.findRequiredView( source, R.id.iv_banner, "field 'ivBanner'" ), R.id.iv_banner,
            "field 'ivBanner'", ImageView.class );
        View view;
        // Looked up once, then assigned to the fragment field and given a listener; the
        // description string ends up in the failure message if the view is missing.
        view = Utils.findRequiredView( source, R.id.ll_activity, "field 'llActivity' and method 'onClick'" );
        target.llActivity = Utils.castView( view, R.id.ll_activity, "field 'llActivity'", LinearLayout.class );
        llActivityView = view;
        // Each listener holds the fragment and a code: 0 for the activity entrance, 1 for search
        // and 2 for the task icon.
        llActivityView.setOnClickListener( new TabDiscover2ClickListener( target, 0 ) );
        target.tvDowntime = Utils.castView( Utils.findRequiredView( source, R.id.tv_downtime, "field 'tvDowntime'" ),
            R.id.tv_downtime, "field 'tvDowntime'", TextView.class );
        view = Utils.findRequiredView( source, R.id.iv_search, "field 'ivSearch' and method 'onClick'" );
        target.ivSearch = Utils.castView( view, R.id.iv_search, "field 'ivSearch'", ImageView.class );
        ivSearchView = view;
        ivSearchView.setOnClickListener( new TabDiscover2ClickListener( target, 1 ) );
        view = Utils.findRequiredView( source, R.id.iv_task, "field 'ivTask' and method 'onClick'" );
        target.ivTask = Utils.castView( view, R.id.iv_task, "field 'ivTask'", ImageView.class );
        ivTaskView = view;
        ivTaskView.setOnClickListener( new TabDiscover2ClickListener( target, 2 ) );
    }
    
    @Override
    public void unbind() {
    }
}
