/*
 * Sets every style in the constructor, so a tag needs only construction and setText. The size is
 * given in scale-independent pixels and the face comes from the application.
 */
package net.landavo.view.components;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.TextView;

import net.landavo.LandavoApplication;
import net.landavo.R;

/**
 * A genre of a game as a small tag: white text on the accent colour.
 */
public class GenreTagView extends TextView {

    public GenreTagView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(ContextCompat.getColor(context, android.R.color.white));
        setBackgroundColor(ContextCompat.getColor(context, R.color.material_accent_dark));
        setTypeface(LandavoApplication.getDefaultTypeface());
    }
}
