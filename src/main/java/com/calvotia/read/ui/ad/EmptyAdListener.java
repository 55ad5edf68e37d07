package com.calvotia.read.ui.ad;

import com.google.android.gms.ads.AdListener;

/**
 * 空广告监听。
 */
public final class EmptyAdListener extends AdListener {
}
