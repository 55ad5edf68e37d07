/*
 * Holds a list of most-searched book entries, exposed through a getter only.
 */
package com.calvotia.read.model.entity;

import java.util.List;

public class BookMostSearchedParentBean {
    private List<BookMostSearchedBean> mostSearchedBeans;

    public List<BookMostSearchedBean> getMostSearchedBeans() {
        return mostSearchedBeans;
    }
}
