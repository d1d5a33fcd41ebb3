/*
 * Static helpers that read Umeng online config values and record Umeng events. Each one catches
 * every Throwable and only prints it, so callers never get an exception. The config lookup asks
 * the SDK to refresh its online config and then reads a single key from the config JSON. Event
 * recording comes in two forms: a plain label, or a flat JSON object turned into a string map.
 */
package com.talnenix.unityumengbridge;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 友盟相关的方法
 */
public class UmengManager {

	private static final String TAG = "UmengManager";

	public static String uMengGetConfigParamsJson(Context context,
			final String config) {
		String value = "";
		try {
			Log.e(TAG, "uMengGetConfigParamsJson config:" + config);
			OnlineConfigAgent.getInstance().updateOnlineConfig(context);
			JSONObject json = OnlineConfigAgent.getInstance().getConfigParamsJson(context);
			if (json != null) {
				Log.e(TAG, "uMengGetConfigParamsJson json is null value:"
						+ value);
				// getString throws when the key is absent, and the catch below swallows it, so a
				// missing key returns "".
				value = json.getString(config);
			}
			Log.e(TAG, "uMengGetConfigParamsJson value:" + value);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return value;
	}

	/***
	 * @param context
	 *            当前操作的上下文
	 * @param eventId
	 *            当前需要记录的事件ID
	 * @param label
	 *            事件标签
	 */
	public static void uMengEventWithLabel(Context context, String eventId,
			String label) {
		try {
			Log.e(TAG, "uMengEventWithLabel eventName:" + eventId + "  label:"
					+ label);
			MobclickAgent.onEvent(context, eventId, label);

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/***
	 * @param context
	 *            当前操作的上下文
	 * @param eventId
	 *            当前需要记录的事件ID
	 * @param jsonStr
	 *            事件属性的JSON字符串
	 */
	public static void uMengEventWithAttributes(Context context, String eventId,
			String jsonStr) {
		try {
			Log.e(TAG, "uMengEventWithAttributes eventName:" + eventId
					+ "  json:" + jsonStr);
			// Malformed jsonStr throws here, and the event is dropped without being sent.
			JSONObject json = new JSONObject(jsonStr);
			Map<String, String> params = new HashMap<String, String>();
			String key = null;
			String value = null;
			Iterator<String> it = json.keys();
			while (it.hasNext()) {
				key = it.next();
				// getString turns non-string values into text, so {"level":3} records "level" as
				// "3".
				value = json.getString(key);
				params.put(key, value);
			}
			MobclickAgent.onEvent(context, eventId, params);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
