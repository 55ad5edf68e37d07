// Stand-in for the Google Mobile Ads SDK (not served); only the members this app calls.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
