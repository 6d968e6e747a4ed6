/*
 * Drives sign-in end to end: StandInServer answers the Dalmelia login and the WT verify, Game
 * opens the login screen and submits forms, and each result reaches one shared Lua function as
 * JSON. Every test clears that function's calls and starts the server first. Accounts live in the
 * server's memory, so a password set by one login binds later logins for the same account.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalmelia.sdk.DalmeliaSDK;
import com.dalmelia.sdk.GameLoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.wt.sdk.plugin.WTUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** One Lua function for the JVM: the first id registered for login is the one Java calls back. */
    private static final Game.Lua lua = new Game.Lua();
    private AppActivity app;

    @Before
    public void start() throws Exception {
        // lua is static, so calls left over from an earlier test would break the empty check at
        // the end of the token test.
        lua.calls.clear();
        StandInServer.start();
        app = Game.start();
    }

    @Test
    public void sdkInitOpensTheWayToLogin() {
        WTUser.getInstance().login();
        assertEquals(GameLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void luaLoginEndsInLuaCallbackWithEachAccountsUser() throws Exception {
        JSONObject alice = Game.login(app, lua, "alice@example.com", "secret");
        assertEquals("success", alice.getString("result"));
        // The login also signs the user into UMeng, whose profile keeps only the last user id, so
        // it matches this reply.
        assertEquals(MobclickAgent.getProfile(), alice.getString("userID"));
        assertEquals(7, alice.getInt("WT_ChannelID"));
        // The WT verify echoes the form's WT_ChannelID as platform, so the same 7 comes back here
        // as a string.
        assertEquals("7", alice.getString("platform"));
        assertFalse(alice.getString("token").isEmpty());

        JSONObject bob = Game.login(app, lua, "bob@example.com", "hunter2");
        assertEquals(MobclickAgent.getProfile(), bob.getString("userID"));
        // The server gives each new account the next id from a counter; a repeat login finds the
        // account's id again but gets a fresh token.
        assertNotEquals(alice.getString("userID"), bob.getString("userID"));
        assertEquals(alice.getString("userID"),
                Game.login(app, lua, "alice@example.com", "secret").getString("userID"));
    }

    @Test
    public void loginScreenRefusesEmptyFieldsAndWrongPasswords() {
        GameLoginActivity screen = Game.openLogin(app, lua);
        // The screen catches an empty password with its own toast; the server's refusal has a
        // different message.
        Game.submit("carol@example.com", "");
        assertEquals("請輸入帳號和密碼", ShadowToast.getTextOfLatestToast());

        // The first login for an account sets its password, so this one succeeds and the screen
        // closes; the next screen's other password gets code 1.
        Game.submit("carol@example.com", "first");
        Game.await(screen::isFinishing);
        screen = Game.openLogin(app, lua);
        Game.submit("carol@example.com", "second");
        Game.await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Game.popup().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backAfterLoginAsksBeforeLeaving() throws Exception {
        Game.login(app, lua, "dave@example.com", "secret");
        app.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Game.await(() -> !dialog.isShowing());
        assertFalse(app.isFinishing());

        app.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Game.await(app::isFinishing);
    }

    @Test
    public void tokenTheWtServerRefusesGivesLuaNoLogin() throws Exception {
        Game.login(app, lua, "erin@example.com", "secret");
        // The server never issued this token, so verify answers state 0 and Lua hears nothing.
        DalmeliaSDK.getInstance().OnLoginSuccessFinished("10001", "forged-token");
        Game.await(() -> Game.logged("WTSDK", "state 0"));
        assertTrue(lua.calls.isEmpty());
    }
}
