package org.cocos2dx.lua;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The app's start under Robolectric, which plays the host: it brings up the stand-in server,
 * creates WTApplication and AppActivity from the manifest and prints the SDK's log. The README's
 * start command runs it; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        StandInServer.start();
        Robolectric.buildActivity(AppActivity.class).setup();
        // Until SDK init reports success or failure.
        Game.await(() -> Game.logged("HaiWaiSDK", "初始化SDK"));
    }
}
