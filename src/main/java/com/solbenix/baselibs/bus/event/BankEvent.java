package com.solbenix.baselibs.bus.event;

/**
 * Posted when the user's bank cards changed; MyBankActivity reloads its list.
 */
public class BankEvent {
}
