package com.solbenix.baselibs.bus.event;

/**
 * Posted after the store or one of its services was saved; StoreBookingSettingActivity reloads.
 */
public class StoreEvent {
}
