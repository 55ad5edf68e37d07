/*
 * Shows the user's check-in records: a bonus line from the stored user info, a current-day count
 * and a ViewPager2 of record pages. initView sets up the pager over the shared records list, shows
 * the loading state and requests records for a four-month window through the sign presenter
 * created in createPresenter. showSignRecords replaces the list contents, clears the loading state
 * and jumps to page 1. The previous and next buttons step the pager one page at a time.
 */
package com.calvotia.read.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.bookstore.SignDaysAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvotia.common.presenter.MultiplePresenter;
import com.calvotia.common.view.BaseMVPActivity;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.read.R;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.model.me.SignV2Contract;

import androidx.core.view.ViewCompat;

import app.view.ViewHelper;
import userprofile.SignPresenter;
import signpresenter.SignRecordCallback;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class SignRecordActivity extends BaseMVPActivity<MultiplePresenter> implements SignV2Contract.ISignV2View {
    public static final int DEFAULT_STATE = 0;

    @BindView(R.id.tv_bi)
    TextView tvBi;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    /**
     * Shared with the adapter as its items list, so showSignRecords changes it in place and then
     * notifies the adapter.
     */
    public final ArrayList records = new ArrayList();
    public SignDaysAdapter pagerAdapter;
    public SignPresenter signPresenter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_record;
    }

    @Override
    public final void initView() {
        ViewHelper.setTitleBarPadding(this, 0);
        String title = getString(R.string.sign_record_title);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_06ce);
        tvTitle.setText(title);
        ViewHelper.setBackClickListener(this, new FinishClickListener(this, 3));

        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // With no stored user, the bonus text keeps its value from the layout.
            tvBi.setText(getString(R.string.sign_record_bonus) + ": " + userInfo.getBonus());
        }

        // The loading state stays until showSignRecords calls showSuccess; onFail leaves it in
        // place.
        loadService.showCallback(LoadingCallback.class);
        SignDaysAdapter adapter = new SignDaysAdapter();
        adapter.items = records;
        adapter.inflater = LayoutInflater.from(this);
        pagerAdapter = adapter;

        viewPager.setAdapter(adapter);
        // Keeps three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.registerOnPageChangeCallback(new SignRecordPageChangeCallback(this));

        ViewCompat.setOnApplyWindowInsetsListener(viewBottom, new WindowInsetsPaddingListener(this, 2));

        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Year and month are set to
        // their own values, then the day goes to 1 and the month moves back one, so June 15 gives
        // May 1.
        Calendar cal = Calendar.getInstance();
        cal.set(1, cal.get(1));
        cal.set(2, cal.get(2));
        cal.set(5, 1);
        cal.add(2, -1);

        String start = DateUtils.format(cal.getTimeInMillis(), "yyyy-MM-dd");
        // Three months forward from the start, then the last day of that month: May 1 becomes
        // August 1 and then August 31, so the window runs from the previous month through the
        // month after next.
        cal.add(2, 3);
        cal.set(5, cal.getActualMaximum(5));
        String end = DateUtils.format(cal.getTimeInMillis(), "yyyy-MM-dd");

        SignPresenter sp = this.signPresenter;
        SignRecordCallback callback = new SignRecordCallback(sp);
        // The request goes through the presenter's model, with a callback built on that presenter;
        // createPresenter must already have set signPresenter.
        sp.signModel.requestSignRange(start, end, callback);
    }

    @Override
    public final MultiplePresenter createPresenter() {
        MultiplePresenter factory = new MultiplePresenter(this);
        SignPresenter sp = new SignPresenter();
        this.signPresenter = sp;
        factory.addPresenter(sp);
        return factory;
    }

    @OnClick
    public void onClick(View v) {
        // Previous is ignored on the first page or when there are no records; next is ignored when
        // there are no records or when the current index equals the record count.
        int id = v.getId();
        ArrayList records = this.records;
        if (id != R.id.btn_previous) {
            if (id == R.id.btn_next && viewPager.getCurrentItem() != records.size() && records.size() != 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        } else {
            int current = viewPager.getCurrentItem();
            if (current == 0 || records.size() == 0) {
                return;
            }
            viewPager.setCurrentItem(current - 1);
        }
    }

    @Override
    public final void onFail(int code, String msg) {
    }

    @Override
    public final void showSignRecords(int currentDays, ArrayList data) {
        loadService.showSuccess();
        tvDay.setText(String.valueOf(currentDays));
        this.records.clear();
        this.records.addAll(data);
        pagerAdapter.notifyDataSetChanged();
        // Jumps to page 1 without animation after each load.
        viewPager.setCurrentItem(1, false);
    }

    /**
     * The bonus is the caller's balance; the page shows the stored user's own.
     */
    public static void start(android.content.Context context, int bonus) {
        context.startActivity(new android.content.Intent(context, SignRecordActivity.class));
    }

    /** Opens the check-in records (the Rewards tab's check-in module links here). */
    public static void start(android.content.Context context) {
        context.startActivity(new android.content.Intent(context, SignRecordActivity.class));
    }
}
