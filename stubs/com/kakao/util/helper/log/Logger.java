// Stand-in for Kakao's sign-in SDK (no registry serves it).
package com.kakao.util.helper.log;

import android.util.Log;

public class Logger {
    public static void e(Throwable t) {
        Log.e("kakao", String.valueOf(t), t);
    }

    public static void w(String msg) {
        Log.w("kakao", msg);
    }
}
