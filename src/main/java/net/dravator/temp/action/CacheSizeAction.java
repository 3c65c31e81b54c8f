/*
 * Adds up the sizes of all files under the cache directory and returns megabytes as text with two
 * decimals; 3145728 bytes gives "3.00".
 */
package net.dravator.temp.action;

import android.content.Context;

import java.io.File;

public class CacheSizeAction extends BaseAction {

	public CacheSizeAction(Context context) {
		super(context);
	}

	@Override
	protected Object doInBackground() {
		return String.format("%.2f", size(context.getCacheDir()) / 1024f / 1024f);
	}

	private static long size(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += size(child);
		}
		return size;
	}
}
