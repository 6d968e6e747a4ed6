/*
 * Receives results from the external SDK's listener interface and passes the login and
 * account-switch results to Lua through Interaction_Bridge. Each reads the "data" object of the
 * SDK's JSON string, copies selected fields into a map with result and reason keys, and sends it
 * to the Lua function stored under the matching ApiType. Both use isNeedRelease false, so the
 * stored function stays registered and answers every later result of the same kind. The other
 * callbacks have empty bodies.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.wt.sdk.IWTSDKListener;
import com.wt.sdk.InitResult;
import com.wt.sdk.PayResult;
import com.wt.sdk.verify.WToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.bridge.Interaction_Bridge;
import sdk.bridge.LogUtil;

public class SmsIAPListener implements IWTSDKListener {

    @Override
    public void onInitResult(InitResult result) {

    }

    /**
     * Expects {"data":{token,userID,platform,WT_ChannelID}}. Any missing key throws JSONException,
     * and Lua gets a failed result instead.
     */
    @Override
    public void onLoginResult(final String data) {
        Log.e("SmsIAPListener","dev---------------登陆验证结果");
        try {
            LogUtil.e("登录用户信息(已验证):%s", data);
            JSONObject obj = new JSONObject(data);
            JSONObject param = obj.getJSONObject("data");
            String token = param.getString("token");
            Log.e("SmsIAPListener", "token:" + token);
            String userID = param.getString("userID");
            Log.e("SmsIAPListener", "userID:" + userID);

            String platform = param.getString("platform");
            Log.e("SmsIAPListener", "platform:" + platform);

            String WT_ChannelID = param.getString("WT_ChannelID");
            Log.e("SmsIAPListener", "WT_ChannelID:" + WT_ChannelID);
            // The map sent to Lua holds result "success", a reason text and the four fields read
            // above; javaCallBackForNoneFunc turns it into a JSON string.
            Map<String, Object> datas = new HashMap<>();
            datas.put(Interaction_Bridge.EasyKey.RESULT, Interaction_Bridge.EasyKey.SUCCESS);
            datas.put(Interaction_Bridge.EasyKey.REASON, "登录成功");
            datas.put("token", token);
            datas.put("userID", userID);
            datas.put("platform", platform);
            datas.put("WT_ChannelID", WT_ChannelID);

            Log.e("SmsIAPListener", "datas:" + datas.toString());
            // If no function is stored under API_INIT_LOGIN, which HaiWai_Bridge.login registers,
            // the bridge only logs an error and Lua receives nothing.
            Interaction_Bridge.getInstance().javaCallBackForNoneFunc(
                    Interaction_Bridge.ApiType.API_INIT_LOGIN, datas, false);
        } catch (JSONException e) {
            e.printStackTrace();
            Map<String, Object> datas = new HashMap<>();
            datas.put(Interaction_Bridge.EasyKey.RESULT, Interaction_Bridge.EasyKey.FAILED);
            datas.put(Interaction_Bridge.EasyKey.REASON, e.getMessage());
            Interaction_Bridge.getInstance().javaCallBackForNoneFunc(
                    Interaction_Bridge.ApiType.API_INIT_LOGIN, datas, false);
        }
    }

    @Override
    public void onAuthResult(WToken authResult) {
    }

    @Override
    public void onPayResult(final PayResult result) {
    }

    /**
     * Reports an account switch to the function stored under API_INIT_LOGOUT, the type
     * HaiWai_Bridge.logout registers. The data object must hold token, userID, platform,
     * WT_ChannelID, chanenlLable and channelName.
     */
    @Override
    public void onSwitchAccount(final String data) {
        try {
            LogUtil.e("切换账号用户信息(已验证):%s", data);
            JSONObject obj = new JSONObject(data);
            JSONObject param = obj.getJSONObject("data");
            String token = param.getString("token");
            String userID = param.getString("userID");
            String platform = param.getString("platform");
            String WT_ChannelID = param.getString("WT_ChannelID");
            // sdk_channelId is read from the same "platform" key, so it always equals platform.
            String sdk_channelId  = param.getString("platform");
            String sdk_chanenlLable = param.getString("chanenlLable");
            String sdk_channelName = param.getString("channelName");
            Map<String, Object> datas = new HashMap<>();
            datas.put(Interaction_Bridge.EasyKey.RESULT, Interaction_Bridge.EasyKey.SUCCESS);
            datas.put(Interaction_Bridge.EasyKey.REASON, "切换账号成功");
            datas.put("token", token);
            datas.put("userID", userID);
            datas.put("platform", platform);
            datas.put("WT_ChannelID", WT_ChannelID);
            datas.put("sdk_channelId", sdk_channelId);
            datas.put("sdk_chanenlLable", sdk_chanenlLable);
            datas.put("sdk_channelName", sdk_channelName);
            Interaction_Bridge.getInstance().javaCallBackForNoneFunc(
                    Interaction_Bridge.ApiType.API_INIT_LOGOUT, datas, false);
        } catch (JSONException e) {
            // Unlike onLoginResult, a parse failure here only prints the stack trace; Lua gets no
            // failed result.
            e.printStackTrace();
        }

    }


    @Override
    public void onSwitchAccount() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onResult(int code, String msg) {
    }
}
