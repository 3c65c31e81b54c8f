package net.dravator.temp.push;

import android.content.Context;

import net.dravator.temp.file.SharedPreferencesBase;

/**
 * 是否接收推送（默认接收）
 */
public class PushAcceptMsg {

	private static final String PUSH_REFUSED = "pushRefused";

	public boolean isAcceptMsg(Context context) {
		return !SharedPreferencesBase.getInstance(context).getBooleanParams(PUSH_REFUSED);
	}

	public void pushAccept(Context context, boolean accept) {
		SharedPreferencesBase.getInstance(context).saveParams(PUSH_REFUSED, !accept);
	}
}
