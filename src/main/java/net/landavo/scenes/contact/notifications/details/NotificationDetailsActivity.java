/*
 * Shows one notification in full, taking the first of
 * NotificationCenterFragment.activeNotifications, which is sorted newest first by post time. All
 * reading happens in onResume, so the screen reflects notifications that arrived or were dismissed
 * while it was away. onCreate only sets up the toolbar, and no presenter is used.
 */
package net.landavo.scenes.contact.notifications.details;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import net.landavo.R;
import net.landavo.scenes.contact.notifications.NotificationCenterFragment;
import net.landavo.utils.bases.BaseActivity;
import net.landavo.utils.bases.BaseView;

/**
 * Shows the app's newest notification in full: its title, its text and when it came. It takes no
 * extras; without a notification it says there is none.
 */
public class NotificationDetailsActivity extends BaseActivity<BaseView> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notification_details;
    }

    @Override
    protected BaseView createPresenter() {
        // This screen reads the system directly, so the base class gets no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.notification_details_title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextView titleView = findViewById(R.id.tv_notification_title);
        TextView textView = findViewById(R.id.tv_notification_text);
        TextView dateView = findViewById(R.id.tv_notification_date);

        List<StatusBarNotification> notifications = NotificationCenterFragment.activeNotifications(this);
        // Also covers Android versions below 6, where activeNotifications always returns an empty
        // list.
        if (notifications.isEmpty()) {
            titleView.setText(R.string.notifications_empty);
            textView.setText("");
            dateView.setText("");
            return;
        }
        StatusBarNotification notification = notifications.get(0);
        Bundle extras = notification.getNotification().extras;
        // Either extra may be missing; setText then receives null and the view shows nothing.
        titleView.setText(extras.getCharSequence(Notification.EXTRA_TITLE));
        textView.setText(extras.getCharSequence(Notification.EXTRA_TEXT));
        Date posted = new Date(notification.getPostTime());
        // Date and time each follow the device's locale and 12/24-hour setting, and they are
        // joined by a space.
        dateView.setText(DateFormat.getDateFormat(this).format(posted) + " "
                + DateFormat.getTimeFormat(this).format(posted));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts as back, returning to the previous screen.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
