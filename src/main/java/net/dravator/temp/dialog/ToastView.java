/*
 * Shows short toasts with the application context. It works from any component, but only after
 * UIApplication.onCreate has set the instance.
 */
package net.dravator.temp.dialog;

import android.widget.Toast;

import net.dravator.temp.application.UIApplication;

/**
 * 提示
 */
public class ToastView {

	public static void showToast(String text) {
		Toast.makeText(UIApplication.application, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(int resId) {
		showToast(UIApplication.application.getString(resId));
	}
}
