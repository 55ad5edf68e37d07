/*
 * Decodes the image twice, first for its size only and then at a power-of-two sample rate, and
 * writes the bitmap as a JPEG at quality 60 into a file named by the current time in milliseconds.
 * compress needs handler to be set before it is called, because every message goes through it. The
 * handler's callback then hands each message on to the listener on the handler's thread. A source
 * path that is refused is handed back without being opened.
 */
package com.evmelio.imgcompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shrinks an image to a JPEG whose longer side is under 1280 pixels. compress runs on a worker
 * thread and posts start, success and error to the handler, whose callback this is, for the
 * listener. Images the filter refuses are passed on as they are.
 */
public class ImageCompressor implements Handler.Callback {
    private static final int MSG_START = 0;
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_ERROR = 2;

    /** Folder for the output; null means the app's cache folder. */
    public String target;
    public OnCompressListener listener;
    public CompressionPredicate filter;
    public Handler handler;

    public void compress(Context context, InputStreamProvider source) {
        // Start is posted before any file work, so the listener hears it even when decoding fails.
        handler.sendMessage(handler.obtainMessage(MSG_START));
        try {
            File result = filter == null || filter.apply(source.getPath())
                    ? compressImage(context, source) : new File(source.getPath());
            handler.sendMessage(handler.obtainMessage(MSG_SUCCESS, result));
        } catch (IOException e) {
            handler.sendMessage(handler.obtainMessage(MSG_ERROR, e));
        }
    }

    private File compressImage(Context context, InputStreamProvider source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled, and no pixel memory
        // is taken.
        options.inJustDecodeBounds = true;
        try (InputStream in = source.open()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubles until the integer-divided side drops below 1280. For a 4000-pixel side: 4000
        // gives 2, then 2000 gives 4, and 1000 stops, so inSampleSize is 4. An unreadable image
        // reports -1, so the loop does not run.
        while (longSide / options.inSampleSize >= 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        // A second stream is opened because the first was consumed by the bounds pass.
        try (InputStream in = source.open()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // A stream that cannot be decoded gives null here, and throwing sends it down the error
        // path.
        if (bitmap == null) {
            throw new IOException("not an image: " + source.getPath());
        }
        File dir = target != null ? new File(target) : new File(context.getCacheDir(), "compressed");
        // If the folder cannot be made, the FileOutputStream below throws and compress posts the
        // error.
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        }
        return out;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (listener == null) {
            return false;
        }
        switch (msg.what) {
            case MSG_START:
                listener.onStart();
                break;
            case MSG_SUCCESS:
                listener.onSuccess((File) msg.obj);
                break;
            case MSG_ERROR:
                listener.onError((Throwable) msg.obj);
                break;
        }
        // Returning false in every case also lets the Handler's own handleMessage run.
        return false;
    }
}
