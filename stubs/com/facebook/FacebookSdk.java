package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry (not the SDK): it keeps whether it was initialised.
 */
public class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }
}
