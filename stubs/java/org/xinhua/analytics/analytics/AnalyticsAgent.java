package org.xinhua.analytics.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK (not served): it only logs each call under the tag "AnalyticsAgent".
 */
public class AnalyticsAgent {

	private static void log(String text) {
		Log.i("AnalyticsAgent", text);
	}

	public static void onPageStart(Context context, String page) {
		log("pageStart " + page);
	}

	public static void onPageEnd(Context context, String page) {
		log("pageEnd " + page);
	}

	public static void onResume(Context context) {
		log("resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		log("pause " + context.getClass().getName());
	}

	public static void setUserId(Context context, String userId) {
		log("userId " + userId);
	}

	public static void setUserName(Context context, String userName) {
		log("userName " + userName);
	}

	public static void onEvent(Context context, String eventId, String label) {
		log("event " + eventId + " " + label);
	}
}
