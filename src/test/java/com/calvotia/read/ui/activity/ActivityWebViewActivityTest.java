package com.calvotia.read.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvotia.read.R;
import com.calvotia.read.StubbedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The H5 screen loads its page, and a jsbridge:// call from the page sets the screen's title; the safe web client lets
 * page links load and keeps mail and phone links out.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityWebViewActivityTest {

    @Test
    public void pageLoadsAndItsBridgeCallSetsTheTitle() {
        String page = StubbedApp.server.baseUrl() + "h5/bonus";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWebViewActivity.class).putExtra("url", page);
        ActivityWebViewActivity screen = Robolectric.buildActivity(ActivityWebViewActivity.class, intent).setup().get();

        // The WebView is found by position, so this relies on it being the first child of
        // fl_content.
        WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.fl_content)).getChildAt(0);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // True means the client took the URL itself instead of letting the WebView navigate. "%20"
        // in the title must arrive decoded as a space.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jsbridge://setNaviBarTitle?title=Bonus%20center"));
        assertEquals("Bonus center", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void bookDetailsUrlCallOpensTheBookAndIsAnswered() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWebViewActivity.class).putExtra("url", StubbedApp.server.baseUrl() + "h5/bonus");
        ActivityWebViewActivity screen = Robolectric.buildActivity(ActivityWebViewActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.fl_content)).getChildAt(0);

        // route is "/bookdetails" percent-encoded; novelId should reach the started screen as its
        // "id" extra, and callback names the page function that gets the answer.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jsbridge://pushNamed?route=%2Fbookdetails&novelId=103&callback=cb7");
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("103", details.getStringExtra("id"));
        // The first argument is the evaluated script, shown if the prefix check fails; the answer
        // must be a call of cb7.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript().startsWith("cb7("));
    }

    @Test
    public void theSafeClientLoadsPageLinksAndKeepsPhoneLinksOut() {
        WebView web = new WebView(RuntimeEnvironment.getApplication());
        SafeWebViewClient client = new SafeWebViewClient();
        // False leaves the http page to the WebView; the tel: URL returns true, so the WebView
        // never loads it.
        assertFalse(client.shouldOverrideUrlLoading(web, StubbedApp.server.baseUrl() + "h5/bonus"));
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:5550100"));
    }
}
