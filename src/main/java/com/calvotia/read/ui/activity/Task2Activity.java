package com.calvotia.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.calvotia.read.R;
import com.calvotia.read.ui.reward.TabRewardsFragmentV2;

import java.util.WeakHashMap;

/**
 * Hosts TabRewardsFragmentV2 in fl_content and attaches a WindowInsetsPaddingListener to that
 * container.
 */
public class Task2Activity extends HiltBaseActivity {
    @BindView
    View flContent;

    /**
     * The context is used as given. A non-activity context needs FLAG_ACTIVITY_NEW_TASK, which is
     * not added here.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, Task2Activity.class));
    }

    @Override
    public final int getLayoutId() {
        return 2131558444;
    }

    @Override
    public final void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fm);
        transaction.h(R.id.fl_content, TabRewardsFragmentV2.Companion.newInstance(2), null);
        transaction.m(true, true);

        WeakHashMap wm = androidx.core.view.N_2.a;
        androidx.core.view.N_2.c_2.l(flContent, new WindowInsetsPaddingListener(this, 3));
    }
}
