/*
 * True only when external storage is mounted for reading and writing.
 */
package net.dravator.temp.file;

import android.os.Environment;

public class FileRwUtil {

	public static boolean sdcardState() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
