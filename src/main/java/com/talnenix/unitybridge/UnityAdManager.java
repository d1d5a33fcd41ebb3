/*
 * Bridges Unity script calls to the core ad SDK's AdManager singleton for banner, interstitial and
 * rewarded ads, and relays that SDK's ad callbacks back to Unity as named messages. Each public
 * method follows one path: log, check the mHasAddCoreCommonLib flag, lazily fetch and cache the
 * current Activity, then forward to AdManager.getInstance() with that Activity, catching any
 * Throwable. Only init and the three set*Listener methods compute the flag, so one of them must
 * run with the SDK classes present before the other methods do anything. The listener methods
 * build anonymous listeners that turn each SDK callback into a UnityPluginUtils.sendMessageToUnity
 * call.
 */
package com.talnenix.unitybridge;

import android.app.Activity;
import android.util.Log;

import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.coresdk.core.AdManager;
import com.talnenix.unitybridge.utils.UnityPluginUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one shared instance whose two fields are read and written by every method, so the Activity
 * cache and library flag are global to the plugin.
 */
public class UnityAdManager {
    /**
     * Every log in this class, routine ones included, goes out at error level under this tag.
     */
    private static String TAG = "UnityAdManager";
    /**
     * Filled on first use from UnityPluginUtils.getActivity() and never refreshed while it is
     * non-null. If getActivity returns null, the next call tries again.
     */
    private Activity mActivity;
    /**
     * Starts false, so every forwarding method returns early until init or a set*Listener call has
     * run checkLib successfully.
     */
    private boolean mHasAddCoreCommonLib = false;

    /**
     * Uses the holder idiom: StaticClassHold is initialised by the JVM on the first call here,
     * which creates exactly one instance without explicit locking.
     */
    public static UnityAdManager getInstance() {
        return StaticClassHold.instance;
    }

    /**
     * Private so getInstance is the only way to obtain the shared object.
     */
    private UnityAdManager() {

    }

    /**
     * Not loaded until getInstance touches it, which delays creating the instance until it is
     * first needed.
     */
    private static class StaticClassHold {
        public static UnityAdManager instance = new UnityAdManager();
    }

    /**
     * init
     *
     * @param appId
     */
    public void init(String appId) {
        try {
            Log.e(TAG, "===UnityAdManager init-----------appId:" + appId);
            // The check is redone on every init, so a later call reflects whether the classes can
            // be loaded at that time.
            mHasAddCoreCommonLib = checkLib();
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "init 没有集成core或者common lib return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            // Fetched lazily so init can run before any Activity was cached; the same object is
            // then reused by later calls.
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // The appId goes to the SDK unchanged; this class neither checks nor stores it.
            AdManager.getInstance().init(mActivity, appId);
        } catch (Throwable e) {
            // Any failure, including errors thrown inside AdManager, is only printed. The caller
            // gets no signal that init did not complete.
            e.printStackTrace();
        }

    }

