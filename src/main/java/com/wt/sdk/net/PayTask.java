/*
 * Builds the /order request. WTTask posts WT_AppID and WT_ChannelID first, then fill adds the
 * eleven order fields in the order written, and the reply body reaches the task's listener. It
 * gets "" if the request failed.
 */
package com.wt.sdk.net;

import android.app.Activity;

import com.wt.sdk.PayParams;

import java.util.Map;

/**
 * Asks the WT server for an order id for one order.
 */
public class PayTask extends WTTask {
	private final PayParams params;

	/**
	 * The activity is not kept, and params is read only when the task runs, so changes made before
	 * then are sent.
	 */
	public PayTask(Activity activity, PayParams params) {
		this.params = params;
	}

	@Override
	protected String path() {
		return "/order";
	}

	@Override
	protected void fill(Map<String, String> form) {
		form.put("serverId", params.getServerId());
		form.put("serverName", params.getServerName());
		form.put("roleId", params.getRoleId());
		form.put("roleName", params.getRoleName());
		form.put("roleLevel", String.valueOf(params.getRoleLevel()));
		form.put("money", String.valueOf(params.getMoney()));
		form.put("productId", params.getProductId());
		form.put("productName", params.getProductName());
		form.put("productDesc", params.getProductDesc());
		form.put("puId", params.getPuId());
		form.put("extension", params.getExtension());
	}
}
