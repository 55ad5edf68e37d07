/*
 * Plays a full-screen Lottie lottery animation over a strongly dimmed background and forwards its
 * events to OnLuckyListener. onBindView sets up the animation, reports each repeat through
 * onAnimRepeatCallback and then calls onLoadCallback, so the listener must be set before the views
 * are bound.
 */
package com.calvotia.read.ui.dialog;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;

import com.airbnb.lottie.LottieAnimationView;
import app.util.LogUtils;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;

public class LuckyLotteryDialog extends CustomDialog {

    private LottieAnimationView ltView;

    private OnLuckyListener onLuckyListener;
    private Context context;

    public LuckyLotteryDialog(Context context) {
        super(context, 1f, 0, Gravity.CENTER);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lucky_lottery;
    }

    @Override
    protected void onBindView() {
        // 230/255 dims the window behind the dialog to roughly 0.9.
        getWindow().setDimAmount(230f / 255f);
        ltView = (LottieAnimationView) getView(R.id.ltView);
        // Three repeats mean up to four plays and at most three onAnimationRepeat callbacks, fewer
        // if cancelAnim stops it early.
        ltView.setRepeatCount(3);
        ltView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                LogUtils.i("xkff", "重新执行了");
                if (onLuckyListener != null) {
                    onLuckyListener.onAnimRepeatCallback(LuckyLotteryDialog.this);
                }
            }
        });
        if (onLuckyListener != null) {
            onLuckyListener.onLoadCallback();
        }
    }

    public void setBonus(int bonus) {
    }

    public LuckyLotteryDialog setOnLuckyListener(OnLuckyListener onLuckyListener) {
        this.onLuckyListener = onLuckyListener;
        return this;
    }

    /**
     * Has no effect before onBindView has bound the animation view.
     */
    public void cancelAnim() {
        if (ltView != null) {
            ltView.cancelAnimation();
        }
    }

    public interface OnLuckyListener {
        void onAnimRepeatCallback(LuckyLotteryDialog dialog);
        void onLoadCallback();
    }

}
