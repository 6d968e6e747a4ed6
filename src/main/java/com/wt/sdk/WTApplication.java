/*
 * Hooks the application lifecycle into WTSDK and sets up DalmeliaSDK when the application is
 * created, before any activity exists.
 */
package com.wt.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.dalmelia.sdk.DalmeliaSDK;

public class WTApplication extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
		WTSDK.getInstance().onAppCreate(this);
		DalmeliaSDK.ApplicationOnCreate(this);
	}
	
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Called after super, so the base context is already attached when WTSDK receives it.
		WTSDK.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		WTSDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}
}
