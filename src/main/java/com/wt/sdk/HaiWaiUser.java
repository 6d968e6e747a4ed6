/*
 * Maps the WTUserAdapter user calls onto the shared HaiWaiSDK: constructing it starts init with
 * WTSDK's parameters, and login and exit are passed through.
 */
package com.wt.sdk;

import android.app.Activity;
import android.util.Log;

import com.wt.sdk.interfaces.ExitIAPListener;

public class HaiWaiUser extends WTUserAdapter {
	private Activity activity;

	public HaiWaiUser(Activity activity) {
		this.activity = activity;
		Log.e("HaiWaiUser", "dev-------------initSDK");
		HaiWaiSDK.getInstance()
				.initSDK(this.activity, WTSDK.getInstance().getSDKParams());
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		// Reports every optional method as unsupported, whatever the name.
		return false;
	}

	@Override
	public void login() {
		Log.e("HaiWaiUser", "dev-------------loginSDK");
		HaiWaiSDK.getInstance().login();
	}

	@Override
	public void switchLogin() {
		
	}
	
	@Override
	public void logout() {
	}
	

	@Override
	public void submitExtraData(UserExtraData data) {
		
	}
	
	@Override
	public void exit(final ExitIAPListener exitIAPListener) {
		HaiWaiSDK.getInstance().exit(exitIAPListener);
	}
}
