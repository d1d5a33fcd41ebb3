/*
 * Drives the ad bridge and the Umeng bridge through a whole session on a Robolectric activity,
 * printing after each call the UnityPlayer and UmengManager log lines that call produced. Each
 * step runs its action, then prints only log entries newer than those already shown, so the steps
 * depend on running in this order against one shared counter.
 */
package com.talnenix;

import android.app.Activity;

import com.talnenix.unitybridge.UnityAdManager;
import com.talnenix.unityumengbridge.UnityUmengBridge;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's part, as Unity would: run with `mvn -q test -Dtest=UnityGameExample`. Prints what
 * each call returns, every message that Unity receives and what the bridge hands to Umeng.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    /**
     * Index of the first ShadowLog entry not yet printed; step moves it to the end of the log each
     * time.
     */
    private int mSeenLogs;

    @Test
    public void playTheGame() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The bridges find their activity through this field (UnityUmengBridgeTest shows
        // getActivity returning it), so it is set before any bridge call.
        UnityPlayer.currentActivity = activity;
        UMConfigure.init(activity, "example-app-key", "example", UMConfigure.DEVICE_TYPE_PHONE, null);
        // Stands for the online parameters on Umeng's server.
        Files.write(new File(activity.getFilesDir(), "umeng_online_config.json").toPath(),
                "{\"ad_switch\":\"on\",\"reward_amount\":5}".getBytes(StandardCharsets.UTF_8));

        UnityAdManager ads = UnityAdManager.getInstance();
        step("setBannerListener()", ads::setBannerListener);
        step("setInterstitialListener()", ads::setInterstitialListener);
        step("setRewardListener()", ads::setRewardListener);
        step("init(\"example-app\")", () -> ads.init("example-app"));

        step("initBanner(\"banner-1\", 0)", () -> ads.initBanner("banner-1", 0));
        step("loadBanner(0, \"banner-1\", \"bottom\")", () -> ads.loadBanner(0, "banner-1", "bottom"));
        // isReady runs while the label is built, before step is called, so the action is null and
        // step only prints.
        step("isReady(\"banner-1\") = " + ads.isReady("banner-1"), null);
        step("showBanner()", ads::showBanner);
        step("hideBanner()", ads::hideBanner);
        step("destroyBanner()", ads::destroyBanner);

        step("initInterstitial(\"inter-1\")", () -> ads.initInterstitial("inter-1"));
        step("loadInterstitial(\"inter-1\")", () -> ads.loadInterstitial("inter-1"));
        step("isReady(\"inter-1\") = " + ads.isReady("inter-1"), null);
        step("showInterstitial(0, \"inter-1\")", () -> ads.showInterstitial(0, "inter-1"));
        step("closeInterstitial()", ads::closeInterstitial);
        step("destroyInterstitial()", ads::destroyInterstitial);

        step("initReward(\"reward-1\")", () -> ads.initReward("reward-1"));
        // Asked before loadReward, so the stub AdManager has not marked the unit ready and this
        // prints false; after the load below it prints true.
        step("isReady(\"reward-1\") = " + ads.isReady("reward-1"), null);
        step("loadReward(0, \"example-app\", \"reward-1\")", () -> ads.loadReward(0, "example-app", "reward-1"));
        step("isReady(\"reward-1\") = " + ads.isReady("reward-1"), null);
        step("showReward(\"reward-1\")", () -> ads.showReward("reward-1"));
        // The stub takes the unit out of its ready set on the first show, so this second show
        // reports an open failure to Unity.
        step("showReward(\"reward-1\") again", () -> ads.showReward("reward-1"));
        step("destroyReward()", ads::destroyReward);

        UnityUmengBridge umeng = new UnityUmengBridge();
        // Reads the file written above, so ad_switch comes back as "on".
        step("getConfigParamsJson(\"ad_switch\") = \"" + umeng.getConfigParamsJson("ad_switch") + "\"", null);
        step("getConfigParamsJson(\"reward_amount\") = \"" + umeng.getConfigParamsJson("reward_amount") + "\"", null);
        step("uMengEventWithLabel(\"level_start\", \"level 1\")",
                () -> umeng.uMengEventWithLabel("level_start", "level 1"));
        step("uMengEventWithAttributes(\"level_end\", {\"level\":1,\"stars\":3})",
                () -> umeng.uMengEventWithAttributes("level_end", "{\"level\":1,\"stars\":3}"));
    }

    /** Runs a call, then prints it, each message that Unity received and what went to Umeng since. */
    private void step(String call, Runnable action) {
        // A null action means the call already ran while the label was built.
        if (action != null) {
            action.run();
        }
        System.out.println(call);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; mSeenLogs < logs.size(); mSeenLogs++) {
            ShadowLog.LogItem item = logs.get(mSeenLogs);
            // UnityPlayer lines are messages that reached Unity; lines under other tags, such as
            // the stub OnlineConfigAgent's, are skipped.
            if (item.tag.equals("UnityPlayer") || item.tag.equals("UmengManager")) {
                System.out.println("    " + item.tag + ": " + item.msg);
            }
        }
    }
}
