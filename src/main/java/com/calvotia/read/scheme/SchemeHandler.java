/*
 * Turns a URL string, an Action or a Uri into a dispatch to the first registered scheme handler
 * whose target scheme matches the Uri's scheme. The string and Action overloads both end in the
 * Uri overload. That overload rejects null input and empty schemes, then posts the matching work
 * to the main thread. Errors are swallowed at each step, so a bad link does nothing.
 */
package com.calvotia.read.scheme;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.calvotia.read.model.entity.Action;
import com.calvotia.read.scheme.kiki.bridge.KikiBridgeHandler;

import app.route.UriActionRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SchemeHandler {

    public interface Handler {
        String getTargetScheme();
        void process(Context context, Uri uri);
    }

    /**
     * Shared instance; the constructor is private, so callers reach dispatch only through this
     * field.
     */
    public static SchemeHandler instance = new SchemeHandler();
    /**
     * Handlers are tried in list order, and only the first one whose scheme matches processes the
     * Uri.
     */
    private final List<Class<? extends Handler>> schemeHandlers;

    private SchemeHandler() {
        schemeHandlers = new ArrayList<>();
        schemeHandlers.add(KikiBridgeHandler.class);
        schemeHandlers.add(UriActionRouter.class);
    }

    public void process(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            process(context, uri);
        } catch (Exception ignore) {
        }
    }

    public void process(Context context, Action action) {
        if(action == null) {
            return;
        }

        try {
            // For action "open" with params {id=5}, this builds "calvotia_bridge:open?id=5&".
            // Param order follows HashMap iteration, and values are appended through their
            // toString().
            StringBuilder sb = new StringBuilder(
                    "calvotia_bridge:" + action.getAction());
            HashMap<String, Object> params = action.getParams();
            if (params != null) {
                // If params is an empty map, the string ends in a bare "?", for example
                // "calvotia_bridge:open?".
                sb.append("?");
                for (String key : params.keySet()) {
                    sb.append(key).append("=").append(params.get(key)).append("&");
                }
            }

            process(context, sb.toString());
        } catch (Exception ignore) {
        }
    }

    public void process(final Context context, final Uri uri) {
        if (context == null || uri == null) {
            return;
        }
        final String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return;
        }

        // Dispatch always runs later on the main thread, even when the caller is already on it, so
        // process returns before any handler runs.
        new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Class<? extends Handler> clazz : schemeHandlers) {
                    try {
                        // A new handler instance is created by reflection on every dispatch, so
                        // each registered class needs a no-argument constructor that is
                        // accessible.
                        Handler handler = clazz.newInstance();
                        // The scheme match ignores case, so "Calvotia_Bridge" and
                        // "calvotia_bridge" select the same handler.
                        if(!handler.getTargetScheme().equalsIgnoreCase(scheme)) {
                            continue;
                        }

                        handler.process(context, uri);
                        break;
                    } catch (Exception e) {
                        // A handler that fails to instantiate or throws is logged, and the loop
                        // moves on to the next class in the list.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
