/*
 * Holds a single Volley request queue, created lazily from the application context. Requests are
 * added to it, and cancelAll cancels by tag.
 */
package net.landavo.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import net.landavo.LandavoApplication;

/**
 * The one Volley queue that the RestClient's requests go through, made on first use. A request
 * carries the tag of its group ("session", "home", "locales", "signin"), by which a screen cancels
 * the ones it no longer waits for.
 */
public final class RequestQueueHelper {

    private static RequestQueue queue;

    private RequestQueueHelper() {
    }

    /**
     * synchronized, so two threads on first use cannot build two queues.
     */
    private static synchronized RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(LandavoApplication.getInstance());
        }
        return queue;
    }

    public static void add(Request<?> request) {
        getQueue().add(request);
    }

    /**
     * With no tags, nothing is cancelled, and the queue is still created if it does not exist yet.
     */
    public static void cancelAll(String... tags) {
        for (String tag : tags) {
            getQueue().cancelAll(tag);
        }
    }
}
