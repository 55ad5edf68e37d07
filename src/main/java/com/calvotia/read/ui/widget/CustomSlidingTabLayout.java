/*
 * Tab strip built on P4.SlidingTabLayout that reads its own styled attributes in the constructor
 * and reports exposure events for tabs scrolled onto the screen. Callers pass one trace string per
 * tab through setTraces. Each scroll change calls reportExposure, which walks the tab views in the
 * LinearLayout at child index 0. It checks each tab's on-screen left edge against the screen width
 * taken at construction, and for each visible trace not yet marked as reported it sends a report
 * through DataReporterV2Manager.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.ExposureBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomSlidingTabLayout extends P4.SlidingTabLayout {
    /**
     * Trace strings paired with tabs by index; reporting does nothing while this is null, empty or
     * a different size from the tab count.
     */
    public List traces;
    public boolean exposureScheduled;
    /**
     * Read once from the display metrics at construction, so it does not follow later rotation or
     * resizing.
     */
    public final int screenWidth;

    public CustomSlidingTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        g = new Rect();
        h = new Rect();
        i = new GradientDrawable();
        j = new Paint(1);
        k = new Paint(1);
        l = new Paint(1);
        m = new Path();
        this.n = 0;
        P = new Paint(1);
        new SparseArray();
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        this.a = context;
        LinearLayout linearLayout = new LinearLayout(context);
        this.c = linearLayout;
        addView(linearLayout);
        TypedArray typedArrayObtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, com.calvotia.read.R.styleable.SlidingTabLayout);
        // n is assigned from attribute 11 inside this expression, before any default is chosen,
        // because the defaults here and on the following lines depend on it; with n == 2 this
        // default color is "#4B6A87", otherwise "#ffffff".
        this.r = typedArrayObtainStyledAttributes2.getColor(3, Color.parseColor((this.n = typedArrayObtainStyledAttributes2.getInt(11, 0)) == 2 ? "#4B6A87" : "#ffffff"));
        int indicatorStyle = this.n;
        // Defaults follow n: 1 gives b(4f), 2 gives b(-1f), anything else b(2f); likewise with n
        // == 2, u, w and y default to b(-1f), b(7f) and b(7f).
        this.s = typedArrayObtainStyledAttributes2.getDimension(6, b(indicatorStyle == 1 ? 4.0f : indicatorStyle == 2 ? -1.0f : 2.0f));
        this.t = typedArrayObtainStyledAttributes2.getDimension(12, b(this.n == 1 ? 10.0f : -1.0f));
        this.u = typedArrayObtainStyledAttributes2.getDimension(4, b(this.n == 2 ? -1.0f : 0.0f));
        this.v = typedArrayObtainStyledAttributes2.getDimension(8, b(0.0f));
        this.w = typedArrayObtainStyledAttributes2.getDimension(10, b(this.n == 2 ? 7.0f : 0.0f));
        this.x = typedArrayObtainStyledAttributes2.getDimension(9, b(0.0f));
        this.y = typedArrayObtainStyledAttributes2.getDimension(7, b(this.n != 2 ? 0.0f : 7.0f));
        this.z = typedArrayObtainStyledAttributes2.getInt(5, 80);
        this.A = typedArrayObtainStyledAttributes2.getBoolean(13, false);
        this.B_3 = typedArrayObtainStyledAttributes2.getColor(22, Color.parseColor("#ffffff"));
        this.C = typedArrayObtainStyledAttributes2.getDimension(24, b(0.0f));
        this.D = typedArrayObtainStyledAttributes2.getInt(23, 80);
        this.E = typedArrayObtainStyledAttributes2.getColor(0, Color.parseColor("#ffffff"));
        this.F = typedArrayObtainStyledAttributes2.getDimension(2, b(0.0f));
        this.G = typedArrayObtainStyledAttributes2.getDimension(1, b(12.0f));
        // Default is 14 scaled pixels rounded to whole pixels; e.g. scaledDensity 3.0 gives
        // (int)(42 + 0.5) = 42.
        this.H = typedArrayObtainStyledAttributes2.getDimension(21, (int) (14.0f * context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
        this.I = typedArrayObtainStyledAttributes2.getColor(19, Color.parseColor("#ffffff"));
        this.J = typedArrayObtainStyledAttributes2.getColor(20, Color.parseColor("#AAffffff"));
        this.K = typedArrayObtainStyledAttributes2.getInt(18, 0);
        this.L = typedArrayObtainStyledAttributes2.getBoolean(17, false);
        this.p = typedArrayObtainStyledAttributes2.getBoolean(15, false);
        float dimension = typedArrayObtainStyledAttributes2.getDimension(16, b(-1.0f));
        this.q = dimension;
        // The default for o depends on the two values just read: b(0f) when p is true or q is
        // positive, otherwise b(20f).
        this.o = typedArrayObtainStyledAttributes2.getDimension(14, (this.p || dimension > 0.0f) ? b(0.0f) : b(20.0f));
        typedArrayObtainStyledAttributes2.recycle();
        String attributeValue = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
        // -1 and -2 are the raw values of match_parent and wrap_content, so only an explicit size
        // goes on to the second attribute lookup.
        if (!attributeValue.equals("-1") && !attributeValue.equals("-2")) {
            TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.layout_height});
            typedArrayObtainStyledAttributes.getDimensionPixelSize(0, -2);
            typedArrayObtainStyledAttributes.recycle();
        }
        this.exposureScheduled = false;
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        setOnScrollChangeListener(this::onTabScrollChanged);
    }

    public void onTabScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (this.exposureScheduled) {
            return;
        }
        // The flag blocks re-entry while a pass runs; reportExposure clears it at its start, so
        // each separate scroll event still gets its own full pass.
        this.exposureScheduled = true;
        reportExposure();
    }

    // Reports an exposure event for every tab that is currently visible on screen
    public final void reportExposure() {
        this.exposureScheduled = false;
        if (this.traces != null) {
            if (getChildCount() == 0 || this.traces.size() == 0) {
                return;
            }
            View childAt2 = getChildAt(0);
            if (childAt2 == null || !(childAt2 instanceof LinearLayout)) {
                return;
            }
            LinearLayout linearLayout = (LinearLayout) childAt2;
            // Tabs and traces are paired by index, so a count mismatch skips the whole pass rather
            // than reporting a tab under the wrong trace.
            if (linearLayout.getChildCount() == 0 || linearLayout.getChildCount() != this.traces.size()) {
                return;
            }
            for (int index = 0; index < linearLayout.getChildCount(); index++) {
                View childAt = linearLayout.getChildAt(index);
                int[] location = new int[2];
                childAt.getLocationOnScreen(location);
                int left = location[0];
                // A tab counts as visible when its left edge lies in [0, screenWidth + 20); with
                // screenWidth 1080, left 1095 is reported, left 1100 is not, and a tab partly
                // scrolled off the left edge (left -5) is not.
                if (left >= 0 && left < this.screenWidth + 20) {
                    String str = (String) this.traces.get(index);
                    // Traces the manager already marks as reported are skipped, so rescanning
                    // every visible tab on each scroll does not resend them.
                    if (!DataReporterV2Manager.getInstance().isExposureReported(str)) {
                        HashMap map = new HashMap();
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(new ExposureBean(str));
                        // The payload carries a single ExposureBean for this trace under the key
                        // "items".
                        map.put("items", arrayList);
                        DataReporterV2Manager.getInstance().reportExposure(str, map);
                    }
                }
            }
        }
    }

    public void setTraces(List<String> list) {
        this.traces = list;
    }
}
