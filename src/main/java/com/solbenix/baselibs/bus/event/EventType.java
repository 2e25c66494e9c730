/*
 * Wraps a class as the bus's map key, with equality and hash taken from the class alone, so keys
 * built separately from the same class find the same subscriber set.
 */
package com.solbenix.baselibs.bus.event;

/**
 * Key of the bus: events are delivered by their exact class.
 */
public final class EventType {

    private final Class<?> clazz;

    public EventType(Class<?> clazz) {
        // Rejecting null here lets equals and hashCode use clazz without checks.
        if (clazz == null) {
            throw new NullPointerException("EventType clazz cannot be null.");
        }
        this.clazz = clazz;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof EventType && clazz.equals(((EventType) o).clazz));
    }

    @Override
    public int hashCode() {
        return clazz.hashCode();
    }

    @Override
    public String toString() {
        return "[EventType " + clazz.getName() + "]";
    }
}
