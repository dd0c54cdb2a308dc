/*
 * Drives the app end to end as the game would. It signs an account into the channel SDK before the
 * activity starts, then calls the agent's init, login, role report, RoleLogin trigger, pay and
 * logout in that order. Nothing is asserted; the result is the log printed to standard output.
 */
package com.pellalix;

import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.PayRequest;
import com.pellalix.channelagent.UserInfo;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does and plays the game's part: `mvn -B -ntp test -Dtest=Example`.
 * The log shows what reaches the game (tag Unity) and the channel SDK (tag SFOnlineHelper).
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // Sends Robolectric's captured log to standard output so the run can be read.
        ShadowLog.stream = System.out;
        // Must come before Login; without an account the login fails and the game receives
        // nothing.
        SFOnlineHelper.signIn(new SFOnlineUser("player-42", "token-abc", "product-7", "channel-3"));
        // setup() runs create, start and resume, so onCreate has already made the agent that
        // Singleton() returns on the next line.
        Robolectric.buildActivity(MainActivity.class).setup();

        Accessor agent = Accessor.Singleton();
        agent.Init();
        agent.Login();

        UserInfo role = new UserInfo();
        role.SetRoleId(1001);
        role.SetRoleName("Hero");
        role.SetRoleLevel(5);
        role.SetZoneId(1);
        role.SetZoneName("Zone1");
        agent.OnUserInfoGet(role);
        agent.OnBehaviourTrigger("RoleLogin");

        PayRequest pay = new PayRequest();
        pay.SetOrderId(9001);
        pay.SetProductName("Gold Pack");
        pay.SetMoneyAmount(6);
        pay.SetCount(1);
        agent.Pay(pay);

        agent.Logout();
    }
}
