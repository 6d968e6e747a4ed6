package com.wt.sdk;

import android.content.Intent;

/**
 * The game activity's lifecycle as WTSDK forwards it. Each method does nothing unless overridden.
 */
public class ActivityCallbackAdapter {
	public void onCreate() {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent newIntent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
