/*
 * Contract for receiving an Action passed in from the JavaScript bridge.
 */
package app.analytics;

import com.calvotia.read.model.entity.Action;

public interface AttributionListener {

    void onJsBridgeAction(Action action);
}
