/*
 * Robolectric tests that FomulaActivity shows the right bundled HTML page for each KIND and
 * follows links within the assets. The helpers read the WebView's last loaded URL from its shadow
 * and map that URL back to an asset path to prove the page exists. They drive link clicks through
 * the activity's own WebViewClient. Each test opens a fresh activity with open, so none shares
 * WebView state.
 */
package com.sysafen.excel_function.excelformula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FomulaActivityTest {
    private static final String ASSETS = "file:///android_asset/";
    /**
     * Shown URLs are compared here with their spaces. page() turns %20 back into spaces, so both
     * forms open the same asset.
     */
    private static final String MENU = ASSETS + "Html49604/excel formula menu/index.html";

    private static FomulaActivity open(int kind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FomulaActivity.class);
        return Robolectric.buildActivity(FomulaActivity.class, intent.putExtra("KIND", kind))
                .setup().get();
    }

    private static String shown(FomulaActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    /** The text of the asset that the WebView shows; fails where it is no asset. */
    private static String page(FomulaActivity activity) throws IOException {
        assertTrue(shown(activity).startsWith(ASSETS));
        // Example: MENU gives the asset path "Html49604/excel formula menu/index.html". open
        // throws IOException if that asset is absent, which makes calling page a check that the
        // page exists.
        String path = shown(activity).substring(ASSETS.length()).replace("%20", " ");
        try (InputStream in = activity.getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Follows a link as the WebView hands it to the activity's WebViewClient. */
    private static void follow(FomulaActivity activity, String url) {
        // Calls shouldOverrideUrlLoading directly and ignores its result; the tests then expect
        // the client itself to have loaded the URL.
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, url);
    }

    @Test
    public void eachKindLoadsItsPageFromTheAssets() throws IOException {
        String[] pages = {MENU, ASSETS + "Html49605/functionmenu/index.html",
                ASSETS + "Html49606/shortcut/index.html"};
        for (int kind = 1; kind <= 3; kind++) {
            FomulaActivity activity = open(kind);
            assertEquals(pages[kind - 1], shown(activity));
            page(activity);
        }
    }

    @Test
    public void everyMenuLinkLoadsItsTopicPage() throws IOException {
        for (int kind = 1; kind <= 2; kind++) {
            FomulaActivity activity = open(kind);
            String menu = shown(activity).replace(" ", "%20");
            String base = menu.substring(0, menu.lastIndexOf('/') + 1);
            // The menu text is read once, so following a link, which changes what the WebView
            // shows, does not change the links walked here.
            Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page(activity));
            int links = 0;
            for (; link.find(); links++) {
                follow(activity, base + link.group(1));
                assertEquals(base + link.group(1), shown(activity));
                page(activity);
            }
            // Guards against a regex or page change that would leave the loop with nothing to
            // check.
            assertTrue(links >= 3);
        }
    }

    @Test
    public void backAfterALinkReloadsTheMenuItOpenedWithThenCloses() {
        FomulaActivity activity = open(2);
        follow(activity, ASSETS + "Html49605/functionmenu/sum.html");
        // The first back returns to the menu the activity was opened with rather than closing;
        // only a second back finishes it.
        activity.onBackPressed();
        assertEquals(ASSETS + "Html49605/functionmenu/index.html", shown(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
