/*
 * Mutable holder for a single boolean, false until set.
 */
package cn.thinkingdata.analytics;

public final class EnabledFlag {
    public boolean enabled;
}
