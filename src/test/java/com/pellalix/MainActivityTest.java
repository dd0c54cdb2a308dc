/*
 * Checks what one activity start leaves behind. Get() and UnityPlayer.currentActivity both point
 * at the new activity, the agent singleton is a MainAgent, and both the SDK's onCreate and the
 * agent's init response were logged.
 */
package com.pellalix;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.fy1.MainAgent;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startMakesTheActivityAndAgentReachableAndInitialisesTheSdk() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertSame(activity, MainActivity.Get());
        // Set during super.onCreate by UnityPlayerActivity.
        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(Accessor.Singleton() instanceof MainAgent);
        assertTrue(ShadowLog.getLogsForTag("SFOnlineHelper").stream().anyMatch(l -> l.msg.equals("onCreate")));
        // The agent's init listener logs under the tag ContentValues; the test pins that exact
        // text.
        assertTrue(ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(l -> l.msg.equals("onResponse:s ")));
    }
}
