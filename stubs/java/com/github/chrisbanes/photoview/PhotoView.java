// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which no registry serves: the
// gallery inflates it from XML as the image view of each page and sets a click listener on it;
// here it is a plain image view that shows the whole picture, without pinch zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
