package com.calvotia.read.ui.reader;

import com.calvotia.read.model.entity.ChapterDetailsBean;

import java.util.ArrayList;
import java.util.List;

/** A chapter laid out into pages by {@link ChapterLoader}, with its neighbours' ids, as ReaderView3 builds its items from it. */
public class ChapterData {
    public List<ChapterPage> pages = new ArrayList<>();
    public String chapterId;
    public int pageCount;
    public int itemType;
    public ChapterDetailsBean chapter;
    public String prevChapterId;
    public String nextChapterId;
    public int orderNum;
}
