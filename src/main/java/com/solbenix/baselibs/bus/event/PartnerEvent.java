package com.solbenix.baselibs.bus.event;

/**
 * Posted after a partner was bound or unbound; PartnerActivity reloads its partner list.
 */
public class PartnerEvent {
}
