/*
 * Plain bean with one field per stored value. It has a full constructor for building a loaded row
 * and an empty constructor with setters for filling a new record field by field.
 */
package com.calvotia.read.model.entity;

/**
 * Local copy of a book's details for one user, stored by DbBookDetailsBeanDao; time is when it was
 * saved.
 */
public class DbBookDetailsBean {

    private Long id;
    private String bookId;
    private String bookName;
    private String cover;
    private String userId;
    /**
     * A boxed Long, so a record may have no save time (null), which is distinct from 0.
     */
    private Long time;
    /**
     * A text value separate from the numeric time; the two are not kept in step by this class.
     */
    private String refreshed_at;

    /**
     * Parameters follow the field order; a null id leaves the key unset.
     */
    public DbBookDetailsBean(Long id, String bookId, String bookName, String cover, String userId, Long time,
            String refreshed_at) {
        this.id = id;
        this.bookId = bookId;
        this.bookName = bookName;
        this.cover = cover;
        this.userId = userId;
        this.time = time;
        this.refreshed_at = refreshed_at;
    }

    /**
     * Allows a bean to be created empty and then filled through the setters.
     */
    public DbBookDetailsBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getRefreshed_at() {
        return refreshed_at;
    }

    public void setRefreshed_at(String refreshed_at) {
        this.refreshed_at = refreshed_at;
    }
}
