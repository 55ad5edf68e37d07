package com.evmelio.imgcompress;

/**
 * Maps the given path to a new name before compression runs.
 */
public interface OnRenameListener {
    /**
     * Call before compression to rename the file
     *
     * @param filePath Don't null
     */
    String rename(String filePath);
}
