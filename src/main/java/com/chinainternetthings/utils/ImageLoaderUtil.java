/*
 * Hands an image URL and its target view to the shared universal-image-loader instance, which
 * loads and shows it.
 */
package com.chinainternetthings.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片加载（universal-image-loader，在 UIApplication 中初始化）
 */
public class ImageLoaderUtil {

	public static void display(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
