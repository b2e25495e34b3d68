/*
 * Wraps an OuterTitleToolbar inflated from a layout resource and shows its title in a centered
 * TextView, along with a value line that has an icon and a progress bar. Each attribute
 * constructor reads the cct_ attributes into fields first, then setupChildLayout inflates the
 * children and applies any fields that are set, so the read must come first. The inner toolbar
 * blanks its own title and forwards every new title through onTitleChanged to titleView. Callers
 * change the value text, and switch between the progress bar and the icon, through the public
 * setters.
 */
package net.landavo.utils.customviews.centertitletoolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.landavo.R;

public class CartCenterToolbar extends FrameLayout implements OuterTitleToolbar.TitleChangeCallback {

    private OuterTitleToolbar toolbarView;
    private TextView titleView;
    private TextView valueView;
    private ProgressBar valueProgressBar;
    private ImageView valueIcon;

    /**
     * Attribute values held between readAttributes and setupChildLayout. With the one-argument
     * constructor they stay null or false, so no styling is applied.
     */
    private CharSequence titleText;
    private Integer titleColor;
    private Integer valueColor;
    private boolean allCaps;
    private Float iconSize;
    private Drawable iconDrawable;
    private Integer iconTintColor;


    /**
     * Skips attribute reading, so only the inflated layout's own defaults apply.
     */
    public CartCenterToolbar(Context context) {
        super(context);
        setupChildLayout(context);
    }

    public CartCenterToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CartCenterToolbar, 0, 0);
        readAttributes(typedArray);
        setupChildLayout(context);
    }

    public CartCenterToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CartCenterToolbar, defStyleAttr, 0);
        readAttributes(typedArray);
        setupChildLayout(context);
    }

    public CartCenterToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CartCenterToolbar, defStyleAttr, defStyleRes);
        readAttributes(typedArray);
        setupChildLayout(context);
    }

    /**
     * With no default given, an unset color reads as -1, which as an ARGB int is opaque white. So
     * titleColor and valueColor are never null after readAttributes.
     */
    private Integer readColor(TypedArray typedArray, int index) {
        return readColor(typedArray, index, -1);
    }

    /**
     * A null array also yields -1, whatever defaultColor is.
     */
    private Integer readColor(TypedArray typedArray, int index, int defaultColor) {
        return typedArray == null ? -1 : typedArray.getColor(index, defaultColor);
    }

    /**
     * An unset icon size reads as 0.
     */
    private void readAttributes(TypedArray typedArray) {
        titleText = typedArray.getText(R.styleable.CartCenterToolbar_cct_title);
        titleColor = readColor(typedArray,R.styleable.CartCenterToolbar_cct_titleColor);
        valueColor = readColor(typedArray, R.styleable.CartCenterToolbar_cct_valueColor);
        allCaps = typedArray.getBoolean(R.styleable.CartCenterToolbar_cct_titleAllCaps, false);
        iconSize = typedArray.getDimension(R.styleable.CartCenterToolbar_cct_iconSize, 0);
        iconDrawable = typedArray.getDrawable(R.styleable.CartCenterToolbar_cct_icon);
        // Defaults to black, so the icon is tinted whenever cct_icon is set.
        iconTintColor = readColor(typedArray, R.styleable.CartCenterToolbar_cct_iconTint, Color.BLACK);
    }

    /**
     * Truncates the size to whole pixels, e.g. 24.6 becomes 24. The icon gets that width and the
     * parent's height, and the value text gets the same left and right padding so it stays
     * centered beside the icon. The cast requires the icon's parent to be a RelativeLayout.
     * Because an unset size reads as 0, attribute constructors always call this, giving a
     * zero-width icon and no padding.
     */
    private void setupIconView(Float iconSize) {
        int iconSizeP = iconSize.intValue();
        RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams)valueIcon.getLayoutParams();
        iconLayoutParams.width = iconSizeP;
        iconLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        valueIcon.setLayoutParams(iconLayoutParams);
        valueView.setPadding(iconSizeP, valueView.getPaddingTop(), iconSizeP, valueView.getPaddingBottom());
    }

    @Override
    public void onTitleChanged(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public OuterTitleToolbar getToolbarView() {
        return toolbarView;
    }

    public TextView getValue() {
        return valueView;
    }

    public ImageView getValueIcon() {
        return valueIcon;
    }

    public ProgressBar getValueProgressBar() {
        return valueProgressBar;
    }

    /**
     * Keeps the progress bar and the icon mutually exclusive. VISIBLE hides the icon with GONE,
     * while INVISIBLE or GONE shows the icon again.
     */
    public void setValueProgressBarVisibility(int visibility) {
        valueProgressBar.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            valueIcon.setVisibility(View.GONE);
        } else {
            valueIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setValueText(int resId) {
        valueView.setText(resId);
    }

    public void setValueText(Spannable spannable) {
        valueView.setText(spannable);
    }

    public void setValueText(String text) {
        valueView.setText(text);
    }

    /**
     * If children already exist, the layout was inflated before, so a second call returns without
     * inflating it twice.
     */
    public void setupChildLayout(Context context) {
        if (getChildCount() > 0) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.cart_center_title_toolbar, this, true);
        toolbarView = (OuterTitleToolbar)view.findViewById(R.id.toolbar);

        titleView = (TextView)view.findViewById(R.id.toolbar_center_title);
        valueView = (TextView)view.findViewById(R.id.toolbar_center_value);
        valueProgressBar = (ProgressBar)view.findViewById(R.id.toolbar_pb_value);
        valueIcon = (ImageView)view.findViewById(R.id.toolbar_center_icon);

        // The callback must be registered before setTitle; otherwise the forwarded title would be
        // dropped and titleView would stay empty.
        toolbarView.setTitleChangeCallback(this);
        if (titleText != null) {
            toolbarView.setTitle(titleText);
        }
        if (titleColor != null) {
            titleView.setTextColor(titleColor);
        }
        if (valueColor != null) {
            valueView.setTextColor(valueColor);
        }
        if (iconSize != null) {
            setupIconView(iconSize);
        }
        // The tint is set before the drawable. Without a tint color the drawable is shown
        // untinted.
        if (iconDrawable != null && iconTintColor != null) {
            valueIcon.setImageTintList(ColorStateList.valueOf(iconTintColor));
            valueIcon.setImageDrawable(iconDrawable);
        } else if (iconDrawable != null) {
            valueIcon.setImageDrawable(iconDrawable);
        }
        titleView.setAllCaps(allCaps);
    }

}
