/*
 * Opens an input stream for a source on demand and reports that source's path.
 */
package com.evmelio.imgcompress;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamProvider {

    InputStream open() throws IOException;

    String getPath();
}
