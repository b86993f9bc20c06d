/*
 * Completes Kakao login by calling the me API as soon as the activity is created. For a user who
 * is not signed up, only a log line is written. Otherwise the code opens MainActivity's intro,
 * builds a query string from the profile (device UUID, Kakao id, image path, encoded nickname,
 * Base64 email and phone, gender and birthday) and loads the shop login page with it in
 * MainActivity's webview. It then logs out of Kakao and finishes. Session and API errors send the
 * user back to login, or close the screen with a message.
 */
package com.selronix.gangjinorder.kakao.sdk.sample.common;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.selronix.gangjinorder.Common;
import com.selronix.gangjinorder.MainActivity;
import com.selronix.gangjinorder.R;
import com.selronix.gangjinorder.kakao.sdk.sample.common.widget.KakaoToast;
import com.kakao.auth.ApiResponseCallback;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.model.Gender;
import com.kakao.util.OptionalBoolean;
import com.kakao.util.helper.log.Logger;

import java.util.Map;

/**
 * 회원 가입을 진행하는 activity
 */
public class SampleSignupActivity extends BaseActivity {
    /**
     * Static reference to the most recent instance, assigned in onCreate.
     */
    public static Activity kakao_Activity;
    public static Context mContext;

    private int test_yn=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kakao_Activity= SampleSignupActivity.this;
        Log.d("applog", "SampleSignupActivity  onCreate() 실행");
        if(test_yn == 1) {Toast.makeText(mContext, "SampleSignupActivity 실행 ", Toast.LENGTH_LONG).show();}

        // The whole flow is started here; no layout is set, so the screen shows nothing while the
        // API call runs.
        requestMe();




    }

    /**
     * Only logs; no signup screen is shown.
     */
    protected void showSignup() {
        Log.d("kakao", " showSignup()");
    }

    /**
     * 카카오 가입을 요청한다.
     *
     * @param properties 가입 시 전달할 프로퍼티
     */
    private void requestSignUp(Map<String, String> properties) {
        Log.d("kakao", " requestSignUp()");
        if(test_yn == 1) {Toast.makeText(mContext, "requestSignUp 실행 ", Toast.LENGTH_LONG).show();}

        // On success, requestMe runs again to fetch the now signed-up profile. On failure, a toast
        // is shown and the activity finishes. A closed session is ignored here.
        UserManagement.getInstance().requestSignup(new ApiResponseCallback<Long>() {
            @Override
            public void onNotSignedUp() {
                Log.d("kakao", " onNotSignedUp()");
            }

            @Override
            public void onSuccess(Long result) {

                Log.d("kakao", " onSuccess("+result+")");
                requestMe();
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
                String message = "UsermgmtResponseCallback : failure : " + errorResult;
                Logger.w(message);
                KakaoToast.makeToast(BaseActivity.self, message, Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
            }
        }, properties);
    }

    /**
     * 사용자의 상태를 알아 보기 위해 me API 호출을 한다.
     */
    protected void requestMe() {
        Log.d("kakao", " requestMe()");

        UserManagement.getInstance().me(new MeV2ResponseCallback() {

            @Override
            public void onFailure(ErrorResult errorResult) {
                String message = "failed to get user info. msg=" + errorResult;
                com.selronix.gangjinorder.kakao.sdk.sample.common.log.Logger.d(message);

                // -777 : 클라이언트 오류(서비스 이용 불가)
                if (errorResult.getErrorCode() == -777) {
                    // The -777 case shows the service-unavailable message and closes the screen;
                    // every other error code returns to the login activity.
                    KakaoToast.makeToast(getApplicationContext(), getString(R.string.error_message_for_service_unavailable), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    redirectLoginActivity();
                }
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {

                // A closed session sends the user back to login so a new session can be opened.
                redirectLoginActivity();

            }

            @Override
            public void onSuccess(MeV2Response result) {

                //가입 유무 참고
                if (result.hasSignedUp() == OptionalBoolean.FALSE) {

                    showSignup();

                } else {

                    ((MainActivity)MainActivity.mContext).APP_intro_open();

                    if(test_yn == 1) {Toast.makeText(mContext, " onSuccess() 회원정보 가져오기!!! "+result.getKakaoAccount(), Toast.LENGTH_LONG).show();}

                    //카카오 회원정보를 로그인 파라미터로 전달
                    String k_email=result.getKakaoAccount().getEmail();
                    String k_hp=result.getKakaoAccount().getPhoneNumber();


                    // The value stays empty when gender is missing or is neither MALE nor FEMALE,
                    // which sends "gender=" with no value.
                    String gender_info = "";
                    Gender gender = result.getKakaoAccount().getGender();
                    if(gender!=null){
                        if(gender == Gender.MALE){
                            gender_info = "male";
                        } else if(gender == Gender.FEMALE){
                            gender_info = "female";
                        }
                    }


                    // Both values are appended as they are. A null value becomes the text "null"
                    // through string concatenation, giving for example "&birthday_y=null".
                    String birthday = result.getKakaoAccount().getBirthday();
                    String birthyear = result.getKakaoAccount().getBirthyear();

                    Log.d("applog", "k_email " + k_email + " // k_hp " + k_hp);

                    // Parameters are joined as "key=value" pairs separated by "&", for example
                    // "my_device_uid=…&login_mode=kakao_app&kakao_id=12345". The nickname is
                    // percent-encoded because it may contain spaces or non-ASCII characters.
                    String url="";
                    url += "my_device_uid=" + Common.DEVICE_UUID;
                    url += "&login_mode=kakao_app";
                    url += "&kakao_id=" + result.getId();
                    url += "&kakao_img_url=" + result.getProfileImagePath();
                    url += "&kakao_nickname=" + Uri.encode(result.getNickname());

                    if(k_email != null){
                        // The email bytes are Base64-encoded without line breaks, then
                        // percent-encoded because Base64 output can contain "+", "/" and "=". The
                        // parameter is left out entirely when the account has no email, and the
                        // phone number below follows the same pattern.
                        url += "&kakao_email_b64=" + Uri.encode(Base64.encodeToString(k_email.getBytes(), Base64.NO_WRAP));
                    }

                    if(k_hp != null){
                        url += "&kakao_hp_b64=" + Uri.encode(Base64.encodeToString(k_hp.getBytes(), Base64.NO_WRAP));
                    }

                    url += "&gender=" + gender_info;

                    url += "&birthday_md=" +birthday;
                    url += "&birthday_y=" +birthyear;

                    // The assembled string becomes the query of the shop login page, which is
                    // loaded in MainActivity's main webview.
                    Log.d("applog", "카카오톡 kakao_id " + url);

                    ((MainActivity)MainActivity.mContext).webview.loadUrl("https://shop.example/shop_login/login_ok.php?" + url);

                    //카카오 로그아웃
                    UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
                        // Logout runs asynchronously, and its completion is only logged; nothing
                        // waits for it.
                        @Override
                        public void onCompleteLogout() {

                            Log.d("applog", "카카오톡 로그아웃 되었습니다.");

                        }
                    });


                    // Called right after the logout request is issued, not after it completes.
                    redirectMainActivity();

                }
            }


        });
    }

    private void redirectMainActivity() {

        Log.d("applog", " redirectMainActivity()");

        // Only finishes this activity, leaving MainActivity with the login page already loading.
        finish();

    }
}
