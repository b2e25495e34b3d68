/*
 * Process-wide event bus over one PublishSubject: post pushes any object to current subscribers,
 * and toObservable filters the stream to one type. Events posted before subscribing are not
 * replayed.
 */
package net.landavo.utils.events;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class EventBus {
    private static EventBus instance;
    private final PublishSubject<Object> subject = PublishSubject.create();

    private EventBus() {

    }

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }

        return instance;
    }

    public <T> Observable<T> toObservable(Class<T> type){
        return subject.ofType(type);
    }
    public void post(Object event){
        subject.onNext(event);
    }
}
