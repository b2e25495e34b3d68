/*
 * Tag chip widget that shows a name in a text view and tints both the text and a stroked
 * background with one color. Every constructor routes to init, which inflates the layout and, when
 * XML attributes are given, reads the color and name from them. After that, setColor and setName
 * update the view at any time.
 */
package net.landavo.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.landavo.R;

public class TagView extends FrameLayout {

    private TextView nameView;
    /**
     * Holds the current tint. It stays 0 for views built in code until setColor is called.
     */
    private int color;

    public TagView(Context context) {
        super(context);
        init(null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void applyColors() {
        nameView.setTextColor(color);

        // Tint a mutated copy so other users of the shared drawable keep their color
        Drawable drawable = DrawableCompat.wrap(
                ContextCompat.getDrawable(getContext(), R.drawable.bg_tag_view_stroke).mutate());
        drawable.setTint(color);
        setBackground(drawable);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.widget_tag, this);

        nameView = (TextView) findViewById(R.id.tv_name);

        // Views built in code get no background here, only after an explicit setColor.
        if (attrs != null) {
            TypedArray array = getContext().getTheme()
                                       .obtainStyledAttributes(attrs, R.styleable.TagView, 0, 0);
            // If tag_color is absent, this falls back to the gray color resource.
            color = array.getColor(R.styleable.TagView_tag_color,
                    ContextCompat.getColor(getContext(), R.color.darkGrayTextColor_50));

            nameView.setText(array.getString(R.styleable.TagView_tag_name));

            // Passing the just-read value through setColor is what actually applies the text color
            // and the background.
            setColor(color);

            // Recycled only after all reads, because the TypedArray must not be used afterwards.
            array.recycle();
        }
    }

    public void setColor(int color) {
        this.color = color;
        applyColors();
    }

    public void setName(String name) {
        nameView.setText(name);
    }
}
