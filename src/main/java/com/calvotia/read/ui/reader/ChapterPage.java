package com.calvotia.read.ui.reader;

/** One laid-out page of a chapter in the other-version Reader3 engine: its text and its kind. */
public class ChapterPage {
    public int pageIndex;
    public String pageContent = "";
    public String pageExtra;
    public PageTypeEnum type = PageTypeEnum.CONTENT_PAGE;
    public int adIndex;
}
