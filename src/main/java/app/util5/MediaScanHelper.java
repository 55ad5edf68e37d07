/*
 * Asks the system media scanner to index one file: the constructor connects, the connected
 * callback scans the path, and the completion callback disconnects, so one instance handles one
 * scan.
 */
package app.util5;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {
    public final String path;
    public final MediaScannerConnection scanner;

    public MediaScanHelper(Context context, String filePath) {
        this.path = filePath;
        // Assigned before connect() so the connected callback can already use it.
        this.scanner = new MediaScannerConnection(context, this);
        this.scanner.connect();
    }

    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
    public final void onMediaScannerConnected() {
        this.scanner.scanFile(this.path, null);
    }

    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
    public final void onScanCompleted(String path, Uri uri) {
        this.scanner.disconnect();
    }
}
