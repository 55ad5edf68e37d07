package com.evmelio.imgcompress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Builder of one compression: the image path, a filter deciding whether it is compressed, and the
 * listener that hears start, success and error on the main thread. launch runs ImageCompressor on
 * a worker thread.
 */
public class Luban {
    private final Context context;
    private final ImageCompressor compressor = new ImageCompressor();
    private InputStreamProvider source;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        source = new PathImageSource(path);
        return this;
    }

    public Luban filter(CompressionPredicate filter) {
        compressor.filter = filter;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        compressor.listener = listener;
        return this;
    }

    public void launch() {
        compressor.handler = new Handler(Looper.getMainLooper(), compressor);
        new Thread(() -> compressor.compress(context, source)).start();
    }
}
