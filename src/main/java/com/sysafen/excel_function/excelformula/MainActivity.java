/*
 * The main menu. Three entries open FomulaActivity with KIND 1, 2 or 3, and a fourth opens the
 * app's store listing. The "go_to_second_activity" ad is requested when the menu is created. Each
 * menu click installs a fresh ad listener, then reads SplashActivity.readytoshow: if it is false,
 * the reference screen opens at once; if it is true, the ad is shown and the screen opens when the
 * ad is dismissed or reports an error. The three menu handlers differ only in the KIND value they
 * pass.
 */
package com.sysafen.excel_function.excelformula;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import czu.cdgfj.AdConfig;
import czu.cdgfj.AdsListener;

public class MainActivity extends AppCompatActivity {

    LinearLayout llFomulas, llFunction, llShortcut,llRate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        llFomulas = findViewById(R.id.ll_excel_formulas);
        llFunction = findViewById(R.id.ll_excel_functions);
        llShortcut = findViewById(R.id.ll_excel_shortcut);
        llRate = findViewById(R.id.ll_excel_rate);

        // No listener is set here, so until a menu item is clicked, the last listener set is
        // SplashActivity's, and its onLoaded also sets readytoshow for this ad name.
        AdConfig.loadAds("go_to_second_activity", MainActivity.this);

        llFomulas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is replaced on every click before the ad is shown, so its callbacks
                // open the screen for the entry clicked most recently.
                AdConfig.setAdListener(new AdsListener() {
                    @Override
                    public void onLoaded(String name) {
                        // Nothing shown here sets readytoshow back to false, so after one load
                        // every later click takes the showAds path. Failures on that path are
                        // routed through onError.
                        if (name.equalsIgnoreCase("go_to_second_activity")) {
                            SplashActivity.readytoshow = true;
                        }
                    }

                    @Override
                    public void onError(String name, String reason) {
                        // The reference screen opens whether the shown ad fails or is closed, so the
                        // ad cannot hold up navigation. An error while no ad was ready is a failed
                        // load, and the screen opened at once already.
                        if(name.equalsIgnoreCase("go_to_second_activity") && SplashActivity.readytoshow){
                            Intent intent = new Intent(MainActivity.this, FomulaActivity.class);
                            intent.putExtra("KIND", 1);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onDismissed(String name) {
                        // Dismissing the shown ad is the normal way into the formula screen when
                        // an ad was ready.
                        if(name.equalsIgnoreCase("go_to_second_activity")){
                            Intent intent = new Intent(MainActivity.this, FomulaActivity.class);
                            intent.putExtra("KIND", 1);
                            startActivity(intent);
                        }

                    }
                });
                // Trace: on a click before any load, readytoshow is false and FomulaActivity opens
                // at once with KIND 1. On a click after onLoaded, showAds runs, and the screen
                // opens from onDismissed or onError.
                if (!SplashActivity.readytoshow) {
                    Intent intent = new Intent(MainActivity.this, FomulaActivity.class);
                    intent.putExtra("KIND", 1);
                    startActivity(intent);
                } else {
                    AdConfig.showAds("go_to_second_activity", MainActivity.this);
                }
            }
        });
        // Same flow as the formulas entry, passing KIND 2 for the function menu.
        llFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdConfig.setAdListener(new AdsListener() {
                    @Override
                    public void onLoaded(String name) {
                        if (name.equalsIgnoreCase("go_to_second_activity")) {
                            SplashActivity.readytoshow = true;
                        }
                    }

                    @Override
                    public void onError(String name, String reason) {
                        // Opens the function menu only when an ad was ready, matching the error
                        // rule in the formulas handler.
                        if(name.equalsIgnoreCase("go_to_second_activity") && SplashActivity.readytoshow){
                            Intent intent = new Intent(MainActivity.this, FomulaActivity.class);
                            intent.putExtra("KIND", 2);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onDismissed(String name) {
                        if(name.equalsIgnoreCase("go_to_second_activity")){
                            Intent intent = new Intent(MainActivity.this, FomulaActivity.class);
                            intent.putExtra("KIND", 2);
                            startActivity(intent);
                        }
                    }
                });
                // If no ad has loaded, the function menu opens right away.
                if (!SplashActivity.readytoshow) {
                    Intent intent = new Intent(MainActivity.this, FomulaActivity.class);
                    intent.putExtra("KIND", 2);
                    startActivity(intent);
                } else {
                    AdConfig.showAds("go_to_second_activity", MainActivity.this);
                }
            }
        });

        // Same flow again, passing KIND 3 for the shortcut menu.
        llShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdConfig.setAdListener(new AdsListener() {
                    @Override
                    public void onLoaded(String name) {
                        if (name.equalsIgnoreCase("go_to_second_activity")) {
                            SplashActivity.readytoshow = true;
                        }
                    }

                    @Override
                    public void onError(String name, String reason) {
                        // An error with readytoshow true came from a show attempt, so the shortcut
                        // menu opens here.
                        if(name.equalsIgnoreCase("go_to_second_activity") && SplashActivity.readytoshow){
                            Intent intent = new Intent(MainActivity.this, FomulaActivity.class);
                            intent.putExtra("KIND", 3);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onDismissed(String name) {
                        if(name.equalsIgnoreCase("go_to_second_activity")){
                            Intent intent = new Intent(MainActivity.this, FomulaActivity.class);
                            intent.putExtra("KIND", 3);
                            startActivity(intent);
                        }
                    }
                });
                // If no ad has loaded, the shortcut menu opens right away.
                if (!SplashActivity.readytoshow) {
                    Intent intent = new Intent(MainActivity.this, FomulaActivity.class);
                    intent.putExtra("KIND", 3);
                    startActivity(intent);
                } else {
                    AdConfig.showAds("go_to_second_activity", MainActivity.this);
                }
            }
        });
        llRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A market: URI opens the listing for this package in an installed store app.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // When no app handles the market: scheme, startActivity throws
                // ActivityNotFoundException, and the same listing is opened as a web page instead.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
    }
}
