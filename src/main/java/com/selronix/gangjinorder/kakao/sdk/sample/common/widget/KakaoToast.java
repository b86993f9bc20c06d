/*
 * Wraps Toast.makeText, so the caller must still call show() on the returned toast.
 */
package com.selronix.gangjinorder.kakao.sdk.sample.common.widget;

import android.content.Context;
import android.widget.Toast;

public class KakaoToast {

    public static Toast makeToast(Context context, String body, int duration) {
        return Toast.makeText(context, body, duration);
    }
}
