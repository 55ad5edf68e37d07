/*
 * Receives whether a banner loaded, along with its AdSize.
 */
package com.calvotia.read.ui.ad;

import com.google.android.gms.ads.AdSize;

/** 通知加载状态 */
public interface BannerLoadCallback {
    void onResult(boolean hasAd, AdSize size);
}
