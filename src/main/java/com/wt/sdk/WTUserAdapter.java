package com.wt.sdk;

import com.wt.sdk.interfaces.ExitIAPListener;

/**
 * Base of a channel's user plugin. Each method does nothing unless the channel overrides it.
 */
public abstract class WTUserAdapter {
	public boolean isSupportMethod(String methodName) {
		return false;
	}

	public void login() {
	}

	public void switchLogin() {
	}

	public void logout() {
	}

	public void submitExtraData(UserExtraData data) {
	}

	public void exit(ExitIAPListener exitIAPListener) {
	}
}
