/*
 * Copies a file byte for byte, creating the destination or overwriting it.
 */
package app.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import java.io.BufferedOutputStream;

public class FileUtils {
    public static void copyFile(String src, String dest) throws IOException {
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dest);
             BufferedOutputStream sink = new BufferedOutputStream(out)) {

            // Reads in 1 KB chunks. Closing the buffered stream when the try ends writes its last
            // buffered bytes to the file.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) != -1) {
                sink.write(buffer, 0, length);
            }
        }
    }
}
