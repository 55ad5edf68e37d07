/*
 * Collects logging settings in public mutable fields and turns them into a LogConfig, first
 * filling any null collaborators and tags with defaults.
 */
package logging;

import filter.LogFilter;
import formatter.LogFormatter;
import parser.LogParser;
import printer.LogPrinter;
import sanitizer.LogSanitizer;
import tags.DefaultTags;
import writer.LogWriter;

import java.util.ArrayList;
import java.util.HashMap;

public class LogConfigBuilder {

    public int level;
    public String tag;
    public boolean consoleEnabled;
    public boolean fileEnabled;
    public boolean remoteEnabled;

    public LogPrinter printer;
    public LogWriter writer;
    public LogFormatter formatter;
    public LogFilter filter;
    public LogSanitizer sanitizer;
    public LogParser parser;
    public HashMap tags;

    public ArrayList interceptors;

    /**
     * Defaults to the lowest int level and the tag X-LOG. The int-taking constructor sets neither,
     * leaving level 0 and tag null.
     */
    public LogConfigBuilder() {
        level = Integer.MIN_VALUE;
        tag = "X-LOG";
    }

    /**
     * Defaults are written into the builder's own fields, so a second build() reuses those same
     * instances. interceptors gets no default and may stay null.
     */
    public final LogConfig build() {
        if (printer == null) {
            printer = new LogPrinter();
        }
        if (writer == null) {
            writer = new LogWriter();
        }
        if (formatter == null) {
            formatter = new LogFormatter();
        }
        if (filter == null) {
            filter = new LogFilter();
        }
        if (sanitizer == null) {
            sanitizer = new LogSanitizer();
        }
        if (parser == null) {
            parser = new LogParser();
        }
        if (tags == null) {
            // Wraps the defaults in a new HashMap so that edits through the config do not reach
            // the map that create() returned.
            tags = new HashMap<>(DefaultTags.INSTANCE.create());
        }
        return new LogConfig(this);
    }

    // 不设置默认值, 由调用方逐项赋值
    public LogConfigBuilder(int ignored) {}

}
