package com.wt.sdk.net;

import android.os.AsyncTask;
import android.util.Log;

import com.wt.sdk.SDKParams;
import com.wt.sdk.WTSDK;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Posts one form, with WT_AppID and WT_ChannelID, to an address below the WT server's (the
 * setting WT_ServerURL) off the main thread. The reply body, or "" when the request failed,
 * reaches the listener's onPostExecute on the main thread.
 */
public abstract class WTTask extends AsyncTask<Void, Void, String> {
	private OnTaskStatusListener<String> listener;

	public void setOnTaskStatusListener(OnTaskStatusListener<String> listener) {
		this.listener = listener;
	}

	/** The request's address below WT_ServerURL, such as "/verify". */
	protected abstract String path();

	/** Adds this request's own fields. */
	protected abstract void fill(Map<String, String> form);

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		SDKParams sdkParams = WTSDK.getInstance().getSDKParams();
		Map<String, String> form = new LinkedHashMap<>();
		form.put("WT_AppID", sdkParams.getString("WT_AppID"));
		form.put("WT_ChannelID", sdkParams.getString("WT_ChannelID"));
		fill(form);
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, String> field : form.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(field.getKey()).append('=')
						.append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(
					sdkParams.getString("WT_ServerURL") + path()).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
			return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		} catch (Exception e) {
			Log.e("WTTask", "请求失败:" + path(), e);
			return "";
		}
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		if (listener != null) {
			listener.onProgressUpdate(values);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
