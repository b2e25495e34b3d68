package net.landavo.utils.events;

import c.b.i.a_2;
import c.b.k;

/**
 * Only one instance is ever created through getInstance, and the private constructor stops any
 * other code from making more.
 */
public class EventBus {
    private static EventBus instance;
    private final a_2<Object> subject = a_2.h();

    private EventBus() {

    }

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }

        return instance;
    }

    public <T> k<T> toObservable(Class<T> type){
        return subject.b(type);
    }
    public void post(Object event){
        subject.a(event);
    }
}
