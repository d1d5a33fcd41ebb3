/*
 * Rewarded video callback set, declared without bodies.
 */
package com.talnenix.commonsdk.base.listener;

/**
 * Stand-in for the common ad library's rewarded video listener, which the game brings.
 */
public interface MyRewardListener {

    void onRewardedVideoAdOpenFailed();

    void onRewarded(String type, String amount);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(String errorCode);

    void onRewardedVideoCampaignLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoCompleted();

    void onRewardedVideoClickAd();

    void onRewardedReadyAd();
}
