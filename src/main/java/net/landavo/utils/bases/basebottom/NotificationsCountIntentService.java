/*
 * Fetches the cart item count and the active ticket count and broadcasts each as a nav-badge
 * notification. startRefresh queues an intent that may list excluded refresher ids. IntentService
 * handles those intents one at a time on its worker thread, where fetchCounts starts the
 * non-excluded requests. It then blocks on a semaphore until every callback has removed its id
 * from the pending set. The data sources are chosen once in onCreate, based on whether AppState
 * holds an access token.
 */
package net.landavo.utils.bases.basebottom;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Semaphore;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.api.service.TicketRequest;
import net.landavo.cart.CartManager;
import net.landavo.session.AppState;
import net.landavo.resources.ResourceStrings;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.TicketsDescription;
import net.landavo.scenes.cart.utils.CartServiceImpl;
import net.landavo.scenes.cart.utils.NetworkCartService;

public class NotificationsCountIntentService extends IntentService {
    /**
     * Supplies the credentials for the network services and also stores the latest active-ticket
     * count.
     */
    private AppState ticketStore;
    /**
     * Stays null when there is no access token, which makes fetchCounts skip the tickets request.
     */
    private TicketRequest ticketsSource;
    private net.landavo.scenes.cart.utils.CartService cartSource;

    public NotificationsCountIntentService() {
        super("NotificationsCountIntentService");
    }

    private void sendCount(int type, int value) {
        NotificationHelper.broadcastNotification(this, type, value);
    }

    /**
     * Removes the finished refresher and, once the pending set is empty, releases the single
     * permit that fetchCounts waits for.
     */
    private void markDone(int key, Semaphore lock, Set<Integer> refreshers) {
        refreshers.remove(key);
        if (refreshers.size() == 0) {
            lock.release();
        }
    }

    /**
     * A null result counts as 0 items. The count is broadcast before markDone, so it goes out
     * before the worker moves on.
     */
    private void handleCartInfo(int key, CartInfo result, Semaphore lock, Set<Integer> refreshers) {
        sendCount(NotificationHelper.CART_NOTIFICATION_TYPE,
                result == null ? 0 : result.getItemsQuantity());
        markDone(REFRESHER_CART, lock, refreshers);
    }

    private void handleTicketsInfo(int key, TicketsDescription result, Semaphore lock, Set<Integer> refreshers) {
        // The count is also saved in AppState, so it outlives this request.
        final int count =result == null ? 0 : result.getActiveTicketsCount();
        sendCount(NotificationHelper.CHAT_NOTIFICATION_TYPE,
                count);
        ticketStore.setActiveTickets(count);
        markDone(REFRESHER_TICKETS, lock, refreshers);
    }

    private static final String INTENT_ACTION = "net.landavo.NotificationsCountIntentService";
    private static final String EXTRA_EXCLUSIONS_KEY = "exclusions";

    public static void startRefresh(final Context context, Integer... exclusions) {
        final Intent intent = new Intent(context, NotificationsCountIntentService.class);
        intent.setAction(INTENT_ACTION);
        // Exclusions are attached only when given; an intent without them refreshes everything.
        if (exclusions.length > 0) {
            intent.putIntegerArrayListExtra(EXTRA_EXCLUSIONS_KEY, new ArrayList<>(Arrays.asList(exclusions)));
        }
        context.startService(intent);
    }

    /**
     * An error broadcasts nothing, so the badge keeps its last value, but it still marks the
     * refresher done so that the wait ends.
     */
    private void onCartError(String message, ErrorType error, int statusCode, Semaphore lock, Set<Integer> refreshers) {
        markDone(REFRESHER_CART, lock, refreshers);
    }

    static final int REFRESHER_CART = 426;
    static final int REFRESHER_TICKETS = 421;

    private void fetchCounts(Set<Integer> refreshers) {
        // The semaphore starts with no permit, so the acquire below waits until markDone releases
        // one when the last pending refresher is removed; the next intent is handled only then.
        final Semaphore lock = new Semaphore(0, true);
        // Holds the refreshers still pending, added as each request is started.
        final Set<Integer> toRefresh = new HashSet<>();
        if (!refreshers.contains(REFRESHER_CART)) {
            toRefresh.add(REFRESHER_CART);
            cartSource.getCartInfo(new CallbackDispatcher<>(
                            (key, result) -> handleCartInfo(key, result, lock, toRefresh),
                            (message, error, statusCode) -> onCartError(message, error, statusCode, lock, toRefresh)
                    )
            );
        }
        if (!refreshers.contains(REFRESHER_TICKETS) && ticketsSource != null) {
            toRefresh.add(REFRESHER_TICKETS);
            ticketsSource.getTicketsDescription(new CallbackDispatcher<>(
                    (key, result) -> handleTicketsInfo(key, result, lock, toRefresh),
                    (message, error, statusCode) -> onTicketsError(message, error, statusCode, lock, toRefresh)
            ));
        }
        // Waits only if at least one request was started. With the cart excluded and tickets
        // excluded or without a source, it returns at once.
        if (toRefresh.size() > 0) {
            try {
                lock.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors onCartError for the tickets request.
     */
    private void onTicketsError(String message, ErrorType error, int statusCode, Semaphore lock, Set<Integer> refreshers) {
        markDone(REFRESHER_TICKETS, lock, refreshers);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built from R.string.api_host with the v2 suffix and shared by the ticket and network
        // cart services.
        final String baseUrl = new ResourceStrings(this).getSuffixedPath(R.string.api_host, "v2");
        ticketStore = new AppState(this);
        // Without a token, the cart count comes from the local CartManager and there is no ticket
        // source. With a token, both come from the network API.
        if (ticketStore.getAccessToken() == null) {
            cartSource = new CartServiceImpl(new CartManager(this));
        } else {
            ticketsSource = new TicketRequest(baseUrl, ticketStore);
            cartSource = new NetworkCartService(new net.landavo.api.service.CartService(baseUrl, ticketStore));
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Ignores a null intent and any other action.
        if (intent != null && INTENT_ACTION.equals(intent.getAction())) {
            final Set<Integer> refreshers = new HashSet<>();
            final ArrayList<Integer> exclusions = intent.getIntegerArrayListExtra(EXTRA_EXCLUSIONS_KEY);
            if (exclusions != null) {
                refreshers.addAll(exclusions);
            }
            fetchCounts(refreshers);
        }

    }
}
