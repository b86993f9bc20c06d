/*
 * Shows an incoming push message as a title-less screen that appears over the lock screen and
 * turns the display on. onCreate reads the title, message, image URL and link URL from the
 * launching intent, and fills in the text views. When an image URL is present, push_img_load_back
 * downloads the image off the UI thread and later swaps the message text for the picture. onCreate
 * also reloads any of MainActivity's six right-side webviews that is showing the push log list
 * page. The OK button hands the link to MainActivity or opens it, and Cancel simply closes the
 * screen.
 */
package com.selronix.gangjinorder;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PushActivity extends Activity {

    /**
     * Set in onCreate to the most recent instance, so other classes can reach the open push screen
     * through a static reference.
     */
    public static Activity myPushActivity;
    CheckBox chk1;
    CheckBox chk2;
    CheckBox chk3;
    View push_acc_layout;

    /**
     * Created only when the intent carries a usable image URL, and left null otherwise.
     */
    private push_img_load_back task_push; //푸시 이미지 로딩 작업
    /**
     * Written by the background download and returned to onPostExecute; it stays null when the
     * download or decoding fails.
     */
    private Bitmap bmImg_push;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.d("PushActivity", "onCreate");
        super.onCreate(savedInstanceState);

        myPushActivity = PushActivity.this;



        // Window features must be requested before setContentView, otherwise Android throws when
        // the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED); //잠금화면 위에 표시
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON); //스크린 켜기

        setContentView(R.layout.activity_push);

        // Null, an empty string and the literal four-letter text "null" are all treated as "no
        // image", so no download is started for any of them.
        String push_img_url =  getIntent().getStringExtra("push_img_url");

        if(push_img_url==null || push_img_url.equals("") || push_img_url.equals("null")){

        } else {
            // The task runs after onCreate returns, so the plain text message is shown first and
            // is replaced only if a bitmap arrives.
            task_push = new push_img_load_back();//이미지url 다운로드 및 bitmap 설정
            task_push.execute(push_img_url);
        }





        String push_title =  getIntent().getStringExtra("push_title");
        // Declared final so the OK click listener can capture it; push_title is captured the same
        // way as an effectively final local.
        final String push_link_url =  getIntent().getStringExtra("push_link_url");

        TextView push_title_txt = findViewById(R.id.push_title);
        // Uses the same three-way check as the image URL, falling back to the app name when no
        // usable title was sent.
        if(push_title==null || push_title.equals("") || push_title.equals("null")){
            push_title_txt.setText(R.string.app_name);
        } else {
            push_title_txt.setText(push_title);
        }

        final TextView push_msg = findViewById(R.id.push_message);
        // The size is set to 16sp explicitly because onPostExecute shrinks this same view to size
        // 0 when an image replaces it.
        push_msg.setTextSize(16.0f);
        push_msg.setText(getIntent().getStringExtra("push_msg")); //메시지 내용은 최소한이라도 보여주도록

        Button btn_ok = findViewById(R.id.push_ok);

        //스마트홈인경우는 메인추가 새로고침
        if("hunting".equals("smarthome")){

            try{
                Log.d("PushActivity", " APP 메인 새로고침   ");
                ((MainActivity)MainActivity.mContext).webview.reload();
            }catch(Exception e){

            }

        }



        //push_log_list.htm 페이지 새로고침
        try{
            // Each of the six right-side webviews is checked in turn, and any whose current URL
            // starts with the push log list page is reloaded so the new message appears there. The
            // whole block shares one try, so an exception on any check (for example
            // MainActivity.mContext not being a MainActivity, or getUrl() returning null before a
            // page has loaded) skips all remaining checks without any message.
            if(  ((MainActivity)MainActivity.mContext).webview_right1_page != null  ){

                String check_url = ((MainActivity)MainActivity.mContext).webview_right1_page.getUrl() ;
                if(check_url.startsWith("https://shop.example/APP/push_log_list.htm") ){
                    Log.d("PushActivity", " APP push_list 새로고침 right1 " + check_url);
                    ((MainActivity)MainActivity.mContext).webview_right1_page.reload();
                }
            }

            if(  ((MainActivity)MainActivity.mContext).webview_right2_page != null  ){

                String check_url = ((MainActivity)MainActivity.mContext).webview_right2_page.getUrl() ;
                if(check_url.startsWith("https://shop.example/APP/push_log_list.htm") ){
                    Log.d("PushActivity", " APP push_list 새로고침 right2 ");
                    ((MainActivity)MainActivity.mContext).webview_right2_page.reload();
                }
            }


            if(  ((MainActivity)MainActivity.mContext).webview_right3_page != null  ){

                String check_url = ((MainActivity)MainActivity.mContext).webview_right3_page.getUrl() ;
                if(check_url.startsWith("https://shop.example/APP/push_log_list.htm") ){
                    Log.d("PushActivity", " APP push_list 새로고침 right3 ");
                    ((MainActivity)MainActivity.mContext).webview_right3_page.reload();
                }
            }


            if(  ((MainActivity)MainActivity.mContext).webview_right4_page != null  ){

                String check_url = ((MainActivity)MainActivity.mContext).webview_right4_page.getUrl() ;
                if(check_url.startsWith("https://shop.example/APP/push_log_list.htm") ){
                    Log.d("PushActivity", " APP push_list 새로고침 right4 ");
                    ((MainActivity)MainActivity.mContext).webview_right4_page.reload();
                }
            }


            if(  ((MainActivity)MainActivity.mContext).webview_right5_page != null  ){

                String check_url = ((MainActivity)MainActivity.mContext).webview_right5_page.getUrl() ;
                if(check_url.startsWith("https://shop.example/APP/push_log_list.htm") ){
                    Log.d("PushActivity", " APP push_list 새로고침 right5 ");
                    ((MainActivity)MainActivity.mContext).webview_right5_page.reload();
                }
            }

            if(  ((MainActivity)MainActivity.mContext).webview_right6_page != null  ){

                String check_url = ((MainActivity)MainActivity.mContext).webview_right6_page.getUrl() ;
                if(check_url.startsWith("https://shop.example/APP/push_log_list.htm") ){
                    Log.d("PushActivity", " APP push_list 새로고침 right6 ");
                    ((MainActivity)MainActivity.mContext).webview_right6_page.reload();
                }
            }
        }catch(Exception e){

        }

        // OK has three outcomes: open MainActivity plainly when there is no link, hand the link to
        // the running MainActivity, or start MainActivity with the link as extras if that hand-off
        // throws.
        btn_ok.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // Uses the same null, empty or "null" test as the other extras, so none of these
                // values opens a link.
                if(push_link_url==null || push_link_url.equals("") || push_link_url.equals("null")){

                    Log.d("PushActivity", " 실행 1 ");
                    Intent intent = new Intent(PushActivity.this, MainActivity.class); //푸시메시지 확인시 화면awebview로 넘기기
                    startActivity(intent);

                } else {

                    // The link is first passed to the running MainActivity, which opens it in its
                    // in-app web view. The app's own launch intent then brings its task to the
                    // front. Any exception anywhere in this block falls through to the catch
                    // below.
                    try{
                        Log.d("PushActivity", " 실행 2  APP_inweb_url(push_title,push_link_url)  ");
                        ((MainActivity)MainActivity.mContext).APP_inweb_url(push_title,push_link_url);
                        PackageManager pm = getPackageManager();
                        // 실행하고자 하는 어플리케이션의 패키지명
                        String pkg_name = "com.selronix.gangjinorder";
                        // 패키지명으로 ApplicationInfo 조회
                        ApplicationInfo appInfo = null;
                        try {
                            appInfo = pm.getApplicationInfo(pkg_name, PackageManager.GET_META_DATA);
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        pm.getApplicationLabel(appInfo).toString();

                        // 패키지의 실행 Intent 생성
                        Intent intent1 = pm.getLaunchIntentForPackage(pkg_name);
                        startActivity(intent1);

                    }catch(Exception e){
                        Log.d("PushActivity", " 실행 3   ");

                        // Fallback path: the title and link travel as extras, so a newly started
                        // MainActivity can open the link itself.
                        Intent intent = new Intent(PushActivity.this, MainActivity.class); //푸시메시지 확인시 화면awebview로 넘기기
                        intent.putExtra("push_title", push_title);
                        intent.putExtra("push_link_url", push_link_url);
                        startActivity(intent);
                    }

                }
                // Reached on every OK path, so the push screen always closes after handing control
                // to MainActivity.
                finish(); //PushActivity 종료
            }
        });



        Button btn_cancel = findViewById(R.id.push_cancel);
        // Closes the screen without opening MainActivity or the link.
        btn_cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish(); //PushActivity 종료

            }
        });


    }


    /**
     * doInBackground downloads and decodes the image on a worker thread. onPostExecute then runs
     * on the UI thread and is the only place the views are changed.
     */
    private class push_img_load_back extends AsyncTask<String, Integer, Bitmap> {


        @Override

        protected Bitmap doInBackground(String... param) {
            Log.e("applog", "푸시메세지에 이미지 불러오기 시작 1 "+param[0]);
            try {

                // MalformedURLException is a subclass of IOException, so a malformed URL is logged
                // by the catch below like a network failure.
                URL url = new URL(param[0]);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                conn.setDoInput(true);

                conn.connect();

                // The try-with-resources closes the stream before the finally block disconnects.
                // decodeStream returns null when the bytes are not a decodable image.
                try (InputStream is = conn.getInputStream()) {
                    bmImg_push = BitmapFactory.decodeStream(is);
                } finally {
                    conn.disconnect();
                }

            } catch (IOException e) {

                e.printStackTrace();

                Log.e("applog", "push 이미지 load 실패 "+e);

            }
            // Returns the field rather than a local, so the result is null after any IO failure or
            // undecodable response.
            return bmImg_push;

        }


        @Override
        protected void onPostExecute(Bitmap bmImg_push) {

            Log.e("applog", "푸시메세지에 이미지 불러오기 시작 2");
            // With no bitmap, the text message set in onCreate stays as the only content.
            if(bmImg_push == null){
                return; //이미지가 없으면 메세지를 그대로 보여줌
            }
            TextView push_msg_hide = findViewById(R.id.push_message);

            // The text size is set to 0 and the view is hidden so that the image takes the place
            // of the message text.
            push_msg_hide.setTextSize(0.0f);
            push_msg_hide.setVisibility(View.INVISIBLE);

            ImageButton push_push_img = findViewById(R.id.push_img);
            push_push_img.setImageBitmap(bmImg_push);
            // The image button becomes visible only here, once a non-null bitmap exists.
            push_push_img.setVisibility(View.VISIBLE);

        }
    }




}
