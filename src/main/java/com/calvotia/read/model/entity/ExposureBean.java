/*
 * Pairs a position with an optional id, both set only through the constructors; the one-argument
 * form leaves id null.
 */
package com.calvotia.read.model.entity;

public class ExposureBean {

    private String position;

    private String id;

    public ExposureBean(String position) {
        this.position = position;
    }

    public ExposureBean(String position, String id) {
        this.position = position;
        this.id = id;
    }
}
