package net.landavo.events;

/**
 * A push message about an order, posted on the EventBus for the screen that shows it; an empty
 * message marks it as shown.
 */
public class NotificationEvent {
    private final String orderId;
    private final String message;

    public NotificationEvent(String orderId, String message) {
        this.orderId = orderId;
        this.message = message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "NotificationEvent{orderId=" + orderId + ", message=" + message + "}";
    }
}
