package com.calvotia.read.ui.reader;

import java.util.ArrayList;
import java.util.List;

/** One laid-out page of a chapter in the other-version Reader3 engine: its lines (as ContentTextView draws them), its text and its kind. */
public class ChapterPage {
    public List<TextLine> chapterLines = new ArrayList<>();
    public int pageIndex;
    public String pageContent = "";
    public String pageExtra;
    public PageTypeEnum type = PageTypeEnum.CONTENT_PAGE;
    public int adIndex;
}
