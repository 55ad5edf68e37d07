/*
 * Holds a name and a country that are fixed at construction, plus a selection flag that can change
 * afterward.
 */
package com.calvotia.read.model.entity;

public class LanguageBean {
    private String name;
    private String country;
    private boolean isSelect;

    public LanguageBean(String name, String country, boolean isSelect) {
        this.name = name;
        this.country = country;
        this.isSelect = isSelect;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * setSelect is the only mutator, so name and country keep whatever the constructor was given,
     * including null.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
