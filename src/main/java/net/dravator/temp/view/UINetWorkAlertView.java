/*
 * Shows a dialog with the given message in which only the positive button starts playback of url
 * through SysMediaPlayer; the negative button just dismisses it.
 */
package net.dravator.temp.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import net.dravator.temp.common.SysMediaPlayer;

public class UINetWorkAlertView {

	public static void showNetWorkChangedDialog(final Activity activity, String message, final String url) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage(message)
				.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Playback is deferred until the tap, so cancelling starts nothing.
						SysMediaPlayer.player(url, activity);
					}
				}).setNegativeButton("取消", null).show();
	}
}
