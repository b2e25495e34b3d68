/*
 * Base of the dashboard search forms. It inflates the form's layout into itself and wires its
 * button to post a fixed event; subclasses then find their own input views.
 */
package net.landavo.view.main.c2c.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;

/**
 * A search form of the dashboard: its layout, and a button that posts the event on which the
 * dashboard reads the form's choices.
 */
abstract class C2CSearchForm extends LinearLayout {

    /**
     * layoutId must contain buttonId, or findViewById returns null and setting the listener
     * throws.
     */
    C2CSearchForm(Context context, int layoutId, int buttonId, final AppEvent searchEvent) {
        super(context);
        setOrientation(VERTICAL);
        // The layout is attached to this view, so subclasses can find their inputs on themselves
        // after super returns.
        LayoutInflater.from(context).inflate(layoutId, this, true);
        findViewById(buttonId).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the event is posted; the listener reads the field values from the form
                // itself.
                EventBus.getInstance().post(searchEvent);
            }
        });
    }
}
