/*
 * Builds a copy of an HTML string with a script element holding the given JavaScript inserted into
 * it. It first records the spans of HTML comments. It then offers the document, a shared
 * StringBuilder and those spans to a fixed sequence of HeadProbe patterns, and returns the
 * builder's text from the first probe that reports success. If no probe succeeds, the script is
 * prefixed to the document.
 */
package util;

import com.appsflyer.internal.i_2;

import java.util.ArrayList;
import java.util.regex.Pattern;

import support.BackgroundTaskRunner;

/**
 * HTML脚本注入工具类
 * 负责将JavaScript代码插入到HTML中
 */
public final class HtmlScriptInjector {
    private HtmlScriptInjector() {
    }

    /**
     * 将JavaScript代码注入到HTML中
     * <p>
     * 依次尝试各个匹配位置（传入HTML注释范围），都未匹配时拼接到文档开头
     *
     * @param jsCode 要注入的JavaScript代码
     * @param html   原始HTML内容
     * @return 注入后的完整HTML
     */
    public static String injectScript(String jsCode, String html) {
        Pattern HEAD_OPEN = HeadProbe.HEAD_OPEN;
        Pattern HTML_OPEN = HeadProbe.HTML_OPEN;
        String scriptTag = "<script type=\"text/javascript\">" + jsCode + "</script>";

        BackgroundTaskRunner.checkNotEmpty(html, "HTML is null or empty");

        // Extract HTML comment ranges
        ArrayList<int[]> commentRanges = new ArrayList<>();
        int cursor = 0;
        int htmlLen = html.length();
        // Each span runs from a "<!--" to the start of its "-->", or to the end for an unclosed
        // comment: "a<!--x-->b<!--y" gives [1,6] and [10,15].
        while (cursor < htmlLen) {
            int cStart = html.indexOf("<!--", cursor);
            if (cStart < 0) break;
            int cEnd = html.indexOf("-->", cStart);
            if (cEnd < 0) {
                commentRanges.add(new int[]{cStart, htmlLen});
                break;
            }
            commentRanges.add(new int[]{cStart, cEnd});
            // Resuming after the three-character "-->" keeps the next search outside the comment
            // just found.
            cursor = cEnd + 3;
        }
        int[][] commentArr = commentRanges.toArray(new int[0][]);

        StringBuilder result = new StringBuilder(i_2.e(html.length(), 16, scriptTag));

        // 依次尝试各个插入位置，成功即返回
        if (HeadProbe.tryInject(html, result, HEAD_OPEN, scriptTag, commentArr)) {
            return result.toString();
        }

        if (HeadProbe.tryInjectLoose(html, result, HTML_OPEN, scriptTag, commentArr)) {
            return result.toString();
        }

        if (HeadProbe.tryInject(html, result, HeadProbe.HTML_TAG, scriptTag, commentArr)) {
            return result.toString();
        }

        if (HeadProbe.tryInjectLoose(html, result, HeadProbe.HTML_TAG_FALLBACK, scriptTag, commentArr)) {
            return result.toString();
        }

        if (HeadProbe.tryInject(html, result, HeadProbe.BODY_TAG, scriptTag, commentArr)) {
            return result.toString();
        }

        if (HeadProbe.tryInjectLoose(html, result, HeadProbe.BODY_TAG_FALLBACK, scriptTag, commentArr)) {
            return result.toString();
        }

        if (HeadProbe.tryInjectLoose(html, result, HeadProbe.BODY_FALLBACK, scriptTag, commentArr)) {
            return result.toString();
        }

        // 兜底策略：拼接到文档最前
        return scriptTag + html;
    }
}
