package com.dalmelia.sdk;

import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.commonsdk.UMConfigure;

public class Application extends android.app.Application {
    public void onCreate() {
        super.onCreate();
        Log.i("GameSDK","GameSDK V3.1");
        // The Facebook SDK is initialized before activateApp, which records the app activation
        // event through it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        Log.i("GameSDK","UMConfigure Start");
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","google",1,"");
        UMConfigure.setLogEnabled(true);
    }
}
