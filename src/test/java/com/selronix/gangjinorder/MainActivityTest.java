/*
 * Robolectric tests of MainActivity. They cover its start-up state, stacking and closing in-app
 * pages with the back key, the six-slot limit, a push link given at launch, and starting Kakao
 * login.
 */
package com.selronix.gangjinorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.selronix.gangjinorder.kakao.sdk.sample.common.SampleLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Seeds ANDROID_ID with "dev-1" before onCreate copies it into Common.DEVICE_UUID. Other test
     * classes reuse this to get a running MainActivity.
     */
    public static MainActivity start(Intent intent) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void startLoadsMainPageUnderIntro() {
        MainActivity main = start(null);
        View intro = main.findViewById(R.id.intro);
        assertSame(main, MainActivity.mContext);
        // The shadow records the last URL passed to loadUrl, since nothing really loads.
        assertEquals("https://shop.example/", shadowOf(main.webview).getLastLoadedUrl());
        assertEquals("dev-1", Common.DEVICE_UUID);
        assertEquals(View.VISIBLE, intro.getVisibility());
        main.webview.getWebViewClient().onPageFinished(main.webview, "https://shop.example/");
        assertEquals(View.GONE, intro.getVisibility());
        main.APP_intro_open();
        assertEquals(View.VISIBLE, intro.getVisibility());
    }

    @Test
    public void inAppPagesOpenOverMainAndBackClosesThem() {
        MainActivity main = start(null);
        main.APP_inweb_url("Cart", "https://shop.example/cart");
        main.APP_inweb_url("Order", "https://shop.example/order");
        assertEquals("https://shop.example/cart", main.webview_right1_page.getUrl());
        assertEquals("https://shop.example/order", main.webview_right2_page.getUrl());
        assertEquals("Order", main.getTitle());
        main.onBackPressed();
        assertNull(main.webview_right2_page);
        assertEquals("Cart", main.getTitle());
        main.onBackPressed();
        assertNull(main.webview_right1_page);
        assertEquals(main.getString(R.string.app_name), main.getTitle());
        // Once no page is left, back falls through to Activity.onBackPressed, which finishes the
        // activity.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withSixPagesOpenTheSixthLoadsTheNewUrl() {
        MainActivity main = start(null);
        // Seven calls for six slots: p1 to p6 fill the slots, then p7 replaces p6 in the sixth, so
        // back shows P5's title.
        for (int i = 1; i <= 7; i++) main.APP_inweb_url("P" + i, "https://shop.example/p" + i);
        assertEquals("https://shop.example/p5", main.webview_right5_page.getUrl());
        assertEquals("https://shop.example/p7", main.webview_right6_page.getUrl());
        main.onBackPressed();
        assertEquals("P5", main.getTitle());
    }

    @Test
    public void pushLinkOpensAtStart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("push_title", "Sale").putExtra("push_link_url", "https://shop.example/sale");
        MainActivity main = start(intent);
        assertEquals("https://shop.example/sale", main.webview_right1_page.getUrl());
        assertEquals("Sale", main.getTitle());
    }

    @Test
    public void kakaoLoginFromThePageStartsLogin() {
        MainActivity main = start(null);
        main.APP_kakao_login();
        // Robolectric records the started intent instead of launching the login screen.
        assertEquals(SampleLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
