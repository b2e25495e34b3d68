package net.landavo.utils.customviews;

import android.support.v4.view.ViewPager;

/**
 * Passes every a callback to the indicator so it follows the scroll position. The d and e
 * callbacks are ignored.
 */
class IndicatorPageListener implements ViewPager.f_2 {
    final BackgroundTabLayoutIndicator indicator;

    IndicatorPageListener(BackgroundTabLayoutIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        indicator.updateIndicatorPosition(position, positionOffset);
    }

    @Override
    public void d(int position) {

    }

    @Override
    public void e(int state) {

    }
}
