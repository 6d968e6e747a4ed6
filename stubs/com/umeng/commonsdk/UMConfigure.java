package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for UMeng's configuration (not the SDK): it keeps the app key it is given.
 */
public class UMConfigure {
    private static String appKey;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appKey = appkey;
    }

    /** UMeng's own log is not part of the stand-in. */
    public static void setLogEnabled(boolean enabled) {
    }

    public static String getAppKey() {
        return appKey;
    }
}
