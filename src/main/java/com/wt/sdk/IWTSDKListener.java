package com.wt.sdk;

import com.wt.sdk.verify.WToken;

/**
 * The game's listener for WT SDK results, set with WTSDK.setSDKListener.
 */
public interface IWTSDKListener {
	void onInitResult(InitResult result);

	void onLoginResult(String data);

	void onAuthResult(WToken authResult);

	void onPayResult(PayResult result);

	void onSwitchAccount(String data);

	void onSwitchAccount();

	void onLogout();

	void onResult(int code, String msg);
}
