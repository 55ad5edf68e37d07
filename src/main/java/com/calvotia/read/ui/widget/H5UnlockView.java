/*
 * Draws one step of an unlock list behind its children: a vertical progress track and a numbered
 * circle. setup stores the step number and three flags and asks for a redraw; onDraw then paints
 * the track and the circle before the layout's own content. Every row except the last gets a pale
 * track. On completed rows a green line is drawn over it, and on the last completed row that line
 * stops at mid-height with a dot.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

/**
 * 解锁列表项：绘制进度线和序号
 */
public class H5UnlockView extends ConstraintLayout {

    /**
     * A single Paint is reused for the lines, the circle and the text. Settings carry over between
     * steps, so each step sets its colour before drawing.
     */
    private Paint paint = new Paint();
    /**
     * Step number printed inside the circle.
     */
    private int index;
    private boolean isCompleted;
    /**
     * Marks the completed row where the green line stops at half height.
     */
    private boolean isLastCompletedIndex;
    /**
     * On the last row no connecting line is drawn, only the numbered circle.
     */
    private boolean isLastIndex;

    public H5UnlockView(Context context) {
        this(context, null);
    }

    public H5UnlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public H5UnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default; clearing this flag makes the custom drawing run.
        setWillNotDraw(false);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track is painted first so that the circle drawn next covers its top end. The circle
        // spans 0 to 20 dp at the same x.
        drawProgressLine(canvas);
        drawIndex(canvas);
        super.onDraw(canvas);
    }

    private void drawProgressLine(Canvas canvas) {
        // Returns before touching the paint, so drawIndex still draws the circle for the last row.
        if (isLastIndex) return;
        //未解锁的线
        int height = getMeasuredHeight();
        // For example, at density 3 the stroke is 12 px and the track sits 90 px from the left
        // edge. The int cast drops fractions, so at density 2.625 the stroke is 10 px, not 10.5
        // px.
        paint.setStrokeWidth((int) (4 * getResources().getDisplayMetrics().density));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(getResources().getColor(R.color.color_ccf2de));
        float x = 30 * getResources().getDisplayMetrics().density;
        // The pale line spans the full measured height, so the tracks of consecutive rows join
        // into one line.
        canvas.drawLine(x, 0, x, height, paint);
        //解锁的线

        if (isCompleted) {
            paint.setColor(getResources().getColor(R.color.color_1FD576));
            // On the last completed row the green line stops at mid-height, for example at 60 px
            // in a 120 px row. A dot with a 2 dp radius, half the stroke width, caps its end.
            float lineHeight = isLastCompletedIndex ? height / 2f : height;
            canvas.drawLine(x, 0, x, lineHeight, paint);
            if (isLastCompletedIndex) {
                canvas.drawCircle(x, lineHeight, 2 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    private void drawIndex(Canvas canvas) {
        // The circle is green when the step is completed and pale otherwise. A 10 dp radius
        // centred 10 dp down puts its top flush with the row's top edge.
        paint.setColor(isCompleted ? getResources().getColor(R.color.color_1FD576) : getResources().getColor(R.color.color_ccf2de));
        float x = 30 * getResources().getDisplayMetrics().density;
        float y = 10 * getResources().getDisplayMetrics().density;
        float r = 10 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(x, y, r, paint);
        String number = isCompleted ? "" + index : index + "";
        paint.setTextSize(12f * getResources().getDisplayMetrics().density);
        // The text colour inverts the circle's: white on green, and green on pale.
        paint.setColor(isCompleted ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1FD576));
        float w = paint.measureText(number);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float h = fontMetrics.bottom - fontMetrics.top;
        // This is the offset from the circle centre to the text baseline. For example, with top
        // −11 and bottom 3 px, h is 14 and the baseline lies 4 px below y, which centres the
        // glyphs vertically.
        float baseline = h / 2f - fontMetrics.bottom;
        // Shifting left by half the measured width centres the number horizontally on the track's
        // x.
        canvas.drawText(number, x - w / 2, y + baseline, paint);
    }

    /**
     * All four values are replaced on each call. postInvalidate schedules the redraw and can also
     * be called off the main thread.
     */
    public void setup(int index, boolean isCompleted, boolean isLastCompletedIndex, boolean isLastIndex) {
        this.index = index;
        this.isCompleted = isCompleted;
        this.isLastCompletedIndex = isLastCompletedIndex;
        this.isLastIndex = isLastIndex;
        postInvalidate();
    }

}
