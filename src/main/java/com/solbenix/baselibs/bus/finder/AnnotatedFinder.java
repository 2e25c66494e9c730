/*
 * Scans a listener's class chain by reflection and turns annotated methods into bus objects:
 * producers become one ProducerEvent per return type, and subscribers become sets of
 * SubscriberEvent keyed by parameter type. Both searches use the list from methodsOf, which stops
 * at framework classes. Malformed annotated methods throw IllegalArgumentException, so
 * registration fails rather than silently skipping them.
 */
package com.solbenix.baselibs.bus.finder;

import com.solbenix.baselibs.bus.annotation.Produce;
import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.event.EventType;
import com.solbenix.baselibs.bus.event.ProducerEvent;
import com.solbenix.baselibs.bus.event.SubscriberEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds @Produce and @Subscribe methods by reflection, in the listener's class and its
 * superclasses up to the framework classes (java.*, android.*, androidx.*).
 */
public final class AnnotatedFinder {

    private AnnotatedFinder() {
    }

    /**
     * One producer per event type (the return type of a no-argument @Produce method).
     */
    public static Map<EventType, ProducerEvent> findAllProducers(Object listener) {
        Map<EventType, ProducerEvent> producers = new HashMap<>();
        for (Method method : methodsOf(listener.getClass())) {
            if (!method.isAnnotationPresent(Produce.class)) {
                continue;
            }
            // The return type is the event type, so a void producer would have no key, and a
            // producer that takes arguments could not be called with none.
            if (method.getParameterTypes().length != 0 || method.getReturnType() == Void.TYPE) {
                throw new IllegalArgumentException("Method " + method
                        + " has @Produce annotation but takes arguments or returns void.");
            }
            EventType type = new EventType(method.getReturnType());
            // A second producer for the same return type, for example one in the class and one in
            // a superclass, fails instead of replacing the first.
            if (producers.containsKey(type)) {
                throw new IllegalArgumentException("Producer for type " + type + " found twice in "
                        + listener.getClass());
            }
            producers.put(type, new ProducerEvent(listener, method));
        }
        return producers;
    }

    /**
     * All @Subscribe methods, grouped by their single parameter type.
     */
    public static Map<EventType, Set<SubscriberEvent>> findAllSubscribers(Object listener) {
        Map<EventType, Set<SubscriberEvent>> subscribers = new HashMap<>();
        for (Method method : methodsOf(listener.getClass())) {
            Subscribe annotation = method.getAnnotation(Subscribe.class);
            if (annotation == null) {
                continue;
            }
            Class<?>[] parameterTypes = method.getParameterTypes();
            if (parameterTypes.length != 1) {
                throw new IllegalArgumentException("Method " + method + " has @Subscribe annotation but has "
                        + parameterTypes.length + " parameters. Subscriber methods must have exactly 1 parameter.");
            }
            EventType type = new EventType(parameterTypes[0]);
            // Methods are grouped by parameter type; a listener with two handlers for one event
            // class gets two entries in the same set.
            Set<SubscriberEvent> set = subscribers.get(type);
            if (set == null) {
                set = new HashSet<>();
                subscribers.put(type, set);
            }
            // Each SubscriberEvent subscribes to its scheduler as it is built, before RxBus
            // decides whether to keep it.
            set.add(new SubscriberEvent(listener, method, annotation.thread()));
        }
        return subscribers;
    }

    private static List<Method> methodsOf(Class<?> clazz) {
        List<Method> methods = new ArrayList<>();
        // Walks from the listener's class up through its superclasses and stops at the first class
        // whose name marks it as framework code, or at the top of the chain.
        for (Class<?> c = clazz; c != null && !isFrameworkClass(c.getName()); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Bridge and synthetic methods are left out, so only methods declared in source
                // are checked for annotations.
                if (!method.isBridge() && !method.isSynthetic()) {
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    private static boolean isFrameworkClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.")
                || name.startsWith("android.") || name.startsWith("androidx.");
    }
}
