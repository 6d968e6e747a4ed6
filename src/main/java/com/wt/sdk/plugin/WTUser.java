package com.wt.sdk.plugin;

import com.wt.sdk.HaiWaiUser;
import com.wt.sdk.WTSDK;
import com.wt.sdk.WTUserAdapter;
import com.wt.sdk.interfaces.ExitIAPListener;

/**
 * The game's entry to the channel's user plugin, which WTSDK.init creates on the game activity.
 */
public class WTUser {
	private static WTUser instance;
	private WTUserAdapter userPlugin;

	public static WTUser getInstance() {
		if (instance == null) {
			instance = new WTUser();
		}
		return instance;
	}

	public void init() {
		userPlugin = new HaiWaiUser(WTSDK.getInstance().getContext());
	}

	public void login() {
		if (userPlugin != null) {
			userPlugin.login();
		}
	}

	public void exit(ExitIAPListener exitIAPListener) {
		if (userPlugin != null) {
			userPlugin.exit(exitIAPListener);
		}
	}
}
