/*
 * Runs on the Timer's thread once the edit delay has passed. Under flushLock it copies and empties
 * pendingItems, sends the copy through processPendingItems, and clears the timer fields, so later
 * edits start a new batch.
 */
package net.landavo.scenes.cart;

import java.util.HashMap;
import java.util.TimerTask;

import net.landavo.commonnetwork.models.CartItem;

class PendingFlushTask extends TimerTask {

    final CartPresenterImpl presenter;

    PendingFlushTask(CartPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        synchronized (presenter.flushLock) {
            HashMap<Integer, CartItem> pendingItems = new HashMap<>(presenter.pendingItems);
            presenter.pendingItems.clear();
            presenter.processPendingItems(pendingItems);
            presenter.flushTimer = null;
            presenter.flushTask = null;
        }
    }
}
