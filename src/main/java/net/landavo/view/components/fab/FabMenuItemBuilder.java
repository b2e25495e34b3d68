/*
 * Collects a label, an icon and an action through chained setters, and build makes a new button
 * from them each time. The menu is held so that the button's tap can close it before running the
 * action.
 */
package net.landavo.view.components.fab;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import net.landavo.R;

/**
 * Builds an item of a screen's floating action menu: a small accent button with a label and an
 * icon; a tap closes the menu and runs the item's action.
 */
public class FabMenuItemBuilder {

    private final Context context;
    private final FloatingActionMenu menu;
    private String label;
    private int iconResId;
    private View.OnClickListener onClickListener;

    public FabMenuItemBuilder(Context context, FloatingActionMenu menu) {
        this.context = context;
        this.menu = menu;
    }

    public FabMenuItemBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public FabMenuItemBuilder setIcon(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public FabMenuItemBuilder setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public FloatingActionButton build() {
        // Each build makes a fresh button, so one builder can make several items that share the
        // values set so far.
        FloatingActionButton button = new FloatingActionButton(context);
        button.setButtonSize(FloatingActionButton.SIZE_MINI);
        button.setLabelText(label);
        button.setImageResource(iconResId);
        button.setColorNormal(ContextCompat.getColor(context, R.color.material_accent));
        button.setColorPressed(ContextCompat.getColor(context, R.color.material_accent_dark));
        // The stored listener is wrapped rather than set directly, so the menu closes with its
        // animation before the action runs. setOnClickListener must therefore be called before a
        // built button is tapped, since the tap calls the listener directly.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu.close(true);
                onClickListener.onClick(view);
            }
        });
        return button;
    }
}
