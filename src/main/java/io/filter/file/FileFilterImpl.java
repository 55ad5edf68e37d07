/*
 * File filter that rejects every file, so a listing filtered by it comes back empty.
 */
package io.filter.file;

import java.io.File;

public class FileFilterImpl implements java.io.FileFilter {

    @Override
    public final boolean accept(File file) {
        return false;
    }
}
