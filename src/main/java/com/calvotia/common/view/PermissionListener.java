package com.calvotia.common.view;

import java.util.List;

/**
 * permission request call back
 */

public interface PermissionListener {
    /**
     * permission request granted
     */
    void onGranted();

    /**
     * permission request denied
     *
     * @param deniedPermissions denied permission group list
     */
    void onDenied(List<String> deniedPermissions);

}
