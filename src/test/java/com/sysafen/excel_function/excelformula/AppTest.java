/*
 * Robolectric tests of the start screen, the main menu and the rate row, run against the ad stubs,
 * in which an ad loads at once and can be shown once. Each test builds real activities, clicks
 * views and reads the started intents from the shadow's queue. getNextStartedActivity removes what
 * it returns, so a later call sees only newer starts. The ad listener and
 * SplashActivity.readytoshow are static and shared by every activity, so reset clears them first.
 */
package com.sysafen.excel_function.excelformula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import czu.cdgfj.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Runs before every test and again on each loop pass, since a listener left by an earlier
     * activity would still answer later showAds calls.
     */
    @Before
    public void reset() {
        SplashActivity.readytoshow = false;
        AdConfig.setAdListener(null);
    }

    @Test
    public void splashOpensMainActivityOnceTheStartAdIsDismissedOrFails() {
        // setup() runs the whole create, start and resume sequence, so by the time it returns the
        // splash has already started MainActivity and is finishing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Shown once already, the start ad is not loaded: showing it again reports onError.
        AdConfig.showAds("start_app", splash);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachMenuRowOpensItsKindAtOnceOrFromTheAdListener() {
        int[] rows = {R.id.ll_excel_formulas, R.id.ll_excel_functions, R.id.ll_excel_shortcut};
        for (int kind = 1; kind <= 3; kind++) {
            reset();
            MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
            AdConfig.showAds("go_to_second_activity", first); // no listener: the preloaded ad is spent
            // No ad is ready: the screen opens at once; an error for the ad, as from a failed load,
            // opens no more.
            opens(first, rows[kind - 1], kind);
            AdConfig.showAds("go_to_second_activity", first);
            assertNull(shadowOf(first).getNextStartedActivity());

            // The second half repeats the clicks after passing through the splash. The intent the
            // splash started is handed to the new MainActivity, and readytoshow is true.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent toMain = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
            assertTrue(SplashActivity.readytoshow);
            opens(main, rows[kind - 1], kind); // from onDismissed
            opens(main, rows[kind - 1], kind); // shown already: from onError
        }
    }

    /**
     * Asserts that one click starts FomulaActivity exactly once with the expected KIND. A missing
     * extra reads as 0, which no kind uses. The final null check catches a second start, as when
     * both the click and the ad listener would open the screen.
     */
    private static void opens(MainActivity main, int row, int kind) {
        main.findViewById(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FomulaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(kind, intent.getIntExtra("KIND", 0));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rateOpensTheStorePageOrElseItsWebPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View rate = main.findViewById(R.id.ll_excel_rate);
        rate.performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
        // Masking lets the intent carry other flags as well; only these three must all be set.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        assertEquals(flags, market.getFlags() & flags);

        // Nothing handles market:// now; a browser handles the web page.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + main.getPackageName());
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves. The market intent now fails, and only the web intent registered
        // below can start.
        shadowOf(main.getApplication()).checkActivities(true);
        shadowOf(main.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        rate.performClick();
        assertEquals(web, shadowOf(main).getNextStartedActivity().getData());
    }
}
