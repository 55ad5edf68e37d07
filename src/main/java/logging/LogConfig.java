/*
 * Holds one unchangeable set of logging settings and collaborators, copied field by field from a
 * LogConfigBuilder, whose build() fills in defaults before it calls this constructor.
 */
package logging;

import filter.LogFilter;
import formatter.LogFormatter;
import parser.LogParser;
import printer.LogPrinter;
import sanitizer.LogSanitizer;
import writer.LogWriter;

import java.util.ArrayList;
import java.util.HashMap;

public final class LogConfig {

    public final int level;
    public final String tag;
    public final boolean consoleEnabled;
    public final boolean fileEnabled;
    public final boolean remoteEnabled;

    public final LogPrinter printer;
    public final LogWriter writer;
    public final LogFormatter formatter;
    public final LogFilter filter;
    public final LogSanitizer sanitizer;
    public final LogParser parser;
    public final HashMap tags;

    public final ArrayList interceptors;

    /**
     * Copies references only, so tags and interceptors are the same collection objects the builder
     * holds, and later edits to them show up here. interceptors stays null unless the caller set
     * it, because build() gives it no default.
     */
    public LogConfig(LogConfigBuilder builder) {
        super();

        this.level = builder.level;
        this.tag = builder.tag;
        this.consoleEnabled = builder.consoleEnabled;
        this.fileEnabled = builder.fileEnabled;
        this.remoteEnabled = builder.remoteEnabled;

        this.printer = builder.printer;
        this.writer = builder.writer;
        this.formatter = builder.formatter;
        this.filter = builder.filter;
        this.sanitizer = builder.sanitizer;
        this.parser = builder.parser;
        this.tags = builder.tags;
        this.interceptors = builder.interceptors;

    }

}
