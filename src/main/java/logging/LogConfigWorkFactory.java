/*
 * Produces an l_2 whose a field holds a copy of LogUtils.config, with its tag optionally replaced,
 * and whose b field holds LogUtils.output. The constructor runs LogUtils.ensureInitialized()
 * before createWorkSpec reads LogUtils.config.
 */
package logging;

import androidx.work.impl.model.l_2;

import java.util.ArrayList;
import java.util.HashMap;

public class LogConfigWorkFactory {

    // 非空时覆盖配置中的标签
    public String tag;

    public LogConfigWorkFactory() {
        LogUtils.ensureInitialized();
    }

    public final l_2 createWorkSpec() {
        final l_2 workSpec = new l_2();
        final LogConfig logConfig = LogUtils.config;
        final LogConfigBuilder builder = new LogConfigBuilder(0);
        builder.level = Integer.MIN_VALUE;
        builder.tag = "X-LOG";
        builder.level = logConfig.level;
        builder.tag = logConfig.tag;
        builder.consoleEnabled = logConfig.consoleEnabled;
        builder.fileEnabled = logConfig.fileEnabled;
        builder.remoteEnabled = logConfig.remoteEnabled;
        builder.printer = logConfig.printer;
        builder.writer = logConfig.writer;
        builder.formatter = logConfig.formatter;
        builder.filter = logConfig.filter;
        builder.sanitizer = logConfig.sanitizer;
        builder.parser = logConfig.parser;
        // Tags and interceptors are copied into new collections, so the new config cannot change
        // the global ones. The printer, writer and other collaborators stay shared instances.
        if (logConfig.tags != null) {
            builder.tags = new HashMap<>(logConfig.tags);
        }
        if (logConfig.interceptors != null) {
            builder.interceptors = new ArrayList<>(logConfig.interceptors);
        }

        if (tag != null) {
            builder.tag = tag;
        }
        // build() fills only what is still null. For example, if the global config has null tags,
        // they get DefaultTags here.
        workSpec.a = builder.build();
        workSpec.b = LogUtils.output;
        return workSpec;
    }

}
