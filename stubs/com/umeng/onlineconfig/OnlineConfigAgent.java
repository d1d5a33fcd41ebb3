/*
 * One shared instance caches the parsed file. getConfigParamsJson sees nothing until
 * updateOnlineConfig runs, and an unreadable file keeps the old cache.
 */
package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for Umeng's online-parameter SDK, whose server can't be had: the file
 * umeng_online_config.json (one JSON object) in the app's files dir stands for the server's copy.
 */
public class OnlineConfigAgent {

    private static final String TAG = "OnlineConfigAgent";
    private static final String CONFIG_FILE = "umeng_online_config.json";
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    private JSONObject mConfigParams;

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    /** Loads the parameters into the cache; the cache stays as it was when there is no file. */
    public void updateOnlineConfig(Context context) {
        File file = new File(context.getFilesDir(), CONFIG_FILE);
        if (!file.exists()) {
            Log.e(TAG, "updateOnlineConfig no " + CONFIG_FILE + ", cache kept");
            return;
        }
        try {
            mConfigParams = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e(TAG, "updateOnlineConfig failed", e);
        }
    }

    /** The cached parameters, null while nothing was loaded. */
    public JSONObject getConfigParamsJson(Context context) {
        return mConfigParams;
    }
}
