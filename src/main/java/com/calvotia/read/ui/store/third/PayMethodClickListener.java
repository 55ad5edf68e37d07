/*
 * Handles a tap on a payment-method row. It stores the row's method as the adapter's selection,
 * redraws the list, and then reports the choice to the adapter's selection callback if one is set.
 * The three selector branches run identical steps, so every selector value gives the same result.
 */
package com.calvotia.read.ui.store.third;

import android.view.View;

import com.calvotia.read.model.PayMethod;

import kotlin.jvm.functions.Function1;

public final class PayMethodClickListener implements View.OnClickListener {
    public final int selector;
    public final PayMethodAdapter adapter;
    public final PayMethod method;

    public PayMethodClickListener(PayMethodAdapter adapter, PayMethod method, int selector) {
        this.selector = selector;
        this.adapter = adapter;
        this.method = method;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                {
                    PayMethodAdapter adapter = this.adapter;
                    PayMethod method = this.method;
                    // The selection is stored before the redraw is requested, so rows rebound
                    // after the notification read the new method.
                    adapter.setSelectedMethod(method);
                    // This refreshes every row, not just the old and new choices, so the previous
                    // selection loses its state in the same pass as the tapped row gains it.
                    adapter.notifyDataSetChanged();
                    Function1 listener = adapter.getOnMethodSelected();
                    // The callback is optional. When none is set, a tap only changes the selection
                    // and redraws the list.
                    if (listener != null) {
                        // The listener gets the same method the adapter now holds, so both agree
                        // on the current choice.
                        listener.invoke(method);
                    }
                    break;
                }
            case 1:
                {
                    PayMethodAdapter adapter = this.adapter;
                    PayMethod method = this.method;
                    adapter.setSelectedMethod(method);
                    adapter.notifyDataSetChanged();
                    Function1 listener = adapter.getOnMethodSelected();
                    if (listener != null) {
                        listener.invoke(method);
                    }
                    break;
                }
            default:
                {
                    PayMethodAdapter adapter = this.adapter;
                    PayMethod method = this.method;
                    adapter.setSelectedMethod(method);
                    adapter.notifyDataSetChanged();
                    Function1 listener = adapter.getOnMethodSelected();
                    if (listener != null) {
                        listener.invoke(method);
                    }
                    break;
                }
        }
    }
}
