package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for UMeng's configuration (not the SDK): it keeps the app key and channel it is given.
 */
public class UMConfigure {
    private static String appKey;
    private static String channel;
    private static boolean logEnabled;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }
}
