/*
 * Gson type token used to read the payment info JSON into a Map of String to Object.
 */
package com.calvotia.read.model.db;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class PaymentMapType extends TypeToken<Map<String, Object>> {
    public PaymentMapType() {
    }
}
