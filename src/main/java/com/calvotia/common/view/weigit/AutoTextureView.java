/*
 * A TextureView that can be locked to a width:height ratio, for example to match a camera preview
 * size. setAspectRatio stores the ratio and requests a new layout. onMeasure then fits the largest
 * box with that ratio inside the space the parent offers. A ratio of 0 in either part turns this
 * off and uses the offered size.
 */
package com.calvotia.common.view.weigit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoTextureView extends TextureView {

    /**
     * Both ratio fields stay 0 until setAspectRatio is called; 0 means no ratio constraint.
     */
    private int mRatioWidth = 0;

    private int mRatioHeight = 0;

    public AutoTextureView(final Context context) {
        super(context);
    }

    public AutoTextureView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoTextureView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * You can specify an SurfaceTexture size by calling this.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     * @throws IllegalArgumentException if the size is negative.
     */
    public void setAspectRatio(final int width, final int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }

        mRatioWidth = width;
        mRatioHeight = height;
        // Forces a new measure pass so the new ratio applies right away.
        requestLayout();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        // Zero in either part skips the ratio math, which also avoids a division by zero below.
        if (mRatioWidth == 0 || mRatioHeight == 0) {
            setMeasuredDimension(width, height);
        } else {
            // Chooses the limiting side. For a 4:3 ratio in 1080x1920, 1080 < 1920*4/3 = 2560, so
            // width is kept and height becomes 1080*3/4 = 810. Integer division truncates.
            if (width < height * mRatioWidth / mRatioHeight) {
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
            } else {
                setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
            }
        }
    }
}
