/*
 * Discover tab screen: it loads channels and builds one child fragment per channel in a pager with
 * a sliding tab strip, shows a new-user activity entrance with a per-second countdown, and pops up
 * activity, product and book-recommendation dialogs. createPresenters makes five presenters, three
 * of which share one DiscoverDialogScheduler. The scheduler is dispatched whenever the fragment
 * resumes or becomes visible, and destroyed in onDestroy. Presenters report back through
 * showChannels, getNewUserActivity, showActivityDialog, showProduct, showBookRecommend and
 * onError. Loading, empty and error states go through loadService.
 */
package com.calvotia.read.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import action.ActivityInfoPresenter;
import action.ListPresenter;
import app.bookstore.ChannelPagerAdapter;
import app.ui.tabs.ScrollDirectionListener;
import app.ui.tabs.TabDiscoverChildFragment;
import book.BookstorePresenter;
import book.RecommendLoadTask;
import com.calvotia.read.presenter.me.ActivityPresenter;
import butterknife.BindView;
import butterknife.OnClick;
import callback.PresenterCallback;
import channel.ChannelLoadTask;
import com.calvotia.read.presenter.book.ChannelPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.common.view.loadsir.callback.EmptyCallback;
import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.LoadingBlackCallback;
import com.calvotia.read.R;
import com.calvotia.read.model.HomeTab;
import com.calvotia.read.model.action.ActivityInfoContract;
import com.calvotia.read.model.action.LimitedTimeSubContract;
import com.calvotia.read.model.book.BookRecommendContract;
import com.calvotia.read.model.book.ChannelContract;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.ActivityInfoBean;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.BookRecommendBean;
import com.calvotia.read.model.entity.ChannelInfoBean;
import com.calvotia.read.model.entity.NewUserActivityInfoBean;
import com.calvotia.read.model.entity.SubscriptionInfoBean;
import com.calvotia.read.model.event.ChangeTabEvent;
import com.calvotia.read.model.me.ActivityContract;
import com.calvotia.read.model.scheduler.DiscoverDialogScheduler;
import com.calvotia.read.ui.activity.ActivityWebViewActivity;
import com.calvotia.read.ui.activity.SearchActivity;
import com.calvotia.read.ui.dialog.ActivityDialog;
import com.calvotia.read.ui.dialog.BookRecommendDialog;
import com.calvotia.read.ui.dialog.PopupDialog;
import com.calvotia.read.ui.discover.DiscoverViewModel;
import com.calvotia.read.ui.widget.CustomSlidingTabLayout;
import com.calvotia.read.ui.widget.RvScrollDirectionView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import com.calvotia.common.presenter.MultiplePresenter;

import org.greenrobot.eventbus.EventBus;

import app.analytics.AttributionHelper;

import com.calvotia.read.track.page.DiscoverPageNameFactor;

import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the view contracts its presenters call back into, the scroll-direction listener
 * driving the entrance fade, and the scheduler's Owner interface.
 */
