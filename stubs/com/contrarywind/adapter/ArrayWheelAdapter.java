// Stand-in for Android-PickerView (not served); only the members this app calls.
package com.contrarywind.adapter;

import java.util.List;

/** Reads the list it is given, so later changes to that list show on the wheel. */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
