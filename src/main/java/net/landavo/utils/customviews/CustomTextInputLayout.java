/*
 * Text input layout whose hint always uses the MovableHintStyle text appearance, applied in the
 * three-argument constructor that the other two chain into with null attributes and style 0.
 */
package net.landavo.utils.customviews;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

import net.landavo.R;

public class CustomTextInputLayout extends TextInputLayout {
    public CustomTextInputLayout(Context context) {
        this(context, null);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHintTextAppearance(R.style.MovableHintStyle);
    }

}
