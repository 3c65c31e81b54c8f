/*
 * Reads this app's own PackageInfo through the global application. The checked lookup failure
 * becomes an unchecked IllegalStateException.
 */
package net.dravator.temp.common;

import android.content.pm.PackageInfo;

import net.dravator.temp.application.UIApplication;

public class PackageUtil {

	public static PackageInfo getPackageInfo() {
		try {
			return UIApplication.application.getPackageManager().getPackageInfo(UIApplication.application.getPackageName(), 0);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
