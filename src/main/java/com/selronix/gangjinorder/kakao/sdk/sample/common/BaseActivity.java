/*
 * Base for the Kakao login and signup screens: it records the resumed screen in self, and its
 * redirects start login or signup and finish the current screen.
 */
package com.selronix.gangjinorder.kakao.sdk.sample.common;

import android.app.Activity;
import android.content.Intent;

/**
 * 카카오 로그인/가입 화면의 공통 activity
 */
public class BaseActivity extends Activity {

    public static Activity self; //앞에 보이는 activity

    @Override
    protected void onResume() {
        super.onResume();
        self = BaseActivity.this;
    }

    protected void redirectSignupActivity() {
        startActivity(new Intent(this, SampleSignupActivity.class));
        finish();
    }

    protected void redirectLoginActivity() {
        startActivity(new Intent(this, SampleLoginActivity.class));
        finish();
    }
}
