package com.dalmelia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.IabHelper;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Scanner;

/**
 * The Dalmelia SDK: application setup, init against the sign-in server, the login screen, Google
 * payment through Play billing, and the analytics session.
 */
public class DalmeliaSDK {
    private static final String TAG = "GameSDK";
    /** The request code of Play's purchase screen. */
    private static final int PURCHASE_REQUEST = 10001;
    private static DalmeliaSDK instance;

    /** Takes the Facebook results that reach the login screen; set by Init. */
    public CallbackManager callbackManager;
    private Activity activity;
    private String server;
    private String clientId;
    private IabHelper billing;
    private LoginFinishedListener loginListener;

    public static DalmeliaSDK getInstance() {
        if (instance == null) {
            instance = new DalmeliaSDK();
        }
        return instance;
    }

    /**
     * The application setup that every application of the game runs from its onCreate.
     */
    public static void ApplicationOnCreate(android.app.Application application) {
        Log.i("GameSDK","GameSDK V3.1");
        // The Facebook SDK is initialized before activateApp, which records the app activation
        // event through it.
        FacebookSdk.sdkInitialize(application.getApplicationContext());
        AppEventsLogger.activateApp(application);

        Log.i("GameSDK","UMConfigure Start");
        UMConfigure.init(application,"YOUR_UMENG_APP_KEY","google",1,"");
        UMConfigure.setLogEnabled(true);
    }

    /**
     * Checks the client with the sign-in server off the main thread; the listener is told on the
     * main thread. The key is the Play public key that billing checks purchases with.
     */
    public void Init(final Activity activity, String server, String client_id, String key, final String channel,
                     final InitFinishedListener listener) {
        this.activity = activity;
        this.server = server;
        this.clientId = client_id;
        callbackManager = CallbackManager.Factory.create();
        billing = new IabHelper(activity, key);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject reply = post("/init", "client_id", clientId, "channel", channel);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (reply.optInt("code", -1) == 0) {
                            listener.OnInitSuccess();
                        } else {
                            listener.OnInitFail(reply.optString("code", "-1"), reply.optString("message"));
                        }
                    }
                });
            }
        }).start();
    }

    /** Opens the login screen over the activity given to Init. */
    public void Login(LoginFinishedListener listener) {
        loginListener = listener;
        activity.startActivity(new Intent(activity, GameLoginActivity.class));
    }

    /** Called by the login screen with the user that signed in. */
    public void OnLoginSuccessFinished(String user_id, String access_token) {
        if (loginListener != null) {
            loginListener.OnLoginSuccess(user_id, access_token);
        }
    }

    /**
     * Buys productId through Play billing with the payload; the listener gets billing's answer.
     */
    public void GooglePayment(String productId, String serverId, String roleId, String payload,
                              final PaymentFinishedListener listener) {
        Log.i(TAG, "GooglePayment " + productId + " server:" + serverId + " role:" + roleId);
        if (billing == null) {
            listener.OnFail("-1", "billing is released");
            return;
        }
        billing.launchPurchaseFlow(activity, productId, PURCHASE_REQUEST, payload,
                new IabHelper.OnIabPurchaseFinishedListener() {
                    @Override
                    public void onIabPurchaseFinished(int response, String message) {
                        if (response == IabHelper.BILLING_RESPONSE_RESULT_OK) {
                            listener.OnSuccess();
                        } else {
                            listener.OnFail(String.valueOf(response), message);
                        }
                    }
                });
    }

    /** Releases billing; the game activity calls it when it is destroyed. */
    public void Dispose() {
        if (billing != null) {
            billing.dispose();
            billing = null;
        }
    }

    public void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    /** The SDK follows no start or stop of the activity. */
    public void onStart() {
    }

    public void onStop() {
    }

    /** Whether billing took this activity result as its purchase screen's answer. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return billing != null && billing.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the form (names and values in turn) to the sign-in server and gives its JSON reply;
     * a failed request gives a reply with only its message and no code.
     */
    static JSONObject post(String path, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(getInstance().server + path).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            return new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            Log.e(TAG, "request failed: " + path, e);
            return new JSONObject(Collections.singletonMap("message", String.valueOf(e)));
        }
    }

    String getClientId() {
        return clientId;
    }
}
