/*
 * Draws a message panel with up to two tappable actions. Each constructor inflates the same child
 * layout and caches its three text views. showMessage then sets the text and, depending on
 * DisplayState, the colors, labels and click handlers, which route through the MainNavigator
 * singleton or relaunch the app. showMessage must follow construction, and a later call keeps any
 * color, label or visibility an earlier call set unless its own case overwrites it.
 */
package net.landavo.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.view.main.MainNavigator;

/**
 * Shows a message with actions to go home, change filters or restart the app.
 * Used to display errors
 */

public class LayoutWithLandavo extends LinearLayout {


    /**
     * Selects the case in showMessage. Only the two change-filter states make the second action
     * visible, and only ERROR and RESTART recolor the message.
     */
    public enum DisplayState {
        NORMAL,
        ERROR,
        RESTART,
        CHANGEFILTER_SEARCH,
        CHANGEFILTERS_SKINS,
        C2COFFER_SEARCH
    }

    private TextView messageView;
    private TextView goHomeView;
    private TextView changeFilterView;

    /**
     * Same object that View.getContext() returns, used here for string lookups.
     */
    private Context context;

    public LayoutWithLandavo(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public LayoutWithLandavo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public LayoutWithLandavo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as root attaches the inflated children to this layout, so the findViewById
        // calls below can find them; without it the fields would stay null.
        inflate(context, R.layout.layout_with_landavo, this);
        messageView = (TextView) findViewById(R.id.lwk_text);
        goHomeView = (TextView) findViewById(R.id.lwk_goHome);
        changeFilterView = (TextView) findViewById(R.id.lwk_changeFilter);
    }

    /**
     * Each case attaches only the handlers it names. A view a case does not touch keeps whatever
     * handler, text or visibility it already had.
     */
    public void showMessage(DisplayState displayState, String message) {
        messageView.setText(message);

        switch (displayState) {
            case NORMAL:
                goHomeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainNavigator.getInstance().showHome();
                    }
                });
                break;
            case ERROR:
                messageView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.holo_red_light));
                messageView.setTextColor(ContextCompat.getColor(getContext(), R.color.material_primary_light));

                goHomeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainNavigator.getInstance().showHome();
                    }
                });
                break;
            case RESTART:
                // For example, the message "Timeout" becomes "Timeout", a newline, then the
                // app_must_restart string.
                messageView.setText(message + "\n" + context.getString(R.string.app_must_restart));
                messageView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.holo_red_light));
                messageView.setTextColor(ContextCompat.getColor(getContext(), R.color.material_primary_light));
                goHomeView.setText(context.getString(R.string.restart));

                // The toast and the finishMainActivity event fire as soon as this state is shown,
                // not when the restart action is tapped.
                Toast.makeText(getContext(), context.getString(R.string.app_must_restart), Toast.LENGTH_LONG).show();
                EventBus.getInstance().post(AppEvent.finishMainActivity);

                goHomeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the package's launch intent from the application instance, so the
                        // relaunch does not rely on the activity that the event above asks to
                        // finish.
                        Intent i = LandavoApplication.getInstance().getBaseContext().getPackageManager()
                                .getLaunchIntentForPackage(LandavoApplication.getInstance().getBaseContext().getPackageName());
                        // CLEAR_TOP brings an existing instance of the launch activity in the task
                        // to the front and closes the activities above it, instead of stacking a
                        // second instance.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        LandavoApplication.getInstance().startActivity(i);
                    }
                });
                break;
            case CHANGEFILTER_SEARCH:
                changeFilterView.setVisibility(VISIBLE);
                changeFilterView.setText(context.getString(R.string.change_filter_options));

                goHomeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainNavigator.getInstance().showHome();

                    }
                });
                changeFilterView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainNavigator.getInstance().showSearchFilters(false);
                    }
                });
                break;
            case CHANGEFILTERS_SKINS:
                changeFilterView.setVisibility(VISIBLE);
                changeFilterView.setText(context.getString(R.string.change_filter_options));

                goHomeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainNavigator.getInstance().showHome();
                    }
                });
                changeFilterView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainNavigator.getInstance().showSkinsFilters();
                    }
                });

                break;
            case C2COFFER_SEARCH:
                // This state relabels the first action and sends it to the dashboard instead of
                // home. The change-filter action is left untouched.
                goHomeView.setText(context.getString(R.string.go_back_to_dashboard));

                goHomeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainNavigator.getInstance().showDashboard(true);
                    }
                });
                break;
        }
    }
}
