// Stand-in for MaterialNumberPicker (biz.kasual:materialnumberpicker), which no registry serves: the
// older generation's product screen and cart row build a quantity picker with its Builder and read
// getValue(); here it is the platform's NumberPicker, set up as the Builder says.
package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.widget.EditText;
import android.widget.NumberPicker;

public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private int minValue;
        private int maxValue;
        private int defaultValue;
        private int textColor;
        private float textSize;
        private boolean focusability;
        private boolean wrapSelectorWheel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder minValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder maxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder defaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder enableFocusability(boolean focusability) {
            this.focusability = focusability;
            return this;
        }

        public Builder wrapSelectorWheel(boolean wrapSelectorWheel) {
            this.wrapSelectorWheel = wrapSelectorWheel;
            return this;
        }

        public MaterialNumberPicker build() {
            MaterialNumberPicker picker = new MaterialNumberPicker(context);
            picker.setMinValue(minValue);
            picker.setMaxValue(maxValue);
            picker.setValue(defaultValue);
            picker.setWrapSelectorWheel(wrapSelectorWheel);
            picker.setDescendantFocusability(focusability ? FOCUS_AFTER_DESCENDANTS : FOCUS_BLOCK_DESCENDANTS);
            // The number field is the picker's only EditText; the text's colour and size go to it.
            for (int i = 0; i < picker.getChildCount(); i++) {
                // Only this centre field takes the colour and size. NumberPicker draws the wheel's
                // other numbers with a paint it set up when it was built; the library also
                // recolours that paint, and this stub leaves it alone.
                if (picker.getChildAt(i) instanceof EditText) {
                    ((EditText) picker.getChildAt(i)).setTextColor(textColor);
                    ((EditText) picker.getChildAt(i)).setTextSize(textSize);
                }
            }
            return picker;
        }
    }
}
