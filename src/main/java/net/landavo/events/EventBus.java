package net.landavo.events;

/**
 * The app's event bus: greenrobot's default bus under one instance, so that a subscriber registered
 * here can be checked and unregistered on {@code org.greenrobot.eventbus.EventBus.getDefault()}.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return instance;
    }

    /**
     * The subscriber receives events in its @Subscribe methods until it is unregistered on the
     * default bus.
     */
    public void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
