/*
 * Read-only pair of an int amount and a string code; with no setters or constructor arguments,
 * both keep their defaults, 0 and null, unless something writes the fields directly.
 */
package com.calvotia.read.model.entity;

public class PaySuccessBean {

    /**
     * amount : 1000
     * google_code : v7s88f
     */

    private int amount;
    private String google_code;

    public int getAmount() {
        return amount;
    }

    public String getGoogle_code() {
        return google_code;
    }
}
