package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.wt.sdk.WTSDK;
import com.wt.sdk.interfaces.ExitIAPListener;
import com.wt.sdk.plugin.WTUser;

import org.cocos2dx.lib.Cocos2dxActivity;

import sdk.bridge.Interaction_Bridge;

/**
 * The game's activity: it starts the WT SDK, forwards its lifecycle to it, sends back to the
 * exit flow, and holds the static method that Lua calls.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HaiWai_Bridge.SDKHandler binds to the thread that loads HaiWai_Bridge: load it here,
        // on the main thread, before Lua can call from the GL thread.
        HaiWai_Bridge.getInstance();
        Interaction_Bridge.getInstance().setCocos2dx(this);
        WTSDK.getInstance().setSDKListener(new SmsIAPListener());
        WTSDK.getInstance().init(this);
    }

    /**
     * Called from Lua with an Interaction_Bridge.ApiType, the id of the Lua callback and the call's
     * JSON; HaiWai_Bridge runs the call on the main thread.
     */
    public static void callSDK(int apiType, int luaFuncId, String luaJsonString) {
        Message.obtain(HaiWai_Bridge.SDKHandler, apiType, luaFuncId, 0, luaJsonString).sendToTarget();
    }

    @Override
    public void onBackPressed() {
        WTUser.getInstance().exit(new ExitIAPListener() {
            @Override
            public void onFinish() {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        WTSDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WTSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WTSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        WTSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        WTSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WTSDK.getInstance().onDestroy();
        Interaction_Bridge.getInstance().releaseCoco2dx();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WTSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WTSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