public class TabDiscover2Fragment extends BaseTabFragment implements ActivityInfoContract.IActivityInfoView,
    ActivityContract.IActivityView, BookRecommendContract.IBookRecommendView, ScrollDirectionListener, ChannelContract
    .IChannelView, LimitedTimeSubContract.ILimitedTimeSubView, DiscoverDialogScheduler.Owner {
    
    /**
     * Bound to the creating thread's looper; it delays the recommendation popup, and onDestroy
     * clears every pending post.
     */
    public final Handler handler = new Handler( Looper.myLooper() );
    @BindView( R.id.re_top )
    RelativeLayout reTop;
    @BindView( R.id.tab_layout )
    CustomSlidingTabLayout tabLayout;
    @BindView( R.id.view_pager )
    ViewPager viewPager;
    @BindView( R.id.iv_banner )
    ImageView ivBanner;
    @BindView( R.id.ll_activity )
    LinearLayout llActivity;
    public ActivityDialog activityDialog;
    @BindView( R.id.tv_downtime )
    TextView tvDowntime;
    @BindView( R.id.iv_search )
    ImageView ivSearch;
    @BindView( R.id.iv_task )
    ImageView ivTask;
    public BookRecommendDialog bookRecommendDialog;
    public PopupDialog popupDialog;
    public DiscoverViewModel model;
    public DiscoverDialogScheduler dialogScheduler;
    /**
     * Filled in step with channels, so the fragment at index i belongs to the channel at index i;
     * showChannels rebuilds both.
     */
    public final ArrayList< Fragment > fragments = new ArrayList<>();
    public int currentTab = 0;
    private DiscoverPageChangeListener pageChangeListener;
    /**
     * Starting at 0 makes the first onResume always reload channels, since any current time is
     * more than an hour past 0.
     */
    public long lastResumeTime = 0;
    /**
     * Starts true; setUserVisibleHint and onHiddenChanged keep it current, and isFragmentVisible
     * returns it.
     */
    public boolean userVisible = true;
    public final ArrayList< ChannelInfoBean > channels = new ArrayList<>();
    public ActivityInfoPresenter activityPresenter;
    public ChannelPresenter channelPresenter;
    public BookstorePresenter bookstorePresenter;
    public ActivityPresenter recommendPresenter;
    public ListPresenter listPresenter;
    public boolean destroyed = false;
    
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tab_discover2;
    }
    
    @Override
    public final void initViews() {
        // ViewModel scoped to this fragment; initData observes its discoverState.
        model = new ViewModelProvider( this, getDefaultViewModelProviderFactory() ).get( DiscoverViewModel.class );
        // The loading view stays until showChannels shows success or empty, or onError shows the
        // error view.
        loadService.showCallback( LoadingBlackCallback.class );
        
        // pad the top bar below the status bar
        Resources resources = this.getResources();
        // Looks up the platform's status bar height by resource name. The bar gets that as top
        // padding plus 60dp of height; with a 72px status bar at density 3 that is 72 + 180 =
        // 252px.
        int statusBarHeightId = resources.getIdentifier( "status_bar_height", "dimen", "android" );
        int statusBarHeight = resources.getDimensionPixelSize( statusBarHeightId );
        int searchHeight = 60;
        reTop.setPadding( 0, statusBarHeight, 0, 0 );
        reTop.getLayoutParams().height = statusBarHeight + DensityUtils.dp2px( searchHeight );
        Glide.with( ivTask ).load( 2131755257 ).into( ivTask );
    }
    
    @Override
    public final void initData( Bundle savedInstanceState ) {
        super.initData( savedInstanceState );
        // Channel results return through showChannels, or through onError on failure.
        channelPresenter.model.execute( new ChannelLoadTask( channelPresenter ) );
        AdvertsConfig config = AdvertsConfigManager.getInstance().getConfig();
        // The search icon shows only when a config exists and its search-tab flag is false; a null
        // config hides it.
        if ( config != null && !config.isSearch_tab() ) {
            ivSearch.setVisibility( View.VISIBLE );
        } else {
            ivSearch.setVisibility( View.GONE );
        }
        // The bookstore popup is fetched only when DataManager reports it due; showBookRecommend
        // marks it shown, which gates the next fetch.
        if ( DataManager.getInstance().isBookRecommendDiscoverDue() ) {
            bookstorePresenter.model.fetch( "bookstore", new PresenterCallback( bookstorePresenter, 17 ) );
        }
        recommendPresenter.model.execute( new RecommendLoadTask( recommendPresenter ) );
        // Module 11 is the only one showActivityDialog accepts.
        activityPresenter.fetchActivityInfo( 11 );
        model.discoverState.observe( this, new DiscoverStateObserver( this ) );
    }
    
    @Override
    public final MultiplePresenter createPresenters() {
        // Built before the presenters because three of them take it in their constructors.
        dialogScheduler = new DiscoverDialogScheduler( this );
        MultiplePresenter presenter = new MultiplePresenter( this );
        presenter.addPresenter( channelPresenter = new ChannelPresenter() );
        presenter.addPresenter( bookstorePresenter = new BookstorePresenter( dialogScheduler ) );
        presenter.addPresenter( recommendPresenter = new ActivityPresenter() );
        presenter.addPresenter( activityPresenter = new ActivityInfoPresenter( dialogScheduler ) );
        presenter.addPresenter( listPresenter = new ListPresenter( dialogScheduler, model ) );
        return presenter;
    }
    
    @Override
    public final void showChannels( List< ChannelInfoBean > dataList ) {
        // A null or empty list shows the empty view and leaves any tabs already built in place.
        if ( dataList != null && dataList.size() != 0 ) {
            
            // remove loading view
            loadService.showSuccess();
            
            // clean
            channels.clear();
            // Both lists are cleared so a reload replaces the tabs instead of appending a second
            // set.
            fragments.clear();
            // add
            channels.addAll( dataList );
            if ( channels.size() != 0 ) {
                // one child fragment per channel
                ArrayList< String > titles = new ArrayList<>();
                for ( ChannelInfoBean bean : channels ) {
                    // Each child gets its channel id under "channelId" and a direct reference back
                    // to this fragment.
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf( new kotlin.Pair<>( "channelId", bean.getId() ) );
                    TabDiscoverChildFragment fragment = new TabDiscoverChildFragment();
                    fragment.setArguments( bundle );
                    fragment.parentFragment = this;
                    fragments.add( fragment );
                    titles.add( bean.getTitle() );
                }
                tabLayout.setTraces( titles );
                // Every rebuild reports a click on the first channel and resets currentTab to 0.
                clickTabEvent( 0 );
                // adapter
                FragmentManager childFragmentManager = this.getChildFragmentManager();
                getLifecycle();
                viewPager.setAdapter( new ChannelPagerAdapter( childFragmentManager, channels, fragments ) );
                // The offscreen limit equals the page count, so with 5 channels all 5 pages stay
                // alive once created.
                viewPager.setOffscreenPageLimit( fragments.size() );
                tabLayout.setOnTabSelectListener( new DiscoverTabSelectListener( this ) );
                // The old listener is removed first; otherwise each reload would stack another one
                // on the pager.
                if ( pageChangeListener != null )
                    viewPager.removeOnPageChangeListener( pageChangeListener );
                pageChangeListener = new DiscoverPageChangeListener( this );
                viewPager.addOnPageChangeListener( pageChangeListener );
                // tabLayout
                if ( tabLayout != null ) {
                    tabLayout.setTextBold( 1 );
                    tabLayout.setViewPager( viewPager );
                    tabLayout.notifyDataSetChanged();
                }
            }
            // share the pager and channels with the tracker
            DiscoverPageNameFactor tracker = AttributionHelper.findModule( DiscoverPageNameFactor.class );
            // The tracker gets the pager and channel list before the page-view start is recorded
            // under a name built from this class's simple name.
            tracker.bindExtraData( viewPager, channels );
            // track pv
            trackPageStart( AttributionHelper.findModule( DiscoverPageNameFactor.class ).getTrackPageName( getClass().getSimpleName() ) );
        } else {
            loadService.showCallback( EmptyCallback.class );
        }
    }
    
    /**
     * Sets currentTab and reports a CLICK event whose "position" and "channel_name" both carry the
     * title. position must be a valid index into channels.
     */
    public final void clickTabEvent( int position ) {
        if ( channels != null && channels.size() != 0 ) {
            final ChannelInfoBean channelInfoMode = channels.get( position );
            currentTab = position;
            { // Data Reporter
                HashMap clickEventMap = new HashMap<>();
                clickEventMap.put( "position", channelInfoMode.getTitle() );
                clickEventMap.put( "channel_name", channelInfoMode.getTitle() );
                clickEventMap.put( "channel_id", channelInfoMode.getId() );
                DataReporterV2Manager.getInstance().report( "CLICK", clickEventMap );
            }
        }
    }
    
    public LambdaSubscriber timerSubscriber;
    public NewUserActivityInfoBean newUserActivity;
    public Animation fadeInAnimation, fadeOutAnimation;
    public boolean firstLoad = true;
    
    /**
     * The binding class wires these clicks in through TabDiscover2ClickListener.
     */
    @OnClick( { R.id.iv_search, R.id.iv_task, R.id.ll_activity} )
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.ll_activity:
                // Opens the activity link in the web view under the "url" extra; without an
                // activity or link the click does nothing.
                if ( newUserActivity != null && !TextUtils.isEmpty( newUserActivity.getLink() ) ) {
                    String link = newUserActivity.getLink();
                    Intent intent = new Intent( context, ActivityWebViewActivity.class );
                    intent.putExtra( "url", link );
                    context.startActivity( intent );
                }
                break;
            case R.id.iv_task:
                // Asks the host over EventBus to switch to the Rewards tab rather than starting a
                // screen.
                EventBus.getDefault().post( new ChangeTabEvent( HomeTab.Rewards ) );
                break;
            case R.id.iv_search:
                context.startActivity( new Intent( context, SearchActivity.class ) );
                break;
        }
    }
    
    @Override
    public final void getNewUserActivity( final NewUserActivityInfoBean news ) {
        // Stored even when null, so the click handler and countdown always see the latest data.
        this.newUserActivity = news;
        if ( news == null || news.getCover() == null )
            return;
        ViewGroup.LayoutParams layoutParams = ivBanner.getLayoutParams();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
        params.width = DensityUtils.dp2px( 75 );
        // Width is fixed at 75dp and height follows the cover's aspect; a 300x400 cover at density
        // 3 gives 225px wide and 225 * 400 / 300 = 300px high.
        params.height = (int) ( params.width * ( (float) this.newUserActivity.getCover().getHeight() / this.newUserActivity.getCover()
            .getWidth() ) );
        ivBanner.setLayoutParams( layoutParams );
        
        Glide.with( ivBanner ).load( this.newUserActivity.getCover().getUrl() ).into( ivBanner );
        // A positive expiry is a deadline in epoch seconds and gets a countdown, a negative one
        // shows the entrance without a timer, and zero stops the timer without showing the
        // entrance.
        if ( this.newUserActivity.getExpired_at() > 0 ) {
            this.tvDowntime.setVisibility( View.VISIBLE );
            this.showActivityEntrance();
            this.scheduleCountdown();
        } else if ( this.newUserActivity.getExpired_at() < 0 ) {
            this.tvDowntime.setVisibility( View.GONE );
            this.showActivityEntrance();
            this.cancelCountdown();
        } else {
            this.tvDowntime.setVisibility( View.GONE );
            this.cancelCountdown();
        }
    }
    
    @Override
    public final void onError( int code, String errorMessage ) {
        this.onDataLoadDone();
        // The error view replaces loading; onReLoading shows loading again and repeats the
        // requests.
        loadService.showCallback( ErrorCallback.class );
    }
    
    public final void scheduleCountdown() {
        if ( newUserActivity == null )
            return;
        // Any running timer is disposed first, so resume and fresh data never leave two timers
        // ticking.
        this.cancelCountdown();
        if ( this.newUserActivity.getExpired_at() > 0 ) {
            // seconds left until the activity expires
            final long ceilNumber = this.newUserActivity.getExpired_at() - System.currentTimeMillis() / 1000;
            // One second or less, or a past deadline, hides the entrance without starting a timer.
            if ( ceilNumber <= 1 ) {
                this.llActivity.setVisibility( View.GONE );
                return;
            }
            // intervalRange emits 0 through ceilNumber - 1, the first at once and then one a
            // second, on the main thread. The tick consumer gets ceilNumber to work out what
            // remains; for 100 that is 100 ticks, then the end action.
            timerSubscriber = (LambdaSubscriber) Flowable.intervalRange( 0, ceilNumber, 0, 1, TimeUnit.SECONDS ).observeOn( AndroidSchedulers.mainThread() )
                .doOnNext( new CountdownTickConsumer( this, ceilNumber ) ).doOnComplete( new CountdownEndAction( this ) ).subscribe();
        } else {
            this.llActivity.setVisibility( View.GONE );
        }
    }
    
    public final void cancelCountdown() {
        // Does nothing when no timer exists or it is already disposed.
        if ( timerSubscriber != null && !timerSubscriber.isDisposed() )
            timerSubscriber.dispose();
    }
    
    public final void showActivityEntrance() {
        // The entrance only appears for a non-zero expiry. The fade-in loads once and is reused,
        // and it runs only when the entrance is hidden, so repeated scroll-downs don't restart it.
        if ( this.newUserActivity != null && this.newUserActivity.getExpired_at() != 0 ) {
            if ( fadeInAnimation == null )
                fadeInAnimation = AnimationUtils.loadAnimation( context, R.anim.discover_fade_in );
            if ( this.llActivity.getVisibility() != View.VISIBLE ) {
                this.llActivity.setVisibility( View.VISIBLE );
                this.llActivity.startAnimation( fadeInAnimation );
            }
        }
    }
    
    @Override
    public final void showActivityDialog( ActivityInfoBean bean, int module ) {
        if ( bean != null && module == 11 ) {
            // The dialog is built once and reused; later calls only update its expiry, link, image
            // and dismiss listener.
            if ( this.activityDialog == null ) {
                this.activityDialog = new ActivityDialog( context, 0.85F, 0.0F, 17 );
                this.activityDialog.expiredAt = 3600000L;
                this.activityDialog.activityContext = context;
                this.activityDialog.setCancelable( false );
            }
            // The bean's expiry is in seconds and the dialog takes milliseconds.
            this.activityDialog.expiredAt = bean.getExpired_at() * 1000L;
            this.activityDialog.link = bean.getLink();
            this.activityDialog.imageUrl = bean.getCover().getUrl();
            this.activityDialog.setOnDismissListener( new DiscoverDismissListener( this, 1 ) );
            ActivityDialog dialog = this.activityDialog;
            Context dialogContext = dialog.activityContext;
            // Shows only when the dialog context is a live Activity and the dialog isn't already
            // up; the cast requires that context to be an Activity.
            if ( dialogContext != null && !( (Activity) dialogContext ).isFinishing() && !dialog.isShowing() ) {
                dialog.show();
                if ( !TextUtils.isEmpty( dialog.imageUrl ) ) {
                    ImageView imageView = dialog.ivImage;
                    if ( imageView != null ) {
                        Glide.with( imageView ).load( dialog.imageUrl ).placeholder( 2131755027 ).diskCacheStrategy( DiskCacheStrategy.ALL )
                            .into( dialog.ivImage );
                    }
                }
                View countdownView = dialog.countdownView;
                if ( countdownView != null )
                    countdownView.setVisibility( dialog.expiredAt <= 0L ? View.INVISIBLE : View.VISIBLE );
                dialog.startCountdown();
            }
        }
    }
    
    // ---------------------------------------------------------------------------------------------
    @Override
    public final void showProduct( final SubscriptionInfoBean.ProductBean bean ) {
        // May be called off the main thread, so the work is posted to the UI thread; once detached
        // there is no activity and the product is dropped.
        FragmentActivity a = getActivity();
        if ( a == null )
            return;
        a.runOnUiThread( new ShowProductRunnable( this, a, bean ) );
    }
    
    @Override
    public final void showBookRecommend( BookRecommendBean bookRecommendInfo ) {
        // Marking shown before the popup appears stops the next due check from fetching it again.
        DataManager.getInstance().markBookRecommendDiscoverShown();
        // popup
        bookRecommendDialog = new BookRecommendDialog( context );
        bookRecommendDialog.setLink( bookRecommendInfo.getLink() );
        bookRecommendDialog.setCover( bookRecommendInfo.getNovel().getCover() );
        bookRecommendDialog.setCancelable( false );
        bookRecommendDialog.setOnDismissListener( new DiscoverDismissListener( this, 0 ) );
        Runnable r = new RecommendShowRunnable( this, 0 );
        // Shown after 1500ms; onDestroy drops the post if the fragment goes first.
        handler.postDelayed( r, 500 * 3 );
    }
    
    @Override
    public final boolean isFragmentVisible() {
        return userVisible;
    }
    
    // ---------------------------------------------------------------------------------------------
    @Override
    public final void setUserVisibleHint( boolean isVisibleToUser ) {
        // Whenever the tab becomes visible, the scheduler gets a chance to show queued dialogs and
        // the list presenter is told.
        super.setUserVisibleHint( isVisibleToUser );
        userVisible = isVisibleToUser;
        if ( userVisible ) {
            dialogScheduler.dispatch();
            listPresenter.onVisible();
        }
    }
    
    @Override
    public final void onHiddenChanged( boolean hidden ) {
        super.onHiddenChanged( hidden );
        userVisible = !hidden;
        if ( hidden == false ) {
            dialogScheduler.dispatch();
            listPresenter.onVisible();
        }
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        this.scheduleCountdown();
        long now = System.currentTimeMillis();
        // refresh at most once an hour
        if ( ( now - this.lastResumeTime ) > 1 * 60 * 60 * 1000 ) {
            this.lastResumeTime = now;
            channelPresenter.model.execute( new ChannelLoadTask( channelPresenter ) );
        }
        
        // The tab strip redraws only when it has flagged a pending refresh.
        if ( tabLayout != null && tabLayout.needRefresh )
            tabLayout.notifyDataSetChanged();
        dialogScheduler.dispatch();
        // onVisible only runs while the fragment isn't hidden; the scheduler is dispatched either
        // way.
        if ( isHidden() == false )
            listPresenter.onVisible();
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        // The timer stops on pause, and onResume restarts it from the clock, so the time spent
        // paused is still counted.
        this.cancelCountdown();
    }
    
    @Override
    public final void onDestroy() {
        destroyed = true;
        // A null token removes every pending callback and message, including a queued
        // recommendation popup.
        handler.removeCallbacksAndMessages( null );
        if ( bookRecommendDialog != null ) {
            bookRecommendDialog.dismiss();
            bookRecommendDialog = null;
        }
        // The scheduler is torn down before the base class destroys the fragment.
        dialogScheduler.destroy();
        super.onDestroy();
    }
    
    @Override
    public final void onReLoading() {
        loadService.showCallback( LoadingBlackCallback.class );
        // Retrying reloads channels and recommendations.
        channelPresenter.model.execute( new ChannelLoadTask( channelPresenter ) );
        this.recommendPresenter.model.execute( new RecommendLoadTask( this.recommendPresenter ) );
    }
    
    @Override
    public final void onScrollDirection( RvScrollDirectionView.ScrollDirectionEnum direction, RvScrollDirectionView view ) {
        // Scrolling down brings the entrance back; scrolling up fades it out when it has a
        // non-zero expiry.
        if ( direction == RvScrollDirectionView.ScrollDirectionEnum.DOWN ) {
            this.showActivityEntrance();
        } else if ( direction == RvScrollDirectionView.ScrollDirectionEnum.UP ) {
            if ( newUserActivity != null && this.newUserActivity.getExpired_at() != 0 ) {
                if ( fadeOutAnimation == null )
                    fadeOutAnimation = AnimationUtils.loadAnimation( context, R.anim.discover_fade_out );
                if ( this.llActivity.getVisibility() == View.VISIBLE ) {
                    // The flag stops a second fade-out from starting while one is running; the end
                    // callback clears it after hiding the view.
                    if ( hideAnimating )
                        return;
                    hideAnimating = true;
                    this.fadeOutAnimation.setAnimationListener( new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart( Animation animation ) {
                        }
                        
                        @Override
                        public void onAnimationEnd( Animation animation ) {
                            // hide the entrance once the animation ends
                            llActivity.setVisibility( View.GONE );
                            hideAnimating = false;
                        }
                        
                        @Override
                        public void onAnimationRepeat( Animation animation ) {
                        }
                    } );
                    this.llActivity.startAnimation( fadeOutAnimation );
                }
            }
        }
    }
    
    /**
     * Set when a fade-out starts and cleared when it ends.
     */
    public boolean hideAnimating = false;
}
