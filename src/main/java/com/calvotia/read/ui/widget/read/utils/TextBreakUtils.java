/*
 * Turns chapter text into a flat list of ShowLine rows and counts pages from their heights.
 * breakToLineParagraph splits text on newlines and hands each paragraph to breakToLineList. That
 * method calls breakText repeatedly to fill a row up to the width limit and pull a cut-off
 * trailing word back to the next row, while spacing and optional ad rows go in between. getPageSum
 * then sums the heights, and titles go through a separate fixed-chunk breaker. Each _next and
 * _prev method repeats its plain counterpart step for step through its own same-suffix helpers, so
 * a change to one chain does not reach the others.
 */
package com.calvotia.read.ui.widget.read.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.ui.widget.read.ReaderConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TextBreakUtils {

    private static final String TAG = "ReadView";
    /**
     * Public mutable sets seeded with one string each by the static block below; any class can add
     * to them at run time.
     */
    public static Set<String> sParagraph = new HashSet<>();
    public static Set<String> sRetract = new HashSet<>();
    //段落前缀
    public static String PARAGRAPH = "";

    static {
        sParagraph.add("\n");
        sRetract.add("     ");
    }

    /**
     * @param paragraph 最大行宽
     */
    public static BreakResult breakText(int indexInChapter, String lineData, float paragraph, float letterSpace, Paint textPaint) {

        // Fills one row greedily from the start of lineData: a char is placed while leftLen plus
        // letterSpace plus its width stays within paragraph, and leftLen then grows by that width
        // plus one letterSpace. At the first char that would overflow, the row closes with
        // isFullLine set and chartNums at that char's index, and any cut-off trailing word is
        // pulled back.
        float leftLen = 0;
        BreakResult breakRes = new BreakResult();
        List<ShowChar> showChars = new ArrayList<>();
        breakRes.showChars = showChars;


        // Tokens of the whole remaining text split on single spaces, rebuilt per call; a row's
        // trailing word counts as complete only if it appears here.
        List<String> dictionary = Arrays.asList(lineData.split(" "));
        char[] texts = lineData.toCharArray();

        for (int i = 0, len = texts.length; i < len; i++) {

            float charWidth = textPaint.measureText(String.valueOf(texts[i]));
            // Example: paragraph 100, leftLen 96, letterSpace 0 and a 6-wide char give 96 <= 100
            // and 102 > 100, so the row closes before this char. A first char wider than paragraph
            // closes an empty row with chartNums 0, which breakToLineList handles.
            if (leftLen <= paragraph && (leftLen + letterSpace + charWidth) > paragraph) {
                breakRes.chartNums = i;
                breakRes.isFullLine = true;
                //根据英文字典给单词进行分词
                String startWord = isContains(ShowLine.getLineData(breakRes.showChars), dictionary);
                if (!TextUtils.isEmpty(startWord)) {
                    String sb = ShowLine.getLineData(breakRes.showChars);
                    // A fragment equal to the whole row is a single space-free word wider than the
                    // row; it is kept, so the word splits mid-word across rows instead of leaving
                    // an empty row.
                    if (!startWord.equals(sb)) {
                        //只去掉行尾被截断的单词
                        int wordStart = sb.lastIndexOf(startWord);
                        // Only lineData and chartNums lose the fragment; showChars still holds
                        // those chars, so hasData and the char list describe the untrimmed row.
                        breakRes.lineData = sb.substring(0, wordStart) + sb.substring(wordStart + startWord.length());
                        breakRes.chartNums -= startWord.length();
                    } else {
                        breakRes.lineData = sb;
                    }
                } else {
                    breakRes.lineData = ShowLine.getLineData(breakRes.showChars);
                }
                return breakRes;
            } else {
                ShowChar showChar = new ShowChar();
                showChar.charData = texts[i];
                showChar.charWidth = charWidth;
                // The offset is indexInChapter plus the char's position in lineData;
                // breakToLineList passes the count of its content's chars already consumed, so
                // there offsets count from the start of that content.
                showChar.indexInChapter = indexInChapter + i;
                breakRes.showChars.add(showChar);
                leftLen += charWidth + letterSpace;
            }

        }

        // Reached only when no char overflowed; empty input lands here with chartNums 0, empty
        // lineData and isFullLine false.
        breakRes.chartNums = texts.length;
        breakRes.lineData = ShowLine.getLineData(breakRes.showChars);
        return breakRes;
    }


    /**
     * @param paragraph 最大行宽
     */
    public static BreakResult breakText_next(int indexInChapter, String lineData, float paragraph, float letterSpace, Paint textPaint) {
        // Same steps as breakText, calling isContains_next for the trailing-word check; the break
        // rule, the trim and the worked example apply unchanged.
        float leftLen = 0;
        BreakResult result = new BreakResult();
        List<ShowChar> showChars = new ArrayList<>();
        result.showChars = showChars;
        List<String> dictionary = Arrays.asList(lineData.split(" "));
        char[] chars = lineData.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            float charWidth = textPaint.measureText(String.valueOf(chars[i]));
            if (leftLen <= paragraph && (leftLen + letterSpace + charWidth) > paragraph) {
                result.chartNums = i;
                result.isFullLine = true;
                //根据英文字典给单词进行分词
                String startWord = isContains_next(ShowLine.getLineData(result.showChars), dictionary);
                if (!TextUtils.isEmpty(startWord)) {
                    String sb = ShowLine.getLineData(result.showChars);
                    if (!startWord.equals(sb)) {
                        //只去掉行尾被截断的单词
                        int wordStart = sb.lastIndexOf(startWord);
                        result.lineData = sb.substring(0, wordStart) + sb.substring(wordStart + startWord.length());
                        result.chartNums -= startWord.length();
                    } else {
                        result.lineData = sb;
                    }
                } else {
                    result.lineData = ShowLine.getLineData(result.showChars);
                }
                return result;
            } else {
                ShowChar showChar = new ShowChar();
                showChar.charData = chars[i];
                showChar.charWidth = charWidth;
                showChar.indexInChapter = indexInChapter + i;
                result.showChars.add(showChar);
                leftLen += charWidth + letterSpace;
            }

        }
        result.chartNums = chars.length;
        result.lineData = ShowLine.getLineData(result.showChars);
        return result;
    }

    /**
     * @param paragraph 最大行宽
     */
    public static BreakResult breakText_prev(int indexInChapter, String lineData, float paragraph, float letterSpace, Paint textPaint) {

        // Same steps as breakText, with isContains_prev in place of isContains;
        // breakToLineList_prev is its only caller.
        float leftLen = 0;
        BreakResult breakRes = new BreakResult();
        List<ShowChar> showChars = new ArrayList<>();
        breakRes.showChars = showChars;

        List<String> dictionary = Arrays.asList(lineData.split(" "));
        char[] texts = lineData.toCharArray();

        for (int i = 0, len = texts.length; i < len; i++) {

            float charWidth = textPaint.measureText(String.valueOf(texts[i]));
            if (leftLen <= paragraph && (leftLen + letterSpace + charWidth) > paragraph) {
                breakRes.chartNums = i;
                breakRes.isFullLine = true;
                //根据英文字典给单词进行分词
                String startWord = isContains_prev(ShowLine.getLineData(breakRes.showChars), dictionary);
                if (!TextUtils.isEmpty(startWord)) {
                    String sb = ShowLine.getLineData(breakRes.showChars);
                    if (!startWord.equals(sb)) {
                        //只去掉行尾被截断的单词
                        int wordStart = sb.lastIndexOf(startWord);
                        breakRes.lineData = sb.substring(0, wordStart) + sb.substring(wordStart + startWord.length());
                        breakRes.chartNums -= startWord.length();
                    } else {
                        breakRes.lineData = sb;
                    }
                } else {
                    breakRes.lineData = ShowLine.getLineData(breakRes.showChars);
                }
                return breakRes;
            } else {
                ShowChar showChar = new ShowChar();
                showChar.charData = texts[i];
                showChar.charWidth = charWidth;
                showChar.indexInChapter = indexInChapter + i;
                breakRes.showChars.add(showChar);
                leftLen += charWidth + letterSpace;
            }

        }

        breakRes.chartNums = texts.length;
        breakRes.lineData = ShowLine.getLineData(breakRes.showChars);
        return breakRes;
    }

    /**
     * 根据英文字典给单词进行分词
     */
    private static String isContains(String sb, List<String> dictionary) {
        // Returns the last word of sb when it is not a dictionary token, meaning the row end cut
        // it, and otherwise an empty string. It walks back from the end, prepending chars until a
        // space, and leaves out one trailing space. "The quick bro" gives "bro"; "The quick "
        // collects "quick", finds it in the dictionary and returns empty; a space-free sb that is
        // not a token is returned whole.
        char[] chars = sb.toCharArray();
        String startWord = "";
        int i = chars.length - 1;
        for (; i >= 0; i--) {
            char c = chars[i];
            if (i != chars.length - 1) {
                if (" ".equals(c + "")) {
                    // The same dictionary test runs here and after the loop, so stopping at a
                    // space and running off the start of sb are treated alike.
                    if (dictionary.contains(startWord)) {
                        startWord = "";
                    }
                    break;
                } else {
                    startWord = c + "" + startWord;
                }
            } else {
                if (!" ".equals(c + "")) {
                    startWord = c + "" + startWord;
                }
            }

        }
        if (dictionary.contains(startWord)) {
            startWord = "";
        }
        return startWord;
    }

    /**
     * 根据英文字典给单词进行分词
     */
    private static String isContains_next(String sb, List<String> dictionary) {
        // Body matches isContains; breakText_next is its only caller.
        char[] chars = sb.toCharArray();
        String startWord = "";
        int i = chars.length - 1;
        for (; i >= 0; i--) {
            char c = chars[i];

            if (i != chars.length - 1) {
                if (" ".equals(c + "")) {
                    if (dictionary.contains(startWord)) {
                        startWord = "";
                    }
                    break;
                } else {
                    startWord = c + "" + startWord;
                }
            } else {
                if (!" ".equals(c + "")) {
                    startWord = c + "" + startWord;
                }
            }

        }
        if (dictionary.contains(startWord)) {
            startWord = "";
        }
        return startWord;
    }

    /**
     * 根据英文字典给单词进行分词
     */
    private static String isContains_prev(String sb, List<String> dictionary) {
        // Body matches isContains; breakText_prev is its only caller.
        char[] chars = sb.toCharArray();
        String startWord = "";
        int i = chars.length - 1;
        for (; i >= 0; i--) {
            char c = chars[i];
            if (i != chars.length - 1) {
                if (" ".equals(c + "")) {
                    if (dictionary.contains(startWord)) {
                        startWord = "";
                    }
                    break;
                } else {
                    startWord = c + "" + startWord;
                }
            } else {
                if (!" ".equals(c + "")) {
                    startWord = c + "" + startWord;
                }
            }

        }
        if (dictionary.contains(startWord)) {
            startWord = "";
        }
        return startWord;
    }

    public static int measureLines(float height, float lineSpace, Paint textPaint) {
        // Counts whole rows that fit, each taking the font's top-to-bottom height plus lineSpace,
        // truncated: height 1000, metrics height 50 and lineSpace 25 give 1000 / 75 = 13.33, so
        // 13. A zero divisor yields float Infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return (int) (height / ((fontMetrics.bottom - fontMetrics.top) + lineSpace));
    }

    /**
     * 将一段文字拆分成行，每行后附加行间距。
     */
    public static List<ShowLine> breakToLineList(String content, float paragraph, Paint textPaint, String sampleText, ReaderConfig config) {

        // Builds content rows from breakText with zero letter spacing, each followed by one
        // rows-space row, so n content rows give 2n entries ending in a spacing row. Empty content
        // skips the loop and returns an empty list.
        List<ShowLine> list = new ArrayList<>();
        Rect bounds = new Rect();
        // Content row height is the int pixel height of sampleText's bounds under this paint, not
        // the font's top-to-bottom height that titles and measureLines use.
        textPaint.getTextBounds(sampleText, 0, sampleText.length(), bounds);
        int lineHeight = bounds.height();//一行的高度
        String leftText = content;

        while (leftText.length() > 0) {
            // Example: for "The quick brown fox" with room for 13 chars, the call at offset 0
            // yields "The quick " with chartNums 10; leftText becomes "brown fox", the call at
            // offset 10 places all 9 chars, and the loop ends after two content rows.
            BreakResult breakResult = breakText(content.length() - leftText.length(), leftText, paragraph, 0.0f, textPaint);
            ShowLine showLine = new ShowLine();
            showLine.lineData = breakResult.lineData == null ? "" : breakResult.lineData;
            showLine.lineType = ShowLine.CONTENT_TYPE;
            showLine.lineHeight = lineHeight;
            list.add(showLine);  //添加正文

            list.add(breadToLineRowsSpace(config));//添加行间距,

            // The loop ends only if each break consumes at least one char. A chartNums of 0 puts
            // the first char on this row by itself so that leftText still shrinks.
            if (breakResult.chartNums == 0) {
                showLine.lineData = leftText.substring(0, 1);
            }
            leftText = leftText.substring(Math.max(1, breakResult.chartNums));
        }

        return list;
    }

    /**
     * 将一段文字拆分成行，每行后附加行间距。
     */
    public static List<ShowLine> breakToLineList_next(String content, float paragraph, Paint textPaint, String sampleText, ReaderConfig config) {
        // Same as breakToLineList, breaking through breakText_next and adding rows from
        // breadToLineRowsSpace_next.
        List<ShowLine> list = new ArrayList<>();
        Rect bounds = new Rect();
        textPaint.getTextBounds(sampleText, 0, sampleText.length(), bounds);
        int lineHeight = bounds.height();//一行的高度
        String leftText = content;

        while (leftText.length() > 0) {
            BreakResult breakResult = breakText_next(content.length() - leftText.length(), leftText, paragraph, 0.0f, textPaint);
            ShowLine showLine = new ShowLine();
            showLine.lineData = breakResult.lineData == null ? "" : breakResult.lineData;
            showLine.lineType = ShowLine.CONTENT_TYPE;
            showLine.lineHeight = lineHeight;
            list.add(showLine);  //添加正文

            list.add(breadToLineRowsSpace_next(config));//添加行间距,

            // Without this, a char wider than the row would still be skipped by the Math.max
            // advance below while its row carried empty text, so that char would never appear.
            if (breakResult.chartNums == 0) {
                showLine.lineData = leftText.substring(0, 1);
            }
            leftText = leftText.substring(Math.max(1, breakResult.chartNums));
        }

        return list;
    }

    /**
     * 将一段文字拆分成行，每行后附加行间距。
     */
    public static List<ShowLine> breakToLineList_prev(String content, float paragraph, Paint textPaint, String sampleText, ReaderConfig config) {

        // Same as breakToLineList via breakText_prev and breadToLineRowsSpace_prev.
        List<ShowLine> list = new ArrayList<>();
        Rect bounds = new Rect();
        textPaint.getTextBounds(sampleText, 0, sampleText.length(), bounds);
        int lineHeight = bounds.height();//一行的高度
        String leftText = content;

        while (leftText.length() > 0) {
            BreakResult breakResult = breakText_prev(content.length() - leftText.length(), leftText, paragraph, 0.0f, textPaint);
            ShowLine showLine = new ShowLine();
            showLine.lineData = breakResult.lineData == null ? "" : breakResult.lineData;
            showLine.lineType = ShowLine.CONTENT_TYPE;
            showLine.lineHeight = lineHeight;
            list.add(showLine);  //添加正文

            list.add(breadToLineRowsSpace_prev(config));//添加行间距,

            if (breakResult.chartNums == 0) {
                showLine.lineData = leftText.substring(0, 1);
            }
            // Math.max(1, …) forces at least one char of progress per pass, so the loop ends after
            // at most content.length() passes.
            leftText = leftText.substring(Math.max(1, breakResult.chartNums));
        }

        return list;
    }


    public static boolean isStartWithRetract(String lineString) {
        // Returns true for every non-null string and false only for null; neither the text nor
        // sRetract is examined.
        return lineString != null;

    }

    /**
     * 按段落拆分文字，段落间加间距，并按间隔插入广告位
     */
    public static List<ShowLine> breakToLineParagraph(String text, float paragraph, Paint textPaint, String sampleText, int calcuteAdsInterval, ReaderConfig config, AdvertsConfig.AdvertsDTO advertsDTO) {

        // Null or empty text returns null, not an empty list, so callers must check before using
        // the result.
        if (TextUtils.isEmpty(text)) return null;
        List<ShowLine> list = new ArrayList<>();
        // String.split drops trailing empty strings, so text made only of newlines yields an empty
        // list; empty strings between consecutive newlines stay and each still gets a
        // paragraph-space row.
        String[] split = text.split("\n");
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            // PARAGRAPH is prepended before breaking, so it takes width on each paragraph's first
            // row.
            List<ShowLine> lines = breakToLineList(PARAGRAPH + s, paragraph, textPaint, sampleText, config);
            if (lines != null)
                list.addAll(lines);

            // Example: an interval of 3 puts an ad row and an extra paragraph-space row after the
            // paragraphs at i = 2, 5 and 8. While ads are shown, a zero interval throws
            // ArithmeticException on the modulo.
            if (advertsDTO != null && advertsDTO.isIs_show()) {
                //添加广告位
                if ((i + 1) % calcuteAdsInterval == 0) {
                    list.add(breadToLineAdsSpace(config));//添加广告位
                    list.add(breadToLineParagraphSpace(config));//添加段落间距
                }
            }

            // Each paragraph, the last included, ends with this row, so after an ad row there are
            // two paragraph-space rows.
            list.add(breadToLineParagraphSpace(config));//添加段落间距
        }


        return list;
    }

    /**
     * 按段落拆分文字，段落间加间距，并按间隔插入广告位
     */
    public static List<ShowLine> breakToLineParagraph_next(String text, float paragraph, Paint textPaint, String sampleText, int calcuteAdsInterval, ReaderConfig config, AdvertsConfig.AdvertsDTO advertsDTO) {
        // Same layout as breakToLineParagraph through breakToLineList_next and the _next ad and
        // spacing builders; null or empty text also returns null.
        if (TextUtils.isEmpty(text)) return null;
        List<ShowLine> list = new ArrayList<>();
        String[] split = text.split("\n");
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            List<ShowLine> lines = breakToLineList_next(PARAGRAPH + s, paragraph, textPaint, sampleText, config);
            if (lines != null)
                list.addAll(lines);

            if (advertsDTO != null && advertsDTO.isIs_show()) {
                //添加广告位
                if ((i + 1) % calcuteAdsInterval == 0) {
                    list.add(breadToLineAdsSpace_next(config));//添加广告位
                    list.add(breadToLineParagraphSpace_next(config));//添加段落间距
                }

            }


            list.add(breadToLineParagraphSpace_next(config));//添加段落间距
        }
        return list;
    }

    /**
     * 按段落拆分文字，段落间加间距，并按间隔插入广告位
     */
    public static List<ShowLine> breakToLineParagraph_prev(String text, float paragraph, Paint textPaint, String sampleText, int calcuteAdsInterval, ReaderConfig config, AdvertsConfig.AdvertsDTO advertsDTO) {

        // Same layout as breakToLineParagraph through the _prev line breaker and builders.
        if (TextUtils.isEmpty(text)) return null;
        List<ShowLine> list = new ArrayList<>();
        String[] split = text.split("\n");
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            List<ShowLine> lines = breakToLineList_prev(PARAGRAPH + s, paragraph, textPaint, sampleText, config);
            if (lines != null)
                list.addAll(lines);

            if (advertsDTO != null && advertsDTO.isIs_show()) {
                //添加广告位
                if ((i + 1) % calcuteAdsInterval == 0) {
                    list.add(breadToLineAdsSpace_prev(config));//添加广告位
                    list.add(breadToLineParagraphSpace_prev(config));//添加段落间距
                }

            }


            list.add(breadToLineParagraphSpace_prev(config));//添加段落间距
        }
        return list;
    }

    /**
     * 获取总共有多少页
     */
    public static int getPageSum(List<ShowLine> list, int pageHeight) {
        // A null list gives 0, as does an empty one; a pageHeight of 0 throws ArithmeticException
        // on the division below.
        int pageSum = 0;
        if (list == null) return 0;
        int rowSum = 0;
        for (ShowLine showLine : list) {
            // rowSum is an int, so each += truncates the running sum: three rows of 10.6 give 10,
            // 20, 30 rather than 31.8.
            rowSum += showLine.lineHeight;
        }
        // Ceiling division: 2500 over 1000 gives 2 with remainder 500, so 3 pages. Only total
        // height counts, not where individual rows fall across page breaks.
        pageSum = rowSum / pageHeight;
        if (rowSum % pageHeight > 0) pageSum++;
        return pageSum;
    }

    /**
     * 标题换行
     * 这个标题不带有首行缩进
     */
    public static List<ShowLine> breakToLineListTitle(String content, float paragraph, Paint textPaint, String sampleText, ReaderConfig config) {

        // Cuts a title into chunks of breakCount chars, where breakCount is how many leading chars
        // fit in paragraph; later chunks are not measured again and no word boundary is sought.
        List<ShowLine> list = new ArrayList<>();

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // Title rows take the font's full top-to-bottom height, unlike content rows sized from
        // sampleText bounds.
        float lineHeight = fontMetrics.bottom - fontMetrics.top;
        // Measuring forwards, Paint.breakText returns how many leading chars fit within paragraph;
        // empty content or a first char wider than paragraph gives 0, and the method returns null.
        int breakCount = textPaint.breakText(content, true, paragraph, null);

        if (breakCount == 0) {
            return null;
        }
        // Example: 25 chars with breakCount 10 give realBreakLines 2, so the loop emits [0,10) and
        // [10,20), and the remainder 25 % 10 = 5 adds [20,25) as a last row.
        int realBreakLines = content.length() / breakCount;
        int startIndex = 0;

        if (realBreakLines == 0) {
            ShowLine showLine = new ShowLine();
            showLine.lineData = content;
            showLine.lineHeight = lineHeight;
            showLine.lineType = ShowLine.TITLE_TYPE;
            list.add(showLine);
            return list;
        }

        int endIndex = breakCount;

        for (int i = 0; i < realBreakLines; i++) {
            ShowLine showLine = new ShowLine();
            showLine.lineData = content.substring(startIndex, endIndex);
            showLine.lineHeight = lineHeight;
            showLine.lineType = ShowLine.TITLE_TYPE;
            list.add(showLine);  //添加正文

            startIndex = endIndex;
            endIndex += breakCount;

        }

        //剩余的内容
        int left = content.length() % breakCount;
        if (left > 0) {
            ShowLine showLine = new ShowLine();
            showLine.lineData = content.substring(startIndex, startIndex + left);
            showLine.lineHeight = lineHeight;
            showLine.lineType = ShowLine.TITLE_TYPE;
            list.add(showLine);  //添加正文
        }


        return list;
    }

    /**
     * 标题换行
     * 这个标题不带有首行缩进
     */
    public static List<ShowLine> breakToLineListTitle_next(String content, float paragraph, Paint textPaint, String sampleText, ReaderConfig config) {
        // Same fixed-chunk split as breakToLineListTitle.
        List<ShowLine> list = new ArrayList<>();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        float lineHeight = fontMetrics.bottom - fontMetrics.top;
        int breakCount = textPaint.breakText(content, true, paragraph, null);

        if (breakCount == 0) {
            return null;
        }
        int realBreakLines = content.length() / breakCount;
        int startIndex = 0;

        if (realBreakLines == 0) {
            ShowLine showLine = new ShowLine();
            showLine.lineData = content;
            showLine.lineHeight = lineHeight;
            showLine.lineType = ShowLine.TITLE_TYPE;
            list.add(showLine);
            return list;
        }

        int endIndex = breakCount;

        for (int i = 0; i < realBreakLines; i++) {
            ShowLine showLine = new ShowLine();
            showLine.lineData = content.substring(startIndex, endIndex);
            showLine.lineHeight = lineHeight;
            showLine.lineType = ShowLine.TITLE_TYPE;
            list.add(showLine);  //添加正文

            startIndex = endIndex;
            endIndex += breakCount;

        }

        //剩余的内容
        int left = content.length() % breakCount;
        if (left > 0) {
            ShowLine showLine = new ShowLine();
            showLine.lineData = content.substring(startIndex, startIndex + left);
            showLine.lineHeight = lineHeight;
            showLine.lineType = ShowLine.TITLE_TYPE;
            list.add(showLine);  //添加正文
        }

        return list;
    }

    /**
     * 标题换行,不带首行缩进的
     */
    public static List<ShowLine> breakToLineListTitle_prev(String content, float paragraph, Paint textPaint, String sampleText, ReaderConfig config) {
        // Same fixed-chunk split as breakToLineListTitle.
        List<ShowLine> list = new ArrayList<>();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        float lineHeight = fontMetrics.bottom - fontMetrics.top;
        int breakCount = textPaint.breakText(content, true, paragraph, null);

        if (breakCount == 0) {
            return null;
        }
        int realBreakLines = content.length() / breakCount;
        int startIndex = 0;

        if (realBreakLines == 0) {
            ShowLine showLine = new ShowLine();
            showLine.lineData = content;
            showLine.lineHeight = lineHeight;
            showLine.lineType = ShowLine.TITLE_TYPE;
            list.add(showLine);
            return list;
        }

        int endIndex = breakCount;

        // Chunk i covers [i × breakCount, (i + 1) × breakCount); startIndex trails endIndex by
        // breakCount, so the remainder starts where the last full chunk ended.
        for (int i = 0; i < realBreakLines; i++) {
            ShowLine showLine = new ShowLine();
            showLine.lineData = content.substring(startIndex, endIndex);
            showLine.lineHeight = lineHeight;
            showLine.lineType = ShowLine.TITLE_TYPE;
            list.add(showLine);  //添加正文

            startIndex = endIndex;
            endIndex += breakCount;

        }

        //剩余的内容
        int left = content.length() % breakCount;
        if (left > 0) {
            ShowLine showLine = new ShowLine();
            showLine.lineData = content.substring(startIndex, startIndex + left);
            showLine.lineHeight = lineHeight;
            showLine.lineType = ShowLine.TITLE_TYPE;
            list.add(showLine);  //添加正文
        }

        return list;
    }

    /**
     * 模拟生成一行行间距
     */
    public static ShowLine breadToLineRowsSpace(ReaderConfig config) {
        // Builds a fresh placeholder row with a single space as text and config.getRowsSpace() as
        // height, so row gaps count toward getPageSum like any other row.
        ShowLine demoLine = new ShowLine();
        demoLine.lineData = " ";
        demoLine.lineHeight = config.getRowsSpace();
        demoLine.lineType = ShowLine.ROWS_SPACING_TYPE;
        return demoLine;
    }

    /**
     * 模拟生成一行行间距
     */
    public static ShowLine breadToLineRowsSpace_next(ReaderConfig config) {
        // Same row as breadToLineRowsSpace, for the _next chain.
        ShowLine demoLine = new ShowLine();
        demoLine.lineData = " ";
        demoLine.lineHeight = config.getRowsSpace();
        demoLine.lineType = ShowLine.ROWS_SPACING_TYPE;
        return demoLine;
    }

    /**
     * 模拟生成一行行间距
     */
    public static ShowLine breadToLineRowsSpace_prev(ReaderConfig config) {
        // Same row as breadToLineRowsSpace, for the _prev chain.
        ShowLine demoLine = new ShowLine();
        demoLine.lineData = " ";
        demoLine.lineHeight = config.getRowsSpace();
        demoLine.lineType = ShowLine.ROWS_SPACING_TYPE;
        return demoLine;
    }

    /**
     * 模拟生成一行,段落间距
     * 段落间距
     */
    public static ShowLine breadToLineParagraphSpace(ReaderConfig config) {
        // Fresh row per call with config.getParagraphSpace() as height; breakToLineParagraph adds
        // one after each paragraph and one more after each ad row.
        ShowLine demoLine = new ShowLine();
        demoLine.lineData = " ";
        demoLine.lineHeight = config.getParagraphSpace();
        demoLine.lineType = ShowLine.PARAGRAPH_SPACING_TYPE;
        return demoLine;
    }

    public static ShowLine breadToLineParagraphSpace_next(ReaderConfig config) {
        // Same row as breadToLineParagraphSpace, for the _next chain.
        ShowLine demoLine = new ShowLine();
        demoLine.lineData = " ";
        demoLine.lineHeight = config.getParagraphSpace();
        demoLine.lineType = ShowLine.PARAGRAPH_SPACING_TYPE;
        return demoLine;
    }

    public static ShowLine breadToLineParagraphSpace_prev(ReaderConfig config) {
        // Same row as breadToLineParagraphSpace, for the _prev chain.
        ShowLine demoLine = new ShowLine();
        demoLine.lineData = " ";
        demoLine.lineHeight = config.getParagraphSpace();
        demoLine.lineType = ShowLine.PARAGRAPH_SPACING_TYPE;
        return demoLine;
    }


    /**
     * 模拟生成一行广告间距
     * 行得类型 1：为标题行，2:为广告位(间距），3：内容行
     */
    public static ShowLine breadToLineAdsSpace(ReaderConfig config) {
        // Reserves config.getAdsSpace() of height as an ADS_TYPE row whose text is a single space;
        // breakToLineParagraph adds it only when advertsDTO is non-null and isIs_show() returns
        // true.
        ShowLine demoLine = new ShowLine();
        demoLine.lineType = ShowLine.ADS_TYPE;
        demoLine.lineHeight = config.getAdsSpace();
        demoLine.lineData = " ";
        return demoLine;
    }

    public static ShowLine breadToLineAdsSpace_next(ReaderConfig config) {
        // Same row as breadToLineAdsSpace, for the _next chain.
        ShowLine demoLine = new ShowLine();
        demoLine.lineType = ShowLine.ADS_TYPE;
        demoLine.lineHeight = config.getAdsSpace();
        demoLine.lineData = " ";
        return demoLine;
    }

    public static ShowLine breadToLineAdsSpace_prev(ReaderConfig config) {
        // Same row as breadToLineAdsSpace, for the _prev chain.
        ShowLine demoLine = new ShowLine();
        demoLine.lineType = ShowLine.ADS_TYPE;
        demoLine.lineHeight = config.getAdsSpace();
        demoLine.lineData = " ";
        return demoLine;
    }
}