    /**
     * Returns true only if both named classes load by name, one from the core package and one from
     * the common package. Either load failing leaves the result false.
     */
    private boolean checkLib() {
        boolean hasAddLib = false;
        try {
            // Class.forName throws if the class is not on the classpath; reaching the next line
            // means both classes resolved.
            Class.forName("com.talnenix.coresdk.core.AdManager");
            Class.forName("com.talnenix.commonsdk.base.listener.MyAdListener");
            hasAddLib = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return hasAddLib;
    }


    /**
     * 初始化banner
     *
     * @param bannerId 广告位ID
     * @param position 位置
     */
    public void initBanner(String bannerId, int position) {
        try {
            Log.e(TAG, "===UnityAdManager initBanner-----------unitId:" + bannerId + " position:" + position);
            // This method does not call checkLib itself; it relies on the flag set by an earlier
            // init or set*Listener call and does nothing while that flag is false.
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "initBanner 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // Banner id and int position are passed through as received; their meaning is decided
            // by AdManager.
            AdManager.getInstance().initBanner(mActivity, bannerId, position);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化插屏广告
     *
     * @param interstitialId
     */
    public void initInterstitial(String interstitialId) {
        try {
            Log.e(TAG, "===UnityAdManager initInterstitial-----------unitId:" + interstitialId);
            // Same gate as initBanner: without a prior successful checkLib, the interstitial is
            // never initialised.
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "initInterstitial 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // Uses the cached Activity, which the previous step fetched if it was still empty.
            AdManager.getInstance().initInterstitial(mActivity, interstitialId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化激励视频广告
     *
     * @param rewardId
     */
    public void initReward(String rewardId) {
        try {
            Log.e(TAG, "===UnityAdManager initReward-----------unitId:" + rewardId);
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "initReward 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // Registers the rewarded unit with the SDK; nothing is loaded or shown by this call.
            AdManager.getInstance().initReward(mActivity, rewardId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载banner
     *
     * @param direction 方向
     * @param unitId    广告位ID
     * @param postion   位置
     */
    public void loadBanner(int direction, String unitId, String postion) {
        try {
            Log.e(TAG, "===UnityAdManager loadBanner-----------direction:" + direction + " unitId:" + unitId + "  postion:" + postion);
            // If the flag is false, a load request is dropped and only logged, with no callback to
            // Unity.
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "loadBanner 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // Here the position arrives as a String, while initBanner takes an int; both reach
            // AdManager unchanged.
            AdManager.getInstance().loadBanner(mActivity, direction, unitId, postion);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载插屏广告视频广告
     *
     * @param interstitaId
     */
    public void loadInterstitial(String interstitaId) {
        try {
            Log.e(TAG, "===UnityAdManager loadInterstitial-----------unitId:" + interstitaId);
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "loadInterstitial 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // The interstitial id is passed through unchanged; results arrive only through the
            // listener set in setInterstitialListener.
            AdManager.getInstance().loadInterstitial(mActivity, interstitaId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载激励视频广告
     *
     * @param direction
     * @param appId
     * @param rewardId
     */
    public void loadReward(int direction, String appId, String rewardId) {
        try {
            Log.e(TAG, "===UnityAdManager loadReward-----------direction:" + direction + "  appId:" + appId + "  unitId:" + rewardId);
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "loadReward 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // Unlike loadInterstitial, this passes an appId next to the reward unit id, plus the
            // direction value.
            AdManager.getInstance().loadReward(mActivity, direction, appId, rewardId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 关闭插屏广告
     */
    public void closeInterstitial() {
        try {
            Log.e(TAG, "===UnityAdManager closeInterstitial-----------");
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "closeInterstitial 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // Only the Activity is passed, so which interstitial gets closed is decided inside
            // AdManager.
            AdManager.getInstance().closeInterstitial(mActivity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 销毁插屏广告
     */
    public void destroyInterstitial() {
        try {
            Log.e(TAG, "===UnityAdManager destroyInterstitial-----------");
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "destroyInterstitial 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // As with closeInterstitial, no unit id is passed; AdManager picks what to destroy.
            AdManager.getInstance().destroyInterstitial(mActivity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示插屏广告
     *
     * @param direction    方向
     * @param interstitaId 广告位ID
     */
    public void showInterstitial(int direction, String interstitaId) {
        try {
            Log.e(TAG, "===UnityAdManager showInterstitial----------- direction:" + direction + " unitId:" + interstitaId);
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "showInterstitial 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // Whether the ad actually shows is reported later through the interstitial listener's
            // onShowSuccess or onShowFailed, not by this method.
            AdManager.getInstance().showInterstitial(mActivity, direction, interstitaId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示 banner 广告
     */
    public void showBanner() {
        try {
            Log.e(TAG, "===UnityAdManager showBanner-----------");
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "showBanner 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // Takes no unit id; it acts on whatever banner AdManager holds for this Activity.
            AdManager.getInstance().showBanner(mActivity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏banner 广告
     */
    public void hideBanner() {
        try {
            Log.e(TAG, "===UnityAdManager hideBanner-----------");
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "hideBanner 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // Errors are caught below, so hiding when no banner exists cannot crash the Unity
            // caller from here.
            AdManager.getInstance().hideBanner(mActivity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁banner 广告
     */
    public void destroyBanner() {
        try {
            Log.e(TAG, "===UnityAdManager destroyBanner-----------");
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "destroyBanner 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // After this, showing a banner again likely needs another load; this class keeps no
            // banner state of its own.
            AdManager.getInstance().destroyBanner(mActivity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示激励广告
     *
     * @param rewardId 广告id
     */
    public void showReward(String rewardId) {
        try {
            Log.e(TAG, "===UnityAdManager showReward-----------");
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "showReward 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // The showReward log line omits rewardId, unlike the other logs that print their ids.
            AdManager.getInstance().showReward(mActivity, rewardId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告拉取是否成功
     *
     * @param unitId 广告位ID
     * @return true 成功,false失败
     */
    public boolean isReady(String unitId) {
        // Starts false so each early exit and each caught failure reports "not ready".
        boolean isReady = false;
        try {
            Log.e(TAG, "===UnityAdManager isReady-----------");
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "isReady 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                // Without the SDK classes, every unit reads as not ready.
                return isReady;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // Only here does a value from AdManager reach the caller; if this call throws, the
            // catch below leaves isReady false.
            isReady = AdManager.getInstance().isReady(mActivity, unitId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isReady;
    }

    /**
     * 销毁激励广告
     */
    public void destroyReward() {
        try {
            Log.e(TAG, "===UnityAdManager destroyReward-----------");
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "destroyReward 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // No unit id is passed; AdManager decides which rewarded ad to release.
            AdManager.getInstance().destroyReward(mActivity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置banner广告监听
     */
    public void setBannerListener() {
        try {
            Log.e(TAG, "===UnityAdManager setBannerListener-----------");
            // Runs checkLib itself, so listeners can be registered before init. A success here
            // also enables the other forwarding methods.
            mHasAddCoreCommonLib = checkLib();
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "setBannerListener 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // Every callback is sent to the Unity object "TalneNixAdverManager". The method name is
            // "setBannerListener_" followed by the callback name, and the Unity script must
            // declare methods with exactly these names. Renaming either side stops delivery
            // without any error here.
            MyAdListener mybannerAdListener = new MyAdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e(TAG, "===UnityAdManager banner onAdLoaded");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setBannerListener_onAdLoaded", "");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e(TAG, "===UnityAdManager banner onAdFailedToLoad errorCode:" + errorCode);
                    // "" + errorCode turns the int into its decimal text, so code 3 reaches Unity
                    // as "3".
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setBannerListener_onAdFailedToLoad", "" + errorCode);
                }

                @Override
                public void onAdOpened() {
                    Log.e(TAG, "===UnityAdManager banner onAdOpened");
                    // Empty payloads are sent for callbacks with no data, because
                    // sendMessageToUnity always takes a string argument.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setBannerListener_onAdOpened", "");
                }

                @Override
                public void onAdLeftApplication() {
                    Log.e(TAG, "===UnityAdManager banner onAdLeftApplication");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setBannerListener_onAdLeftApplication", "");

                }

                @Override
                public void onAdClosed() {
                    Log.e(TAG, "===UnityAdManager banner onAdClosed");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setBannerListener_onAdClosed", "");
                }

                @Override
                public void onClick(String type) {
                    Log.e(TAG, "===UnityAdManager banner onClick type:" + type);
                    // The click type string is forwarded as the raw payload with no wrapping.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setBannerListener_onClick", type);
                }

                @Override
                public void onRequestAd() {
                    Log.e(TAG, "===UnityAdManager banner onRequestAd");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setBannerListener_onRequestAd", "");
                }

                @Override
                public void onReadyAd() {
                    Log.e(TAG, "===UnityAdManager banner onReadyAd");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setBannerListener_onReadyAd", "");
                }

                @Override
                public void onShowFailed(String msg) {
                    Log.e(TAG, "===UnityAdManager banner onShowFailed msg:" + msg);
                    // The failure message from the SDK becomes the payload unchanged, so the Unity
                    // side receives the same text this log prints.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setBannerListener_onShowFailed", msg);
                }

                @Override
                public void onShowSuccess(String msg) {
                    Log.e(TAG, "===UnityAdManager banner onShowSuccess msg:" + msg);
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setBannerListener_onShowSuccess", msg);
                }
            };
            // A fresh listener object is built on each call to this method and handed to
            // AdManager; what happens to a previously set listener is up to AdManager.
            AdManager.getInstance().setBannerListener(mActivity, mybannerAdListener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置插屏广告监听
     */
    public void setInterstitialListener() {
        try {
            Log.e(TAG, "===UnityAdManager setInterstitialListener-----------");
            // Like setBannerListener, this refreshes the library flag, so calling it alone is
            // enough to enable the gated methods.
            mHasAddCoreCommonLib = checkLib();
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "setInterstitialListener 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // Mirrors the banner listener; only the "setInterstitialListener_" prefix of the Unity
            // method names differs.
            MyAdListener myInterstitialAdListener = new MyAdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e(TAG, "===UnityAdManager interstitial onAdLoaded");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setInterstitialListener_onAdLoaded", "");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e(TAG, "===UnityAdManager interstitial onAdFailedToLoad errorCode:" + errorCode);
                    // Converts the int error code to its decimal text before sending, as the
                    // banner listener does.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setInterstitialListener_onAdFailedToLoad", "" + errorCode);
                }

                @Override
                public void onAdOpened() {
                    Log.e(TAG, "===UnityAdManager interstitial onAdOpened");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setInterstitialListener_onAdOpened", "");
                }

                @Override
                public void onAdLeftApplication() {
                    Log.e(TAG, "===UnityAdManager interstitial onAdLeftApplication");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setInterstitialListener_onAdLeftApplication", "");

                }

                @Override
                public void onAdClosed() {
                    Log.e(TAG, "===UnityAdManager interstitial onAdClosed");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setInterstitialListener_onAdClosed", "");
                }

                @Override
                public void onClick(String type) {
                    Log.e(TAG, "===UnityAdManager interstitial onClick type:" + type);
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setInterstitialListener_onClick", type);
                }

                @Override
                public void onRequestAd() {
                    Log.e(TAG, "===UnityAdManager interstitial onRequestAd");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setInterstitialListener_onRequestAd", "");
                }

                @Override
                public void onReadyAd() {
                    Log.e(TAG, "===UnityAdManager interstitial onReadyAd");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setInterstitialListener_onReadyAd", "");
                }

                @Override
                public void onShowFailed(String msg) {
                    Log.e(TAG, "===UnityAdManager interstitial onShowFailed msg:" + msg);
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setInterstitialListener_onShowFailed", msg);
                }

                @Override
                public void onShowSuccess(String msg) {
                    Log.e(TAG, "===UnityAdManager interstitial onShowSuccess msg:" + msg);
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setInterstitialListener_onShowSuccess", msg);
                }
            };
            // Registers against the cached Activity, which the step above fetched if it was still
            // empty.
            AdManager.getInstance().setInterstitialListener(mActivity, myInterstitialAdListener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置激励视频广告监听
     */
    public void setRewardListener() {
        try {
            Log.e(TAG, "===UnityAdManager setRewardListener-----------");
            // Refreshes the flag, so registering the reward listener alone also enables the other
            // forwarding methods.
            mHasAddCoreCommonLib = checkLib();
            if (!mHasAddCoreCommonLib) {
                Log.e(TAG, "setRewardListener 没有集成core 或者 commond包 return mHasAddCoreCommonLib:" + mHasAddCoreCommonLib);
                return;
            }
            if (mActivity == null) {
                mActivity = UnityPluginUtils.getActivity();
            }
            // Its callbacks differ from the ad listener's: reward failures carry a String code,
            // and onRewarded carries two values packed as JSON.
            MyRewardListener myRewardListener = new MyRewardListener() {
                @Override
                public void onRewardedVideoAdOpenFailed() {
                    Log.e(TAG, "===UnityAdManager reward onRewardedVideoAdOpenFailed");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setRewardListener_onRewardedVideoAdOpenFailed", "");
                }

                @Override
                public void onRewarded(String type, String amount) {
                    Log.e(TAG, "===UnityAdManager reward onRewarded type:" + type + "  amount:" + amount);
                    // Packs both values into one JSON string because a Unity message carries a
                    // single string argument. For type "coin" and amount "10" the payload is an
                    // object with "type":"coin" and "amount":"10", the amount staying a JSON
                    // string.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", type);
                        jsonObject.put("amount", amount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setRewardListener_onRewarded", jsonObject.toString());
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    Log.e(TAG, "===UnityAdManager reward onRewardedVideoAdLeftApplication");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setRewardListener_onRewardedVideoAdLeftApplication", "");
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    Log.e(TAG, "===UnityAdManager reward onRewardedVideoAdClosed");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setRewardListener_onRewardedVideoAdClosed", "");
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(String errorCode) {
                    Log.e(TAG, "===UnityAdManager reward onRewardedVideoAdFailedToLoad errorCode:" + errorCode);
                    // errorCode is already a String; "" + errorCode turns a null code into the
                    // text "null" rather than passing null on.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setRewardListener_onRewardedVideoAdFailedToLoad", "" + errorCode);
                }

                @Override
                public void onRewardedVideoCampaignLoaded() {
                    Log.e(TAG, "===UnityAdManager reward onRewardedVideoCampaignLoaded");
                    // Sends to onRewardedVideoAdLoaded, not a method named after this callback, so
                    // the Unity side needs no separate handler for campaign loads.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setRewardListener_onRewardedVideoAdLoaded", "");
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    Log.e(TAG, "===UnityAdManager reward onRewardedVideoAdOpened");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setRewardListener_onRewardedVideoAdOpened", "");
                }

                @Override
                public void onRewardedVideoStarted() {
                    Log.e(TAG, "===UnityAdManager reward onRewardedVideoStarted");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setRewardListener_onRewardedVideoStarted", "");
                }

                @Override
                public void onRewardedVideoCompleted() {
                    Log.e(TAG, "===UnityAdManager reward onRewardedVideoCompleted");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setRewardListener_onRewardedVideoCompleted", "");
                }

                @Override
                public void onRewardedVideoClickAd() {
                    Log.e(TAG, "===UnityAdManager reward onRewardedVideoClickAd");
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setRewardListener_onRewardedVideoClickAd", "");
                }

                @Override
                public void onRewardedReadyAd() {
                    Log.e(TAG, "===UnityAdManager reward onRewardedReadyAd");
                    // Reuses the same Unity method as onRewardedVideoCampaignLoaded, so Unity
                    // cannot tell these two callbacks apart.
                    UnityPluginUtils.sendMessageToUnity("TalneNixAdverManager", "setRewardListener_onRewardedVideoAdLoaded", "");
                }
            };
            // Once registered, every rewarded ad callback reaches Unity through this listener;
            // none of the show or load methods return those results directly.
            AdManager.getInstance().setRewardListener(mActivity, myRewardListener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
