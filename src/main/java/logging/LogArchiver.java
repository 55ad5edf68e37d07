/*
 * zipFolder opens a single ZipOutputStream on zipPath and hands it to addFiles. addFiles walks the
 * tree depth first and passes a growing "dir/" prefix into each subfolder, so entry names mirror
 * the layout below srcDir. Only plain files get entries, so empty folders leave nothing in the
 * archive, and try-with-resources closes the stream even when a read throws.
 */
package logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Packs the log folder into one zip archive (the debug kit's "compress logs"). */
public final class LogArchiver {

    private LogArchiver() {
    }

    /** Writes every file under srcDir, with its path relative to srcDir, into zipPath. */
    public static void zipFolder(String srcDir, String zipPath) throws IOException {
        File root = new File(srcDir);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            addFiles(out, root, "");
        }
    }

    private static void addFiles(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a directory or cannot be read; the walk then adds
        // nothing, so a missing srcDir still produces an empty archive.
        if (files == null) {
            return;
        }
        // One buffer per folder level is reused for every file in that folder.
        byte[] buffer = new byte[8192];
        for (File file : files) {
            String name = prefix + file.getName();
            if (file.isDirectory()) {
                addFiles(out, file, name + "/");
                continue;
            }
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(file)) {
                int n;
                // read returns -1 at end of stream, which ends the copy; each entry must be closed
                // before the next putNextEntry.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            out.closeEntry();
        }
    }
}
