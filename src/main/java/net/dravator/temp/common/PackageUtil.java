package net.dravator.temp.common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import net.dravator.temp.application.UIApplication;

public class PackageUtil {

	public static PackageInfo getPackageInfo() {
		try {
			return UIApplication.application.getPackageManager().getPackageInfo(UIApplication.application.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
