/*
 * Drives the reader's bottom settings panel: brightness, auto unlock, line spacing, text size,
 * font, page-turn mode and page background. Each tap reads the current value from the shared
 * ReadConfigManager and writes a new one only if it differs or if the setter accepts it. It then
 * notifies the hosting activity through a ReaderSettingsCallback. The panel's own highlights are
 * redrawn by setupFontSelected, setupScrollType and setupBackgroundTheme, which read the stored
 * value back instead of taking it as an argument. initView runs them once after binding and
 * registers a page-background observer owned by this fragment.
 */
package com.calvotia.read.ui.fragment.reader;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvotia.common.view.BaseFragment;
import com.calvotia.read.R;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.UserInfoBean;

import reader.BrightnessSeekListener;
import reader.EmptyReaderSettingsCallback;
import reader.ReaderPageBgObserver;
import reader.ReaderSettingsCallback;

public class ReaderBottomSettingsFragment extends BaseFragment {

    /**
     * Panel container whose background color follows the page background in setupBackgroundTheme.
     */
    @BindView(R.id.cl_bott)
    ConstraintLayout clBottom;

    /**
     * Seek-bar end icons; only theme 3 swaps them for a second pair.
     */
    @BindView(R.id.iv_seek_bar_left)
    ImageView ivSeekBarLeft;

    @BindView(R.id.iv_seek_bar_right)
    ImageView ivSeekBarRight;

    @BindView(R.id.iv_space_plus)
    ImageView ivSpacePlus;

    @BindView(R.id.iv_space_reduce)
    ImageView ivSpaceReduce;

    @BindView(R.id.ll_seek_bar)
    LinearLayout llSeekBar;

    /**
     * Auto-unlock switch; its checked state comes from user info in initAutoUnlock.
     */
    @BindView(R.id.sawtooth)
    Switch sawtooth;

    /**
     * Brightness control; its position is restored from config and its changes go to a
     * BrightnessSeekListener.
     */
    @BindView(R.id.seek_bar)
    SeekBar seekBar;

    @BindView(R.id.tv_bg_01)
    TextView tvBg01;

    @BindView(R.id.tv_bg_02)
    TextView tvBg02;

    @BindView(R.id.tv_bg_03)
    TextView tvBg03;

    @BindView(R.id.tv_flip)
    TextView tvFlip;

    @BindView(R.id.tv_ibm_plex)
    TextView tvIbmPlex;

    @BindView(R.id.tv_poppins)
    TextView tvPoppins;

    @BindView(R.id.tv_scroll)
    TextView tvScroll;

    @BindView(R.id.tv_sf_pro)
    TextView tvSfPro;

    @BindView(R.id.tv_size_plus)
    TextView tvSizePlus;

    @BindView(R.id.tv_size_reduce)
    TextView tvSizeReduce;

    @BindView(R.id.tv_slide)
    TextView tvSlide;

