/*
 * Checks that calls on UnityAdManager reach the core SDK and that SDK callbacks come back to Unity
 * as messages named after the listener and event. The stub AdManager answers at once, so each test
 * reads the messages from the UnityPlayer log and compares the whole list in order. Mockito's
 * static mocks replace AdManager.getInstance where a test needs to watch or break the SDK.
 */
package com.talnenix.unitybridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isA;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Activity;

import com.talnenix.coresdk.core.AdManager;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Each test sets the listener it reads and uses its own unit ids: the singletons outlive a test. */
@RunWith(RobolectricTestRunner.class)
public class UnityAdManagerTest {

    private final UnityAdManager ads = UnityAdManager.getInstance();

    @Before
    public void setUp() {
        // The bridge reads its activity from this field, so each test gets a fresh one before
        // calling it.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What Unity received since the test began, as "method(payload)" sent to TalneNixAdverManager. */
    private static List<String> unityMessages() {
        // Strips the target prefix, so "TalneNixAdverManager.setBannerListener_onAdLoaded()"
        // becomes "setBannerListener_onAdLoaded()".
        return ShadowLog.getLogsForTag("UnityPlayer").stream()
                .map(item -> item.msg.replace("TalneNixAdverManager.", ""))
                .collect(Collectors.toList());
    }

    @Test
    public void initHandsActivityAndAppIdToSdk() {
        AdManager sdk = mock(AdManager.class);
        // Only inside this block does AdManager.getInstance return the mock; the mock keeps its
        // recorded calls after the block, so verify can run afterwards.
        try (MockedStatic<AdManager> adManager = mockStatic(AdManager.class)) {
            adManager.when(AdManager::getInstance).thenReturn(sdk);
            ads.init("app-1");
        }
        // isA accepts whatever activity the bridge passes, since only the app id is fixed by the
        // test.
        verify(sdk).init(isA(Activity.class), eq("app-1"));
    }

    @Test
    public void callsBeforeLibrariesAreFoundDoNothing() throws Exception {
        // The flag is private, so reflection forces it false to stand for libraries that were not
        // found.
        Field hasLib = UnityAdManager.class.getDeclaredField("mHasAddCoreCommonLib");
        hasLib.setAccessible(true);
        hasLib.set(ads, false);
        ads.loadInterstitial("i-early");
        ads.setInterstitialListener();
        assertFalse(ads.isReady("i-early"));
    }

    @Test
    public void bannerCallsReachUnityAsEvents() {
        ads.setBannerListener();
        ads.initBanner("b1", 1);
        ads.loadBanner(0, "b1", "bottom");
        ads.showBanner();
        ads.hideBanner();
        // Banner shows in the stub check readiness without consuming it, so the unit is still
        // ready after show and hide.
        assertTrue(ads.isReady("b1"));
        ads.destroyBanner();
        assertFalse(ads.isReady("b1"));
        // initBanner and hideBanner send nothing, and destroyBanner is what produces onAdClosed.
        assertEquals(Arrays.asList("setBannerListener_onRequestAd()", "setBannerListener_onAdLoaded()",
                "setBannerListener_onAdOpened()", "setBannerListener_onShowSuccess(b1)",
                "setBannerListener_onAdClosed()"), unityMessages());
    }

    @Test
    public void interstitialCallsReachUnityAsEvents() {
        ads.setInterstitialListener();
        ads.initInterstitial("i1");
        ads.loadInterstitial("i1");
        ads.showInterstitial(0, "i1");
        ads.closeInterstitial();
        ads.loadInterstitial("i1");
        ads.destroyInterstitial();
        // The show consumed the first load, and destroyInterstitial removes the unit loaded again
        // at the second load.
        assertFalse(ads.isReady("i1"));
        // closeInterstitial yields onAdClosed; destroyInterstitial sends no message.
        assertEquals(Arrays.asList("setInterstitialListener_onRequestAd()", "setInterstitialListener_onAdLoaded()",
                "setInterstitialListener_onAdOpened()", "setInterstitialListener_onShowSuccess(i1)",
                "setInterstitialListener_onAdClosed()", "setInterstitialListener_onRequestAd()",
                "setInterstitialListener_onAdLoaded()"), unityMessages());
    }

    @Test
    public void rewardedVideoReachesUnityWithItsReward() {
        ads.setRewardListener();
        ads.initReward("r1");
        ads.loadReward(0, "app-1", "r1");
        ads.showReward("r1");
        ads.loadReward(0, "app-1", "r1");
        ads.destroyReward();
        assertFalse(ads.isReady("r1"));
        // The stub's onRewardedVideoCampaignLoaded arrives in Unity as onRewardedVideoAdLoaded,
        // and onRewarded("r1", "1") arrives as one JSON payload with both values as strings.
        assertEquals(Arrays.asList("setRewardListener_onRewardedVideoAdLoaded()",
                "setRewardListener_onRewardedVideoAdOpened()", "setRewardListener_onRewardedVideoStarted()",
                "setRewardListener_onRewardedVideoCompleted()",
                "setRewardListener_onRewarded({\"type\":\"r1\",\"amount\":\"1\"})",
                "setRewardListener_onRewardedVideoAdClosed()", "setRewardListener_onRewardedVideoAdLoaded()"),
                unityMessages());
    }

    @Test
    public void showingUnreadyAdsReachesUnityAsFailures() {
        ads.setInterstitialListener();
        ads.setRewardListener();
        // Neither unit was ever loaded, so the stub reports failures: the interstitial's carries
        // its id and the reward's has no payload.
        ads.showInterstitial(0, "i-never");
        ads.showReward("r-never");
        assertEquals(Arrays.asList("setInterstitialListener_onShowFailed(i-never)",
                "setRewardListener_onRewardedVideoAdOpenFailed()"), unityMessages());
    }

    @Test
    public void isReadyAnswersTheSdkAndFalseOnFailure() {
        ads.setInterstitialListener();
        // Not loaded yet, so the stub's ready set lacks it.
        assertFalse(ads.isReady("i-ready"));
        ads.loadInterstitial("i-ready");
        assertTrue(ads.isReady("i-ready"));
        AdManager sdk = mock(AdManager.class);
        // With getInstance returning this throwing mock, the bridge's isReady must catch the
        // exception and answer false.
        when(sdk.isReady(any(), anyString())).thenThrow(new IllegalStateException("sdk down"));
        try (MockedStatic<AdManager> adManager = mockStatic(AdManager.class)) {
            adManager.when(AdManager::getInstance).thenReturn(sdk);
            assertFalse(ads.isReady("i-ready"));
        }
    }
}
