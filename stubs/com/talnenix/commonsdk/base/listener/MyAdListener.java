/*
 * Banner and interstitial callback set, declared only.
 */
package com.talnenix.commonsdk.base.listener;

/**
 * Stand-in for the common ad library's banner / interstitial listener, which the game brings.
 */
public interface MyAdListener {

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();

    void onClick(String type);

    void onRequestAd();

    void onReadyAd();

    void onShowFailed(String msg);

    void onShowSuccess(String msg);
}
