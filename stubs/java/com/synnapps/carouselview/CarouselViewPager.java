// Stand-in for CarouselView (com.synnapps.carouselview), which no registry serves: the pager of its
// carousel, which the older generation's banner tile leaves when its countdown ends. A ViewPager.
package com.synnapps.carouselview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CarouselViewPager extends ViewPager {

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
