package P4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the unserved sliding-tab library's strip, written from the calls of
 * CustomSlidingTabLayout and the old Discover tab: only the members they use.
 * A horizontally scrolling strip of tab titles over a ViewPager, one tab a page (titles from the
 * adapter's getPageTitle), with an indicator under the current tab. Subclasses read the styling
 * fields from their attributes; the names are the short ones their constructors set.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** Told of taps on a tab: a new one, or the one already shown. */
    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    public Context a;
    public ViewPager b;
    public LinearLayout c;
    public int d;
    public float e;
    public int f;
    public Rect g;
    public Rect h;
    public GradientDrawable i;
    public Paint j;
    public Paint k;
    public Paint l;
    public Path m;
    /** Indicator style: 0 a line, 1 a triangle, 2 a block behind the title. */
    public int n;
    public float o;
    public boolean p;
    public float q;
    public int r;
    public float s;
    public float t;
    public float u;
    public float v;
    public float w;
    public float x;
    public float y;
    public int z;
    public boolean A;
    public int B_3;
    public float C;
    public int D;
    public int E;
    public float F;
    public float G;
    public float H;
    public int I;
    public int J;
    /** Bold titles: 0 none, 1 the selected one, 2 all. */
    public int K;
    public boolean L;
    public Paint P;
    /** Set when the titles changed while the strip could not rebuild; the host rebuilds on resume. */
    public boolean needRefresh;
    public OnTabSelectListener listener;

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** dp to whole pixels. */
    public final int b(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        b = viewPager;
        b.removeOnPageChangeListener(this);
        b.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTextBold(int textBold) {
        K = textBold;
        updateTabStyles();
    }

    /** Rebuilds one tab a page from the pager's adapter. */
    public void notifyDataSetChanged() {
        if (b == null || b.getAdapter() == null) {
            needRefresh = true;
            return;
        }
        needRefresh = false;
        c.removeAllViews();
        PagerAdapter adapter = b.getAdapter();
        f = adapter.getCount();
        for (int index = 0; index < f; index++) {
            TextView tab = new TextView(a);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setText(adapter.getPageTitle(index));
            tab.setPadding((int) o, 0, (int) o, 0);
            final int position = index;
            tab.setOnClickListener(view -> onTabClick(position));
            LinearLayout.LayoutParams params = p
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(q > 0 ? (int) q : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            c.addView(tab, index, params);
        }
        d = b.getCurrentItem();
        updateTabStyles();
    }

    public final void onTabClick(int position) {
        if (b.getCurrentItem() != position) {
            b.setCurrentItem(position);
            if (listener != null) listener.onTabSelect(position);
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    public final void updateTabStyles() {
        if (c == null) return;
        for (int index = 0; index < c.getChildCount(); index++) {
            TextView tab = (TextView) c.getChildAt(index);
            boolean selected = index == d;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, H);
            tab.setTextColor(selected ? I : J);
            tab.setAllCaps(L);
            tab.setTypeface(null, K == 2 || (K == 1 && selected) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        d = position;
        e = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        d = position;
        updateTabStyles();
        View tab = c.getChildAt(position);
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = c.getChildAt(d);
        if (tab == null || s <= 0) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = c.getChildAt(d + 1);
        if (next != null && e > 0) {
            left += e * (next.getLeft() - left);
            right += e * (next.getRight() - right);
        }
        if (t > 0) {
            float middle = (left + right) / 2;
            left = middle - t / 2;
            right = middle + t / 2;
        }
        int height = getHeight();
        g.set((int) (left + v), (int) (height - s - y), (int) (right - x), (int) (height - y));
        i.setColor(r);
        i.setCornerRadius(u);
        i.setBounds(g);
        i.draw(canvas);
    }
}
