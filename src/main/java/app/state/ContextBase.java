/*
 * Final StateHolder subclass that passes its Context straight to the superclass constructor.
 */
package app.state;

import android.content.Context;

public final class ContextBase extends StateHolder {
	public ContextBase(Context context) {
		super(context);
	}
}
