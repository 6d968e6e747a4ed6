/*
 * Routes results from Java to Lua functions in the Cocos2d-x runtime. Lua function ids are either
 * stored per ApiType through setLuaFunc and later looked up by javaCallBackForNoneFunc, or carried
 * in the data map given to javaCallLuaApi. Each path ends in Cocos2dxLuaJavaBridge calls queued
 * with runOnGLThread on the activity set by setCocos2dx, so Lua runs on the GL thread; until an
 * activity is set, id-based callbacks are dropped. After a call, the Lua function id is released
 * when isRelease is true, so it must not be called again.
 */
package sdk.bridge;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * 连接lua与java的代表 Interaction_Bridge 对外交互桥梁
 */
public class Interaction_Bridge {

    @SuppressLint("UseSparseArrays")
    private static Map<Integer, Integer> luaFuncLists = new HashMap<Integer, Integer>();

    /**
     * Null until setCocos2dx is called; while null, javaCallBackLua drops every callback and
     * javaCallLuaGloFun cannot be used.
     */
    private Cocos2dxActivity mCocos2dx = null;

    private Interaction_Bridge() {
    }

    private static class SingletonHolder {
        public static final Interaction_Bridge INSTANCE = new Interaction_Bridge();
    }

    public static Interaction_Bridge getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**SDK对外回调Lua类型*/
    public enum Key{
        JAVACALLBACKLUA,
        JAVACALLBACKRELEASE,
        JAVACALLBACKEASY,
        JAVACALLBACKLUAEASYSUCCESS,
        JAVACALLBACKLUAEASYFAILED,
        JAVACALLLUAGLOFUN,
    }

    /**对外参数KEY*/
    public static class EasyKey {
        public static final String LUAFUNID = "luaFunId";
        public static final String LUAGLOFUNNAME = "luaGloFunName";
        public static final String RELEASE = "release";
        public static final String SIMPLE = "simple";
        public static final String MSG = "msg";
        public static final String LOG = "log";
        public static final String RESULT = "result";
        public static final String REASON = "reason";
        public static final String SUCCESS = "success";
        public static final String FAILED = "failed";
        public static final String SDKTYPE = "sdkType";
        /**
         * Sentinel id meaning no Lua function; javaCallBackLua skips any call made with it, and
         * javaCallLuaApi uses it when the map has no luaFunId.
         */
        public static final int NOT_CALLBACK = -5225;
    }

    /**对外交互类型KEY*/
    public static class ApiType{
        public static final int API_INIT_SDK = 0;
        public static final int API_INIT_LOGIN = 1;
        public static final int API_INIT_LOGOUT = 2;
        public static final int API_INIT_EXTENDDATA = 3;
        public static final int API_INIT_PAY = 4;
        public static final int API_GET_LOCAL_IP_ADDRESS = 5;
        public static final int API_GET_MAC_ADDRESS = 6;
        public static final int API_COPY_STRING = 7;
        public static final int API_GET_SYSTEM_MODEL = 8;
        public static final int API_GET_SYSTEM_VERSION = 9;
        public static final int API_OPEN_URL = 11;
    }

    public void setCocos2dx(Cocos2dxActivity activity) {
        this.mCocos2dx = activity;
    }

    public void releaseCoco2dx() {
        mCocos2dx = null;
    }

    /**
     * Keeps the first id stored for a type: a later call with a different funid is ignored until
     * javaCallBackForNoneFunc removes the entry with isNeedRelease true.
     */
    public void setLuaFunc(int apitype, int funid) {
        if (!luaFuncLists.containsKey(apitype)) {
            luaFuncLists.put(apitype, funid);
        }
    }

    /**
     * java回调lua无方法<br>
     * */
    public void javaCallBackForNoneFunc(int apitype, Map<String, Object> datas, boolean isNeedRelease){
        try {
            // Looks up the id stored for apitype, e.g. API_INIT_LOGIN after a login request, and
            // sends datas to it as a JSON string.
            if(luaFuncLists != null && luaFuncLists.containsKey(apitype)){
                int luafunid = luaFuncLists.get(apitype);
                javaCallBackLua(luafunid, JsonUtil.maptoJsonString(datas), isNeedRelease);
                // The entry is removed once the GL-thread call has been queued, not after it has
                // run; with isNeedRelease false both the entry and the Lua function stay for the
                // next result.
                if(isNeedRelease) {
                    luaFuncLists.remove(apitype);
                }
            } else {
                Log.e(Interaction_Bridge.class.getSimpleName(),"回调接口传递数据失败:找不到回调接口");
            }
        }catch (Exception e){
            Log.e(Interaction_Bridge.class.getSimpleName(), "回调接口传递数据失败:"+e.toString());
        }
    }

