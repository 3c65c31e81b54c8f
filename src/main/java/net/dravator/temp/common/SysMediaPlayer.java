package net.dravator.temp.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SysMediaPlayer {

	public static void player(String url, Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), "video/*");
		activity.startActivity(intent);
	}
}
