/*
 * Draws one page of reader text from a PageInfo's list of ShowLine entries, using paints held
 * statically on RvReadView and padding and row spacing from the shared reader config.
 * onSizeChanged caches the size, and setPageInfo asks for a redraw only once a size is known. The
 * draw pass walks the lines top to bottom. It renders chapter-title and body lines and only
 * reserves height for the other line types, and it writes each line's computed y back into the
 * ShowLine. setReadView must be called before setPageColor.
 */
package com.calvotia.read.ui.widget.read;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtils;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.ui.widget.read.utils.ShowLine;

import java.util.List;

public class Read2View extends View {
    private RvReadView readView;
    private PageInfo pageInfo;
    /**
     * Fetched once in the constructor and read on every draw for padding and row spacing.
     */
    private final ReaderConfig mReaderConfig;
    private int width;
    private int height;

    public Read2View(Context context) {
        this(context, null);
    }

    public Read2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Read2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mReaderConfig = ReadConfigManager.getInstance().getConfig();
    }

    public void setReadView(RvReadView readView) {
        this.readView = readView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is cached so setPageInfo and onDraw can tell whether layout has happened yet.
        width = w;
        height = h;
        if(pageInfo != null)
            invalidate();
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
        // Before the first layout the page is only stored; onSizeChanged requests the draw once a
        // non-zero size arrives.
        if(width <= 0 || height <= 0)
            return;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn when there are no lines or the view has no size, so a stale page is not
        // partly painted.
        if(pageInfo == null || pageInfo.getShowLines() == null || pageInfo.getShowLines().size() == 0
                || width == 0 || height == 0) return;

        drawBody(canvas);
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawColor(mReaderConfig.getColorsConfig().getPageBgColor());
    }

    private void drawBody(Canvas canvas) {
        List<ShowLine> showLines = pageInfo.getShowLines();

        // Padding is indexed left, top, right, bottom; drawing uses only the left value, as the x
        // of every line.
        int left = mReaderConfig.getPadding()[0];
        int top = mReaderConfig.getPadding()[1];
        int right = mReaderConfig.getPadding()[2];
        int bottom = mReaderConfig.getPadding()[3];
        // currentTop is a text baseline, because Canvas.drawText treats y as the baseline; it
        // starts below the reserved heading area.
        float currentTop = getPaddingTopHeight();
        for (int pos = 0; pos < showLines.size(); pos++) {
            ShowLine showLine = showLines.get(pos);
            // Title lines record y after advancing; the other line types record their starting y.
            if (showLine.lineType == 1) {
                canvas.drawText(showLine.lineData, left, currentTop, RvReadView.mChapterPaint);
                currentTop += showLine.lineHeight;
                showLine.y = (int) currentTop;
            } else if (showLine.lineType == 5) {
                // Types 5, 4 and 2 draw nothing here but still record their starting y and take up
                // their height.
                showLine.y = (int) currentTop;
                currentTop += showLine.lineHeight;
            } else if (showLine.lineType == 4) {
                showLine.y = (int) currentTop;
                currentTop += showLine.lineHeight;
            } else if (showLine.lineType == 3) {
                // An empty body line is skipped without moving currentTop or setting its y.
                if (TextUtils.isEmpty(showLine.lineData)) {
                    continue;
                }
                // With currentTop 200 and lineHeight 50, the text sits on baseline 200, y becomes
                // 200 and the next line starts at 250.
                canvas.drawText(showLine.lineData, left, currentTop, RvReadView.mMainBodyPaint);
                showLine.y = (int) currentTop;
                currentTop += showLine.lineHeight;
            } else if (showLine.lineType == 2) {
                showLine.y = (int) currentTop;
                currentTop += showLine.lineHeight;
            }
        }
    }

    public float getPaddingTopHeight() {
        // The top offset is the full chapter-font height plus the value dip2px returns for 30, the
        // top padding and half the row spacing; for example, a 60 px font height, a 90 px gap,
        // padding 40 and spacing 20 give 200.
        Paint.FontMetrics fmHeading = RvReadView.mChapterPaint.getFontMetrics();
        float headingHeight = fmHeading.bottom - fmHeading.top;
        headingHeight += DensityUtils.dip2px(30.0F);
        headingHeight += mReaderConfig.getPadding()[1] + mReaderConfig.getRowsSpace() / 2;
        return headingHeight;
    }

    /**
     * 切换阅读背景，需重新创建画笔等工具
     */
    public void setPageColor(int color) {
        // setReadView must have been called first; the paints are rebuilt on the RvReadView, and
        // the redraw then picks them up through its static paints.
        readView.initPaints();
        invalidate();
    }
}
