// Stand-in for Android-PickerView's wheel (com.contrarywind), which no reachable registry serves:
// only the members this app calls.
package com.contrarywind.listener;

/**
 * Told the position a wheel has come to rest on after the user moved it.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
