/*
 * Plain bean mirroring the six columns of READ_RECORD_BEAN. ReadRecordBeanDao builds it with the
 * six-argument constructor and refreshes every field of an existing bean through the setters.
 */
package com.calvotia.read.model.entity;

/**
 * A user's last place in a book: the book's name and cover and the chapter read, stored by
 * ReadRecordBeanDao.
 */
public class ReadRecordBean {

    /**
     * A boxed Long so that null can mean "no key yet". ReadRecordBeanDao.hasKey tests this field,
     * and updateKeyAfterInsert sets it after an insert.
     */
    private Long id;
    private String userId;
    private String bookId;
    private String bookName;
    private String cover;
    private String chapterName;

    /**
     * Parameter order must match ReadRecordBeanDao.readEntity, which passes cursor columns
     * offset+0 to offset+5 in this order.
     */
    public ReadRecordBean(Long id, String userId, String bookId, String bookName, String cover, String chapterName) {
        this.id = id;
        this.userId = userId;
        this.bookId = bookId;
        this.bookName = bookName;
        this.cover = cover;
        this.chapterName = chapterName;
    }

    /**
     * Used to build a record field by field before it is stored.
     */
    public ReadRecordBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
