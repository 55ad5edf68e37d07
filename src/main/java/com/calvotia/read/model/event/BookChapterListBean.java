/*
 * Holds one chapter entry of a book as plain mutable data: its id and title, a price, the ids of
 * the chapters before and after it, its position, the book's id and word count, plus a first-index
 * value and an unlock flag. Each field is reached through a getter and setter that keep the
 * field's underscore name. The price getter is the only one that changes a value. Being
 * Serializable, an instance can be put into a Bundle or Intent extra.
 */
package com.calvotia.read.model.event;

import com.calvotia.read.model.entity.BaseEmptyBean;

import java.io.Serializable;

public class BookChapterListBean extends BaseEmptyBean implements Serializable {
    public final static int EMPTY = 0;

    private String id;
    private String title;
    private String price;
    private String next_id;
    private String prev_id;
    private int idx;
    private String novel_id;
    private int word_count;

    /**
     * Starts at -1 rather than Java's default 0, so a bean whose setter was never called reads -1
     * here.
     */
    private int first_idx = -1;
    /** The other reader's chapter list: true while the chapter still needs unlocking. */
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getFirst_idx() {
        return first_idx;
    }

    public String getId() {
        return id;
    }

    public int getIdx() {
        return idx;
    }

    public String getNext_id() {
        return next_id;
    }

    public String getNovel_id() {
        return novel_id;
    }

    public String getPrev_id() {
        return prev_id;
    }

    /**
     * A price that was never set, or was set to null, comes back as the string "0", so callers
     * parsing it get zero instead of null.
     */
    public String getPrice() {
        return price == null ? "0" : price;
    }

    public String getTitle() {
        return title;
    }

    public int getWord_count() {
        return word_count;
    }

    public void setFirst_idx(int first_idx) {
        this.first_idx = first_idx;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setNext_id(String next_id) {
        this.next_id = next_id;
    }

    public void setNovel_id(String novel_id) {
        this.novel_id = novel_id;
    }

    public void setPrev_id(String prev_id) {
        this.prev_id = prev_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWord_count(int word_count) {
        this.word_count = word_count;
    }
}
