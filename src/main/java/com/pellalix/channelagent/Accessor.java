/*
 * Base for channel agents. The game calls the abstract operations on Singleton(), and login and
 * logout results go back through UnitySendMessage. Subclasses may override the lifecycle hooks
 * that MainActivity forwards, and onExitPressed to take over quitting; the defaults do nothing.
 */
package com.pellalix.channelagent;

import android.os.Bundle;

import com.pellalix.MainActivity;
import com.unity3d.player.UnityPlayer;

/**
 * The channel agent the game calls. The agent created last is the one Singleton() returns; its
 * results reach the game's "ChannelAgent" object.
 */
public abstract class Accessor {
    /**
     * Only the constructor writes this field. It is null until the first agent is built and then
     * holds the newest one.
     */
    private static Accessor singleton;

    protected Accessor() {
        singleton = this;
    }

    public static Accessor Singleton() {
        return singleton;
    }

    public abstract String AgentId();

    public abstract void Charge(String productId, String productName, int productPrice);

    public abstract void Init();

    public abstract void Login();

    public abstract void Logout();

    public void OnBehaviourTrigger(String trigger) {
    }

    public abstract void OnUserInfoGet(UserInfo userInfo);

    public abstract boolean SDKHasUpdateVoid();

    public abstract void Pay(PayRequest payRequest);

    /**
     * Sends the login as JSON to the method OnLogin. loginData must be non-null because ToJson is
     * called on it.
     */
    public void LoginCallBack(LoginData loginData) {
        UnityPlayer.UnitySendMessage("ChannelAgent", "OnLogin", loginData.ToJson());
    }

    /**
     * The code goes to OnLogout unchanged; MainAgentTest expects "0" for a logout.
     */
    public void LogoutCallBack(String code) {
        UnityPlayer.UnitySendMessage("ChannelAgent", "OnLogout", code);
    }

    /** The game's quit request: the activity finishes unless the agent takes it over. */
    public void Exit() {
        // Get() must be non-null here, so Exit needs MainActivity to have been created. With the
        // default hook the activity finishes at once.
        if (!onExitPressed()) {
            MainActivity.Get().finish();
        }
    }

    /** Returns true when the agent handles the exit itself. */
    protected boolean onExitPressed() {
        return false;
    }

    public void onCreate(Bundle bundle) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
