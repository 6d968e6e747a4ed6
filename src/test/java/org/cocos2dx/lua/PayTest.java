/*
 * Checks the pay path from Lua's API_INIT_PAY call to the WT order and the billing answer. Each
 * test logs in first, since pay starts nothing without a verified login. StandInServer keeps every
 * order in its static map, and IabHelper answers each purchase on the main thread, unpaid unless
 * setPaid(true). Paid results reach the WTSDK listener, which gathers them in payResults.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.IabHelper;
import com.dalmelia.sdk.DalmeliaSDK;
import com.wt.sdk.PayResult;
import com.wt.sdk.WTSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sdk.bridge.Interaction_Bridge;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static final Game.Lua lua = new Game.Lua();
    private final List<PayResult> payResults = new ArrayList<>();
    private AppActivity app;
    private String userId;

    @Before
    public void logIn() throws Exception {
        lua.calls.clear();
        StandInServer.start();
        app = Game.start();
        userId = Game.login(app, lua, "payer@example.com", "secret").getString("userID");
        WTSDK.getInstance().setSDKListener(new SmsIAPListener() {
            @Override
            public void onPayResult(PayResult result) {
                payResults.add(result);
            }
        });
    }

    /**
     * Lua's pay call for one product, each with its own Lua function, which a failed call releases;
     * without money when money is null.
     */
    private static void luaPay(String productId, Integer money) throws Exception {
        // putOpt leaves out money when it is null, which is how the no-money case is sent.
        JSONObject order = new JSONObject().put("serverID", "s1").put("serverName", "Server 1")
                .put("playerID", "p9").put("nickName", "Hero").put("productName", "Gems")
                .put("productId", productId).put("diffProductId", productId + ".google")
                .put("accountID", "acc7").put("offical_grade", 12).putOpt("money", money);
        AppActivity.callSDK(Interaction_Bridge.ApiType.API_INIT_PAY, new Game.Lua().id, order.toString());
    }

    /** Waits for the payment to end at billing's answer and gives the order id it carried. */
    private static String awaitUnpaid() {
        // IabHelper's unpaid answer, response 1 with message unpaid, shows as this toast;
        // resetting it keeps the next wait from matching a stale toast.
        Game.await(() -> "[code:1] message : unpaid".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // Order ids are WT followed by a counter, so the highest number is the latest: WT1 and WT2
        // give WT2. getAsInt throws when there is no order at all.
        return "WT" + StandInServer.orders.keySet().stream()
                .mapToInt(id -> Integer.parseInt(id.substring(2))).max().getAsInt();
    }

    @Test
    public void luaPayGetsAnOrderAndEndsAtBillingsUnpaidAnswer() throws Exception {
        luaPay("gem_60", 650);
        String first = awaitUnpaid();
        luaPay("gem_300", 2999);
        String second = awaitUnpaid();

        Map<String, String> order = StandInServer.orders.get(first);
        // The money is expected to be divided by 100 with the fraction dropped: 650 becomes 6 and
        // 2999 becomes 29.
        assertEquals("6", order.get("money"));
        assertEquals("Hero*+*acc7*+*p9*+*s1*+*gem_60*+*1", order.get("extension"));
        assertEquals("29", StandInServer.orders.get(second).get("money"));
        // The log joins accountID, the login's user id, playerID, serverID, productId, 1 and the
        // order id with **.
        assertTrue(Game.logged("HaiWaiSDK", "透传参数：acc7**" + userId + "**p9**s1**gem_300**1**" + second));
        assertTrue(payResults.isEmpty());
    }

    @Test
    public void paidPurchaseReachesTheSdkListener() throws Exception {
        // paid is static in IabHelper, so finally resets it; otherwise later purchases in the JVM
        // would come back paid.
        IabHelper.setPaid(true);
        try {
            luaPay("gem_60", 650);
            Game.await(() -> payResults.size() == 1);
            assertEquals("儲值成功！", ShadowToast.getTextOfLatestToast());
        } finally {
            IabHelper.setPaid(false);
        }
    }

    @Test
    public void payStartsNothingWithoutMoneyOrBeforeLogin() throws Exception {
        // Orders stay in the server's map across tests, so counts are taken relative to this one.
        int before = StandInServer.orders.size();
        luaPay("gem_60", null);
        luaPay("gem_300", 650);
        awaitUnpaid();
        assertEquals(before + 1, StandInServer.orders.size());

        // A token that was never issued makes verify answer state 0, which the test expects to
        // drop the login, so the next pay makes no order until the user logs in again.
        DalmeliaSDK.getInstance().OnLoginSuccessFinished(userId, "forged-token");
        Game.await(() -> Game.logged("WTSDK", "state 0"));
        luaPay("gem_60", 650);
        Game.login(app, lua, "payer@example.com", "secret");
        luaPay("gem_300", 650);
        awaitUnpaid();
        assertEquals(before + 2, StandInServer.orders.size());
    }
}
