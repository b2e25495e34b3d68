/*
 * Polls the REST client for one order's status on its own thread, with a thirty-second sleep
 * between polls. Polling ends at a final status, at an interrupted sleep or after
 * setStopped(true). A failed request is only logged and tried again after the next sleep. However
 * the loop ends, the thread removes itself from its service as its last step.
 */
package net.landavo.service;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.events.EventBus;
import net.landavo.events.NotificationEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asks the shop for the order's state every half minute until the order is complete, closed or
 * canceled, or the service stops the thread. A complete order is posted as a NotificationEvent,
 * which the main view shows as the delivered keys; then the thread leaves the service.
 */
public class OrderCheckThread extends Thread {
    private static final Logger LOG = LoggerFactory.getLogger(OrderCheckThread.class);
    private static final long CHECK_INTERVAL_MS = 30000;

    private final OrderCheckService service;
    private final String orderId;
    /**
     * Volatile, so the loop sees a stop set from another thread without any locking.
     */
    private volatile boolean stopped;

    public OrderCheckThread(OrderCheckService service, String orderId) {
        this.service = service;
        this.orderId = orderId;
    }

    /**
     * A stopped thread ends at once, also while it waits for the next check.
     */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
        if (stopped) {
            // The flag alone would only be seen after the sleep; the interrupt makes a sleeping
            // thread throw, so run ends at once.
            interrupt();
        }
    }

    @Override
    public void run() {
        while (!stopped) {
            try {
                String state = LandavoApplication.getInstance().getRestClient().loadOrderDetails(orderId).getOrderStatusId();
                LOG.trace("Order '{}' is '{}'", orderId, state);
                if ("complete".equals(state)) {
                    postDelivered();
                }
                // The post above runs before this break, so a complete order is announced and then
                // ends the loop; closed and canceled orders end it without any event.
                if ("complete".equals(state) || "closed".equals(state) || "canceled".equals(state)) {
                    break;
                }
            } catch (IOException e) {
                LOG.warn("Order check of '{}' failed", orderId, e);
            }
            try {
                sleep(CHECK_INTERVAL_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
        // Reached on every exit: a final status, a stop or an interrupted sleep.
        service.removeThread(this);
    }

    /**
     * The bus calls the screens' subscribers on the thread that posts, so the event goes from the
     * main thread.
     */
    private void postDelivered() {
        // The message is built here on the polling thread; only the post itself moves to the main
        // thread.
        final String message = service.getString(R.string.order_check_complete, orderId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getInstance().post(new NotificationEvent(orderId, message));
            }
        });
    }
}
