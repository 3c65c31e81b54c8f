/*
 * Stores the push choice inverted under "pushRefused", so an unset key, read as false, means
 * messages are accepted by default.
 */
package net.dravator.temp.push;

import android.content.Context;

import net.dravator.temp.file.SharedPreferencesBase;

public class PushAcceptMsg {

	public boolean isAcceptMsg(Context context) {
		return !SharedPreferencesBase.getInstance(context).getBooleanParams("pushRefused");
	}

	public void pushAccept(Context context, boolean accept) {
		SharedPreferencesBase.getInstance(context).saveParams("pushRefused", !accept);
	}
}
