package com.calvotia.read.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import binding.ViewBinder;
import butterknife.Unbinder;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.CustomSlidingTabLayout;

/**
 * Binds TabDiscover2Fragment's views by id and wires its three clickable views to
 * TabDiscover2ClickListener.
 */
public class TabDiscover2Fragment_ViewBinding implements Unbinder {
    public final View llActivityView;
    public final View ivSearchView;
    public final View ivTaskView;
    
    public TabDiscover2Fragment_ViewBinding( final TabDiscover2Fragment target, View source ) {
        target.reTop = ViewBinder.findRequiredViewAsType( source, R.id.re_top, "field 'reTop'", RelativeLayout.class );
        target.tabLayout = ViewBinder.castView( ViewBinder.findRequiredView( source, "field 'tabLayout'", R.id.tab_layout ), R.id.tab_layout,
            "field 'tabLayout'", CustomSlidingTabLayout.class );
        target.viewPager = ViewBinder.castView( ViewBinder.findRequiredView( source, "field 'viewPager'", R.id.view_pager ), R.id.view_pager,
            "field " + "'viewPager'", ViewPager.class );
        target.ivBanner = ViewBinder.castView( ViewBinder.findRequiredView( source, "field 'ivBanner'", R.id.iv_banner ), R.id.iv_banner,
            "field 'ivBanner'", ImageView.class );
        View view;
        view = ViewBinder.findRequiredView( source, "field 'llActivity' and method 'onClick'", R.id.ll_activity );
        target.llActivity = ViewBinder.castView( view, R.id.ll_activity, "field 'llActivity'", LinearLayout.class );
        llActivityView = view;
        // The index tells the shared listener which view was tapped: 0 activity entrance, 1
        // search, 2 task.
        llActivityView.setOnClickListener( new TabDiscover2ClickListener( target, 0 ) );
        target.tvDowntime = ViewBinder.castView( ViewBinder.findRequiredView( source, "field 'tvDowntime'", R.id.tv_downtime ),
            R.id.tv_downtime, "field 'tvDowntime'", TextView.class );
        view = ViewBinder.findRequiredView( source, "field 'ivSearch' and method 'onClick'", R.id.iv_search );
        target.ivSearch = ViewBinder.castView( view, R.id.iv_search, "field 'ivSearch'", ImageView.class );
        ivSearchView = view;
        ivSearchView.setOnClickListener( new TabDiscover2ClickListener( target, 1 ) );
        view = ViewBinder.findRequiredView( source, "field 'ivTask' and method 'onClick'", R.id.iv_task );
        target.ivTask = ViewBinder.castView( view, R.id.iv_task, "field 'ivTask'", ImageView.class );
        ivTaskView = view;
        ivTaskView.setOnClickListener( new TabDiscover2ClickListener( target, 2 ) );
    }
    
    @Override
    public void unbind() {
    }
}
