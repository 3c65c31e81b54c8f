/*
 * Sends a custom analytics event whose label is the given label and the user id joined by a space,
 * e.g. "share 42".
 */
package net.dravator.temp.common;

import android.content.Context;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class BeHaviorUtils {

	public static void customEventStatistics(Context context, String userId, String eventId, String label) {
		AnalyticsAgent.onEvent(context, eventId, label + " " + userId);
	}
}
