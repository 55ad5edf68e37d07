/*
 * Draws a daily-task progress strip at a fixed 70dp height. It has a grey track, a purple filled
 * part, a dot for each milestone, and above each milestone an icon and its bonus. Below each
 * milestone it shows the target with its unit. Milestones are spaced evenly across the width.
 * setupDailyBean stores the data and triggers the redraw, and onDraw renders from it.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.MissionsBean;

public class TaskProgressView extends FrameLayout {

    public final Paint paint;
    public final PaintFlagsDrawFilter drawFilter;
    public MissionsBean.DailyBean dailyBean;

    public TaskProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setWillNotDraw(false);

        paint = new Paint();
        // An 8dp round-capped stroke is used for both the track and the fill.
        paint.setStrokeWidth((int) (8 * getResources().getDisplayMetrics().density));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/poppins_regular.ttf"));

        // Adds anti-aliasing and bitmap filtering to everything drawn on the canvas, including the
        // decoded icons.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setupDailyBean has stored a bean with a non-empty progress list,
        // which the loops below rely on.
        if (dailyBean == null) return;

        // 检查控件宽高
        if (getMeasuredWidth() == 0 || getMeasuredHeight() == 0) {
            return;
        }

        canvas.setDrawFilter(drawFilter);
        // The track is inset 10dp on the left. endX subtracts the same amount from the width.
        int startX = (int)(10 * getResources().getDisplayMetrics().density);
        int endX = getMeasuredWidth() - startX;

        final int startY = (int)(40 * getResources().getDisplayMetrics().density);
        int grayColor = getContext().getColor(R.color.progress_gray);
        paint.setColor(grayColor);
        canvas.drawLine(startX, startY, endX, startY, paint);

        // Progress is the larger of the finished count and the highest target among milestones
        // whose status is 1 or 2.
        int highlights = 0;
        if (dailyBean.getMax() > 0) {
            highlights = Math.max(dailyBean.getFinish_num(), 0);
            if (dailyBean.getProgress() != null && !dailyBean.getProgress().isEmpty()) {
                int maxValue = 0;
                for (MissionsBean.DailyBean item : dailyBean.getProgress()) {
                    if (item.getTask_status() == 1 || item.getTask_status() == 2) {
                        maxValue = Math.max(maxValue, item.getMax());
                    }
                }
                highlights = Math.max(highlights, maxValue);
            }

            if (highlights > 0) {
                // Clamped to the range 0.1 to 1, so any non-zero progress shows at least a short
                // bar.
                double progress = (double) highlights / dailyBean.getMax();
                if (progress > 1) {
                    progress = 1;
                }
                if (progress < 0.1) {
                    progress = 0.1;
                }
                paint.setColor(getContext().getColor(R.color.purple_100));
                paint.setStrokeCap(Paint.Cap.ROUND);
                if (progress >= 1) {
                    canvas.drawLine(startX, startY, (float)((endX) * progress), startY, paint);
                } else {
                    // A partial fill scales three quarters of endX, using integer division. For
                    // example, with endX 300, highlights 3 and max 10, the line ends at 225 * 0.3
                    // = 67.5.
                    canvas.drawLine(startX, startY, (float)(((endX) * 3 / 4) * progress), startY, paint);
                }
            }
        }

        // 有最大值但尚未达成任何进度时不绘制圆点
        if (dailyBean.getMax() <= 0 || highlights > 0) {
            int pointSize = dailyBean.getProgress().size();
            // Milestones sit at multiples of endX / (count + 1). For example, with endX 300 and 4
            // items, unit is 60, so the milestones are at 60, 120, 180 and 240.
            int unit = endX / (pointSize + 1);
            float circleSize = getResources().getDisplayMetrics().density * 2;
            paint.setColor(0xffffffff);
            for (int i = 0; i < pointSize; i++) {
                canvas.drawCircle(unit * (i + 1), startY, circleSize, paint); // 绘制进度的圆形指示器
            }
        }
        //daily x的坐标点
        int ivHeight = 0;
        startX = (int)(10 * getResources().getDisplayMetrics().density);
        endX = getMeasuredWidth() - startX;

        float pointSize = getResources().getDisplayMetrics().density;
        int size = dailyBean.getProgress().size();
        //绘制图标
        int unit = endX / (size + 1);
        for (int i = 0; i < size; i++) {
            boolean isDaily = dailyBean.getProgress().get(i).getTask_status() == 1;
            // Status 1 selects the unable icon and any other status selects the enable icon. The
            // bitmap is decoded on every draw.
            Bitmap waterMark = BitmapFactory.decodeResource(getResources(), isDaily ? R.mipmap.task_daily_check_img_unable : R.mipmap.task_daily_check_img_enable);
            canvas.drawBitmap(waterMark, unit * (i + 1) - waterMark.getWidth() / 2, 0, paint);
            // The bonus text baseline sits 8dp below the icon height.
            ivHeight = waterMark.getHeight();
        }
        paint.setColor(getContext().getColor(R.color.border_20));
        paint.setTextSize(getResources().getDisplayMetrics().density * 10);
        for (int i = 0; i < size; i++) {
            String str = "+" + dailyBean.getProgress().get(i).getBonus();
            float len = paint.measureText(str);
            // The text x is centred on the milestone by subtracting half the measured width.
            canvas.drawText(str, unit * (i + 1) - len / 2, ivHeight + 8 * getResources().getDisplayMetrics().density, paint);
        }
        //绘制文本
        paint.setColor(getContext().getColor(R.color.blue_950));
        for (int i = 0; i < size; i++) {
            String text = dailyBean.getProgress().get(i).getMax() + " " + dailyBean.getQuantifier();
            float len = paint.measureText(text);
            // Targets are drawn at a fixed 60dp baseline, below the 40dp track.
            canvas.drawText(text, unit * (i + 1) - len / 2, 60 * getResources().getDisplayMetrics().density, paint);
        }
    }

    /**
     * The bean is stored only for task type 1 with a non-empty progress list. Otherwise the
     * previously stored bean is kept.
     */
    public void setupDailyBean(MissionsBean.DailyBean dailyBean) {
        if (dailyBean == null) return;
        if (dailyBean.getTask_type() != 1) return;
        if (dailyBean.getProgress() == null || dailyBean.getProgress().isEmpty()) return;
        this.dailyBean = dailyBean;
        postInvalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly 70dp whatever the parent asks, and the width spec passes
        // through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int)(70 * getResources().getDisplayMetrics().density), MeasureSpec.EXACTLY));
    }
}
