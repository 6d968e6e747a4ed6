/*
 * Checks start-up with no server answering. It covers the WTApplication reading the channel
 * setting and setting up Facebook and UMeng, a failed SDK init showing its code while login stays
 * silent and exit still asks, and the activity's lifecycle opening and closing the UMeng session
 * and ending billing. Each test builds its own AppActivity and checks the state kept in the SDK
 * classes' static fields.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalmelia.sdk.DalmeliaSDK;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.wt.sdk.WTApplication;
import com.wt.sdk.WTSDK;
import com.wt.sdk.plugin.WTUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start without the servers: the application, a failed SDK init and the activity's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationReadsSettingsAndSetsUpFacebookAndUmeng() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WTApplication);
        assertEquals(7, WTSDK.getInstance().getSDKParams().getInt("WT_ChannelID"));
        assertTrue(FacebookSdk.isInitialized());
        // AppEventsLogger refuses to activate before FacebookSdk is initialised, so an activated
        // app shows both steps ran in that order.
        assertSame(RuntimeEnvironment.getApplication(), AppEventsLogger.getActivatedApp());
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.getAppKey());
    }

    /** No test of this class starts the stand-in server, so init fails. */
    @Test
    public void failedInitShowsWhyKeepsLoginSilentAndStillAsksBeforeExit() {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        Game.await(() -> Game.logged("HaiWaiSDK", "初始化SDK失败"));
        // A failed init is shown with code -1 and the reason after the prefix.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("[code:-1] message : "));
        WTUser.getInstance().login();
        app.onBackPressed();
        // Runs what the login and back press posted to the main looper, then checks that no
        // activity started and that the exit dialog is up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void lifecycleReachesAnalyticsAndBilling() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // MobclickAgent keeps the context from onResume and clears it on onPause, so the session
        // follows the activity.
        assertSame(controller.get(), MobclickAgent.getSession());
        controller.pause();
        assertNull(MobclickAgent.getSession());
        controller.resume();
        assertSame(controller.get(), MobclickAgent.getSession());

        controller.pause().stop().destroy();
        // A one-element array lets the listener store its message where the test can read it. The
        // check right after the call expects OnFail to run before GooglePayment returns.
        String[] failure = new String[1];
        DalmeliaSDK.getInstance().GooglePayment("gem_60", "s1", "p9", "payload",
                new com.dalmelia.sdk.PaymentFinishedListener() {
                    @Override
                    public void OnSuccess() {
                    }

                    @Override
                    public void OnFail(String code, String message) {
                        failure[0] = message;
                    }
                });
        assertEquals("billing is released", failure[0]);
    }
}
