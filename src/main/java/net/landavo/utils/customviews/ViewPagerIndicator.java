/*
 * Single dot of a page indicator: inflates the dot layout into itself, binds its image view, and
 * swaps between the normal and highlighted dot drawables when the highlighted state is set.
 */
package net.landavo.utils.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import net.landavo.R;

public class ViewPagerIndicator extends LinearLayout {
    protected ImageView imageView;
    /**
     * Starts false, but the dot shows whatever the layout sets until setHighlighted is called.
     */
    private boolean highlighted = false;

    public ViewPagerIndicator(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.indicator_dot, this);
        ButterKnife.bind(this, view);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        // Without a context no drawable is loaded and the stored state stays unchanged.
        if (getContext() == null) {
            return;
        }
        this.highlighted = highlighted;

        Drawable drawable;
        if (highlighted) {
            drawable = getContext().getResources().getDrawable(R.drawable.dot_indicator_highlighted);
        } else {
            drawable = getContext().getResources().getDrawable(R.drawable.dot_indicator);
        }
        imageView.setImageDrawable(drawable);
    }
}
