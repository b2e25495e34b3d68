/*
 * Turns a RetryAction into a retry request; execute runs the action, and a null action does
 * nothing while start still reports the request finished.
 */
package net.landavo.utils.offline;

public class CallbackRetryRequest extends RetryRequest {
    private final RetryAction callback;

    public CallbackRetryRequest(RetryAction callback) {
        this.callback = callback;
    }

    @Override
    protected void execute() {
        if (callback == null) {
            return;
        }

        callback.perform();
    }

    public interface RetryAction {
        void perform();
    }
}
