package com.wt.sdk.net;

import android.app.Activity;

import java.util.Map;

/**
 * Has the WT server verify a channel login. The extension is access_token + "*+*" + user_id.
 */
public class LoginTask extends WTTask {
	private final String extension;

	public LoginTask(Activity activity, String extension) {
		this.extension = extension;
	}

	@Override
	protected String path() {
		return "/verify";
	}

	@Override
	protected void fill(Map<String, String> form) {
		form.put("extension", extension);
	}
}
