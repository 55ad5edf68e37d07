/*
 * Flow collector that opens the image splash ad on StartActivity for each non-null SplashDTO
 * emitted. Null values are skipped, and every emission returns Unit.
 */
package com.calvotia.read.ui.start;

import com.calvotia.read.model.entity.AdvertsConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SplashImgAdsCollector implements FlowCollector {

    public final StartActivity activity;

    public SplashImgAdsCollector(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // A cast of null succeeds, so the check below is what filters out empty emissions before
        // the activity is called.
        AdvertsConfig.SplashDTO splashDTO = (AdvertsConfig.SplashDTO) obj;
        if (splashDTO != null) {
            this.activity.openSplashImgAds(splashDTO);
        }
        return Unit.INSTANCE;
    }
}
