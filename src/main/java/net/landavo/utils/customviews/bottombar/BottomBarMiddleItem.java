/*
 * A bottom bar item for the center slot. It uses the bottom_bar_middle_item layout, then centers
 * itself in a RelativeLayout parent, raises itself by bottom_bar_elevation and centers its
 * content. It also forces the item container to a 65 dp square. This layout and sizing work runs
 * after the base constructor has inflated the layout and bound the views.
 */
package net.landavo.utils.customviews.bottombar;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.landavo.R;

public class BottomBarMiddleItem extends BottomBarItem {

    public BottomBarMiddleItem(Context context) {
        this(context, null);
    }

    public BottomBarMiddleItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarMiddleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BottomBarMiddleItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        configureLayout(context, attrs);

        resizeItemContainer();
    }

    private void configureLayout(Context context, AttributeSet attrs) {
        final Resources resources = context.getResources();
        // getDimension returns pixels as a float, which is the unit setElevation takes.
        float bottomBarElevation = resources.getDimension(R.dimen.bottom_bar_elevation);
        // These params read layout attributes from attrs when present; CENTER_IN_PARENT only takes
        // effect when the parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = attrs != null
                ? new RelativeLayout.LayoutParams(context, attrs)
                : new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        setLayoutParams(layoutParams);
        setElevation(bottomBarElevation);
        setGravity(Gravity.CENTER);

    }

    private void resizeItemContainer() {
        final Resources resources = getResources();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemContainer.getLayoutParams());
        // applyDimension converts 65 dp to pixels by display density, for example 195 pixels at
        // density 3.0, and the rounded value becomes both height and width.
        float iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, resources.getDisplayMetrics());
        layoutParams.height =
        layoutParams.width = Math.round(iconSize);
        itemContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_bar_middle_item;
    }
}
