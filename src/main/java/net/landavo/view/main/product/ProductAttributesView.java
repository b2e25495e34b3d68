/*
 * Builds its two text views in code once; setAttributes only replaces their text, so one instance
 * can show different attributes in turn.
 */
package net.landavo.view.main.product;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.landavo.rest.json.JsonProductAttributes;

/**
 * One attribute of a product in a row: its title, then its value.
 */
public class ProductAttributesView extends LinearLayout {
    private final TextView title;
    private final TextView value;

    public ProductAttributesView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // These padding values are in pixels, not density-independent units.
        setPadding(0, 4, 0, 4);
        title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(0, 0, 8, 0);
        value = new TextView(context);
        addView(title);
        addView(value);
    }

    public void setAttributes(JsonProductAttributes attributes) {
        title.setText(attributes.getTitle());
        // A missing value clears the text rather than keeping the previous attribute's value.
        value.setText(attributes.getValue() != null ? attributes.getValue().getDisplay() : "");
    }
}
