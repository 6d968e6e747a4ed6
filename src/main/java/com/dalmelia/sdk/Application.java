/*
 * Starts DalmeliaSDK with this application object when the app process is created.
 */
package com.dalmelia.sdk;

public class Application extends android.app.Application {
    public void onCreate() {
        super.onCreate();
        DalmeliaSDK.ApplicationOnCreate(this);
    }
}
