/*
 * Opens the system share chooser with a plain-text message. The message names the app and appends
 * the third entry of HttpParams.appConfing as the download link. Each getInstance wraps the given
 * context anew.
 */
package net.dravator.temp.help;

import android.content.Context;
import android.content.Intent;

import net.dravator.dangzeng.R;
import net.dravator.main.common.HttpParams;

public class ShareUtil {

	private Context context;

	private ShareUtil(Context context) {
		this.context = context;
	}

	public static ShareUtil getInstance(Context context) {
		return new ShareUtil(context);
	}

	public void shareSoft() {
		String appName = context.getString(R.string.app_name);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, appName);
		intent.putExtra(Intent.EXTRA_TEXT, "推荐你使用" + appName + "，下载地址：" + HttpParams.appConfing[2]);
		context.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
