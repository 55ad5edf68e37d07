/*
 * Hosts the rewards screen: initView puts a new TabRewardsFragmentV2 into fl_content and pads that
 * container from the window insets.
 */
package com.calvotia.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.calvotia.read.R;
import com.calvotia.read.ui.reward.TabRewardsFragmentV2;

public class Task2Activity extends HiltBaseActivity {
    @BindView(R.id.fl_content)
    View flContent;

    public static void start(Context context) {
        context.startActivity(new Intent(context, Task2Activity.class));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_task2;
    }

    @Override
    protected final void initView() {
        // replace drops any fragment already in fl_content before adding the new one, and commit
        // applies the change asynchronously.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, TabRewardsFragmentV2.Companion.newInstance(2), null)
                .commit();

        ViewCompat.setOnApplyWindowInsetsListener(flContent, new WindowInsetsPaddingListener(this, 3));
    }
}
