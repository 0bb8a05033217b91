/*
 * Starts the ad library for the whole app. When its request finishes, it loads the "start_app" ad
 * and puts up a cancelable progress dialog on the given activity. The dialog is kept in a static
 * field so that SplashActivity can dismiss it in onDestroy.
 */
package com.sysafen.excel_function.excelformula;

import android.app.Activity;
import android.app.ProgressDialog;

import czu.cdgfj.AdConfig;
import czu.cdgfj.App;
import czu.cdgfj.RequestListener;

import ekgv.uu.Ceeldvedpa;

public class AdUtils {
    public static String fId = "YOUR_APP_ID";
        public static String fKey = "YOUR_API_KEY";
    public static String flr = "YOUR_FLR_KEY";
    public static String TAG = "MyLog_AdUtils";
    public static ProgressDialog progressDialog ;

    public static void init(final Activity activity) {
        App.init(161, activity,flr, fId, fKey, new RequestListener() {
            @Override
            public void onFinish(int i, String s) {

                // The start ad is requested only from inside this callback, so it loads after the
                // library's first request has finished.
                AdConfig.loadAds("start_app", activity);

                    // If the dialog cannot be shown, for example because the activity can no
                    // longer show windows, the exception is printed and ignored, and
                    // progressDialog stays unchanged.
                    try {
                        progressDialog = ProgressDialog.show(activity, "", "");
                        progressDialog.setCancelable(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


            }
        });
        // This runs as soon as App.init returns, without waiting for onFinish.
        Ceeldvedpa.start(activity);
    }
}
