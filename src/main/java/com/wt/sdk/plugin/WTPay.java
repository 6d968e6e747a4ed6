package com.wt.sdk.plugin;

import com.wt.sdk.HaiWaiSDK;
import com.wt.sdk.PayParams;
import com.wt.sdk.WTSDK;

/**
 * The game's entry to payment: the order goes to the channel SDK with the game activity.
 */
public class WTPay {
	private static WTPay instance;

	public static WTPay getInstance() {
		if (instance == null) {
			instance = new WTPay();
		}
		return instance;
	}

	public void pay(PayParams data) {
		HaiWaiSDK.getInstance().pay(WTSDK.getInstance().getContext(), data);
	}
}
