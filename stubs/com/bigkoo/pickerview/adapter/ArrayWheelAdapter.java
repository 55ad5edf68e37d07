// Stand-in for Android-PickerView (not served); only the members this app calls.
package com.bigkoo.pickerview.adapter;

import java.util.List;

/** The older package name of the same adapter. */
public class ArrayWheelAdapter<T> extends com.contrarywind.adapter.ArrayWheelAdapter<T> {
    public ArrayWheelAdapter(List<T> items) {
        super(items);
    }
}
