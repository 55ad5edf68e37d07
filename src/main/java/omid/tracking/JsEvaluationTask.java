/*
 * Runnable that evaluates a script in a WebView when run. Mode 0 goes through
 * WebViewBridge.evaluateScript, and every other mode goes through ScriptEvaluator. WebViewBridge
 * posts it with mode 0 to the view's handler.
 */
package omid.tracking;

import android.webkit.WebView;

import bridge.ScriptEvaluator;

public final class JsEvaluationTask implements Runnable {
    public final WebView webView;
    public final String script;

    public final int mode;


    public JsEvaluationTask(Object ignored, WebView webView, String script, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.script = script;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                WebViewBridge.evaluateScript(webView, script);
                break;
            default:
                ScriptEvaluator.evaluate(webView, script);
        }
    }
}
