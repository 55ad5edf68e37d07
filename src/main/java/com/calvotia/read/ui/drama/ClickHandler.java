/*
 * Routes a view click by type. A subscription-page click with unlock type 2 opens the store app's
 * account subscriptions page. A retain-book click passes its position to the adapter's item
 * callback.
 */
package com.calvotia.read.ui.drama;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvotia.read.ui.reader.retain.RetainBookAdapter;

import kotlin.jvm.functions.Function1;

/**
 * Shared click listener. type picks how owner and value are read: 1 is a subscription-page
 * click, 2 a retain-book click; the kinds nothing builds (an unlock index, a player option list)
 * are dropped.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object owner;
    public final int value;
    public final int type;

    public ClickHandler(Object owner, int value, int i) {
        type = i;
        this.owner = owner;
        this.value = value;
    }

    /**
     * Shortcut for the subscription-page kind: the host view becomes owner, i becomes the unlock
     * type, and type is fixed at 1.
     */
    public ClickHandler(int i, View host) {
        this(host, i, 1);
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1: {
                View host = (View) owner;
                int unlockType = value;
                // Only unlock type 2 opens the subscriptions page; any other value returns without
                // doing anything.
                if (unlockType == 2) {
                    try {
                        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions");
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        // Pinning the package sends the intent to the store app rather than to
                        // whatever browser would handle the link.
                        intent.setPackage("com.android.vending");
                        // NEW_TASK lets startActivity work even when the host's context is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        host.getContext().startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            case 2: {
                RetainBookAdapter adapter = (RetainBookAdapter) owner;
                int position = value;
                Function1 listener = adapter.onItemClick;
                // When no listener is set, the click is ignored.
                if (listener != null) {
                    listener.invoke(position);
                    return;
                }
                return;
            }
        }
    }
}
