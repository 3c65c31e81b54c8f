/*
 * Routes a tapped item to the screen for its template number, passing its title and the fields
 * that screen needs as extras.
 */
package net.dravator.main.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.VideoNewsActivity;
import net.dravator.main.activity.WapDetailActivity;
import net.dravator.main.activity.XwxcOrZgwsActivity;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.ShowLinkedModel;

/**
 * 按栏目模板跳转
 */
public class TemplateLogic {

	public static void skipToTemplate(Context context, ShowLinkedModel model, int type) {
		Bundle extras = new Bundle();
		extras.putString("title", model.getTitle());
		// Template 1 opens a web page from linkUrl, 2 a video list by id, 3 and 4
		// XwxcOrZgwsActivity with "0" or "1", and 5 to 8 a page of the home screen; other numbers
		// do nothing.
		switch (model.getTemplate()) {
		case 1:
			extras.putString("linkUrl", model.getLinkUrl());
			BaseActivity.launcher(context, WapDetailActivity.class, extras);
			break;
		case 2:
			extras.putString("id", model.getId());
			VideoNewsActivity.hotLineLauncher(context, extras);
			break;
		case 3:
			XwxcOrZgwsActivity.launcher(context, "0");
			break;
		case 4:
			XwxcOrZgwsActivity.launcher(context, "1");
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			// 页面模板: 首页内切换到该栏目, 其他界面打开首页并定位到该栏目
			if (context instanceof FragmentHomeActivity) {
				((FragmentHomeActivity) context).selectColumn(model.getId());
			} else {
				// Outside the home screen the id travels as columnId, which FragmentHomeActivity
				// selects in onPostCreate.
				extras.putString("columnId", model.getId());
				BaseActivity.launcher(context, FragmentHomeActivity.class, extras);
			}
			break;
		}
	}

	/**
	 * News details always open as a web page from the news item's linkUrl.
	 */
	public static void skipToDetail(Activity activity, NewsModel model) {
		Bundle extras = new Bundle();
		extras.putString("title", model.getTitle());
		extras.putString("linkUrl", model.getLinkUrl());
		BaseActivity.launcher(activity, WapDetailActivity.class, extras);
	}
}
