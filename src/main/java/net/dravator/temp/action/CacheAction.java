package net.dravator.temp.action;

import android.content.Context;

import java.io.File;

/**
 * 清空缓存目录中的文件（目录保留，图片缓存仍可写入）
 */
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
