package com.solbenix.baselibs.bus;

import com.solbenix.baselibs.bus.event.EventType;
import com.solbenix.baselibs.bus.event.SubscriberEvent;
import com.solbenix.baselibs.bus.finder.Finder;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Process-wide event bus. post(event) hands the event to every registered @Subscribe method whose
 * parameter type is the event's class; each method runs on the thread its annotation names.
 */
public class RxBus {

    private static volatile RxBus instance;

    private final Finder finder = Finder.ANNOTATED;
    private final ConcurrentMap<EventType, Set<SubscriberEvent>> subscribersByType = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus get() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * Registers every @Subscribe method of object. Registering the same object twice keeps one
     * delivery per method.
     */
    public void register(Object object) {
        Map<EventType, Set<SubscriberEvent>> found = finder.findAllSubscribers(object);
        for (Map.Entry<EventType, Set<SubscriberEvent>> entry : found.entrySet()) {
            Set<SubscriberEvent> subscribers = subscribersByType.get(entry.getKey());
            if (subscribers == null) {
                Set<SubscriberEvent> created = new CopyOnWriteArraySet<>();
                subscribers = subscribersByType.putIfAbsent(entry.getKey(), created);
                if (subscribers == null) {
                    subscribers = created;
                }
            }
            for (SubscriberEvent subscriber : entry.getValue()) {
                if (!subscribers.add(subscriber)) {
                    subscriber.invalidate();
                }
            }
        }
    }

    /**
     * Removes every subscriber method of object; events already posted but not yet delivered to
     * it are dropped. An object that was never registered is ignored.
     */
    public void unregister(Object object) {
        for (Set<SubscriberEvent> subscribers : subscribersByType.values()) {
            for (SubscriberEvent subscriber : subscribers) {
                if (subscriber.getTarget() == object) {
                    subscribers.remove(subscriber);
                    subscriber.invalidate();
                }
            }
        }
    }

    public void post(Object event) {
        Set<SubscriberEvent> subscribers = subscribersByType.get(new EventType(event.getClass()));
        if (subscribers == null) {
            return;
        }
        for (SubscriberEvent subscriber : subscribers) {
            subscriber.handle(event);
        }
    }
}
