/*
 * Carries the state of one reader page: chapter ids, lock flag, page count and index, laid-out
 * lines, page info and the page-turn effect. Lombok's @Data generates accessors for every field,
 * alongside the hand-written getEffect(Context).
 */
package com.calvotia.read.model.entity;

import java.util.List;

import android.content.Context;

import com.calvotia.read.ui.widget.read.animation.Effect;
import com.calvotia.read.ui.widget.read.animation.EffectOfCover;
import com.calvotia.read.ui.widget.read.animation.EffectOfRealOneWay;
import com.calvotia.read.ui.widget.read.utils.ShowLine;
import com.calvotia.read.ui.widget.read.PageInfo;

import lombok.Data;

@Data
public class ReadBean {
    public static final int CURR_PAGE = 4;
    public static final int NEXT_PAGE = 6;
    public static final int PREV_PAGE = 5;
    public static final int DIVIDER_TYPE = 7;
    public static final int SCROLL_TYPE = 1;
    public static final int FLIP_TYPE = 2;
    public static final int SLIDE_TYPE = 3;
    private String chapterId;
    private boolean isLock;
    private String prevChapterId;
    private String nextChapterId;
    private int totalPageCount;
    //页页签类型
    private int pageType;
    //当前页码
    private int pageIndex;
    //滚动类型，默认翻页
    private int scrollType = FLIP_TYPE;
    private List<ShowLine> showLines;
    private PageInfo pageInfo;
    private Effect effect;
    private ChapterDetailsBean chapterDetailsBean;
    private List<PageInfo> pageInfos;

    /** The page turn of the scroll type, made once: paper turn to flip, cover to slide. */
    public Effect getEffect(Context context) {
        // The effect is built only once, so changing scrollType later keeps the old effect unless
        // it is cleared through the Lombok setter first. Any type other than FLIP_TYPE, including
        // SCROLL_TYPE, gets the cover effect.
        if (effect == null) {
            effect = scrollType == FLIP_TYPE ? new EffectOfRealOneWay(context) : new EffectOfCover(context);
        }
        return effect;
    }
}
