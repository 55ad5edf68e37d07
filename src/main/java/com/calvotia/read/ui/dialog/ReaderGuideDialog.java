/*
 * Runs a full-screen, three-step reading guide overlay. onBindView sizes the content to the
 * display, reads the advert config and draws step 1. Each tvNext01 tap moves step from 1 to 2,
 * which changes the texts, then to 3, which swaps the cl01/ll01 group for cl03/ll03; a tap at step
 * 3 or on tvNext03 dismisses. load01 and load03 read the button tops and the chapter data only
 * when they run. Those values must be set beforehand: before binding for step 1, or before the tap
 * that draws a later step.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.util.DensityUtils;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.ChapterDetailsBean;

public class ReaderGuideDialog extends CustomDialog implements View.OnClickListener {

    /**
     * width is the screen width minus 32 dp, and height is 0.63 of that. height only scales the
     * top margins of the step descriptions.
     */
    private int width, height;
    /**
     * These are screen y-positions of the buttons being explained. A value of 0 or less means
     * unset and leaves the XML position unchanged.
     */
    private int btn01Top = 0, btn03Top = 0;

    private ChapterDetailsBean chapterDetailsBean;

    private ConstraintLayout clContent, cl01, cl03;
    private LinearLayout llUnlock01, ll01, ll03;
    private ImageView ivLock01;
    private TextView tvDes01, tvContentDes01, tvNext01;
    private TextView tvDes03, tvContentDes03, tvNext03;
    private AdvertsConfig advertsConfig;

    /**
     * The current guide step, 1 to 3. Only onClick advances it.
     */
    private int step = 1;

    public ReaderGuideDialog(Context context) {
        super(context, 1.0f, 0.0f, Gravity.CENTER);
    }

    @Override
    protected void onBindView() {
        width = App.getContext().getResources().getDisplayMetrics().widthPixels
                - DensityUtils.dip2px(32);
        // Example: on a 1080 px screen with dip2px(32) = 96, width = 984 and height = (int)(984 ×
        // 0.63) = 619.
        height = (int) (width * 0.63f);
        ll01 = getView(R.id.ll01);
        tvDes01 = getView(R.id.tvDes01);
        clContent = getView(R.id.clContent);
        llUnlock01 = getView(R.id.llUnlock01);
        ivLock01 = getView(R.id.ivLock01);
        tvContentDes01 = getView(R.id.tvContentDes01);
        tvNext01 = getView(R.id.tvNext01);
        tvNext01.setOnClickListener(this);
        tvNext03 = getView(R.id.tvNext03);
        tvNext03.setOnClickListener(this);
        cl03 = getView(R.id.cl03);
        ll03 = getView(R.id.ll03);
        tvDes03 = getView(R.id.tvDes03);

        cl01 = getView(R.id.cl01);
        tvContentDes03 = getView(R.id.tvContentDes03);

        ViewGroup.LayoutParams layoutParams = clContent.getLayoutParams();
        // The content is stretched to the full display size whatever size the dialog window has,
        // so the overlay covers the whole screen.
        layoutParams.width = App.getContext().getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = App.getContext().getResources().getDisplayMetrics().heightPixels;
        clContent.setLayoutParams(layoutParams);

        advertsConfig = AdvertsConfigManager.getInstance().getConfig();

        load01(step);

        // 第一步说明
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) tvContentDes01.getLayoutParams();
        // Each margin scales a fixed offset by height/648. With height 619, 619/648 × 140 ≈ 133 px
        // here, and 619/648 × 150 ≈ 143 px for step 3.
        layoutParams1.topMargin = (int) (height / 648f * 140);
        tvContentDes01.setLayoutParams(layoutParams1);

        // 第三步说明
        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) tvContentDes03.getLayoutParams();
        layoutParams3.topMargin = (int) (height / 648f * 150);
        tvContentDes03.setLayoutParams(layoutParams3);

    }


    public void setBtn01Top(int btn01Top) {
        this.btn01Top = btn01Top;
    }

    public void setBtn03Top(int btn03Top) {
        this.btn03Top = btn03Top;
    }

    private void load01(int step) {
        // Step 1 keeps the layout's texts; only step 2 replaces the description and the
        // next-button label.
        if (step == 2) {
            tvContentDes01.setText(R.string.reader_duide_tip);
            tvNext01.setText(R.string.reader_guide_step_02);
        }

        // This picks one of two looks for the unlock button. The first applies only when the
        // unlock_chapter config exists and is enabled; a missing config or missing entry falls to
        // the second look.
        if (advertsConfig != null && advertsConfig.getUnlock_chapter() != null && advertsConfig.getUnlock_chapter().isEnable()) {
            llUnlock01.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_storke_bg));
            ivLock01.setImageResource(R.mipmap.icon_red_lock);
            tvDes01.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_fe12a4));
        } else {
            llUnlock01.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.r45_fe12a4_bg));
            ivLock01.setImageResource(R.mipmap.icon_white_lock);
            tvDes01.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white));
        }

        // 计算显示的位置
        if (btn01Top > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ll01.getLayoutParams();
            // Subtracting the status bar height converts the screen y into this layout's
            // coordinates. Example: a y of 400 with a 72 px bar gives a 328 px margin.
            layoutParams.topMargin = btn01Top - getStatusBarHeight();
            ll01.setLayoutParams(layoutParams);
        }

        if (chapterDetailsBean != null) {
            // The chapter index is converted to a string before it is inserted into the format.
            tvDes01.setText(String.format(tvDes01.getContext().getString(R.string.unlock_to_chapter_des), "" + chapterDetailsBean.getIdx()));
        }
    }

    private void load03() {
        // 计算显示的位置
        if (btn03Top > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ll03.getLayoutParams();
            layoutParams.topMargin = btn03Top - getStatusBarHeight();
            ll03.setLayoutParams(layoutParams);
        }

        if (chapterDetailsBean != null) {
            // The price is passed unchanged, while the bonus is turned into a string first.
            tvDes03.setText(String.format(tvDes03.getContext().getString(R.string.coins_or_bonus_des), chapterDetailsBean.getPrice(), "" + chapterDetailsBean.getBonus()));
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reader_guide;
    }

    public void setChapterDetailsBean(ChapterDetailsBean chapterDetailsBean) {
        this.chapterDetailsBean = chapterDetailsBean;
    }

    public int getStatusBarHeight() {
        Resources res = App.getContext().getResources();
        // The platform's status_bar_height dimension is looked up by name. If it is not found,
        // getIdentifier returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNext01:
                if (step == 1) {
                    // The step field is updated before the view changes, so the next tap takes the
                    // following branch.
                    step = 2;
                    load01(2);
                } else if (step == 2) {
                    step = 3;
                    // Hiding the step-1 group and showing the step-3 group must happen before
                    // load03 positions ll03.
                    cl01.setVisibility(View.GONE);
                    ll01.setVisibility(View.GONE);
                    cl03.setVisibility(View.VISIBLE);
                    ll03.setVisibility(View.VISIBLE);
                    load03();
                } else if (step == 3) {
                    dismiss();
                }
                break;
            case R.id.tvNext03:
                dismiss();
                break;
        }
    }
}
