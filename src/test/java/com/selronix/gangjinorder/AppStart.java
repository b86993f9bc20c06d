/*
 * Launches the app the way the launcher does, inside Robolectric. It resolves the package's launch
 * intent, builds whatever activity that intent names, and prints its title and main WebView URL.
 * It also prints whether the intro shows before and after a page finish is played.
 */
package com.selronix.gangjinorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, not a test: launches the app as Android would and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume, so onCreate's loadUrl has already happened.
        Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        WebView webview = main.findViewById(R.id.webview);
        System.out.println("title: " + main.getTitle());
        System.out.println("main WebView: " + webview.getUrl());
        System.out.println("intro shown: " + main.findViewById(R.id.intro).isShown());
        // Robolectric loads no real pages, so the finish callback is called by hand to hide the
        // intro.
        webview.getWebViewClient().onPageFinished(webview, webview.getUrl());
        System.out.println("page loaded, intro shown: " + main.findViewById(R.id.intro).isShown());
    }
}
