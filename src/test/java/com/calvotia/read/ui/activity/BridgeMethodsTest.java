package com.calvotia.read.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How an H5 page's bridge call (jsbridge:// URL or channel message) picks its handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeMethodsTest {

    @Test
    public void bridgeUrlBecomesARequestForItsMethod() throws Exception {
        BridgeUrlRequest parsed = BridgeMethods.INSTANCE.parseBridgeUrl("jsbridge://navigate?url=https%3A%2F%2Fh5.test%2Fa&callback=cb1");
        JSONObject request = parsed.getRequest();
        assertEquals("navigate", parsed.getMethodName());
        // The url argument comes back percent-decoded.
        assertEquals("https://h5.test/a", request.getJSONObject("arguments").getString("url"));
        // navigate with a url loads it in the page; without one it stays a navigator call
        assertEquals("loadUrl", BridgeMethods.INSTANCE.resolveMethodName("navigate", request));
        assertEquals("navigate", BridgeMethods.INSTANCE.resolveMethodName("navigate", new JSONObject()));
        // A URL with no method name between the scheme and "?" yields null rather than a request.
        assertNull(BridgeMethods.INSTANCE.parseBridgeUrl("jsbridge://?x=1"));
    }

    @Test
    public void oldNamesReachTheCurrentMethodsAndRoutes() {
        assertEquals("setNaviBarTitle", BridgeMethods.INSTANCE.resolveMethodName("setnavbar", new JSONObject()));
        assertEquals("copyLink", BridgeMethods.INSTANCE.resolveMethodName("copy_link", new JSONObject()));
        assertEquals("goBack", BridgeMethods.INSTANCE.resolveMethodName("back", new JSONObject()));
        assertEquals("pushNamed", BridgeMethods.INSTANCE.resolveLegacyRoute("newwebview"));
        assertEquals("pop", BridgeMethods.INSTANCE.resolveLegacyRoute("closewebview"));
        assertEquals("dialog", BridgeMethods.INSTANCE.resolveLegacyRoute("share_dialog"));
    }
}
