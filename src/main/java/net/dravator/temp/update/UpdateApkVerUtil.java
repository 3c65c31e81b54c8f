/*
 * Checks for a newer app version. It requests General/GetVersion as a JsonObject and, once the
 * request ends, compares the reply's versionCode with the installed one.
 */
package net.dravator.temp.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

import net.dravator.dangzeng.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.DataRequestAction;
import net.dravator.temp.common.PackageUtil;
import net.dravator.temp.dialog.ToastView;

public class UpdateApkVerUtil {

	public void clickUpdateVerCheck(Activity activity) {
		DataRequestAction requestAction = new DataRequestAction(activity, "General/GetVersion", JsonObject.class);
		requestAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				JsonObject version = (JsonObject) requestAction.getData();
				// Null data is treated as a network failure and shown as the network error toast.
				if (version == null) {
					ToastView.showToast(R.string.network_error);
				} else if (version.get("versionCode").getAsInt() > PackageUtil.getPackageInfo().versionCode) {
					new AlertDialog.Builder(activity).setTitle("发现新版本 V" + version.get("versionName").getAsString())
							.setPositiveButton("下载", (dialog, which) -> activity.startActivity(
									new Intent(Intent.ACTION_VIEW, Uri.parse(version.get("downloadUrl").getAsString()))))
							.setNegativeButton("取消", null).show();
				} else {
					ToastView.showToast("已是最新版本");
				}
			}
		});
		requestAction.execute(false);
	}
}
