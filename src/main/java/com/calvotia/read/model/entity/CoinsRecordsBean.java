/*
 * Represents one coin record: an int action_amount, the creation time in two string forms, and a
 * flow source code with its display text. It extends BaseEmptyBean so createEmptyData can supply a
 * placeholder row with view type 4. No getter defaults, so unset strings read null and
 * action_amount reads 0.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class CoinsRecordsBean extends BaseEmptyBean implements Serializable {
    
    private int action_amount;
    /**
     * created_at and created_at_iso are kept side by side as strings; the class neither parses
     * them nor converts between them.
     */
    private String created_at;
    private String created_at_iso;
    private String flow_source;
    private String flow_source_text;

    public static CoinsRecordsBean createEmptyData() {
        CoinsRecordsBean coinsRecordsBean = new CoinsRecordsBean();
        coinsRecordsBean.setViewType(4);
        return coinsRecordsBean;
    }

    public int getAction_amount() {
        return action_amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_at_iso() {
        return created_at_iso;
    }

    public String getFlow_source() {
        return flow_source;
    }

    public String getFlow_source_text() {
        return flow_source_text;
    }

    public void setAction_amount(int action_amount) {
        this.action_amount = action_amount;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_at_iso(String created_at_iso) {
        this.created_at_iso = created_at_iso;
    }

    public void setFlow_source(String flow_source) {
        this.flow_source = flow_source;
    }

    public void setFlow_source_text(String flow_source_text) {
        this.flow_source_text = flow_source_text;
    }

}
