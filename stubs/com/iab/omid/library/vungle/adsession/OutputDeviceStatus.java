// Stand-in for the OM SDK copy bundled in Liftoff (Vungle, not served); only the members this app calls.
package com.iab.omid.library.vungle.adsession;

public enum OutputDeviceStatus { UNKNOWN }
