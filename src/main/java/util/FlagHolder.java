package util;

/**
 * 标志持有者
 */
public class FlagHolder {
    /**
     * Starts false and is read and written directly by any holder.
     */
    public boolean enabled = false;  // 默认关闭
}
