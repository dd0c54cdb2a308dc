/*
 * Keeps the running activity in a static field for Get() and hands each lifecycle step to the
 * current channel agent, always after the framework's own handling. onCreate builds the MainAgent,
 * which becomes Accessor.Singleton(), so every later hook reaches that agent. The other hooks
 * assume onCreate has already run.
 */
package com.pellalix;

import android.os.Bundle;

import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.fy1.MainAgent;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The launcher activity. It is the activity the agents and helpers reach through Get(), and it
 * hands its lifecycle on to the channel agent.
 */
public class MainActivity extends UnityPlayerActivity {
    /**
     * Null until the first onCreate; each newer activity replaces it.
     */
    private static MainActivity instance;

    public static MainActivity Get() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that code reached from the framework's creation step
        // already gets this activity from Get().
        instance = this;
        super.onCreate(savedInstanceState);
        // Each onCreate makes a fresh agent, which replaces any earlier one as the singleton.
        new MainAgent(); // an agent becomes Accessor.Singleton() when it is made
        Accessor.Singleton().onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Accessor.Singleton().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Accessor.Singleton().onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Accessor.Singleton().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Accessor.Singleton().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Accessor.Singleton().onDestroy();
    }
}
