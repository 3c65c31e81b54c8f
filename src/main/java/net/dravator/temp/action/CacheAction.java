/*
 * Empties the app's cache directory in the background, deleting the files in every subdirectory
 * while keeping the directories, then returns true.
 */
package net.dravator.temp.action;

import android.content.Context;

import java.io.File;

public class CacheAction extends BaseAction {

	public CacheAction(Context context) {
		super(context);
	}

	@Override
	protected Object doInBackground() {
		delete(context.getCacheDir());
		return true;
	}

	private static void delete(File directory) {
		for (File child : directory.listFiles()) {
			if (child.isDirectory()) {
				delete(child);
			} else {
				child.delete();
			}
		}
	}
}
