/*
 * Robolectric tests of PushActivity. Each test builds it from an intent with title, message, link
 * and image URL extras. They check the shown texts, the image download, the OK and cancel buttons,
 * and the reload of push-log pages open in MainActivity. Each test starts with
 * MainActivity.mContext cleared, so no MainActivity counts as running until a test starts one
 * itself.
 */
package com.selronix.gangjinorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {
    static final String SALE = "https://shop.example/sale";

    @Before
    public void noMainActivity() {
        // mContext is static and would otherwise still hold the activity from an earlier test.
        MainActivity.mContext = null;
    }

    /**
     * A null link or image goes in as a null extra; setup() runs the activity through create and
     * resume.
     */
    static PushActivity push(String title, String link, String img) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class).putExtra("push_title", title)
                .putExtra("push_msg", "Shipped").putExtra("push_link_url", link).putExtra("push_img_url", img);
        return Robolectric.buildActivity(PushActivity.class, intent).setup().get();
    }

    static String text(PushActivity p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    /**
     * Clicks OK, checks that the dialog finishes and starts MainActivity, and returns that intent
     * for the caller to inspect.
     */
    static Intent ok(String link) {
        PushActivity p = push("Sale", link, null);
        p.findViewById(R.id.push_ok).performClick();
        assertTrue(p.isFinishing());
        Intent started = shadowOf(p).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void showsTitleAndMessageWithAppNameFallback() {
        PushActivity p = push("Notice", null, null);
        assertEquals("Notice", text(p, R.id.push_title));
        assertEquals("Shipped", text(p, R.id.push_message));
        assertEquals(View.GONE, p.findViewById(R.id.push_img).getVisibility());
        // The literal title "null" must show the app name instead.
        assertEquals(p.getString(R.string.app_name), text(push("null", null, null), R.id.push_title));
    }

    @Test
    public void showsTheDownloadedImageOrKeepsTheMessage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port. Only /img.png is served, so /none.png gets the
        // server's 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            PushActivity failed = push("Notice", null, base + "/none.png");
            PushActivity p = push("Notice", null, base + "/img.png");
            CountDownLatch done = new CountDownLatch(1);
            // Once the latch trips, the serial queue has drained; idling the main looper then
            // delivers the results the tasks posted to the UI thread.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown); //두 이미지 작업이 끝난 뒤 실행됨
            assertTrue(done.await(5, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
            // After a failed download the message stays visible and no image is shown.
            assertEquals(View.VISIBLE, failed.findViewById(R.id.push_message).getVisibility());
            assertEquals(View.GONE, failed.findViewById(R.id.push_img).getVisibility());

            ImageButton image = p.findViewById(R.id.push_img);
            // Width 3 matches the 3x2 PNG the server sent, so the shown bitmap is the downloaded
            // one.
            assertEquals(3, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
            assertEquals(View.INVISIBLE, p.findViewById(R.id.push_message).getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void okOpensTheLinkByHowMainRuns() {
        // An empty link passes no link extra on to MainActivity.
        assertNull(ok("").getStringExtra("push_link_url"));
        Intent started = ok(SALE);
        assertEquals(SALE, started.getStringExtra("push_link_url"));
        assertEquals("Sale", started.getStringExtra("push_title"));

        // With a MainActivity running, OK starts it with ACTION_MAIN, and the link already shows
        // in that activity's first stacked page.
        MainActivity main = MainActivityTest.start(null);
        assertEquals(Intent.ACTION_MAIN, ok(SALE).getAction());
        assertEquals(SALE, main.webview_right1_page.getUrl());
    }

    @Test
    public void cancelCloses() {
        PushActivity p = push("Notice", SALE, null);
        p.findViewById(R.id.push_cancel).performClick();
        assertTrue(p.isFinishing());
        // Cancel starts nothing.
        assertNull(shadowOf(p).getNextStartedActivity());
    }

    @Test
    public void reloadsOpenPushLogPages() {
        MainActivity main = MainActivityTest.start(null);
        main.APP_inweb_url("Shop", "https://shop.example/cart");
        // Only the page whose URL holds push_log_list.htm must be reloaded when the push appears;
        // the cart page keeps 0 reloads.
        main.APP_inweb_url("Push", "https://shop.example/APP/push_log_list.htm?page=1");
        push("Notice", null, null);
        assertEquals(0, shadowOf(main.webview_right1_page).getReloadInvocations());
        assertEquals(1, shadowOf(main.webview_right2_page).getReloadInvocations());
    }
}
