/*
 * Shows the menu at once over the content, where the library slides the content aside with an
 * animation; here mode 2 acts as left and touch mode 0 allows full-screen swipes.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the sliding-menu library (not served here): the menu shows over the content on the side of the mode
 * (0 left, 1 right), opens on a swipe away from that side unless the touch mode is 2, and closes on a touch beside it.
 */
public class SlidingMenu extends FrameLayout {

	private int mode, touchModeAbove;
	private View menu;
	private float downX;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setMenu(View view) {
		menu = view;
		menu.setVisibility(GONE);
		addView(menu, new LayoutParams(getResources().getDisplayMetrics().widthPixels * 3 / 4, LayoutParams.MATCH_PARENT));
	}

	public void attachToActivity(Activity activity) {
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = root.getChildAt(0);
		root.removeView(content);
		addView(content, 0);
		root.addView(this);
	}

	public void showMenu() {
		((LayoutParams) menu.getLayoutParams()).gravity = mode == 1 ? Gravity.RIGHT : Gravity.LEFT;
		menu.setVisibility(VISIBLE);
	}

	public void showContent() {
		menu.setVisibility(GONE);
	}

	public boolean isMenuShowing() {
		return menu.getVisibility() == VISIBLE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return swipe(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		swipe(event);
		return true;
	}

	private boolean swipe(MotionEvent event) {
		float x = event.getX(), slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = x;
			if (isMenuShowing() && (x < menu.getLeft() || x > menu.getRight())) {
				showContent();
				return true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !isMenuShowing() && touchModeAbove != 2
				&& (mode == 1 ? downX - x : x - downX) > slop) {
			showMenu();
			return true;
		}
		return false;
	}
}
