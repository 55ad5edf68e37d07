/*
 * One class stands in for many single-method callback interfaces, and a type code fixed at
 * construction picks the behaviour in the few methods that branch on it. Most methods ignore type:
 * the clock returns system time, the stream factory delegates elsewhere, and the completion, error
 * and analytics hooks do nothing beyond casting. Any instance implements every interface, so type
 * matters only for the method its caller uses.
 */
package com.calvotia.read.ui.reader;

import android.util.Log;
import android.view.View;

import androidx.core.view.y0_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.mbridge.msdk.config.component.log.LogCpt;

import io.intercom.android.sdk.activities.IntercomCarouselActivity;
import io.intercom.android.sdk.overlay.OverlayPresenter;
import io.intercom.android.sdk.utilities.commons.TimeProvider;

import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Shared implementation of several single-method callbacks; {@code type} picks the behaviour where they differ.
 */
public final class MultiCallback implements androidx.recyclerview.widget.J_2, OnCompleteListener,
        com.mbridge.msdk.tracker.f_2, com.vungle.ads.internal.util.h_2, TimeProvider, errors.ErrorCallback,
        extractor.ExtractorsFactory, inject.DeferredHandler, OnFailureListener, androidx.core.view.y_2,
        media.IterationFinishedListener, media.ListenerEvent {

    /**
     * Codes seen in the branches: 2 and 15 pick alternate delegates, 7 to 11 pick a media
     * extractor, and 13 makes handle a no-op. Other values fall to each method's default.
     */
    public final int type;
    public MultiCallback(int type) {
        this.type = type;
    }

    private void ignoreProvider(inject.Provider provider) {}

    /**
     * Type 2 returns a_2.b's answer for the event; all other types return LogCpt.g's.
     */
    @Override public boolean a(com.mbridge.msdk.tracker.e_2 event) {
        switch (type) {
            case 2: return com.mbridge.msdk.config.component.common.metrics.a_2.b(event);
            default: return LogCpt.g(event);
        }
    }
    /**
     * Type 13 returns without touching the provider. Any other type still calls get() first, so a
     * null value raises NullPointerException before the ClassCastException.
     */
    @Override public void handle(inject.Provider provider) {
        switch (type) {
            case 13: return;
            default:
                // The provided value never has the expected type.
                provider.get().getClass();
                throw new ClassCastException();
        }
    }
    /**
     * Each call returns a new one-element array. Type 11 passes 1, the default subtitle parser
     * factory, a TimestampAdjuster at 0 and a payload reader factory built with 0; any type
     * outside 7 to 11 gets a WAV extractor.
     */
    @Override public extractor.Extractor[] createExtractors() {
        switch (type) {
            case 7: return new extractor.Extractor[]{new ts.Ac3Extractor()};
            case 8: return new extractor.Extractor[]{new ts.Ac4Extractor()};
            case 9: return new extractor.Extractor[]{new ts.AdtsExtractor()};
            case 10: return new extractor.Extractor[]{new ts.PsExtractor()};
            case 11: return new extractor.Extractor[]{new ts.TsExtractor(1, subtitle.SubtitleParserFactory.DEFAULT,
                    new media.TimestampAdjuster(0L), new ts.DefaultPayloadReaderFactory(0))};
            default: return new extractor.Extractor[]{new wav.WavExtractor()};
        }
    }
    @Override public long currentTimeMillis() { return System.currentTimeMillis(); }
    /**
     * Only casts: a listener that is not an AnalyticsListener throws ClassCastException, and
     * otherwise nothing happens.
     */
    @Override public void onIterationFinished(Object listener, androidx.media3.common.t_2 flags) {
        analytics.AnalyticsListener analyticsListener = (analytics.AnalyticsListener) listener;
    }
    /**
     * Type 15 returns IntercomCarouselActivity.B's result; any other type returns
     * OverlayPresenter.e's.
     */
    @Override public y0_2 g(View view, y0_2 insets) {
        switch (type) {
            case 15: return IntercomCarouselActivity.B(view, insets);
            default: return OverlayPresenter.e(view, insets);
        }
    }
    @Override public void invoke(Object listener) {
        // Every event type leaves the listener untouched.
        analytics.AnalyticsListener analyticsListener = (analytics.AnalyticsListener) listener;
    }
    /**
     * Completion is ignored regardless of type.
     */
    @Override public void onComplete(Task t) {}
    /**
     * The failure is only logged and never rethrown, so it stops here.
     */
    @Override public void onFailure(Exception e) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
    }
    @Override public ObjectInputStream provideObjectInputStream(InputStream in) {
        return com.vungle.ads.internal.util.i_2.a(in);
    }
    @Override public void onError(Exception e) {}
}
