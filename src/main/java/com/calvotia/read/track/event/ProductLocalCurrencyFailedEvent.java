/*
 * Records why showing a product price in local currency failed and on which screen it happened;
 * with() sets both fields and buildParams writes them under fixed keys.
 */
package com.calvotia.read.track.event;

import app.track.TrackEvent;

import org.json.JSONObject;

/**
 * c_product_local_currency_failed
 */
public class ProductLocalCurrencyFailedEvent extends TrackEvent {
    public String failedReason;
    public ProductLocalPosition position;

    public static ProductLocalCurrencyFailedEvent with(ProductLocalPosition position, String failedReason) {
        ProductLocalCurrencyFailedEvent event = new ProductLocalCurrencyFailedEvent();
        event.position = position;
        event.failedReason = failedReason;
        return event;
    }

    @Override
    public final String getEventName() {
        return "c_product_local_currency_failed";
    }

    @Override
    public final JSONObject buildParams() {
        JSONObject params = new JSONObject();
        try {
            // A null position throws NullPointerException here; the catch below swallows it and
            // buildParams returns an object with no keys at all.
            params.put("product_show_position", position.getPositionName());
            params.put("product_local_currency_failed_reason", failedReason);
        } catch (Exception ignore) {
        }
        return params;
    }

    /**
     * Each constant carries the text written to product_show_position, e.g. Store reports
     * store_products.
     */
    public enum ProductLocalPosition {
        ChapterReader("chapter_details_lock"), Subscription("subscription_products"),
        SyncLocalizedPrice("synced_localized_price"), Store("store_products");
        private final String positionName;

        ProductLocalPosition(String positionName) {
            this.positionName = positionName;
        }

        public String getPositionName() {
            return positionName;
        }
    }
}
