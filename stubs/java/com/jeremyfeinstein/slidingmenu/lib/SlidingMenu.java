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
 * Stand-in for the sliding-menu library (not served here), with only the members the app calls: a FrameLayout
 * holding the activity's content and a menu view that shows over it on the side of the mode (0 left, 1 right).
 * Touch mode above: 0 a swipe from the edge opens the menu, 1 a swipe anywhere, 2 never. A touch beside the
 * open menu closes it.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0, RIGHT = 1;
	public static final int TOUCHMODE_MARGIN = 0, TOUCHMODE_FULLSCREEN = 1, TOUCHMODE_NONE = 2;
	private int mode, touchModeAbove;
	private View menu;
	private float downX;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setMenu(View view) {
		menu = view;
		menu.setVisibility(GONE);
		addView(menu, new LayoutParams(getResources().getDisplayMetrics().widthPixels * 3 / 4, LayoutParams.MATCH_PARENT));
	}

	/** Moves the activity's content view into this layout and puts this layout in its place. */
	public void attachToActivity(Activity activity) {
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = root.getChildAt(0);
		root.removeView(content);
		addView(content, 0);
		root.addView(this);
	}

	public void showMenu() {
		((LayoutParams) menu.getLayoutParams()).gravity = mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
		menu.setVisibility(VISIBLE);
		menu.requestLayout();
	}

	public void showContent() {
		menu.setVisibility(GONE);
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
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
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !isMenuShowing() && touchModeAbove != TOUCHMODE_NONE) {
			float margin = touchModeAbove == TOUCHMODE_FULLSCREEN ? getWidth() : 48 * getResources().getDisplayMetrics().density;
			boolean open = mode == RIGHT ? downX > getWidth() - margin && x - downX < -slop : downX < margin && x - downX > slop;
			if (open) {
				showMenu();
				return true;
			}
		}
		return false;
	}
}
