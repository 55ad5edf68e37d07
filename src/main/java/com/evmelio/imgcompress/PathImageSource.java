/*
 * Opens a new FileInputStream on each call, which the compressor's two-pass decode needs. getPath
 * returns the path string exactly as it was given.
 */
package com.evmelio.imgcompress;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An image file given by its path.
 */
public class PathImageSource implements InputStreamProvider {
    private final String path;

    public PathImageSource(String path) {
        this.path = path;
    }

    @Override
    public InputStream open() throws IOException {
        return new FileInputStream(path);
    }

    @Override
    public String getPath() {
        return path;
    }
}
