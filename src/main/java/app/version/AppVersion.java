/*
 * Holds the SDK version string as a compile-time constant.
 */
package app.version;

public final class AppVersion {
    public static final String sdkVersion = "7.1.1";
}
