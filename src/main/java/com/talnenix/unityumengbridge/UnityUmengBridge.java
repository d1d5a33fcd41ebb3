/*
 * Entry points that Unity calls on the Java side. Each instance method gets the current Unity
 * activity and hands the work to UmengManager, catching every Throwable so that no error returns
 * across the bridge. getActivity first checks by reflection that the UnityPlayer class exists, and
 * returns null when it does not. sendMessageToUnity sends one string to a named GameObject method.
 * The two constants name such a receiver for config values.
 */
package com.talnenix.unityumengbridge;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

/***
 * Unity调用Umeng的友盟中转类
 */
public class UnityUmengBridge {
	
	private static final String TAG = "UnityUmengBridge";

	/** Unity工程能力，友盟在线参数回调方法的类名 */
	public static final String UNITY_CLASS_NAME_UMENG_BIRDGE = "TalneNixUmengBridge";
	/** Unity工程能力，友盟在线参数回调方法的方法名 */
	public static final String UNITY_METHOD_NAME_UMENG_BIRDGE = "reveiveUmengCofigVaule";

	public String getConfigParamsJson(final String config) {
		String value = "";
		try {
			Log.e(TAG, "UnityUmengBridge initUmengConfig config:" + config);
			Activity mCurrentActiity = getActivity();
			// Outside Unity the activity is null and is still passed on, and any failure leaves
			// the result as "".
			value = UmengManager.uMengGetConfigParamsJson(mCurrentActiity, config);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/***
	 * @param eventId
	 *            当前需要记录的事件ID
	 * @param label
	 *            事件标签
	 */
	public void uMengEventWithLabel(String eventId, String label) {
		try {
			Log.e(TAG, "UnityUmengBridge umengOnEvent eventName:" + eventId
					+ "  label:" + label);
			Activity mCurrentActiity = getActivity();
			UmengManager.uMengEventWithLabel(mCurrentActiity, eventId, label);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/***
	 * @param eventId
	 *            当前需要记录的事件ID
	 * @param jsonStr
	 *            事件属性的JSON字符串
	 */
	public void uMengEventWithAttributes(String eventId, String jsonStr) {
		try {
			Log.e(TAG, "UnityUmengBridge umengOnEvents eventName:" + eventId
					+ "  json:" + jsonStr);
			Activity mCurrentActiity = getActivity();
			UmengManager.uMengEventWithAttributes(mCurrentActiity, eventId,
					jsonStr);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取当前Activity
	 */
	public Activity getActivity() {
		Activity mCurrentActiity = null;
		try {
			// Loading the class first means a missing Unity runtime fails here with a caught
			// exception, so the field is never read.
			Class.forName("com.unity3d.player.UnityPlayer");
			mCurrentActiity = UnityPlayer.currentActivity;
		} catch (Throwable e) {
			mCurrentActiity = null;
			Log.e("UnityPluginUtils", "getActivity not unity");
		}
		return mCurrentActiity;
	}
	
	/**
	 * 发送信息到unity
	 */
	public static void sendMessageToUnity(String unityTargerClassName,
			String unityTargerMethod, String params) {
		try {
			Class.forName("com.unity3d.player.UnityPlayer");
			Log.e(TAG, "sendMessageToUnity" + unityTargerClassName + "\n"
					+ unityTargerMethod + "\n" + params);
			// The first argument is the GameObject name, the second is its method, and params is
			// the single string argument.
			UnityPlayer.UnitySendMessage(unityTargerClassName, unityTargerMethod,
					params);
		} catch (Throwable e) {
			// On failure the message is only logged and is lost, with no retry.
			Log.e("UnityPluginUtils", "sendMessageToGame" + unityTargerClassName + "\n"
					+ unityTargerMethod + "\n" + params);
		}
	}
}
