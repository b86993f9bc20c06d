/*
 * Robolectric tests of the Kakao login flow against the stub SDK. A sign-in moves from the login
 * screen to signup, which loads a login_ok URL with the account's details into MainActivity and
 * logs out. The other tests cover a cancelled sign-in, a closed session, a service-unavailable
 * error and any other error, and check where each case leads.
 */
package com.selronix.gangjinorder.kakao.sdk.sample.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.model.Gender;
import com.kakao.usermgmt.response.model.UserAccount;
import com.kakao.util.OptionalBoolean;
import com.selronix.gangjinorder.MainActivity;
import com.selronix.gangjinorder.MainActivityTest;
import com.selronix.gangjinorder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KakaoLoginTest {
    /**
     * Email and phone are present so that their encoded forms can be checked in the login URL.
     */
    static final MeV2Response ACCOUNT = new MeV2Response(42, "Jin", "https://img.example/p.jpg", OptionalBoolean.TRUE,
            new UserAccount("jin@mail.example", "010-1234-5678", Gender.FEMALE, "0315", "1990"));
    MainActivity main;

    @Before
    public void signedOut() {
        // Session and UserManagement are stub singletons shared across tests, so each test resets
        // them to signed out with no forced failure.
        Session.getCurrentSession().close();
        UserManagement.getInstance().setMeFailure(null);
        main = MainActivityTest.start(null);
    }

    static Intent signup(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(SampleSignupActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Builds a signup screen with no extras and requires it to finish at once. It returns the
     * class that screen started, or null if it started none.
     */
    static String startedBySignup() {
        SampleSignupActivity s = Robolectric.buildActivity(SampleSignupActivity.class).setup().get();
        assertTrue(s.isFinishing());
        Intent started = shadowOf(s).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void signInLoadsLoginOkAndLogsOut() {
        ActivityController<SampleLoginActivity> login = Robolectric.buildActivity(SampleLoginActivity.class).setup();
        assertFalse(login.get().isFinishing());
        // Opening the session plays a successful sign-in: the login screen finishes and starts
        // signup.
        Session.getCurrentSession().open(ACCOUNT);
        assertTrue(login.get().isFinishing());
        SampleSignupActivity s = Robolectric.buildActivity(SampleSignupActivity.class, signup(login.get())).setup().get();
        login.destroy();

        String url = shadowOf(main.webview).getLastLoadedUrl();
        String prefix = "https://shop.example/shop_login/login_ok.php?";
        assertTrue(url, url.startsWith(prefix));
        // The device id from start() comes first. Email and phone are Base64 and then URL-escaped,
        // so the padding '=' shows as %3D. Gender is lower case and the birthday is split into
        // month-day and year.
        assertArrayEquals(new String[]{"my_device_uid=dev-1", "login_mode=kakao_app", "kakao_id=42",
                "kakao_img_url=https://img.example/p.jpg", "kakao_nickname=Jin",
                "kakao_email_b64=amluQG1haWwuZXhhbXBsZQ%3D%3D", "kakao_hp_b64=MDEwLTEyMzQtNTY3OA%3D%3D",
                "gender=female", "birthday_md=0315", "birthday_y=1990"}, url.substring(prefix.length()).split("&"));
        // The intro is back over the main page after the login_ok load starts.
        assertTrue(main.findViewById(R.id.intro).isShown());
        // Signup logged the user out, which cleared the session's account.
        assertNull(Session.getCurrentSession().getAccount());
        assertTrue(s.isFinishing());
    }

    @Test
    public void cancelledSignInKeepsTheLoginScreen() {
        ActivityController<SampleLoginActivity> login = Robolectric.buildActivity(SampleLoginActivity.class).setup();
        // open(null) plays a cancelled sign-in: login stays open and starts nothing.
        Session.getCurrentSession().open(null);
        assertFalse(login.get().isFinishing());
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        login.destroy();
    }

    @Test
    public void closedSessionGoesBackToLogin() {
        // With no account, the stub's me() reports a closed session, and signup sends the user
        // back to login.
        assertEquals(SampleLoginActivity.class.getName(), startedBySignup());
    }

    @Test
    public void serviceUnavailableShowsToastAndFinishes() {
        Session.getCurrentSession().open(ACCOUNT);
        // The test pairs code -777 with the service-unavailable toast: signup only finishes, and
        // the main page keeps its first URL.
        UserManagement.getInstance().setMeFailure(new ErrorResult(-777, "service unavailable"));
        assertNull(startedBySignup());
        assertEquals(main.getString(R.string.error_message_for_service_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals("https://shop.example/", shadowOf(main.webview).getLastLoadedUrl());
    }

    @Test
    public void otherErrorGoesBackToLogin() {
        Session.getCurrentSession().open(ACCOUNT);
        // Any other code, here -500, sends the user back to login.
        UserManagement.getInstance().setMeFailure(new ErrorResult(-500, "server error"));
        assertEquals(SampleLoginActivity.class.getName(), startedBySignup());
    }
}
