package com.wt.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.wt.sdk.plugin.WTUser;

import java.io.InputStream;
import java.util.Properties;

/**
 * The WT SDK core: holds the settings, the game activity and the game's listener, starts the user
 * plugin, relays the plugin's results to the listener and the activity's lifecycle to the plugin.
 */
public class WTSDK {
	private static final String TAG = "WTSDK";
	/** The settings file in assets, read when the application is created. */
	private static final String CONFIG_FILE = "wt_developer_config.properties";
	private static WTSDK instance;

	private SDKParams sdkParams;
	private Activity context;
	private IWTSDKListener listener;
	private ActivityCallbackAdapter activityCallback;

	public static WTSDK getInstance() {
		if (instance == null) {
			instance = new WTSDK();
		}
		return instance;
	}

	/** Nothing in this SDK needs the base context before the application is created. */
	public void onAppAttachBaseContext(Application application, Context base) {
	}

	public void onAppCreate(Application application) {
		Properties configs = new Properties();
		try (InputStream in = application.getAssets().open(CONFIG_FILE)) {
			configs.load(in);
		} catch (Exception e) {
			Log.e(TAG, "读取配置失败:" + CONFIG_FILE, e);
		}
		sdkParams = new SDKParams(configs);
	}

	/** No plugin of this SDK reacts to a configuration change. */
	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public void setSDKListener(IWTSDKListener listener) {
		this.listener = listener;
	}

	/** Starts the SDK on the game activity: the user plugin is created, and it starts SDK init. */
	public void init(Activity activity) {
		context = activity;
		WTUser.getInstance().init();
	}

	public Activity getContext() {
		return context;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		activityCallback = callback;
	}

	public void onInitResult(InitResult result) {
		if (listener != null) {
			listener.onInitResult(result);
		}
	}

	public void onLoginResult(String data) {
		if (listener != null) {
			listener.onLoginResult(data);
		}
	}

	public void onSwitchAccount(String data) {
		if (listener != null) {
			listener.onSwitchAccount(data);
		}
	}

	public void onPayResult(PayResult result) {
		if (listener != null) {
			listener.onPayResult(result);
		}
	}

	public void onStart() {
		if (activityCallback != null) {
			activityCallback.onStart();
		}
	}

	public void onRestart() {
		if (activityCallback != null) {
			activityCallback.onRestart();
		}
	}

	public void onResume() {
		if (activityCallback != null) {
			activityCallback.onResume();
		}
	}

	public void onPause() {
		if (activityCallback != null) {
			activityCallback.onPause();
		}
	}

	public void onStop() {
		if (activityCallback != null) {
			activityCallback.onStop();
		}
	}

	public void onDestroy() {
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}

	public void onNewIntent(Intent newIntent) {
		if (activityCallback != null) {
			activityCallback.onNewIntent(newIntent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (activityCallback != null) {
			activityCallback.onActivityResult(requestCode, resultCode, data);
		}
	}
}
