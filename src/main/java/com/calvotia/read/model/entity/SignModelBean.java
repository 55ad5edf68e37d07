/*
 * Pairs a name, read as "" when null, with a list of DateInfo entries, returned as the stored list
 * itself.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;
import java.util.List;

public class SignModelBean implements Serializable {

    private String name;
    private List<DateInfo> dateInfos;

    public List<DateInfo> getDateInfos() {
        return dateInfos;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setDateInfos(List<DateInfo> dateInfos) {
        this.dateInfos = dateInfos;
    }

    public void setName(String name) {
        this.name = name;
    }

}
