package com.facebook.appevents;

import android.app.Application;

import com.facebook.FacebookSdk;

/**
 * Stand-in for Facebook's app events (not the SDK): it keeps the activated application, and,
 * like the SDK, refuses before FacebookSdk is initialised.
 */
public class AppEventsLogger {
    private static Application activated;

    public static void activateApp(Application application) {
        if (!FacebookSdk.isInitialized()) {
            throw new IllegalStateException("The Facebook SDK has not been initialized");
        }
        activated = application;
    }

    public static Application getActivatedApp() {
        return activated;
    }
}
