package com.calvotia.read.model.entity;

/****
 * 书籍举报结果
 */
public class BookReportResultBean {

    /***
     * 举报时tips提示
     */
    private String tips;


}
