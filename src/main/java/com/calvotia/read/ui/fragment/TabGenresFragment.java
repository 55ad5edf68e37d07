/*
 * Shows book categories as swipeable tabs. createPresenter pairs a BookClassifyPresenter with a
 * ClassifyModel stored in the presenter field. initViews sizes the top bar and shows the loading
 * page, and initData runs a LoadClassifyTask on that model's executor. The result arrives in
 * showClassifyInfo, which builds one BookClassifyFragment per category, gives them to the
 * ViewPager2 and ties the TabLayout to it. showError shows the error page, and onReLoading repeats
 * the load.
 */
package com.calvotia.read.ui.fragment;

import base.BasePresenterFragment;
import classify.LoadClassifyTask;
import presenters.BookClassifyPresenter;
import app.util.DensityUtils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.read.R;
import com.calvotia.read.model.Categories;
import com.calvotia.read.model.book.ClassifyContract;
import com.calvotia.read.model.book.ClassifyModel;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.ui.adapter.TransactionViewPagerAdapter;
import com.calvotia.read.ui.dialog.GenresMenuDialog;

import java.util.ArrayList;

/**
 * 分类
 */
public class TabGenresFragment extends BasePresenterFragment<BookClassifyPresenter> implements ClassifyContract.IClassifyView {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.iv_seek_bar_right)
    ImageView ivMenu;
    @BindView(R.id.top)
    LinearLayout llTop;

    /**
     * Loaded categories in tab order; the menu dialog is given this same list instance.
     */
    public final ArrayList<Categories> classifyBeans = new ArrayList<>();
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> tabTitles = new ArrayList<>();
    public int currentTab = 0;
    /**
     * Holds the ClassifyModel, whose executor runs each category load.
     */
    public ClassifyModel presenter;
    public GenresMenuDialog menuDialog;

    public Drawable iconDrawable;
    public LayoutInflater inflater;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_book_classify;
    }

    /**
     * initData and onReLoading read the presenter field, so they rely on this having run first.
     */
    @Override
    public final BookClassifyPresenter createPresenter() {
        BookClassifyPresenter classifyPresenter = new BookClassifyPresenter(this);
        presenter = new ClassifyModel();
        classifyPresenter.setModel(presenter);
        return classifyPresenter;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter.executor.execute(new LoadClassifyTask(presenter));
    }

    @Override
    public final void initViews() {
        Resources resources = getResources();
        int statusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        // Example: a 72px status bar with 55dp converting to 110px gives a 182px bar, padded 72px
        // at the top so 110px remains for its content.
        int height = statusBarHeight + DensityUtils.dp2px(55.0F);
        llTop.setPadding(0, statusBarHeight, 0, 0);
        llTop.getLayoutParams().height = height;

        loadService.showCallback(LoadingCallback.class);
        inflater = LayoutInflater.from(context);
        iconDrawable = context.getDrawable(R.mipmap.ic_tab_selected);

    }

    /**
     * Skips setCurrentItem when the page is already current.
     */
    public final void selectTab(int newTab) {
        if (currentTab == newTab) {
            return;
        }
        viewPager.setCurrentItem(newTab);
        currentTab = newTab;
    }

    @Override
    public final boolean isRefreshLayoutLanguageInternational() {
        return true;
    }

    /**
     * menuDialog exists only after showClassifyInfo got a non-empty list, so clicks before that,
     * or after an empty result, do nothing.
     */
    @OnClick({R.id.iv_menu})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_menu) {
            if (menuDialog != null) {
                menuDialog.show();
            }
        }
    }

    /**
     * Shows loading again and runs a new LoadClassifyTask on the same model.
     */
    @Override
    public final void onReLoading() {
        loadService.showCallback(LoadingCallback.class);
        presenter.executor.execute(new LoadClassifyTask(presenter));
    }

    @Override
    public final void showError(int handleType, String error) {
        dismissLoading();
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public final void showClassifyInfo(BaseRefreshBean classifyInfoBeanBaseRefreshBean) {
        loadService.showSuccess();
        // showSuccess has already run, so a null or empty result leaves the success page with no
        // tabs.
        if (classifyInfoBeanBaseRefreshBean == null || classifyInfoBeanBaseRefreshBean.getList() == null || classifyInfoBeanBaseRefreshBean.getList().size() <= 0) {
            return;
        }
        classifyBeans.addAll(classifyInfoBeanBaseRefreshBean.getList());
        menuDialog = new GenresMenuDialog(context, 1f, 1.2f, Gravity.BOTTOM);
        menuDialog.hostContext = context;
        menuDialog.listener = this;
        menuDialog.classifyList = classifyBeans;
        for (Categories bean : classifyBeans) {
            // Page i gets the id of category i under the key classifyId.
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("classifyId", bean.getId()));
            Fragment classifyFragment = new BookClassifyFragment();
            classifyFragment.setArguments(bundle);
            fragments.add(classifyFragment);
        }
        ivMenu.setVisibility(View.VISIBLE);


        // 将 fragmentList 添加到 viewPagerAdapter 中
        TransactionViewPagerAdapter viewPagerAdapter = new TransactionViewPagerAdapter(getChildFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps all pages created off screen: with 8 categories the limit is 8. The list is
        // non-empty here, so the limit is at least 1.
        viewPager.setOffscreenPageLimit(fragments.size());

        // The mediator makes one tab per adapter page; both callbacks receive this fragment.
        viewPager.registerOnPageChangeCallback(new TabPageChangeListener(this));
        new TabLayoutMediator(tabLayout, viewPager, new BookClassifyFragmentListener(this)).attach();

    }


}
