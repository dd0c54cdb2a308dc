/*
 * Tests MainAgent through the Accessor interface against the channel SDK and reads two logs: tag
 * Unity holds what reached the game, tag SFOnlineHelper what reached the SDK. Each test starts a
 * fresh activity with no signed-in account and calls Init first. The tests cover login, logout,
 * role reports, pay, exit, lifecycle forwarding and the fixed answers.
 */
package com.pellalix.channelagent.fy1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.pellalix.MainActivity;
import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.PayRequest;
import com.pellalix.channelagent.UserInfo;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainAgentTest {
    /**
     * Kept so tests can drive later lifecycle steps and check whether the activity is finishing.
     */
    private ActivityController<MainActivity> controller;
    private Accessor agent;

    @Before
    public void startApp() {
        // The signed-in account lives in a static field of SFOnlineHelper, so it is cleared here
        // and each test starts with no account.
        SFOnlineHelper.signIn(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        agent = Accessor.Singleton();
        agent.Init();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Each entry reads "ChannelAgent.Method: payload", the format UnityPlayer's log line uses.
     */
    private static List<String> game() {
        return logs("Unity");
    }

    @Test
    public void loginSendsTheAccountToTheGameAndAnotherAccountLogsOut() throws Exception {
        // With no account, login fails and the game hears nothing.
        agent.Login();
        assertEquals(0, game().size());

        SFOnlineHelper.signIn(new SFOnlineUser("acc1", "tok1", "prod1", "chan1"));
        agent.Login();
        // A second login with the same account is not filtered out: each call gives its own
        // OnLogin.
        agent.Login();
        assertEquals(2, game().size());
        for (String message : game()) {
            // Removing the prefix leaves the JSON that LoginData.ToJson built.
            JSONObject login = new JSONObject(message.substring("ChannelAgent.OnLogin: ".length()));
            assertEquals("acc1", login.getString("AccountId"));
            assertEquals("tok1", login.getString("Token"));
            // The SFOnlineUser fields map this way: channel user id to AccountId, token to Token,
            // channel id to the first DynamicParams entry, and product code to CustomMap under
            // Token2.
            assertEquals("chan1", login.getJSONArray("DynamicParams").getString(0));
            assertEquals("prod1", login.getJSONObject("CustomMap").getString("Token2"));
        }

        // A login with a different account id makes the game hear OnLogout with code 0 and no new
        // OnLogin, so the count stops at 3.
        SFOnlineHelper.signIn(new SFOnlineUser("acc2", "tok2", "prod1", "chan1"));
        agent.Login();
        assertEquals("ChannelAgent.OnLogout: 0", game().get(2));
        assertEquals(3, game().size());
    }

    @Test
    public void logoutTellsTheGameTwice() {
        // One Logout makes the game hear OnLogout twice, and the SDK's logout is logged as well.
        agent.Logout();
        assertEquals(Arrays.asList("ChannelAgent.OnLogout: 0", "ChannelAgent.OnLogout: 0"), game());
        assertTrue(logs("SFOnlineHelper").contains("logout"));
    }

    @Test
    public void roleReportReachesTheSdkUnderTheTriggersKey() throws Exception {
        UserInfo role = new UserInfo();
        role.SetRoleId(7);
        role.SetRoleName("Hero");
        role.SetRoleLevel(12);
        role.SetZoneId(3);
        role.SetZoneName("East");
        role.SetCurrency(50);
        agent.OnUserInfoGet(role);

        agent.OnBehaviourTrigger("LevelUp");
        agent.OnBehaviourTrigger("SelectServer");
        agent.OnBehaviourTrigger("CreateRole");
        agent.OnBehaviourTrigger("RoleLogin");
        // An unknown trigger must reach the SDK not at all, which is why only four set messages
        // appear.
        agent.OnBehaviourTrigger("Unknown");

        // Only setData and setRoleData lines start with "set", so this filter drops the other SDK
        // log entries.
        List<String> sdk = logs("SFOnlineHelper").stream()
                .filter(m -> m.startsWith("set")).collect(Collectors.toList());
        assertEquals(4, sdk.size());
        String[] keys = {"levelup", "enterServer", "createrole"};
        for (int i = 0; i < keys.length; i++) {
            assertTrue(sdk.get(i).startsWith("setData " + keys[i] + " "));
            // The line reads "setData key value", so a split limited to 3 parts keeps the JSON
            // whole even if it contains spaces.
            JSONObject json = new JSONObject(sdk.get(i).split(" ", 3)[2]);
            assertEquals(7, json.getLong("roleId"));
            assertEquals(12, json.getInt("roleLevel"));
            assertEquals(50, json.getInt("balance"));
        }
        // RoleLogin goes to setRoleData instead of setData, with the role fields joined by spaces.
        assertEquals("setRoleData 7 Hero 12 3 East", sdk.get(3));
    }

    @Test
    public void payReachesTheSdkInCentsWithoutSpacesAndIsUnpaid() {
        PayRequest request = new PayRequest();
        request.SetMoneyAmount(6);
        request.SetProductName("Gold Pack");
        request.SetCount(2);
        request.SetOrderId(123);
        agent.Pay(request);

        // Amount 6 arrives as unit price 600, the product name loses its space, count 2 stays, and
        // order id 123 becomes the callback info.
        assertTrue(logs("SFOnlineHelper").contains("pay 600 GoldPack 2 123 http://pay.example/fy1/pay.php"));
        // The SDK's pay here always answers onFailed, and the agent's failure handler logs under
        // ContentValues.
        assertTrue(logs("ContentValues").contains("onFailed: "));
    }

    @Test
    public void exitAsksAndCancelKeepsTheAppRunning() {
        // Exit does not finish the activity at once; the agent takes over and a confirmation
        // dialog appears.
        agent.Exit();
        assertFalse(controller.get().isFinishing());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button handlers run through the main looper, so it must be idled before the
        // result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Drops the logs from setup so that its onResume cannot satisfy the check.
        ShadowLog.clear();
        // destroy needs a stopped activity, hence the second pause and stop after resume.
        controller.pause().stop().restart().resume().pause().stop().destroy();
        List<String> sdk = logs("SFOnlineHelper");
        for (String hook : new String[] {"onPause", "onStop", "onRestart", "onResume", "onDestroy"}) {
            assertTrue(hook, sdk.contains(hook));
        }
    }

    @Test
    public void agentQueries() {
        assertEquals("fy1", agent.AgentId());
        assertFalse(agent.SDKHasUpdateVoid());
    }
}
