/*
 * Sends debug messages to Android's log under tag "kakao".
 */
package com.selronix.gangjinorder.kakao.sdk.sample.common.log;

import android.util.Log;

public class Logger {

    public static void d(String msg) {
        Log.d("kakao", msg);
    }
}
