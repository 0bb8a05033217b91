package com.sysafen.excel_function.excelformula;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FomulaActivity extends Activity {
    WebView webView;
    boolean changed;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changed = false;
        setContentView(R.layout.activity_formulas);
        webView = findViewById(R.id.my_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.e("excel","url = " + url);
                if(url.contains("file://")){
                    changed = true;
                    int index = url.indexOf("file://")+7;
                    Log.e("excel","go to = " + url.substring(index));
                    view.loadUrl("file://" + url.substring(index));
                    return true;
                }

                // Other URLs are left for the WebView to load itself, and they do not set changed.
                return false;
            }
        });

        Intent i = getIntent();
        // A missing extra falls back to the formula menu; values other than 1 to 3 leave the
        // WebView blank.
        int kind = i.getIntExtra("KIND",1);

        if(kind == 1){
            webView.loadUrl("file:///android_asset/Html49604/excel formula menu/index.html");
        }
        else if(kind == 2){
            webView.loadUrl("file:///android_asset/Html49605/functionmenu/index.html");
        }
        else if(kind == 3){
            webView.loadUrl("file:///android_asset/Html49606/shortcut/index.html");
        }

    }

    @Override
    public void onBackPressed() {
        // Only one step is undone: after several links, one back press jumps straight to the menu,
        // and the next one leaves the screen.
        if (changed) {
            // Back returns to the menu that the screen was opened with.
            int kind = getIntent().getIntExtra("KIND",1);
            // Any kind other than 2 or 3 maps to the formula menu here, while onCreate loads
            // nothing for such values.
            webView.loadUrl(kind == 2 ? "file:///android_asset/Html49605/functionmenu/index.html"
                    : kind == 3 ? "file:///android_asset/Html49606/shortcut/index.html"
                    : "file:///android_asset/Html49604/excel formula menu/index.html");
            changed =false;
        } else {
            super.onBackPressed();
        }
    }
}
