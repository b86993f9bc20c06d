/*
 * Drives Kakao login by registering a session callback on the SDK's current session and then
 * trying to open a stored session without user input. A successful open goes through
 * onSessionOpened to SampleSignupActivity and closes this screen. A failed open shows the login
 * layout again. Login results returned to onActivityResult are offered to the session first, and
 * the callback is removed in onDestroy.
 */
package com.selronix.gangjinorder.kakao.sdk.sample.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.selronix.gangjinorder.R;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.util.exception.KakaoException;
import com.kakao.util.helper.log.Logger;

/**
 * 로그인을 담당하는 activity
 */
public class SampleLoginActivity extends BaseActivity {

    /**
     * The same instance that is added in onCreate must be passed to removeCallback in onDestroy.
     */
    private SessionCallback callback;
    public static Context mContext;
    private Handler mHandler;

    private Runnable mRunnable;

    /**
     * When set to 1, each step also shows its log text as a toast; the value 0 keeps only the log
     * output.
     */
    private int test_yn=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_kakao_login);
        callback = new SessionCallback();
        Session.getCurrentSession().addCallback(callback);

        // A false result means no stored session could be opened, so the login layout is kept for
        // the user to sign in manually.
        if (!Session.getCurrentSession().checkAndImplicitOpen()) {
            Log.d("kakao", "!Session.getCurrentSession() ");
            setContentView(R.layout.layout_common_kakao_login);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("kakao", "onActivityResult("+requestCode+","+resultCode+","+data+")");
        if(test_yn == 1) {Toast.makeText(mContext, "onActivityResult(" + requestCode + "," + resultCode + "," + data + ")", Toast.LENGTH_LONG).show();}
        // Results that belong to the Kakao login flow are consumed by the session and stop here;
        // only other results reach the superclass.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops the shared session from calling back into a destroyed
        // activity.
        Session.getCurrentSession().removeCallback(callback);
    }

    @Override
    protected void redirectSignupActivity() {

        Log.d("kakao", "redirectSignupActivity() ");
        final Intent intent = new Intent(this, SampleSignupActivity.class);
        startActivity(intent);


        // Finishing removes the login screen, so Back does not return to it after a successful
        // login.
        finish();
    }


    private class SessionCallback implements ISessionCallback {

        @Override
        public void onSessionOpened() {

            Log.d("kakao", "onSessionOpened() 카카오 로그인 성공~~~ ");

            if(test_yn == 1) {Toast.makeText(mContext, "onSessionOpened() 카카오 로그인 성공~~~ ", Toast.LENGTH_LONG).show();}
            redirectSignupActivity();

        }


        @Override
        public void onSessionOpenFailed(KakaoException exception) {

            Log.d("kakao", "onSessionOpenFailed("+exception+")");
            if(test_yn == 1) {Toast.makeText(mContext, "onSessionOpenFailed(" + exception + ")", Toast.LENGTH_LONG).show();}
            if (exception != null) {
                Log.d("kakao", "if(exception != null) {");
                Logger.e(exception);
            }
            // After a failure the login layout is shown again so the user can retry.
            setContentView(R.layout.layout_common_kakao_login);
        }
    }
}
