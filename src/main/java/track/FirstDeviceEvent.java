package track;

import app.track.TrackEvent;

import org.json.JSONObject;

/**
 * The first start of an install, reported once with the device's advertising id.
 */
public class FirstDeviceEvent extends TrackEvent {
    public String adid;

    @Override
    public String getEventName() {
        return "c_first_device";
    }

    @Override
    public JSONObject buildParams() {
        JSONObject params = new JSONObject();
        putIfNotEmpty(params, "adid", adid);
        return params;
    }

    public void report() {
        track();
    }
}
