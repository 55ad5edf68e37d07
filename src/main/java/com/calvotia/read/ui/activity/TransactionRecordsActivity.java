/*
 * Shows transaction records in three tabs: a ViewPager2 hosts TransactionRecordsFragment instances
 * for indexes 0, 1 and 2, and a TabLayoutMediator builds a custom text view for each tab from
 * titles. A page-change callback recolours the tab texts so the selected one is dark and the rest
 * grey. In initData, titles must be filled before the offscreen limit reads their size and before
 * the mediator reads them per position.
 */
package com.calvotia.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calvotia.common.view.BaseActivity;
import com.calvotia.common.view.weigit.ActionBar;
import com.calvotia.read.R;
import com.calvotia.read.ui.adapter.TransactionViewPagerAdapter;
import com.calvotia.read.ui.fragment.TransactionRecordsFragment;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordsActivity extends BaseActivity {
    private int unSelectTextColor;
    private int selectTextColor;
    private LayoutInflater inflater;
    /**
     * Index i holds the title for the fragment at page i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled by the mediator's tab callback in creation order; changeTab treats index i as the tab
     * at position i.
     */
    private List<TextView> textViews = new ArrayList<>();

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    private TabLayoutMediator tabLayoutMediator;

    public static void start(Context context) {
        Intent intent = new Intent(context, TransactionRecordsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_records;
    }

    @Override
    protected void initView() {
        ActionBar.setPaddingTop(this, getStatusBarHeight());
        ActionBar.setTitle(this, getString(R.string.page_transaction_records_title));
        ActionBar.setBackIcon(this, R.mipmap.icon_black_back, view -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Must come first, because titles.size() and titles.get(position) are read later in this
        // method.
        initTabText();
        inflater = LayoutInflater.from(this);
        selectTextColor = ContextCompat.getColor(this, R.color.color_333333);
        unSelectTextColor = ContextCompat.getColor(this, R.color.color_999999);
        fragments.add(TransactionRecordsFragment.newInstance(0));
        fragments.add(TransactionRecordsFragment.newInstance(1));
        fragments.add(TransactionRecordsFragment.newInstance(2));
        TransactionViewPagerAdapter adapter = new TransactionViewPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive next to the current one.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                changeTab(position);
            }
        });
        // attach calls this once for each page position; each inflated text view is appended to
        // textViews.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            TextView tvText = (TextView) inflater.inflate(R.layout.tab_text_view, null);
            tvText.setText(titles.get(position));
            // Plain setTextSize uses scaled pixels, so the size is 16sp.
            tvText.setTextSize(16);
            tab.setCustomView(tvText);
            textViews.add(tvText);
        });
        tabLayoutMediator.attach();
    }

    private void initTabText() {
        titles.add(getString(R.string.page_transaction_records_subtitle_bonus_received));
        titles.add(getString(R.string.page_transaction_records_subtitle_unlock_chapters));
        titles.add(getString(R.string.page_transaction_records_subtitle_transaction));
    }

    /**
     * Colours the selected tab dark and the others grey; for position 1, texts 0 and 2 get the
     * grey colour and text 1 the dark one.
     */
    private void changeTab(int position) {
        for (int i = 0; i < textViews.size(); i++) {
            if (i == position) {
                textViews.get(i).setTextColor(selectTextColor);
            } else {
                textViews.get(i).setTextColor(unSelectTextColor);
            }
        }
    }


}
