package org.cocos2dx.lua;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dalmelia.sdk.GameLoginActivity;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sdk.bridge.Interaction_Bridge;

/**
 * What the tests play: the host (Robolectric) and the game's Lua side.
 */
final class Game {
    /** Runs the main thread until the condition holds; fails after ten seconds. */
    static void await(BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric turns Thread.sleep into a jump of its clock: wait in real time.
            LockSupport.parkNanos(20_000_000L);
        }
    }

    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /** Starts AppActivity and waits for SDK init to succeed. */
    static AppActivity start() {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        await(() -> logged("HaiWaiSDK", "初始化SDK成功"));
        return app;
    }

    /** A Lua function handed to Java: it keeps what Java calls it with. */
    static class Lua implements Consumer<String> {
        final LinkedBlockingQueue<String> calls = new LinkedBlockingQueue<>();
        final int id = Cocos2dxLuaJavaBridge.retainLuaFunction(this);

        @Override
        public void accept(String value) {
            calls.add(value);
        }

        String next() {
            await(() -> !calls.isEmpty());
            return calls.poll();
        }
    }

    /** Lua's login call: the login screen opens and shows its popup. */
    static GameLoginActivity openLogin(AppActivity app, Lua lua) {
        AppActivity.callSDK(Interaction_Bridge.ApiType.API_INIT_LOGIN, lua.id, "{}");
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(GameLoginActivity.class, started[0]).setup().windowFocusChanged(true).get();
    }

    /** The player fills the popup in and presses login. */
    static void submit(String account, String password) {
        View view = popup().getContentView();
        ((EditText) view.findViewById(R.id.game_login_txtEmail)).setText(account);
        ((EditText) view.findViewById(R.id.game_login_txtPassword)).setText(password);
        view.findViewById(R.id.game_login_btnLogin).performClick();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A whole login, from Lua's call to Lua's callback. */
    static JSONObject login(AppActivity app, Lua lua, String account, String password) throws Exception {
        openLogin(app, lua);
        submit(account, password);
        return new JSONObject(lua.next());
    }
}