    /**
     * java回调lua子方法<br>
     * */
    public void javaCallLuaApi(Interaction_Bridge.Key type, Map<String,Object> datas){
        // The control keys log, luaFunId, luaGloFunName, release and simple are removed from the
        // caller's own map, so only the remaining entries reach Lua.
        String log = null;
        if(datas.containsKey(EasyKey.LOG)) {
            log = String.valueOf(datas.get(EasyKey.LOG));
            datas.remove(EasyKey.LOG);
        }
        int luaFunId = EasyKey.NOT_CALLBACK;
        if(datas.containsKey(EasyKey.LUAFUNID)) {
            // The luaFunId value must read as an integer, or Integer.valueOf throws
            // NumberFormatException.
            luaFunId = Integer.valueOf(String.valueOf(datas.get(EasyKey.LUAFUNID)));
            datas.remove(EasyKey.LUAFUNID);
        }
        String luaGloFunName = null;
        if(datas.containsKey(EasyKey.LUAGLOFUNNAME)) {
            luaGloFunName = String.valueOf(datas.get(EasyKey.LUAGLOFUNNAME));
            datas.remove(EasyKey.LUAGLOFUNNAME);
        }
        // release defaults to true; when present, only the text "true" in any letter case keeps it
        // true, so "1" or "yes" mean false.
        boolean isRelease = true;
        if(datas.containsKey(EasyKey.RELEASE)) {
            isRelease = Boolean.valueOf(String.valueOf(datas.get(EasyKey.RELEASE)));
            datas.remove(EasyKey.RELEASE);
        }
        String simple = null;
        if(datas.containsKey(EasyKey.SIMPLE)) {
            simple = String.valueOf(datas.get(EasyKey.SIMPLE));
            datas.remove(EasyKey.SIMPLE);
        }
        switch (type){
            case JAVACALLBACKLUA:
                javaCallBackLua(luaFunId, datas);
                break;
            case JAVACALLBACKRELEASE:
                javaCallBackRelease(luaFunId, datas, isRelease);
                break;
            case JAVACALLBACKEASY:
                // The EASY paths send the simple string instead of the map; simple stays null when
                // its key is absent.
                javaCallBackEasy(luaFunId, simple);
                break;
            case JAVACALLBACKLUAEASYSUCCESS:
                javaCallBackEasySuccess(luaFunId, simple);
                break;
            case JAVACALLBACKLUAEASYFAILED:
                javaCallBackEasyFailed(luaFunId, simple);
                break;
            case JAVACALLLUAGLOFUN:
                javaCallLuaGloFun(luaGloFunName, datas);
                break;
            default:
                LogUtil.i("[Lua 日志输出：%s]", log);
        }
    }

    public void javaCallBackLua(int luaFunId, Map<String,Object> datas){
        javaCallBackRelease(luaFunId, datas, true);
    }

    public void javaCallBackRelease(int luaFunId, Map<String,Object> datas, boolean isRelease){
        javaCallBackLua(luaFunId, JsonUtil.maptoJsonString(datas), isRelease);
    }

    public void javaCallBackEasy(int luaFunId, String simple){
        javaCallBackLua(luaFunId, simple, true);
    }

    /**
     * Sends result "success" with msg as the reason through javaCallBackLua, which releases the
     * function afterwards, so the id serves once.
     */
    public void javaCallBackEasySuccess(int luaFunId, final String msg){
        WeakHashMap<String, Object> datas = new WeakHashMap<>();
        datas.put(Interaction_Bridge.EasyKey.RESULT, Interaction_Bridge.EasyKey.SUCCESS);
        datas.put(Interaction_Bridge.EasyKey.REASON, msg);
        javaCallBackLua(luaFunId ,datas);
    }

    /**
     * Same shape with result "failed"; HaiWai_Bridge.pay uses it when its payload cannot be
     * parsed.
     */
    public void javaCallBackEasyFailed(int luaFunId, final String msg){
        WeakHashMap<String, Object> datas = new WeakHashMap<>();
        datas.put(Interaction_Bridge.EasyKey.RESULT, Interaction_Bridge.EasyKey.FAILED);
        datas.put(Interaction_Bridge.EasyKey.REASON, msg);
        javaCallBackLua(luaFunId ,datas);
    }

    /**
     * java调用lua全局函数[即无需使用luaFunId]
     * */
    public void javaCallLuaGloFun(final String luaGloFunName, final Map<String,Object> datas){
        LogUtil.printlnParams(luaGloFunName, datas);
        // Requires setCocos2dx to have been called first; the call is queued on the GL thread and
        // reaches the named global Lua function with the map as a JSON string.
        mCocos2dx.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaGloFunName, JsonUtil.maptoJsonString(datas));
            }
        });
    }

    /**
     * java回调lua<br>
     * isRelease: true表示用完就丢掉调用回调id，false则保留多次反复调用，丢弃则得手动释放luaJava.Release(funID)
     * */
    private void javaCallBackLua(final int luaFunId, final String message, final boolean isRelease) {
        // Both an activity and a real id are required; otherwise the message is neither logged nor
        // sent.
        if(mCocos2dx != null && EasyKey.NOT_CALLBACK != luaFunId) {
            LogUtil.e("[Java 回调 Lua:%s]", message);
            mCocos2dx.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunId, message);
                    // The release runs after the Lua call inside the same Runnable, so the
                    // function is still valid when it is called.
                    if (isRelease) {
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunId);// 调完Lua方法后，自动绑定的回调函数就被释放掉了
                    }
                }
            });
        }
    }
}
