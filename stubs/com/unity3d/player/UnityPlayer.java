/*
 * Only logs messages, unlike Unity, which delivers them to GameObjects.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's player, which the game brings (the engine is not rebuilt here): it holds the
 * current Activity and logs each message sent to Unity under the tag "UnityPlayer".
 */
public class UnityPlayer {

    private static final String TAG = "UnityPlayer";

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String payload) {
        Log.i(TAG, gameObject + "." + method + "(" + payload + ")");
    }
}
