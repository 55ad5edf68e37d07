/*
 * Wraps a script in a script tag and inserts it into an HTML string at the first anchor found. It
 * tries head, html, body and doctype tags in a fixed order and ignores matches inside HTML
 * comments. When no anchor is found, the tag is prepended to the whole content.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class HtmlScriptInjector {
    private HtmlScriptInjector() {

    }

    public static String injectScript(String script, String htmlContent) {
        String scriptTag = "<script type=\"text/javascript\">" + script + "</script>";
        Pattern[] patterns = {
                ScriptPatterns.HEAD_START_TAG,
                ScriptPatterns.HEAD_END_TAG,
                ScriptPatterns.HTML_START_TAG,
                ScriptPatterns.BODY_START_TAG,
                ScriptPatterns.DOCTYPE,
                ScriptPatterns.BODY_END_TAG,
                ScriptPatterns.HTML_END_TAG
        };
        android.support.v4.media.session.a_2.h(htmlContent, "HTML is null or empty");
        // Collect the ranges of HTML comments so that matches inside them can be skipped
        List<int[]> commentRanges = new ArrayList<>();
        int pos = 0;
        // Scanning resumes after each closing marker, so comment ranges are recorded in order and
        // never overlap.
        while (pos < htmlContent.length()) {
            int commentStart = htmlContent.indexOf("<!--", pos);
            if (commentStart < 0) {
                break;
            }
            // An unterminated comment runs to the end of the input, so no later match can be used.
            int commentEnd = htmlContent.indexOf("-->", commentStart);
            if (commentEnd < 0) {
                commentRanges.add(new int[]{commentStart, htmlContent.length()});
                break;
            }
            // The range ends at the index of "-->", not after it; for "<!--x-->" at offset 0 the
            // range is [0, 5], and scanning resumes at 8.
            commentRanges.add(new int[]{commentStart, commentEnd});
            pos = commentEnd + 3;
        }
        int[][] commentRangesArray = commentRanges.toArray(new int[0][0]);
        StringBuilder replacedHtml = new StringBuilder(com.bytedance.sdk.openadsdk.core.a_2.f(htmlContent.length(), 16, scriptTag));
        // The first helper call that returns true ends the search, and that builder content is
        // returned.
        if (ScriptPatterns.insertAfterMatch(htmlContent, replacedHtml, patterns[0], scriptTag, commentRangesArray)) {
            return replacedHtml.toString();
        }
        if (ScriptPatterns.insertBeforeMatch(htmlContent, replacedHtml, patterns[1], scriptTag, commentRangesArray)) {
            return replacedHtml.toString();
        }
        if (ScriptPatterns.insertAfterMatch(htmlContent, replacedHtml, patterns[2], scriptTag, commentRangesArray)) {
            return replacedHtml.toString();
        }
        if (ScriptPatterns.insertBeforeMatch(htmlContent, replacedHtml, patterns[3], scriptTag, commentRangesArray)) {
            return replacedHtml.toString();
        }
        if (ScriptPatterns.insertAfterMatch(htmlContent, replacedHtml, patterns[4], scriptTag, commentRangesArray)) {
            return replacedHtml.toString();
        }
        if (ScriptPatterns.insertBeforeMatch(htmlContent, replacedHtml, patterns[5], scriptTag, commentRangesArray)) {
            return replacedHtml.toString();
        }
        if (ScriptPatterns.insertBeforeMatch(htmlContent, replacedHtml, patterns[6], scriptTag, commentRangesArray)) {
            return replacedHtml.toString();
        }
        // Reached for fragments with no matching tag outside comments, such as "<p>hi</p>", which
        // then start with the script tag.
        return scriptTag + htmlContent;
    }
}
