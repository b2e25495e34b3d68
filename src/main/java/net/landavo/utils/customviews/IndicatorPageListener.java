package net.landavo.utils.customviews;

import android.support.v4.view.ViewPager;

/**
 * Passes every onPageScrolled callback to the indicator so it follows the scroll position. The
 * scroll-state and page-selected callbacks are ignored.
 */
class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    final BackgroundTabLayoutIndicator indicator;

    IndicatorPageListener(BackgroundTabLayoutIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.updateIndicatorPosition(position, positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
