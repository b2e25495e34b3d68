/*
 * Lists the app's still-shown notifications as one-line rows, newest first, and hands the tapped
 * one to a listener. activeNotifications reads and sorts them from the system notification
 * manager, and describe turns each into a line of text. onResume rebuilds two parallel lists in
 * the same order: the notifications field and the adapter's strings. Because they match, a tapped
 * row's position indexes the right notification. onCreateView must run before onResume, since
 * onResume fills the adapter that onCreateView creates.
 */
package net.landavo.scenes.contact.notifications;

import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.landavo.R;

/**
 * The contact centre's notifications tab: the app's notifications that are still shown, newest
 * first. Tapping one is reported to the selection listener.
 */
public class NotificationCenterFragment extends Fragment {

    public interface SelectionListener {
        void onNotificationSelected(StatusBarNotification notification);
    }

    /**
     * May stay null; taps are then ignored.
     */
    private SelectionListener selectionListener;
    /**
     * Must stay in the same order as the adapter's rows, because the click handler maps a row
     * position straight to an entry here.
     */
    private final List<StatusBarNotification> notifications = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * The app's shown notifications, newest first; the system lists them only from Android 6.
     */
    public static List<StatusBarNotification> activeNotifications(Context context) {
        List<StatusBarNotification> result = new ArrayList<>();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Below Android 6, or without a manager, the result stays empty and the list then shows
        // its empty view.
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result.addAll(Arrays.asList(manager.getActiveNotifications()));
        }
        // Sorts by descending post time, so a notification posted at 2000 ms comes before one
        // posted at 1000 ms. Equal times keep their order, since Collections.sort is stable.
        Collections.sort(result, (first, second) -> Long.compare(second.getPostTime(), first.getPostTime()));
        return result;
    }

    /**
     * A notification's title and text as one line.
     */
    static String describe(StatusBarNotification notification) {
        Bundle extras = notification.getNotification().extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        // For example, title "Order" and text "Shipped" give "Order: Shipped", a title alone gives
        // "Order", and neither gives an empty line.
        if (title == null) {
            return text == null ? "" : text.toString();
        }
        return text == null ? title.toString() : title + ": " + text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_center, container, false);
        ListView listView = view.findViewById(R.id.notifications_list);
        listView.setEmptyView(view.findViewById(R.id.tv_notifications_empty));
        // Starts empty; rows are filled in onResume.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, item, position, id) -> {
            if (selectionListener != null) {
                selectionListener.onNotificationSelected(notifications.get(position));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifications come and go while the screen is away, so the list is read on each return.
        notifications.clear();
        notifications.addAll(activeNotifications(getActivity()));
        // Cleared before refilling, so returning to the screen never leaves duplicated rows.
        adapter.clear();
        for (StatusBarNotification notification : notifications) {
            adapter.add(describe(notification));
        }
    }
}
