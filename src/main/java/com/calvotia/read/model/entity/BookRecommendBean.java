/*
 * Pairs a link with a BookDetailsBean, exposed through getters only, with no setter or constructor
 * here assigning either field.
 */
package com.calvotia.read.model.entity;

/***
 * 带有超链接的推荐小说来源
 */
public class BookRecommendBean {
    /***跳转链接*/
    private String link;

    /***小说*/
    private BookDetailsBean novel;

    public String getLink() {
        return link;
    }

    public BookDetailsBean getNovel() {
        return novel;
    }
}
