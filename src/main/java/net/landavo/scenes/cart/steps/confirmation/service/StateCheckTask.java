/*
 * A timer task that logs each run and calls its listener's onTick, which the state-check service
 * uses to poll.
 */
package net.landavo.scenes.cart.steps.confirmation.service;

import android.util.Log;

import java.util.TimerTask;

public class StateCheckTask extends TimerTask {
    private StateCheckListener listener;

    /**
     * Returns this so the call can be chained.
     */
    public StateCheckTask setListener(StateCheckListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void run() {
        Log.i("OrderStateTimerTask", "Task ran");
        // Without a listener, a tick only logs.
        if (listener == null) {
            return;
        }
        listener.onTick();
    }

    public interface StateCheckListener {
        void onTick();
    }
}
