// Stand-in for Android-PickerView (not served); only the members this app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/** A plain wheel: the chosen item in the middle, its neighbours above and below; a drag moves it item by item. */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private float lineSpacing = 1.6f;
    private int current;
    private float downY;
    private float offset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(20);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** In sp. */
    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
        invalidate();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCurrentItem(int index) {
        current = index;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacing;
    }

    private int indexOf(int i) {
        int n = adapter.getItemsCount();
        return cyclic && n > 0 ? ((i % n) + n) % n : i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        float h = itemHeight();
        int shift = Math.round(offset / h);
        int rows = (int) (getHeight() / h) / 2 + 1;
        for (int r = -rows; r <= rows; r++) {
            int i = indexOf(current - shift + r);
            if (i < 0 || i >= adapter.getItemsCount()) continue;
            paint.setAlpha(r == 0 ? 255 : 110);
            canvas.drawText(String.valueOf(adapter.getItem(i)), getWidth() / 2f, getHeight() / 2f + r * h + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                invalidate();
                return true;
            // Unlike the library's wheel, which can keep scrolling after a fling, a release here
            // snaps straight to the nearest item, so only the drag distance moves it.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = indexOf(current - Math.round(offset / itemHeight()));
                target = Math.max(0, Math.min(adapter.getItemsCount() - 1, target));
                offset = 0;
                boolean changed = target != current;
                current = target;
                invalidate();
                if (changed && listener != null) listener.onItemSelected(current);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
