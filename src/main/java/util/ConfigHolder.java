package util;

/**
 * 配置持有者 - 持有共享的 FlagHolder 实例
 */
public final class ConfigHolder {
    /**
     * Single shared FlagHolder, so every caller reads and writes the same flag.
     */
    public static final FlagHolder instance = new FlagHolder();

    private ConfigHolder() {
    }
}
