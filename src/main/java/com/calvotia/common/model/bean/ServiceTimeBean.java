package com.calvotia.common.model.bean;

/** The server time every response carries (iso_time, e.g. 2023-03-24T00:37:57+0800). */
public class ServiceTimeBean {

    private String iso_time;

    public String getIso_time() {
        return iso_time;
    }
}
