/*
 * Shows the shop site in a main WebView under an intro view that hides when a page there finishes
 * loading. In-app pages stack as up to six extra full-screen WebViews over it. They are held in
 * six fields that pages() reads as an array and setPage() writes by index 0 to 5. The back key
 * closes the topmost page and restores the title of the one beneath. A push link in the launch
 * intent opens as the first stacked page.
 */
package com.selronix.gangjinorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selronix.gangjinorder.kakao.sdk.sample.common.SampleLoginActivity;

public class MainActivity extends Activity {

    /**
     * Set to each new instance in onCreate, so it refers to the most recently created activity.
     */
    public static Context mContext;

    public WebView webview;

    //메인 위에 열리는 앱 내부 페이지
    public WebView webview_right1_page;
    public WebView webview_right2_page;
    public WebView webview_right3_page;
    public WebView webview_right4_page;
    public WebView webview_right5_page;
    /**
     * Filled slots always form a prefix, because opening fills the lowest empty slot and back
     * clears the highest filled one.
     */
    public WebView webview_right6_page;

    private View intro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_main);

        Common.DEVICE_UUID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        intro = findViewById(R.id.intro);
        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(this, "android");
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every load in the main WebView, so an intro re-shown by
                // APP_intro_open stays until the next load finishes.
                intro.setVisibility(View.GONE); //메인 로딩 완료시 인트로 닫기
            }
        });
        webview.loadUrl("https://shop.example/");

        //앱이 꺼져 있을 때 푸시로 넘어온 링크
        String push_link_url = getIntent().getStringExtra("push_link_url");
        if(push_link_url != null && !push_link_url.equals("")){
            // The main URL is already loading, so the pushed page lands in slot 0 above it.
            APP_inweb_url(getIntent().getStringExtra("push_title"), push_link_url);
        }
    }

    public void APP_intro_open() {
        intro.setVisibility(View.VISIBLE);
    }

    @JavascriptInterface
    public void APP_kakao_login() {
        startActivity(new Intent(this, SampleLoginActivity.class));
    }

    public void APP_inweb_url(String title, String url) {
        WebView[] pages = pages();
        int i = 0;
        while(i < pages.length - 1 && pages[i] != null) i++; //빈 페이지 찾기 (모두 열려 있으면 6번째)

        WebView page = pages[i];
        if(page == null){
            page = new WebView(this);
            page.getSettings().setJavaScriptEnabled(true);
            // The plain client keeps followed links inside this WebView. New pages get no
            // "android" interface.
            page.setWebViewClient(new WebViewClient());
            ((ViewGroup)webview.getParent()).addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // pages() returns a fresh array, so the field has to be set here; a write to pages[i]
            // would be lost.
            setPage(i, page);
        }
        page.setTag(title);
        page.loadUrl(url);
        setTitle(title);
    }

    @Override
    public void onBackPressed() {
        WebView[] pages = pages();
        int i = pages.length - 1;
        while(i >= 0 && pages[i] == null) i--;

        if(i < 0){
            super.onBackPressed();
            return;
        }
        ((ViewGroup)pages[i].getParent()).removeView(pages[i]);
        setPage(i, null);
        // pages still holds the slots from before setPage. Closing "Order" in slot 1 restores
        // "Cart" from slot 0, and closing slot 0 restores the app name.
        setTitle(i > 0 ? (String)pages[i - 1].getTag() : getString(R.string.app_name));
    }

    private WebView[] pages() {
        return new WebView[]{webview_right1_page, webview_right2_page, webview_right3_page,
                webview_right4_page, webview_right5_page, webview_right6_page};
    }

    private void setPage(int i, WebView page) {
        switch(i){
            case 0: webview_right1_page = page; break;
            case 1: webview_right2_page = page; break;
            case 2: webview_right3_page = page; break;
            case 3: webview_right4_page = page; break;
            case 4: webview_right5_page = page; break;
            default: webview_right6_page = page; break;
        }
    }
}
