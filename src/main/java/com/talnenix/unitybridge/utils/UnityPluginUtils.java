/*
 * Static helpers that pass Unity activity lookup and message sending on to UnityUmengBridge.
 */
package com.talnenix.unitybridge.utils;

import android.app.Activity;

import com.talnenix.unityumengbridge.UnityUmengBridge;

/**
 * Unity helpers for the ad bridge; UnityUmengBridge does the work.
 */
public class UnityPluginUtils {

    public static Activity getActivity() {
        // Builds a new UnityUmengBridge on each call only to ask it for the activity.
        return new UnityUmengBridge().getActivity();
    }

    public static void sendMessageToUnity(String unityTargerClassName, String unityTargerMethod, String params) {
        UnityUmengBridge.sendMessageToUnity(unityTargerClassName, unityTargerMethod, params);
    }
}
