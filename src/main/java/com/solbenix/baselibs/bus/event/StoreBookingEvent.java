package com.solbenix.baselibs.bus.event;

/**
 * Posted after a booking changed state; every StoreBookingFragment reloads from the first page.
 */
public class StoreBookingEvent {
}
