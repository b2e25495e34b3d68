/*
 * Forwards ViewPager scroll callbacks to the card presenter. Every onPageScrolled call, including
 * frames of an animated page change, restarts the presenter's four-second auto-advance timer; the
 * other two callbacks do nothing.
 */
package net.landavo.utils.bases.itemcard;

import android.support.v4.view.ViewPager;

class ItemCardPageListener implements ViewPager.OnPageChangeListener {
    final BaseItemCardFragment fragment;

    ItemCardPageListener(BaseItemCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ((ItemCardPresenter) fragment.presenter).onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
