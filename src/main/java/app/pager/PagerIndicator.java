/*
 * Interface extending d_2 that adds a refresh call and an IndicatorOptions setter.
 */
package app.pager;

import androidx.viewpager.widget.d_2;

import app.indicator.IndicatorOptions;

public interface PagerIndicator extends d_2 {

    void refreshIndicator();

    void setIndicatorOptions(IndicatorOptions indicatorOptions);
}
