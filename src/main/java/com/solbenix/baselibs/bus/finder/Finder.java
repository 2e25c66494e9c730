/*
 * Describes how a listener object is scanned for event producers and subscribers, keying each
 * result by EventType, with one producer but a set of subscribers per type.
 */
package com.solbenix.baselibs.bus.finder;

import com.solbenix.baselibs.bus.event.EventType;
import com.solbenix.baselibs.bus.event.ProducerEvent;
import com.solbenix.baselibs.bus.event.SubscriberEvent;

import java.util.Map;
import java.util.Set;

public interface Finder {

    /**
     * Shared stateless instance that passes both lookups straight to the static methods of
     * AnnotatedFinder, so callers can hold a Finder without depending on that class.
     */
    Finder ANNOTATED = new Finder() {
        @Override
        public Map<EventType, ProducerEvent> findAllProducers(Object listener) {
            return AnnotatedFinder.findAllProducers(listener);
        }

        @Override
        public Map<EventType, Set<SubscriberEvent>> findAllSubscribers(Object listener) {
            return AnnotatedFinder.findAllSubscribers(listener);
        }
    };

    /**
     * 找到所有注解的producers
     *
     * @param listener 被注解的对象
     *                 return 所有事件
     */
    Map<EventType, ProducerEvent> findAllProducers(Object listener);

    /**
     * 找到所有注解的subscribers
     *
     * @param listener 被注解的对象
     *                 return 所有事件
     */
    Map<EventType, Set<SubscriberEvent>> findAllSubscribers(Object listener);

}
