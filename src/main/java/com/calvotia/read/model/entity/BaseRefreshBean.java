/*
 * One page of a paged list, generic in the row type T; has_next and current_page tell the caller
 * whether another page follows and which page this is.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list: {"list":[...],"has_next":true,"current_page":1,"total":30}.
 */
public class BaseRefreshBean<T> implements Serializable {

    /**
     * No default is set, so list stays null when the answer leaves it out; an empty page is not
     * the same as a missing list.
     */
    private List<T> list;
    /**
     * As a primitive, has_next reads false when not filled, which looks like the last page.
     */
    private boolean has_next;
    private int current_page;
    /**
     * Declared long rather than int, unlike current_page.
     */
    private long total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public boolean isHas_next() {
        return has_next;
    }

    public void setHas_next(boolean has_next) {
        this.has_next = has_next;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
