/*
 * One action with three modes over a single start-image file: download it from the configured
 * address, decode it as a Bitmap, or copy it into the public Pictures folder. Each start method
 * sets the mode and then runs the task, and doInBackground reads the mode later, so start a new
 * mode only after the previous task has run.
 */
package net.dravator.temp.action;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import net.dravator.main.common.HttpParams;
import net.dravator.temp.help.FilePathUtil;

public class StartImgAction extends BaseAction {

	private static final int DOWNLOAD = 0, LOAD = 1, SAVE = 2;
	private int mode;

	public StartImgAction(Context context) {
		super(context);
	}

	public void startImageDownload() {
		mode = DOWNLOAD;
		execute(false);
	}

	public void startImageLoad() {
		mode = LOAD;
		execute(false);
	}

	public void saveLocal() {
		mode = SAVE;
		execute(false);
	}

	@Override
	protected Object doInBackground() {
		File cache = new File(FilePathUtil.STARTIMG_PIC_CACHE);
		try {
			switch (mode) {
			case DOWNLOAD:
				copy(new URL(HttpParams.appConfing[1]).openStream(), cache);
				return true;
			case LOAD:
				return BitmapFactory.decodeFile(cache.getPath());
			default:
				File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				dir.mkdirs();
				copy(new FileInputStream(cache), new File(dir, cache.getName()));
				return true;
			}
		} catch (IOException e) {
			// On failure, download and load return null and save returns false; decodeFile also
			// returns null for a file it cannot decode.
			return mode == SAVE ? false : null;
		}
	}

	private static void copy(InputStream in, File target) throws IOException {
		try (OutputStream out = new FileOutputStream(target)) {
			out.write(RequestAction.read(in));
		}
	}
}
