/*
 * Wraps one list of BookHotCategoryBean items; getList returns the stored reference, which is null
 * when never set.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;
import java.util.List;

public class HotCategoryContentBean implements Serializable {
    private List<BookHotCategoryBean> list;

    public List<BookHotCategoryBean> getList() {
        return list;
    }

    public void setList(List<BookHotCategoryBean> list) {
        this.list = list;
    }
}
