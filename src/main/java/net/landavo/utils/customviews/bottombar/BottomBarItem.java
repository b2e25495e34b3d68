/*
 * Implements one tab of a bottom bar: an icon, an optional title and a BottomBarBadge, inflated
 * from the layout returned by getLayoutId and bound through ButterKnife. The constructor reads
 * bbi_icon, bbi_selectedIcon and bbi_title from the XML attributes. select and deselect toggle the
 * view's selected state and swap between the selected and normal icons. Setters return this so
 * calls can be chained, and subclasses change the layout by overriding getLayoutId.
 */
package net.landavo.utils.customviews.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.landavo.R;

public class BottomBarItem extends LinearLayout {

    protected ImageView iconImageView;
    protected TextView itemTextView;
    protected RelativeLayout itemContainer;
    protected LinearLayout itemBody;
    protected BottomBarBadge notificationMark;

    /**
     * Both stay null when the matching attribute is missing; select and deselect check them before
     * swapping icons.
     */
    private Drawable selectedIcon;
    private Drawable normalIcon;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BottomBarItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = LayoutInflater.from(context);
        // getLayoutId is called from this constructor, so a subclass override runs before the
        // subclass constructor body and cannot rely on that subclass's fields.
        View rootView = inflater.inflate(getLayoutId(), this);
        ButterKnife.bind(this, rootView);

        // Views must be bound first because these init methods write to iconImageView and
        // itemTextView.
        initIcon(context, attrs);
        initSelectedIcon(context, attrs);
        initTitle(context, attrs);
    }

    private Drawable getDrawableAttribute(Context context, AttributeSet attrs, int index) {
        // Each call obtains its own TypedArray, and the finally block recycles it even if reading
        // the attribute throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem, 0, 0);

        try {
            Drawable drawable = typedArray.getDrawable(index);

            return drawable;
        } finally {
            typedArray.recycle();
        }
    }

    private void initIcon(Context context, AttributeSet attrs) {
        Drawable drawableAttr = getDrawableAttribute(context, attrs, R.styleable.BottomBarItem_bbi_icon);

        if(drawableAttr != null) {
            normalIcon = drawableAttr;
            iconImageView.setImageDrawable(drawableAttr);
            iconImageView.invalidate();
        }
    }

    private String getStringAttribute(Context context, AttributeSet attrs, int index) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem, 0, 0);

        try {
            String title = typedArray.getString(index);

            return title;
        } finally {
            typedArray.recycle();
        }
    }

    private void initTitle(Context context, AttributeSet attrs) {
        String title = getStringAttribute(context, attrs, R.styleable.BottomBarItem_bbi_title);

        this.setTitle(title);
    }

    private void initSelectedIcon(Context context, AttributeSet attrs) {
        Drawable drawable = getDrawableAttribute(context, attrs, R.styleable.BottomBarItem_bbi_selectedIcon);

        if(drawable != null) {
            this.selectedIcon = drawable;
        }
    }

    protected int getLayoutId() {
        return R.layout.bottom_bar_item;
    }

    public BottomBarItem setIconMargin(float margin) {
        int roundedMargin = Math.round(margin);
        // The current params are copied into margin params and then into LinearLayout params,
        // keeping width and height while the same rounded margin goes on all four sides; for
        // example 7.6 becomes 8 pixels on each side.
        ViewGroup.MarginLayoutParams defaultLayoutParams = new ViewGroup.MarginLayoutParams(iconImageView.getLayoutParams());

        defaultLayoutParams.setMargins(roundedMargin, roundedMargin, roundedMargin, roundedMargin);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(defaultLayoutParams);

        iconImageView.setLayoutParams(params);
        iconImageView.invalidate();

        return this;
    }

    public BottomBarItem setBadgeVisibility(int visibility) {
        notificationMark.setVisibility(visibility);
        return this;
    }

    public BottomBarItem setTitle(String title) {
        // A null or empty title leaves the text view as it was, including its visibility and any
        // earlier text.
        if(title != null && !title.isEmpty()) {
            itemTextView.setVisibility(View.VISIBLE);
            itemTextView.setText(title);
            itemTextView.invalidate();
        }

        return this;
    }

    public void hideBadge() {
        setBadgeVisibility(View.GONE);
    }

    public BottomBarItem setIconSize(float size) {
        ViewGroup.LayoutParams params = iconImageView.getLayoutParams();
        // Width and height get the same rounded value, so the icon becomes square.
        params.width =
                params.height = Math.round(size);

        iconImageView.setLayoutParams(params);
        iconImageView.invalidate();
        return this;
    }

    public BottomBarItem setBadgeCount(int count) {
        notificationMark.setCount(count);
        return this;
    }



    public void select() {
        setSelected(true);
        // Without a selected icon only the selected state changes and the current icon stays.
        if(selectedIcon != null) {
            iconImageView.setImageDrawable(selectedIcon);
            iconImageView.invalidate();
        }

    }

    public void showBadge() {
        if(notificationMark.getVisibility() == View.VISIBLE) {
            return;
        }
        setBadgeVisibility(View.VISIBLE);
    }
    public void deselect() {
        setSelected(false);
        // The normal icon is restored only when a selected icon exists, so items with a single
        // icon never have it replaced.
        if(selectedIcon != null && normalIcon != null) {
            iconImageView.setImageDrawable(normalIcon);
            iconImageView.invalidate();
        }
    }

    public BottomBarBadge getBadge() {
        return notificationMark;
    }

}
