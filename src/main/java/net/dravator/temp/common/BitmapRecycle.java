/*
 * Recycles a bitmap only when it is non-null and not already recycled, so repeat calls do nothing.
 */
package net.dravator.temp.common;

import android.graphics.Bitmap;

public class BitmapRecycle {

	public static void recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
