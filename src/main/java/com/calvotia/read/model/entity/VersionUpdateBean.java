/*
 * Read-only result of an app version check: flags for a forced upgrade, already being latest and
 * showing a prompt window, plus an update description and a version code.
 */
package com.calvotia.read.model.entity;

/**
 * With no setters or constructor, a new instance reports false for every flag and null for both
 * strings.
 */
public class VersionUpdateBean {
    private boolean force_upgrade;
    private boolean is_latest;
    private String platform;
    private boolean show_window;
    private int status;
    private String update_description;
    private String version_code;

    public final boolean isForceUpgrade() {
        return force_upgrade;
    }

    public final boolean isLatest() {
        return is_latest;
    }

    public final String getUpdateDescription() {
        return update_description;
    }

    public final String getVersionCode() {
        return version_code;
    }

    public final boolean isShowWindow() {
        return show_window;
    }
}
