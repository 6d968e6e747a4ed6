/*
 * Tests both directions of the Lua bridge on a set-up AppActivity. callSDK registers Lua callbacks
 * by API type, and Interaction_Bridge's javaCallBackForNoneFunc and javaCallLuaApi call them
 * through Cocos2dxLuaJavaBridge, whose map gives functions their ids and drops released ones. Each
 * Game.Lua records the strings it receives, read back with next. The checks rest on which calls
 * reach a function and which find it released or the activity gone.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import sdk.bridge.Interaction_Bridge;
import sdk.bridge.Interaction_Bridge.ApiType;
import sdk.bridge.Interaction_Bridge.EasyKey;
import sdk.bridge.Interaction_Bridge.Key;

/** Lua to Java through the Lua entry, and Java to Lua through Interaction_Bridge. */
@RunWith(RobolectricTestRunner.class)
public class LuaBridgeTest {
    private final Interaction_Bridge bridge = Interaction_Bridge.getInstance();
    private ActivityController<AppActivity> app;

    @Before
    public void start() {
        app = Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * Builds a map from alternating keys and values: data("n", 1) gives {n=1}, which reaches Lua
     * as {"n":1}. An odd count fails on pairs[i + 1], and a non-string key fails on the cast.
     */
    private static Map<String, Object> data(Object... pairs) {
        Map<String, Object> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put((String) pairs[i], pairs[i + 1]);
        }
        return data;
    }

    @Test
    public void luaEntryRegistersInitAndLogoutCallbacksFirstIdWins() throws Exception {
        Game.Lua init = new Game.Lua();
        Game.Lua later = new Game.Lua();
        Game.Lua logout = new Game.Lua();
        Game.Lua extend = new Game.Lua();
        AppActivity.callSDK(ApiType.API_INIT_SDK, init.id, "{\"appId\":\"1001\"}");
        AppActivity.callSDK(ApiType.API_INIT_SDK, later.id, "{}");
        AppActivity.callSDK(ApiType.API_INIT_LOGOUT, logout.id, "{}");
        AppActivity.callSDK(ApiType.API_INIT_EXTENDDATA, extend.id, "{}");
        // Runs what callSDK posted to the main looper, so the registrations are in place before
        // Java calls back.
        shadowOf(Looper.getMainLooper()).idle();

        // As the checks below expect, only the first INIT_SDK id is kept, and true lets it fire
        // once: n 1 reaches init and n 2 reaches no one. With false, logout stays registered for
        // both 3 and 4. EXTENDDATA reaches no one.
        bridge.javaCallBackForNoneFunc(ApiType.API_INIT_EXTENDDATA, data("n", 0), true);
        bridge.javaCallBackForNoneFunc(ApiType.API_INIT_SDK, data("n", 1), true);
        bridge.javaCallBackForNoneFunc(ApiType.API_INIT_SDK, data("n", 2), true);
        bridge.javaCallBackForNoneFunc(ApiType.API_INIT_LOGOUT, data("n", 3), false);
        bridge.javaCallBackForNoneFunc(ApiType.API_INIT_LOGOUT, data("n", 4), false);
        assertEquals("{\"n\":1}", init.next());
        assertEquals("{\"n\":3}", logout.next());
        assertEquals("{\"n\":4}", logout.next());
        assertTrue(init.calls.isEmpty() && later.calls.isEmpty() && extend.calls.isEmpty());
        // extendData answers success even when its input is not JSON.
        assertEquals("success", HaiWai_Bridge.getInstance().extendData("not json", 0));
    }

    @Test
    public void javaCallsLuaByEveryKeyAndReleasesWhenAsked() throws Exception {
        Game.Lua kept = new Game.Lua();
        Game.Lua once = new Game.Lua();
        Game.Lua easy = new Game.Lua();
        Game.Lua global = new Game.Lua();
        Cocos2dxLuaJavaBridge.setGlobalFunction("onJava", global);
        // The control keys LUAFUNID and RELEASE are left out of what Lua gets, so kept sees
        // {"n":1}; RELEASE false keeps kept for the next call.
        bridge.javaCallLuaApi(Key.JAVACALLBACKRELEASE, data(EasyKey.LUAFUNID, kept.id, EasyKey.RELEASE, false, "n", 1));
        bridge.javaCallLuaApi(Key.JAVACALLBACKLUAEASYSUCCESS, data(EasyKey.LUAFUNID, kept.id, EasyKey.SIMPLE, "ok"));
        // This key releases the function after the call, so the failed answer that follows finds
        // no function and once stays empty.
        bridge.javaCallLuaApi(Key.JAVACALLBACKLUA, data(EasyKey.LUAFUNID, once.id, "n", 2));
        bridge.javaCallLuaApi(Key.JAVACALLBACKLUAEASYFAILED, data(EasyKey.LUAFUNID, once.id, EasyKey.SIMPLE, "late"));
        // The easy key hands SIMPLE over as a bare string, while the easy success and failed keys
        // wrap it as result and reason in JSON.
        bridge.javaCallLuaApi(Key.JAVACALLBACKEASY, data(EasyKey.LUAFUNID, easy.id, EasyKey.SIMPLE, "plain"));
        bridge.javaCallLuaApi(Key.JAVACALLLUAGLOFUN, data(EasyKey.LUAGLOFUNNAME, "onJava", "n", 3));

        assertEquals("{\"n\":1}", kept.next());
        JSONObject success = new JSONObject(kept.next());
        assertEquals("success", success.getString("result"));
        assertEquals("ok", success.getString("reason"));
        assertEquals("{\"n\":2}", once.next());
        assertEquals("plain", easy.next());
        assertEquals("{\"n\":3}", global.next());
        assertTrue(once.calls.isEmpty());

        // Once the activity is destroyed, calls are dropped until setCocos2dx gives the bridge an
        // activity again, so easy never receives "dropped".
        app.pause().stop().destroy();
        bridge.javaCallLuaApi(Key.JAVACALLBACKEASY, data(EasyKey.LUAFUNID, easy.id, EasyKey.SIMPLE, "dropped"));
        bridge.setCocos2dx(app.get());
        Game.Lua failed = new Game.Lua();
        bridge.javaCallLuaApi(Key.JAVACALLBACKLUAEASYFAILED, data(EasyKey.LUAFUNID, failed.id, EasyKey.SIMPLE, "no"));
        assertEquals("failed", new JSONObject(failed.next()).getString("result"));
        assertTrue(kept.calls.isEmpty() && easy.calls.isEmpty());
    }
}
