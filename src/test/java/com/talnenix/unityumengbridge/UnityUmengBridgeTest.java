/*
 * Checks the Umeng bridge against the stub Umeng classes: online parameters read from the
 * files-dir JSON, events handed to MobclickAgent under a static mock, and messages to Unity read
 * back from the UnityPlayer log. setUp clears the online-parameter cache so each test starts
 * without parameters.
 */
package com.talnenix.unityumengbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyMap;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityUmengBridgeTest {

    private final UnityUmengBridge bridge = new UnityUmengBridge();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The bridge's activity comes from here, and the event checks below match this exact
        // instance.
        UnityPlayer.currentActivity = activity;
        // The online parameters are cached in a singleton that outlives a test: start with none.
        Field cache = OnlineConfigAgent.class.getDeclaredField("mConfigParams");
        cache.setAccessible(true);
        cache.set(OnlineConfigAgent.getInstance(), null);
    }

    @Test
    public void configParamIsReadFromOnlineParameters() throws Exception {
        // With no file and an empty cache, the bridge gives the same empty result it gives for a
        // missing key below.
        assertEquals("", bridge.getConfigParamsJson("ad_switch"));
        Files.write(new File(activity.getFilesDir(), "umeng_online_config.json").toPath(),
                "{\"ad_switch\":\"on\"}".getBytes(StandardCharsets.UTF_8));
        // The file is written after the first read, yet this read sees it, so the bridge refreshes
        // the parameters when asked rather than only once.
        assertEquals("on", bridge.getConfigParamsJson("ad_switch"));
        assertEquals("", bridge.getConfigParamsJson("missing"));
    }

    @Test
    public void eventWithLabelReachesUmeng() {
        try (MockedStatic<MobclickAgent> umeng = mockStatic(MobclickAgent.class)) {
            bridge.uMengEventWithLabel("level_start", "level 1");
            umeng.verify(() -> MobclickAgent.onEvent(activity, "level_start", "level 1"));
        }
    }

    @Test
    public void eventWithAttributesReachesUmengAsStrings() {
        Map<String, String> expected = new HashMap<>();
        expected.put("level", "3");
        expected.put("mode", "hard");
        try (MockedStatic<MobclickAgent> umeng = mockStatic(MobclickAgent.class)) {
            bridge.uMengEventWithAttributes("level_end", "{\"level\":3,\"mode\":\"hard\"}");
            // The bridge converts every JSON value to a string before the call: the number 3
            // arrives as "3".
            umeng.verify(() -> MobclickAgent.onEvent(activity, "level_end", expected));
            // Malformed JSON must neither throw out of the call nor reach MobclickAgent.onEvent.
            bridge.uMengEventWithAttributes("broken", "{\"level\":");
            umeng.verify(() -> MobclickAgent.onEvent(any(), eq("broken"), anyMap()), never());
        }
    }

    @Test
    public void unityHelpersFindActivityAndDeliverMessages() {
        assertSame(activity, bridge.getActivity());
        UnityUmengBridge.sendMessageToUnity(UnityUmengBridge.UNITY_CLASS_NAME_UMENG_BIRDGE,
                UnityUmengBridge.UNITY_METHOD_NAME_UMENG_BIRDGE, "on");
        // The stub logs UnitySendMessage as "object.method(payload)", so this pins the constant
        // values together with the payload.
        assertEquals("TalneNixUmengBridge.reveiveUmengCofigVaule(on)",
                ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
    }
}
