/*
 * Keyed event bus in which each key maps to an RxJava PublishSubject. Callers create the subject,
 * subscribe to it by event type, feed it, and finally end it with an error or a completion, at
 * which point the key is dropped. The instance methods other than getObservablesMap are
 * synchronized on the bus.
 */
package com.JalsaNo.Main.ArchiverPackage;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

public class SimpleEventBus {
    private HashMap<String, PublishSubject<Object>> observablesMap;

    public SimpleEventBus() {
        observablesMap = new HashMap<>();
    }

    /**
     * Replaces any subject already stored under the key, so earlier subscribers stop receiving
     * events.
     */
    public synchronized SimpleEventBus createObservable(String key) {
        PublishSubject<Object> publishSubject = PublishSubject.create();
        observablesMap.put(key, publishSubject);
        return this;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> filteredObservable(Class<T> cls, String key) {
        Observable<Object> observable = observablesMap.get(key);
        return observable
                .filter(cls::isInstance)
                .map(event -> (T) event);
    }

    public HashMap<String, PublishSubject<Object>> getObservablesMap() {
        return observablesMap;
    }


    /**
     * Events for unknown or already finished keys are dropped.
     */
    public synchronized void post(Object event, String key) {
        final PublishSubject<Object> events = observablesMap.get(key);
        if (events != null)
            events.onNext(event);
    }

    public synchronized void onError(Throwable t, String key) {
        final PublishSubject<Object> events = observablesMap.get(key);
        if (events != null) {
            events.onError(t);
            observablesMap.remove(key);
        }
    }

    public synchronized void onComplete(String key) {
        final PublishSubject<Object> events = observablesMap.get(key);
        if (events != null) {
            events.onComplete();
            observablesMap.remove(key);
        }
    }

    /** The event as it was posted (the mapping of filteredObservable). */
    public static Object identity(Object event) {
        return event;
    }
}
