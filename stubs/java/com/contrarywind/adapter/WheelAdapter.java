// Stand-in for Android-PickerView's wheel (com.contrarywind), which no reachable registry serves:
// only the members this app calls.
package com.contrarywind.adapter;

/**
 * The items a {@link com.contrarywind.view.WheelView} shows, by position.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    /**
     * Position of the given item, or -1 if it is not there.
     */
    int indexOf(T item);
}
