/*
 * One shared instance keeps the set of ready unit ids and the last listener and unit id for each
 * ad kind. Loads add to the set, interstitial and reward shows take the unit out, and banner shows
 * leave it in.
 */
package com.talnenix.coresdk.core;

import android.app.Activity;

import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the core ad SDK, which the game brings: no ad network is reached. A load makes the
 * unit ready at once, and each call reports to the listener set for its kind of ad, if any.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private final Set<String> mReadyUnits = new HashSet<>();
    private MyAdListener mBannerListener;
    private MyAdListener mInterstitialListener;
    private MyRewardListener mRewardListener;
    private String mBannerId;
    private String mInterstitialId;
    private String mRewardId;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appId) {
    }

    public void initBanner(Activity activity, String bannerId, int position) {
    }

    public void initInterstitial(Activity activity, String interstitialId) {
    }

    public void initReward(Activity activity, String rewardId) {
    }

    public void setBannerListener(Activity activity, MyAdListener listener) {
        mBannerListener = listener;
    }

    public void setInterstitialListener(Activity activity, MyAdListener listener) {
        mInterstitialListener = listener;
    }

    public void setRewardListener(Activity activity, MyRewardListener listener) {
        mRewardListener = listener;
    }

    public void loadBanner(Activity activity, int direction, String unitId, String position) {
        mBannerId = unitId;
        load(mBannerListener, unitId);
    }

    public void loadInterstitial(Activity activity, String unitId) {
        mInterstitialId = unitId;
        load(mInterstitialListener, unitId);
    }

    public void loadReward(Activity activity, int direction, String appId, String unitId) {
        mRewardId = unitId;
        mReadyUnits.add(unitId);
        if (mRewardListener != null) {
            mRewardListener.onRewardedVideoCampaignLoaded();
        }
    }

    public boolean isReady(Activity activity, String unitId) {
        return mReadyUnits.contains(unitId);
    }

    public void showBanner(Activity activity) {
        show(mBannerListener, mBannerId, mReadyUnits.contains(mBannerId));
    }

    public void hideBanner(Activity activity) {
    }

    public void destroyBanner(Activity activity) {
        mReadyUnits.remove(mBannerId);
        if (mBannerListener != null) {
            mBannerListener.onAdClosed();
        }
    }

    public void showInterstitial(Activity activity, int direction, String unitId) {
        show(mInterstitialListener, unitId, mReadyUnits.remove(unitId));
    }

    public void closeInterstitial(Activity activity) {
        if (mInterstitialListener != null) {
            mInterstitialListener.onAdClosed();
        }
    }

    public void destroyInterstitial(Activity activity) {
        mReadyUnits.remove(mInterstitialId);
    }

    public void showReward(Activity activity, String unitId) {
        boolean ready = mReadyUnits.remove(unitId);
        if (mRewardListener == null) {
            return;
        }
        if (!ready) {
            mRewardListener.onRewardedVideoAdOpenFailed();
            return;
        }
        mRewardListener.onRewardedVideoAdOpened();
        mRewardListener.onRewardedVideoStarted();
        mRewardListener.onRewardedVideoCompleted();
        mRewardListener.onRewarded(unitId, "1");
        mRewardListener.onRewardedVideoAdClosed();
    }

    public void destroyReward(Activity activity) {
        mReadyUnits.remove(mRewardId);
    }

    private void load(MyAdListener listener, String unitId) {
        mReadyUnits.add(unitId);
        if (listener != null) {
            listener.onRequestAd();
            listener.onAdLoaded();
        }
    }

    private void show(MyAdListener listener, String unitId, boolean ready) {
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onAdOpened();
            listener.onShowSuccess(unitId);
        } else {
            listener.onShowFailed(unitId);
        }
    }
}
