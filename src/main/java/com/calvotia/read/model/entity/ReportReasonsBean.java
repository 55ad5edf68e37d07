package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * A reason a reader can give when reporting a book; select marks the one picked in the dialog.
 */
public class ReportReasonsBean implements Serializable {

    private String id;
    private String reason;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
