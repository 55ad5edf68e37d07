/*
 * Singleton whose class initializer compiles regular expressions over player network log lines:
 * HTTP/3 and HTTP/2 markers, failure words, curl and SSL connection terms, version and error-code
 * captures, timeouts, downgrade notices, URLs and two exact interrupted-read line shapes. Most of
 * them are case-insensitive through the (?i) flag.
 */
package com.calvotia.read.ui.drama;

import kotlin.text.Regex;

public final class NetworkErrorPatterns {
    public static final NetworkErrorPatterns INSTANCE = new NetworkErrorPatterns();

    // Player network log patterns; the instances are built but not retained.
    static {
        // The lookahead lets a protocol name end either at a word boundary or just before an
        // underscore.
        new Regex("(?i)\\b(?:http[ /_-]?3|quic|nghttp3|ngtcp2)(?=\\b|_)");
        new Regex("(?i)\\b(?:http[ /_-]?2|nghttp2)(?=\\b|_)");
        new Regex("(?i)\\b(?:fail\\w*|error\\w*|exception|timeout|timed out|downgrad\\w*|invalid|reset|rst_stream|goaway|could not)\\b");
        new Regex("(?i)\\b(?:CURLConnection\\d*|CurlDataSource\\d*|curl|SSL|TLS)\\b|Timeout was reached|Failed to connect|Could not resolve host");
        new Regex("(?i)\\b(?:CURLConnection\\d*|CurlDataSource\\d*|curl)\\b");
        // Group 1 captures the digits after "httpVersion is".
        new Regex("\\bhttpVersion is (\\d+)\\b");
        // Group 1 captures the number after either phrase, with any whitespace between.
        new Regex("(?i)\\b(?:errorCode is|curl error result is)\\s+(\\d+)\\b");
        // The greedy middle means group 1 takes the last parenthesized number on a Failed: line,
        // without crossing a line break.
        new Regex("\\bFailed:[^\\r\\n]*\\((\\d+)\\)");
        new Regex("(?i)timeout|timed out|Timeout was reached|Operation too slow");
        new Regex("(?i)downgrade to http2/http1\\.1 as http3 request error|http3 request failed.*downgrade");
        new Regex("(?i)https?://\\S+");
        // Anchored with $ so a line matches only when it ends in one of these exact messages after
        // one of the three bracketed source tags.
        new Regex("\\[(?:CurlDataSource2|CachedSource2|HLSStream)\\]:\\s*(?:CurlDataSource2::Read ret=-4097|openDataSource failed with ret=-4097|HLSStream::read_callback \\d+ ret=-4097, size=\\d+|open_internal error, return ret: -4097|open demuxer error -4097|open segment [^\\r\\n]+ failed, code is -4097, reason is Immediate exit requested)\\s*$");
        new Regex("\\[CURLConnection2\\]:\\s*After Loop, FRAMEWORK_ERR_EXIT, interrupted:1, needReconnect:0\\s*$");
    }

    private NetworkErrorPatterns() {
    }
}
