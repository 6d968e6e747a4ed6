package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for UMeng analytics (not the SDK): it keeps the open session and the signed-in user.
 */
public class MobclickAgent {
    private static Context session;
    private static String profile;

    public static void onResume(Context context) {
        session = context;
    }

    public static void onPause(Context context) {
        session = null;
    }

    public static void onProfileSignIn(String userId) {
        profile = userId;
    }

    /** The context whose session is open, or null between onPause and onResume. */
    public static Context getSession() {
        return session;
    }

    public static String getProfile() {
        return profile;
    }
}
