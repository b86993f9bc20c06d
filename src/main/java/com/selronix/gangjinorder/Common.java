package com.selronix.gangjinorder;

public class Common {

    /**
     * Set from ANDROID_ID in MainActivity.onCreate; null until that runs.
     */
    public static String DEVICE_UUID; //기기 고유값 (ANDROID_ID)
}
