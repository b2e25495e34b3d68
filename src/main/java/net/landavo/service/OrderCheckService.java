/*
 * Android started service that runs one OrderCheckThread per start intent carrying an "ORDER_ID"
 * extra. Each thread is kept in a list. The service stops itself once that list is empty, either
 * on a start without an order id while nothing runs, or when removeThread drops the last thread.
 * onDestroy, holding the same lock as removeThread, marks every thread stopped and prunes those no
 * longer alive. START_REDELIVER_INTENT asks the system to redeliver the last intent if the process
 * is killed.
 */
package net.landavo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderCheckService extends Service {
    private static final Logger LOG =
            LoggerFactory.getLogger(OrderCheckService.class);

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is only usable through startService.
        return null;
    }

    private List<OrderCheckThread> threads;

    @Override
    public void onCreate() {
        super.onCreate();
        LOG.trace("onCreate()");
        threads = new ArrayList<OrderCheckThread>();
    }

    @Override
    public int onStartCommand(Intent intent,
                              int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LOG.trace("onStartCommand(intent:'{}', flags:'{}', startId:'{}')",
                new Object[]{intent, flags, startId});

        if (intent.getExtras() != null &&
                intent.getExtras().containsKey("ORDER_ID")) {
            LOG.trace("intent.getExtras().containsKey(ORDER_ID)");
            LOG.trace(intent.getExtras().getString("ORDER_ID") + "");
            String orderId = intent.getExtras().getString("ORDER_ID");
            LOG.trace(orderId);
            // The thread is given this service as well as the order id and is started right after
            // it is added.
            threads.add(new OrderCheckThread(this, orderId));
            threads.get(threads.size() - 1).start();
        } else {
            LOG.trace("no ORDER_ID in extras!!");
            // A start without an id stops the service only when no checks are running, so running
            // threads are not cut off.
            if (threads.size() == 0) {
                stopSelf();
            }
        }

        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.trace("onDestroy()");

        // Locks the same monitor as the synchronized removeThread, so thread removals cannot
        // change the list during this loop.
        synchronized (this) {
            for (OrderCheckThread t : threads) {
                t.setStopped(true);
            }

            removeFinishedThreads();
        }
    }

    public synchronized void removeThread(OrderCheckThread t) {
        LOG.trace("Removing thread: '{}'", t);
        threads.remove(t);
        // Removing the last thread stops the service.
        if (threads.size() == 0) {
            stopSelf();
        }
    }

    /**
     * The index advances only when nothing was removed, because removal shifts the next element
     * into slot i. For example, with [dead, alive], i=0 removes dead, i=0 then checks alive, and i
     * becomes 1, ending with [alive].
     */
    private void removeFinishedThreads() {
        int i = 0;
        while (i < threads.size()) {
            if (!threads.get(i).isAlive()) {
                threads.remove(i);
                continue;
            }
            i++;
        }
    }


}
