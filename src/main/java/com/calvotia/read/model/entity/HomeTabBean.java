/*
 * Describes one home tab: a label, two resource ids and a HomeTab tag, all fixed at construction,
 * plus a selection flag that setSelect can change. getDescribe maps a null label to "", while the
 * other getters return stored values.
 */
package com.calvotia.read.model.entity;

import com.calvotia.read.model.HomeTab;

public class HomeTabBean {

    private String describe;
    private int resId;
    private int unResId;
    /**
     * isSelect is the only field with a setter; the others cannot change after construction.
     */
    private boolean isSelect;
    private HomeTab tag;

    public HomeTabBean(String describe, int resId, int unResId, boolean isSelect, HomeTab tag) {
        this.resId = resId;
        this.unResId = unResId;
        this.describe = describe;
        this.isSelect = isSelect;
        this.tag = tag;
    }

    public final String getDescribe() {
        String describe = this.describe;
        if (describe == null) {
            describe = "";
        }

        return describe;
    }

    public final int getResId() {
        return this.resId;
    }

    public final HomeTab getTag() {
        return this.tag;
    }

    public final int getUnResId() {
        return this.unResId;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setSelect(boolean select) {
        this.isSelect = select;
    }

}
