/*
 * Holds one static, mutable default output device status that starts as UNKNOWN and is shared by
 * all code reading the field.
 */
package app.outputstatus;

import com.iab.omid.library.vungle.adsession.OutputDeviceStatus;

public abstract class OutputDeviceHolder {

    public static OutputDeviceStatus defaultStatus = OutputDeviceStatus.UNKNOWN;
}
