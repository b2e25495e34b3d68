/*
 * Polls one order on a repeating timer. onStartCommand reads the receiver, API host, period and
 * order id from the intent extras, builds an OrderService and schedules a StateCheckTask whose
 * ticks call onTick. Each tick issues one getOrder request, and its OrderResultCallback forwards
 * the result through orderReceiver. The timer is cancelled when the service is destroyed or
 * started again.
 */
package net.landavo.scenes.cart.steps.confirmation.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;

import java.util.Timer;

import net.landavo.api.service.OrderService;
import net.landavo.session.AppState;

public class OrderStateCheckService extends Service implements StateCheckTask.StateCheckListener {
    private Timer timer;
    private String orderId;
    private String apiHost;
    private int rateMillis;
    private OrderService stateChecker;
    /**
     * Package-private so that OrderResultCallback can send results through it.
     */
    ResultReceiver orderReceiver;

    private void readArguments(Bundle extras) {
        if (extras == null) {
            return;
        }

        orderReceiver = extras.getParcelable("orderReceiverArgument");
        apiHost = extras.getString("apiHostArgument");
        // A missing rate reads as 0, but the timer needs a positive period.
        rateMillis = extras.getInt("rateArgument");
        orderId = extras.getString("orderIdArgument");
    }

    private void startChecking() {
        stateChecker.getOrder(orderId, new OrderResultCallback(this));
    }

    @Override
    public void onTick() {
        startChecking();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected Timer createTimer() {
        return new Timer();
    }

    @Override
    public void onDestroy() {
        Log.i("OrderStateCheckService", "Task destroyed");
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there are no arguments to poll with, so the service stops itself.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        readArguments(intent.getExtras());

        AppState appState = new AppState(getApplicationContext());
        stateChecker = new OrderService(apiHost, appState);

        // A second start replaces the running timer, so only one polling loop exists at a time.
        if (timer != null) {
            timer.cancel();
        }
        timer = createTimer();
        StateCheckTask task = new StateCheckTask();

        task.setListener(this);
        if (timer != null) {
            // The first check runs at once and then repeats every rateMillis; a null from
            // createTimer skips scheduling.
            timer.schedule(task, 0, rateMillis);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.i("OrderStateCheckService", "Task removed");
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }
}