    /**
     * Label whose text color follows the page background, like the other labels.
     */
    @BindView(R.id.tv_unlock_name)
    TextView tvUnlockName;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_reader_bottom_settings;
    }

    /**
     * initAutoUnlock runs first and does its own page-closed check.
     */
    @Override
    public final void initView(View view) {
        initAutoUnlock();
        if (!isPageClose()) {
            // Brightness starts from the stored read_brightness_key value, or 100 when none is
            // stored; the listener is attached after setProgress, so restoring the value does not
            // fire it.
            this.seekBar.setProgress(ReadConfigManager.getInstance().getInt("read_brightness_key", 100));
            this.seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        }
        // These three only read config and restyle views, so their order here does not matter;
        // each returns early if the page has closed or there is no context.
        setupFontSelected();
        setupScrollType();
        setupBackgroundTheme();
        // The observer class is shared with the bottom menu, which passes 0 instead of 1.
        ReadConfigManager.getInstance().readPageBg.observe(this, new ReaderPageBgObserver(this, 1));
    }

    /**
     * Never returns null: a missing, finishing or non-implementing activity yields an
     * EmptyReaderSettingsCallback, so every click branch can notify without checks.
     */
    public final ReaderSettingsCallback getSettingsCallback() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || !(activity instanceof ReaderSettingsCallback)) {
            return new EmptyReaderSettingsCallback();
        }
        return (ReaderSettingsCallback) activity;
    }

    /**
     * The switch reflects the stored user's auto_unlock flag only when user info exists; otherwise
     * it keeps its layout default. The click listener is attached either way and receives the same
     * user object, which may be null.
     */
    public final void initAutoUnlock() {
        if (isPageClose()) {
            return;
        }
        // User info is read from UserInfoManager each time this runs.
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            this.sawtooth.setChecked(userInfo.isAuto_unlock());
        }
        this.sawtooth.setOnClickListener(new AutoUnlockListener(this, userInfo));
    }

    /**
     * Each branch switches on view.getId() and returns after handling; ids without a case reach
     * the default and do nothing.
     */
    @OnClick({R.id.iv_space_plus, R.id.iv_space_reduce, R.id.tvBg01, R.id.tvBg02, R.id.tvBg03, R.id.tv_flip, R.id.tv_ibm_plex, R.id.tv_poppins, R.id.tv_scroll, R.id.tv_sf_pro, R.id.tv_size_plus, R.id.tv_size_reduce, R.id.tv_slide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_space_plus:
                // Steps line spacing up by 5 and notifies only when setRowsSpace returns true; on
                // false the activity is not told. E.g. a stored spacing of 20 is requested as 25.
                if (ReadConfigManager.getInstance().setRowsSpace(ReadConfigManager.getInstance().getRowsSpace() + 5)) {
                    getSettingsCallback().onLineSpaceChanged();
                    return;
                }
                return;
            case R.id.iv_space_reduce:
                // The same rule in the other direction: 20 is requested as 15, and a false return
                // means no callback.
                if (ReadConfigManager.getInstance().setRowsSpace(ReadConfigManager.getInstance().getRowsSpace() - 5)) {
                    getSettingsCallback().onLineSpaceChanged();
                    return;
                }
                return;
            // The background buttons map tvBg01, tvBg02 and tvBg03 to page background 0, 1 and 2;
            // value 3 has no button in this panel. Nothing is written or sent when the tapped
            // value is already current, and no panel restyle call follows in these branches.
            case R.id.tvBg01:
                if (ReadConfigManager.getInstance().getPageBg() != 0) {
                    ReadConfigManager.getInstance().setPageBg(0);
                    getSettingsCallback().onPageBgChanged();
                    return;
                }
                return;
            case R.id.tvBg02:
                if (1 != ReadConfigManager.getInstance().getPageBg()) {
                    ReadConfigManager.getInstance().setPageBg(1);
                    getSettingsCallback().onPageBgChanged();
                    return;
                }
                return;
            case R.id.tvBg03:
                if (2 != ReadConfigManager.getInstance().getPageBg()) {
                    ReadConfigManager.getInstance().setPageBg(2);
                    getSettingsCallback().onPageBgChanged();
                    return;
                }
                return;
            // Page-turn modes: tv_scroll is 0, tv_flip is 1, tv_slide is 2. After a change the
            // activity is notified first, then setupScrollType moves the highlight to the new
            // button.
            case R.id.tv_flip:
                if (1 != ReadConfigManager.getInstance().getScrollWay()) {
                    ReadConfigManager.getInstance().setScrollWay(1);
                    getSettingsCallback().onPageModeChanged();
                    setupScrollType();
                    return;
                }
                return;
            // Fonts: tv_poppins is 0, tv_sf_pro is 1, tv_ibm_plex is 2; as with the modes, a tap
            // on the current font does nothing.
            case R.id.tv_ibm_plex:
                if (2 != ReadConfigManager.getInstance().getTextFont()) {
                    ReadConfigManager.getInstance().setTextFont(2);
                    getSettingsCallback().onFontFaceChanged();
                    setupFontSelected();
                    return;
                }
                return;
            case R.id.tv_poppins:
                if (ReadConfigManager.getInstance().getTextFont() != 0) {
                    ReadConfigManager.getInstance().setTextFont(0);
                    getSettingsCallback().onFontFaceChanged();
                    setupFontSelected();
                    return;
                }
                return;
            case R.id.tv_scroll:
                if (ReadConfigManager.getInstance().getScrollWay() != 0) {
                    ReadConfigManager.getInstance().setScrollWay(0);
                    getSettingsCallback().onPageModeChanged();
                    setupScrollType();
                    return;
                }
                return;
            case R.id.tv_sf_pro:
                if (1 != ReadConfigManager.getInstance().getTextFont()) {
                    ReadConfigManager.getInstance().setTextFont(1);
                    getSettingsCallback().onFontFaceChanged();
                    setupFontSelected();
                    return;
                }
                return;
            case R.id.tv_size_plus:
                // Text size moves by 5 per tap, e.g. 30 is requested as 35 or 25; as with spacing,
                // the callback follows only a true return from setTextSize.
                if (ReadConfigManager.getInstance().setTextSize(ReadConfigManager.getInstance().getTextSize() + 5)) {
                    getSettingsCallback().onTextSizeChanged();
                    return;
                }
                return;
            case R.id.tv_size_reduce:
                if (ReadConfigManager.getInstance().setTextSize(ReadConfigManager.getInstance().getTextSize() - 5)) {
                    getSettingsCallback().onTextSizeChanged();
                    return;
                }
                return;
            case R.id.tv_slide:
                if (2 != ReadConfigManager.getInstance().getScrollWay()) {
                    ReadConfigManager.getInstance().setScrollWay(2);
                    getSettingsCallback().onPageModeChanged();
                    setupScrollType();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Highlights the active font: its button gets one drawable and the other two share a second; a
     * font value outside 0 to 2 leaves all three as they were.
     */
    public final void setupFontSelected() {
        Context context = getContext();
        if (isPageClose() || context == null) {
            return;
        }
        int curFace = ReadConfigManager.getInstance().getTextFont();
        switch (curFace) {
            case 0:
                this.tvPoppins.setBackground(context.getDrawable(2131231521));
                this.tvSfPro.setBackground(context.getDrawable(2131231511));
                this.tvIbmPlex.setBackground(context.getDrawable(2131231511));
                return;
            case 1:
                this.tvPoppins.setBackground(context.getDrawable(2131231511));
                this.tvSfPro.setBackground(context.getDrawable(2131231521));
                this.tvIbmPlex.setBackground(context.getDrawable(2131231511));
                return;
            case 2:
                this.tvPoppins.setBackground(context.getDrawable(2131231511));
                this.tvSfPro.setBackground(context.getDrawable(2131231511));
                this.tvIbmPlex.setBackground(context.getDrawable(2131231521));
                return;
            default:
                return;
        }
    }

    /**
     * Uses the same highlight scheme as the font buttons, keyed on scroll way 0, 1 or 2 for
     * scroll, flip and slide; other values change nothing.
     */
    public final void setupScrollType() {
        Context context = getContext();
        if (isPageClose() || context == null) {
            return;
        }
        int curType = ReadConfigManager.getInstance().getScrollWay();
        switch (curType) {
            case 0:
                this.tvScroll.setBackground(context.getDrawable(2131231521));
                this.tvFlip.setBackground(context.getDrawable(2131231511));
                this.tvSlide.setBackground(context.getDrawable(2131231511));
                return;
            case 1:
                this.tvScroll.setBackground(context.getDrawable(2131231511));
                this.tvFlip.setBackground(context.getDrawable(2131231521));
                this.tvSlide.setBackground(context.getDrawable(2131231511));
                return;
            case 2:
                this.tvScroll.setBackground(context.getDrawable(2131231511));
                this.tvFlip.setBackground(context.getDrawable(2131231511));
                this.tvSlide.setBackground(context.getDrawable(2131231521));
                return;
            default:
                return;
        }
    }

    /**
     * Restyles the panel for page background 0 to 3. For 0, 1 and 2, the button of the active
     * background gets its own drawable while the other two use a shared one, and all labels share
     * one text color. For 3, every background button shows its shared drawable, and the labels,
     * spacing icons and seek-bar end icons switch to a second set. Other values leave the panel
     * unchanged.
     */
    public final void setupBackgroundTheme() {
        Context context = getContext();
        if (isPageClose() || context == null) {
            return;
        }
        // Read from the same config that the background buttons write, so running this after a
        // background tap shows the new choice.
        int theme = ReadConfigManager.getInstance().getPageBg();
        switch (theme) {
            case 0:
                this.clBottom.setBackgroundColor(context.getColor(2131100843));
                this.tvBg01.setBackground(context.getDrawable(2131231486));
                this.tvBg02.setBackground(context.getDrawable(2131231476));
                this.tvBg03.setBackground(context.getDrawable(2131231472));
                this.llSeekBar.setBackground(context.getDrawable(2131231518));
                this.ivSeekBarLeft.setImageResource(2131755229);
                this.ivSeekBarRight.setImageResource(2131755231);
                this.tvSizeReduce.setTextColor(context.getColor(2131099732));
                this.tvSizePlus.setTextColor(context.getColor(2131099732));
                this.tvPoppins.setTextColor(context.getColor(2131099732));
                this.tvSfPro.setTextColor(context.getColor(2131099732));
                this.tvIbmPlex.setTextColor(context.getColor(2131099732));
                this.ivSpaceReduce.setImageResource(2131755147);
                this.ivSpacePlus.setImageResource(2131755149);
                this.tvScroll.setTextColor(context.getColor(2131099732));
                this.tvFlip.setTextColor(context.getColor(2131099732));
                this.tvSlide.setTextColor(context.getColor(2131099732));
                this.tvUnlockName.setTextColor(context.getColor(2131099732));
                return;
            case 1:
                this.clBottom.setBackgroundColor(context.getColor(2131099766));
                this.tvBg01.setBackground(context.getDrawable(2131231485));
                this.tvBg02.setBackground(context.getDrawable(2131231477));
                this.tvBg03.setBackground(context.getDrawable(2131231472));
                this.llSeekBar.setBackground(context.getDrawable(2131231516));
                this.ivSeekBarLeft.setImageResource(2131755229);
                this.ivSeekBarRight.setImageResource(2131755231);
                this.tvSizeReduce.setTextColor(context.getColor(2131099732));
                this.tvSizePlus.setTextColor(context.getColor(2131099732));
                this.tvPoppins.setTextColor(context.getColor(2131099732));
                this.tvSfPro.setTextColor(context.getColor(2131099732));
                this.tvIbmPlex.setTextColor(context.getColor(2131099732));
                this.ivSpaceReduce.setImageResource(2131755147);
                this.ivSpacePlus.setImageResource(2131755149);
                this.tvScroll.setTextColor(context.getColor(2131099732));
                this.tvFlip.setTextColor(context.getColor(2131099732));
                this.tvSlide.setTextColor(context.getColor(2131099732));
                this.tvUnlockName.setTextColor(context.getColor(2131099732));
                return;
            case 2:
                this.clBottom.setBackgroundColor(context.getColor(2131099755));
                this.tvBg01.setBackground(context.getDrawable(2131231485));
                this.tvBg02.setBackground(context.getDrawable(2131231476));
                this.tvBg03.setBackground(context.getDrawable(2131231473));
                this.llSeekBar.setBackground(context.getDrawable(2131231512));
                this.ivSeekBarLeft.setImageResource(2131755229);
                this.ivSeekBarRight.setImageResource(2131755231);
                this.tvSizeReduce.setTextColor(context.getColor(2131099732));
                this.tvSizePlus.setTextColor(context.getColor(2131099732));
                this.tvPoppins.setTextColor(context.getColor(2131099732));
                this.tvSfPro.setTextColor(context.getColor(2131099732));
                this.tvIbmPlex.setTextColor(context.getColor(2131099732));
                this.ivSpaceReduce.setImageResource(2131755147);
                this.ivSpacePlus.setImageResource(2131755149);
                this.tvScroll.setTextColor(context.getColor(2131099732));
                this.tvFlip.setTextColor(context.getColor(2131099732));
                this.tvSlide.setTextColor(context.getColor(2131099732));
                this.tvUnlockName.setTextColor(context.getColor(2131099732));
                return;
            case 3:
                this.tvBg01.setBackground(context.getDrawable(2131231485));
                this.tvBg02.setBackground(context.getDrawable(2131231476));
                this.tvBg03.setBackground(context.getDrawable(2131231472));
                // In theme 3 the container takes the color resource that themes 0 to 2 give the
                // labels, and the labels take another.
                this.clBottom.setBackgroundColor(context.getColor(2131099732));
                this.llSeekBar.setBackground(context.getDrawable(2131231510));
                this.ivSeekBarLeft.setImageResource(2131755230);
                this.ivSeekBarRight.setImageResource(2131755232);
                this.tvSizeReduce.setTextColor(context.getColor(2131099743));
                this.tvSizePlus.setTextColor(context.getColor(2131099743));
                this.tvPoppins.setTextColor(context.getColor(2131099743));
                this.tvSfPro.setTextColor(context.getColor(2131099743));
                this.tvIbmPlex.setTextColor(context.getColor(2131099743));
                this.ivSpaceReduce.setImageResource(2131755148);
                this.ivSpacePlus.setImageResource(2131755150);
                this.tvScroll.setTextColor(context.getColor(2131099743));
                this.tvFlip.setTextColor(context.getColor(2131099743));
                this.tvSlide.setTextColor(context.getColor(2131099743));
                this.tvUnlockName.setTextColor(context.getColor(2131099743));
                return;
            default:
                return;
        }
    }
}
