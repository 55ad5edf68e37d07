/*
 * Builds JavaScript calls into window.omidBridge and runs them in a WebView, posting to the view's
 * handler when called from another thread. callBridge writes each argument in one of four ways:
 * null as null, a string starting with a brace as raw text, any other string in quotes, and
 * anything else through its toString.
 */
package omid.tracking;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

public class WebViewBridge {
    public static final WebViewBridge INSTANCE = new WebViewBridge();

    private WebViewBridge() {
    }

    public final void callBridge(WebView webView, String methodName, Object... params) {
        if (webView != null) {
            StringBuilder builder = new StringBuilder(128);
            // The guard makes the call do nothing in pages where omidBridge is undefined.
            builder.append("if(window.omidBridge!==undefined){omidBridge.").append(methodName).append("(");
            int length = params.length;
            if (length > 0) {
                Object[] values = params;
                int count = params.length;

                for (int index = 0; index < count; ++index) {
                    Object param = values[index];
                    if (param == null) {
                        builder.append("null");
                    } else if (param instanceof String) {
                        String paramString = param.toString();
                        // JSON objects are passed as-is, other strings are quoted
                        if (!paramString.startsWith("{")) {
                            builder.append('"').append(paramString).append('"');
                        } else {
                            builder.append(paramString);
                        }
                    } else {
                        builder.append(param);
                    }

                    builder.append(",");
                }

                // Drop the trailing comma
                length = builder.length();
                // For example, setState with "foregrounded" yields
                // if(window.omidBridge!==undefined){omidBridge.setState("foregrounded")}; with no
                // arguments this step is skipped and the parentheses stay empty.
                builder.setLength(length - 1);
            }

            builder.append(")}");
            String script = builder.toString();
            Handler handler = webView.getHandler();
            // WebView calls belong on the view's own thread, so calls from elsewhere are posted; a
            // view without a handler, or a call already on its looper, is evaluated directly.
            if (handler != null && Looper.myLooper() != handler.getLooper()) {
                handler.post(new JsEvaluationTask(this, webView, script, 0));
            } else {
                evaluateScript(webView, script);
            }
        }
    }

    public static void evaluateScript(WebView webView, String script) {
        // A null view or an empty script is ignored.
        if (webView != null && !TextUtils.isEmpty(script)) {
            try {
                webView.evaluateJavascript(script, null);
            } catch (IllegalStateException exception) {
                // When evaluateJavascript throws IllegalStateException, the same script is run as
                // a javascript: URL instead.
                webView.loadUrl("javascript: " + script);
            }
        }

    }
}
