/*
 * Bridges the WTSDK framework to DalmeliaSDK. initSDK reads the WT parameters, registers lifecycle
 * forwarding and starts DalmeliaSDK init; when init succeeds it sets mInited and reports to WTSDK.
 * login runs the DalmeliaSDK login, sends the token and user id to the server through LoginTask,
 * and on state 1 sets isLogin and hands the reply to WTSDK. pay needs both flags: it fetches an
 * order number through PayTask, then starts the payment with a pass-through string that carries
 * that order. All state lives in one shared instance, so init must succeed before login, and login
 * before pay.
 */
package com.wt.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.dalmelia.sdk.DalmeliaSDK;
import com.dalmelia.sdk.InitFinishedListener;
import com.dalmelia.sdk.LoginFinishedListener;
import com.dalmelia.sdk.PaymentFinishedListener;
import com.wt.sdk.interfaces.ExitIAPListener;
import com.wt.sdk.net.LoginTask;
import com.wt.sdk.net.OnTaskStatusListener;
import com.wt.sdk.net.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HaiWaiSDK {
	private static final String TAG = "HaiWaiSDK";
	/**
	 * Created lazily by getInstance, so every caller shares this instance and its init and login
	 * flags.
	 */
	private static HaiWaiSDK s_instance;

	/** 是否初始化 */
	private boolean mInited = false;
	/** 是否登录 */
	private boolean isLogin = false;
	/** 是否切换帐号 */
	private boolean isSwitchAccount = false;
	/**
	 * Filled by parseSDKParams; WT_ChannelID is later added to the data of the login reply.
	 */
	private int WT_AppID;
	private String WT_AppKey;
	private int WT_ChannelID;
	private Activity mActivity;
	/**
	 * DalmeliaSDK user id from the last successful DalmeliaSDK login, used as the second field of
	 * the pay pass-through string.
	 */
	private String openId;

	public static HaiWaiSDK getInstance() {
		if (s_instance == null) {
			s_instance = new HaiWaiSDK();
		}
		return s_instance;
	}

	/**
	 * Stores the activity that later toasts, the exit dialog and lifecycle forwarding use. The
	 * init result arrives later in the listener, so login does nothing until OnInitSuccess has
	 * run.
	 */
	public void initSDK(Activity activity, SDKParams params) {
		mActivity = activity;
		// 此处拿到初始化的接入参数
		parseSDKParams(params);
		setActivityCallBack();// 监听生命周期方法
		initHaiWaiSDK(mActivity);// funmobi的sdk初始化
	}

	public void initHaiWaiSDK(final Activity activity) {
		DalmeliaSDK sdk = DalmeliaSDK.getInstance();
		// The server URL is read from WTSDK's own parameter set, not from the params argument
		// given to initSDK.
		String server = WTSDK.getInstance().getSDKParams().getString("SDK_ServerURL");
		String client_id = "YOUR_CLIENT_ID";
		String key = "YOUR_CLIENT_KEY";
		String channel = "google";
		Log.e(TAG, "初始化海外SDK");
		sdk.Init(activity, server, client_id, key, channel,
				new InitFinishedListener() {
					@Override
					public void OnInitSuccess() {

						Log.e(TAG, "初始化SDK成功！！！！");
						// Login and pay do nothing until this flag is set. After a failed
						// init it stays false and those calls return silently.
						mInited = true;
						WTSDK.getInstance().onInitResult(new InitResult());
					}

					@Override
					public void OnInitFail(String code, String message) {
						// WTSDK gets no init result on failure; the error is only logged and
						// shown.
						Log.e(TAG, "初始化SDK失败:[code:" + code + "] message : "
								+ message);
						Toast.makeText(activity,
								"[code:" + code + "] message : " + message,
								Toast.LENGTH_LONG).show();
					}
				});

	}

	/**
	 * A DalmeliaSDK login success is not enough: isLogin is set only after sdkLoginCheck's server
	 * check returns state 1.
	 */
	public void login() {
		if (mInited) {
			Log.e(TAG, "dev---------------开始登陆");
			DalmeliaSDK.getInstance().Login(new LoginFinishedListener() {
				@Override
				public void OnLoginSuccess(String user_id, String access_token) {
					Log.e(TAG, "登录成功:user_id: " + user_id);
					Toast.makeText(mActivity, "登入成功！", Toast.LENGTH_LONG).show();

					// Saved before server verification, so openId keeps this id even if the check
					// later fails.
					openId = user_id;
					// For example, token abc and user 42 become abc*+*42.
					sdkLoginCheck(access_token + "*+*" + user_id);
				}

				@Override
				public void OnLoginFail(String code, String message) {

					Log.e(TAG, "登录失败:[code:" + code + "] message : " + message);
					Toast.makeText(mActivity,
							"[code:" + code + "] message : " + message,
							Toast.LENGTH_LONG).show();

				}
			});
		}

	}

	public void logout() {
	}

	public void switchLogin() {
		if (mInited) {
			if (!isLogin) {
			}
		}
	}

	/**
	 * Two steps: PayTask asks the server for an order number, and the DalmeliaSDK payment starts
	 * only when that reply has state 1.
	 */
	public void pay(final Activity activity, final PayParams params) {
		if (mInited) {
			if (isLogin) {
				PayTask payTask = new PayTask(activity, params);
				payTask.setOnTaskStatusListener(new OnTaskStatusListener<String>() {
					@Override
					public void onPreExecute() {
					}
					@Override
					public void onProgressUpdate(Void... values) {

					}
					@Override
					public void onPostExecute(String result) {
						Log.d(TAG, "获取订单号返回：" + result);
						try{
							JSONObject jsonObj = new JSONObject(result);
							int state = jsonObj.getInt("state");
							// Any other state ends here with no payment and no callback to WTSDK. A
							// malformed reply shows its error.
							if (state == 1) {
								// A missing data or orderID throws JSONException, so a state-1
								// reply without an order also ends in the catch.
								JSONObject jsonData = jsonObj.getJSONObject("data");
								String orderNum = jsonData.getString("orderID");
								
								// These fields build the pass-through string
								// puId**openId**roleId**serverId**productId**1**orderNum, e.g.
								// p**42**r7**s1**gem**1**A100, with the 1 fixed.
								String pUId = params.getPuId();
								String roleId = params.getRoleId();
								String serverId = params.getServerId();
								String productId = params.getProductId();
								String productDes = params.getProductDesc();
								
								//透传参数
								String tcParam = pUId + "**" + openId + "**" + roleId + "**"
										+ serverId + "**" + productId + "**" + 1 + "**"
										+ orderNum;
								Log.e(TAG, "开始支付:商品id："+productDes
										 + "服务器："+serverId
										 + "角色id："+roleId
										 + "透传参数："+tcParam);
								
								// productDes goes in as the first argument; productId travels only
								// inside the pass-through string.
								DalmeliaSDK.getInstance().GooglePayment(productDes, serverId, roleId, tcParam,
										new PaymentFinishedListener() {
											@Override
											public void OnSuccess() {
												Log.e(TAG, "支付成功！！！！");
												Toast.makeText(mActivity, "儲值成功！", Toast.LENGTH_SHORT).show();
												WTSDK.getInstance().onPayResult(new PayResult());
											}

											@Override
											public void OnFail(String code, String message) {
												// Only success reaches WTSDK; a failure is logged
												// and toasted with no result callback.
												Log.e(TAG, "支付失败:[code:" + code + "] message : " + message);
												Toast.makeText(activity,
														"[code:" + code + "] message : " + message,
														Toast.LENGTH_LONG).show();
											}
										});
								
								
							} 		
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(activity, "[code:-1] message : " + e.getMessage(),
									Toast.LENGTH_LONG).show();
						}						
					}
				});
				payTask.execute();
			}
		}
	}

	/**
	 * Uses mActivity, so initSDK must have been called first; cancel only closes the dialog, and
	 * onFinish runs only on confirm.
	 */
	public void exit(final ExitIAPListener exitIAPListener){
		// Asked whether or not init and login have finished, so the game can always be left.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity).setMessage("你確定要退出遊戲嗎？");
		dialogBuilder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int whichButton) {
				}
			}).setPositiveButton("確定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				exitIAPListener.onFinish();
			}
		});
		AlertDialog dialog = dialogBuilder.create();
		dialog.show();
	}
	
	/**
	 * 登录验证：把 access_token 和 user_id 发给服务器校验
	 *
	 * @param extension
	 *            access_token + "*+*" + user_id
	 */
	private void sdkLoginCheck(String extension) {
		Log.e(TAG, "登录验证");
		// The server reply is handled in onPostExecute: state 1 sets isLogin, copies WT_ChannelID
		// into data and passes the whole reply, not just data, to WTSDK.
		LoginTask loginTask = new LoginTask(mActivity, extension);
		loginTask.setOnTaskStatusListener(new OnTaskStatusListener<String>() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

			@Override
			public void onPostExecute(String result) {
				Log.d("WTSDK", "执行了这里 " + result);
				try {
					JSONObject jsonObj = new JSONObject(result);
					int state = jsonObj.getInt("state");
					Log.d("WTSDK", "执行了这里 state " + state);
					if (state == 1) {
						isLogin = true;
						JSONObject jsonData = jsonObj.getJSONObject("data");
						// jsonData is the object held inside jsonObj, so the added channel id
						// appears in jsonObj.toString().
						jsonData.put("WT_ChannelID", WT_ChannelID);
						// Reported as an account switch when the flag is set; clearing it makes
						// the next check a plain login.
						if (isSwitchAccount) {
							isSwitchAccount = false;
							WTSDK.getInstance().onSwitchAccount(
									jsonObj.toString());
						} else {
							Log.e("WTSDK", "执行了这里 onLoginResult ");
							WTSDK.getInstance()
									.onLoginResult(jsonObj.toString());

						}
					} else {
						// Any other state clears isLogin, so an earlier session no longer permits
						// pay.
						isLogin = false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply fails the check as well, and says why.
					isLogin = false;
					Toast.makeText(mActivity, "[code:-1] message : " + e.getMessage(),
							Toast.LENGTH_LONG).show();
				}

			}
		});
		loginTask.execute();
	}

	/**
	 * A null params leaves the WT fields at 0 and null.
	 */
	private void parseSDKParams(SDKParams params) {
		if (params != null) {
			WT_AppID = params.getInt("WT_AppID");
			WT_AppKey = params.getString("WT_AppKey");
			WT_ChannelID = params.getInt("WT_ChannelID");
		}
	}

	/**
	 * Forwards the game activity's lifecycle to DalmeliaSDK; the adapter's super method runs first
	 * in most overrides.
	 */
	private void setActivityCallBack() {
		WTSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onCreate() {
				super.onCreate();
			}

			@Override
			public void onDestroy() {
				super.onDestroy();
				// Releases DalmeliaSDK when the activity is destroyed.
				DalmeliaSDK.getInstance().Dispose();
			}

			@Override
			public void onPause() {
				super.onPause();
				DalmeliaSDK.getInstance().onPause(mActivity);
			}

			@Override
			public void onResume() {
				super.onResume();
				DalmeliaSDK.getInstance().onResume(mActivity);
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				// The adapter's own handling runs only when DalmeliaSDK does not claim the result.
				if (!DalmeliaSDK.getInstance().handleActivityResult(requestCode, resultCode, data)) {
					super.onActivityResult(requestCode, resultCode, data);
				}
			}

			@Override
			public void onNewIntent(Intent newIntent) {
				super.onNewIntent(newIntent);

			}

			@Override
			public void onStart() {
				super.onStart();
				DalmeliaSDK.getInstance().onStart();
				
			}

			@Override
			public void onStop() {
				super.onStop();
				DalmeliaSDK.getInstance().onStop();
			}

			@Override
			public void onRestart() {
				super.onRestart();
				
			}
		});
	}

}
