/*
 * Holds one bookstore page payload in accessor pairs. It has eight list sections: banners, hot,
 * hot_category, hot_tag, most_searched, popular, special and trending. It also has a single
 * special_cover string. No getter substitutes a default, so a section that was never set returns
 * null rather than an empty list, and callers must check before iterating. Setters store the list
 * reference as given, so later changes to that list show through the bean.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;
import java.util.List;

public class BookstoreBean implements Serializable {

    private List<BannerBean> banners;
    private List<BookHotBean> hot;
    private List<BookHotCategoryBean> hot_category;
    private List<BookHotTagBean> hot_tag;
    private List<BookMostSearchedBean> most_searched;
    private List<BookPopularBean> popular;
    private List<BookSpecialBean> special;
    /**
     * special_cover is the only member that is not a list; nothing in this class ties it to the
     * special list beside it.
     */
    private String special_cover;
    private List<BookTrendingBean> trending;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public List<BookHotBean> getHot() {
        return hot;
    }

    public List<BookHotCategoryBean> getHot_category() {
        return hot_category;
    }

    public List<BookHotTagBean> getHot_tag() {
        return hot_tag;
    }

    public List<BookMostSearchedBean> getMost_searched() {
        return most_searched;
    }

    public List<BookPopularBean> getPopular() {
        return popular;
    }

    public List<BookSpecialBean> getSpecial() {
        return special;
    }

    public String getSpecial_cover() {
        return special_cover;
    }

    public List<BookTrendingBean> getTrending() {
        return trending;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public void setHot(List<BookHotBean> hot) {
        this.hot = hot;
    }

    public void setHot_category(List<BookHotCategoryBean> hot_category) {
        this.hot_category = hot_category;
    }

    public void setHot_tag(List<BookHotTagBean> hot_tag) {
        this.hot_tag = hot_tag;
    }

    public void setMost_searched(List<BookMostSearchedBean> most_searched) {
        this.most_searched = most_searched;
    }

    public void setPopular(List<BookPopularBean> popular) {
        this.popular = popular;
    }

    public void setSpecial(List<BookSpecialBean> special) {
        this.special = special;
    }

    public void setSpecial_cover(String special_cover) {
        this.special_cover = special_cover;
    }

    public void setTrending(List<BookTrendingBean> trending) {
        this.trending = trending;
    }

}
