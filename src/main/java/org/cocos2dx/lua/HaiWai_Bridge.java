/*
 * Receives Lua requests for an external SDK and turns them into SDK calls plus registered Lua
 * callbacks. Messages posted to SDKHandler carry the request type in what, the Lua function id in
 * arg1 and a JSON payload in obj, and handleMessage passes them to the singleton's methods. Init,
 * login, logout and pay store their Lua function id in Interaction_Bridge under their ApiType, so
 * that SDK listener code can later answer Lua through that id. Each method returns "success" to
 * its caller; only pay can return "failed", when its payload cannot be read.
 */
package org.cocos2dx.lua;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.wt.sdk.PayParams;
import com.wt.sdk.plugin.WTPay;
import com.wt.sdk.plugin.WTUser;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.bridge.Interaction_Bridge;
import sdk.bridge.JsonUtil;

public class HaiWai_Bridge {

    public String TAG = "HaiWai_Bridge";

    /**============================================================================================*/
    /**数据参数 KEY*/
    public static final String HW_APPID = "appId";//游戏APPID
    public static final String HW_APPKEY = "appKey";//游戏APPKEY
    /**============================================================================================*/

    private HaiWai_Bridge() {
    }

    /**
     * The holder class is initialized on the first getInstance call, so class initialization
     * creates exactly one instance, lazily and without explicit locking.
     */
    private static class SingletonHolder {
        public static final HaiWai_Bridge INSTANCE = new HaiWai_Bridge();
    }

    public static HaiWai_Bridge getInstance() {
        return HaiWai_Bridge.SingletonHolder.INSTANCE;
    }

    /**
     * Built with the no-argument constructor, so it dispatches on the Looper of the thread that
     * first initializes this class.
     */
    public static Handler SDKHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int luaFuncId = msg.arg1;
            // String.valueOf turns a null obj into the text "null", which then reaches the JSON
            // parsing of the chosen method.
            String luaJsonString = String.valueOf(msg.obj);
            int calledWhat = msg.what;
            // Codes with no case here, such as the device-info ApiType values, are ignored, so no
            // Lua callback is registered or answered for them.
            switch (calledWhat){
                case Interaction_Bridge.ApiType.API_INIT_SDK:
                    getInstance().initSDK(luaJsonString, luaFuncId);
                    break;
                case Interaction_Bridge.ApiType.API_INIT_PAY:
                    getInstance().pay(luaJsonString, luaFuncId);
                    break;
                case Interaction_Bridge.ApiType.API_INIT_LOGIN:
                    getInstance().login(luaJsonString, luaFuncId);
                    break;
                case Interaction_Bridge.ApiType.API_INIT_LOGOUT:
                    getInstance().logout(luaJsonString, luaFuncId);
                    break;
                case Interaction_Bridge.ApiType.API_INIT_EXTENDDATA:
                    getInstance().extendData(luaJsonString, luaFuncId);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化外接包SDK<br>
     * */
    public String initSDK(String luaJsonString, int luaFuncId){
        String jsonString = "success";
        Map<String,Object> mapObject = JsonUtil.jsonToMap(luaJsonString);
        String appID = String.valueOf(mapObject.get(HW_APPID));
        // The first id wins: setLuaFunc keeps an existing entry for API_INIT_SDK, so a later call
        // with a new luaFuncId does not replace it.
        Interaction_Bridge.getInstance().setLuaFunc(
                Interaction_Bridge.ApiType.API_INIT_SDK, luaFuncId);
        return jsonString;
    }

    /**
     * 用户SDK登陆
     * */
    public String login(String luaJsonString, int luaFuncId){
        String jsonString = "success";
        Map<String,Object> mapObject = JsonUtil.jsonToMap(luaJsonString);
        Log.e(TAG, "dev----------登陆");
        // Starts the SDK login; the verified result arrives in SmsIAPListener.onLoginResult, which
        // answers through the id registered just below and does not release it.
        WTUser.getInstance().login();
        Interaction_Bridge.getInstance().setLuaFunc(
                Interaction_Bridge.ApiType.API_INIT_LOGIN, luaFuncId);
        return jsonString;
    }

    /**
     * 用户SDK注销
     * */
    public String logout(String luaJsonString, int luaFuncId){
        String jsonString = "success";
        Map<String,Object> mapObject = JsonUtil.jsonToMap(luaJsonString);
        // No SDK call is made here; the id stored under API_INIT_LOGOUT is the one
        // SmsIAPListener.onSwitchAccount uses to report an account switch.
        Interaction_Bridge.getInstance().setLuaFunc(
                Interaction_Bridge.ApiType.API_INIT_LOGOUT, luaFuncId);
        return jsonString;
    }

    /**
     * 第三方扩展数据接口<br>
     * */
    public String extendData(String luaJsonString, int luaFuncId){
        String jsonString = "success";
        // Only parses the payload and returns success; no callback id is stored for this type.
        Map<String,Object> mapObject = JsonUtil.jsonToMap(luaJsonString);
        return jsonString;
    }

    /**
     * 支付
     * */
    public String pay(String luaJsonString, int luaFuncId){
        String jsonString = "success";
        Log.e(TAG, "start----------支付");
        // A missing or mistyped key throws JSONException: pay is not started, no callback is
        // registered, Lua's function gets a failed result and "failed" is returned.
        try {
            JSONObject jsonObj = new JSONObject(luaJsonString);
            PayParams data = new PayParams();
            //SDK支付参数
            data.setServerId(jsonObj.getString("serverID"));
            data.setServerName(jsonObj.getString("serverName"));
            data.setRoleId(jsonObj.getString("playerID"));
            data.setRoleName(jsonObj.getString("nickName"));
            // Integer division by 100 drops the remainder: a money of 650 becomes 6, and 99
            // becomes 0.
            int jinbi = jsonObj.getInt("money")/100;
            data.setMoney(jinbi);
            data.setProductName(jsonObj.getString("productName"));
            data.setProductId(jsonObj.getString("productId"));

            // 差异化字段
            data.setProductDesc(jsonObj.getString("diffProductId"));
            data.setPuId(jsonObj.getString("accountID"));
            data.setRoleLevel(jsonObj.getInt("offical_grade"));

            //CP订单透传字段拼接,以*+*隔开，例如：角色名＋＂*+*" ＋用户ＩＤ＋＂*+*＂
            StringBuffer extension = new StringBuffer();
            extension.append(jsonObj.getString("nickName"));
            extension.append("*+*");
            extension.append(jsonObj.getString("accountID"));
            extension.append("*+*");
            extension.append(jsonObj.getString("playerID"));
            extension.append("*+*");
            extension.append(jsonObj.getString("serverID"));
            extension.append("*+*");
            extension.append(jsonObj.getString("productId"));
            extension.append("*+*");
            extension.append("1");
            data.setExtension(extension.toString());

            WTPay.getInstance().pay(data);

            // Registered only after WTPay.pay has been called; as with the other types, an id
            // already stored for API_INIT_PAY is kept.
            Interaction_Bridge.getInstance().setLuaFunc(
                    Interaction_Bridge.ApiType.API_INIT_PAY, luaFuncId);
        } catch (JSONException e1) {
            e1.printStackTrace();
            jsonString = Interaction_Bridge.EasyKey.FAILED;
            Interaction_Bridge.getInstance().javaCallBackEasyFailed(luaFuncId, e1.getMessage());
        }
        return jsonString;
    }
}
