/*
 * The launch screen. It installs the app's first ad listener, starts the ad library through
 * AdUtils.init, and moves on to MainActivity once the "start_app" ad is dismissed or reports an
 * error. The listener is set before init because init's callback starts loading the start ad.
 * readytoshow is shared with MainActivity's menu handlers.
 */
package com.sysafen.excel_function.excelformula;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import czu.cdgfj.AdConfig;
import czu.cdgfj.AdsListener;

public class SplashActivity  extends Activity {
    /**
     * Static, so it outlives this screen. It becomes true when "go_to_second_activity" reports
     * loaded, and MainActivity reads it to decide whether to show an ad before navigating.
     */
    public static boolean readytoshow;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AdConfig.setAdListener(new AdsListener() {
            @Override
            public void onLoaded(String name) {
                if (name.equalsIgnoreCase("go_to_second_activity")) {
                    readytoshow = true;
                }
                // The start ad is shown as soon as it loads, so the splash waits only for that
                // ad's dismissal or failure.
                if (name.equalsIgnoreCase("start_app")) {
                    AdConfig.showAds("start_app", SplashActivity.this);
                }
            }

            @Override
            public void onError(String name, String reason) {
                Log.e("test", "onError : " + name + "    " + reason);
                if (name.equalsIgnoreCase("start_app")) {
                    Log.e("test", "start_app error");

                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                    // Finishing removes the splash from the back stack and leads to onDestroy,
                    // which closes AdUtils' dialog.
                    finish();
                }

            }

            @Override
            public void onDismissed(String name) {
                if (name.equalsIgnoreCase("start_app")) {
                    Log.e("test", "start_app error");

                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                    // Same navigation as on error, so a shown-then-closed start ad also leads to
                    // the menu.
                    finish();
                }

            }
        });

        AdUtils.init(this);

        }

    @Override
    protected void onDestroy() {
        // AdUtils' progress dialog stays up when the splash moves on: it closes with the screen.
        if (AdUtils.progressDialog != null) {
            AdUtils.progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
