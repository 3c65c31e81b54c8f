/*
 * Base for the app's screens. The static launcher and finishactivity start and end screens with
 * the same push animation. A title bar's left button and the back key both end the screen by
 * default, and an optional right swipe triggers the left button. Subclasses change this by
 * overriding onClickLeft or onKeyBack.
 */
package net.dravator.temp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import net.dravator.dangzeng.R;

/**
 * Activity 基类：标题栏、页面跳转动画、返回键与右滑返回
 */
public class BaseActivity extends FragmentActivity {

	private View rlTitleBar;
	private ImageButton btnLeft;
	private TextView tvTitle;
	private GestureDetector gestureDetector;

	public static void launcher(Context context, Class<?> cls, Bundle extras) {
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
		// The transition needs an Activity; from any other Context the screen starts without it.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
		}
	}

	public static void finishactivity(Activity activity) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	/**
	 * 查找标题栏（布局中 include 的 title_bar）
	 */
	public void initView() {
		rlTitleBar = findViewById(R.id.rlTitleBar);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		btnLeft = (ImageButton) findViewById(R.id.btnLeft);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickLeft();
			}
		});
	}

	public void showLeftButton(String title, int backgroundRes) {
		// A null tvTitle means initView has not run yet, so the title bar is looked up first; the
		// layout must already be set.
		if (tvTitle == null) {
			initView();
		}
		tvTitle.setText(title);
		btnLeft.setBackgroundResource(backgroundRes);
		btnLeft.setVisibility(View.VISIBLE);
	}

	/**
	 * This and setTitleBackgroundColor need initView or showLeftButton to have run first, because
	 * the title views are only looked up there.
	 */
	public void setTitleTextColor(int color) {
		tvTitle.setTextColor(color);
	}

	public void setTitleBackgroundColor(int color) {
		rlTitleBar.setBackgroundColor(color);
	}

	public boolean onClickLeft() {
		finishactivity(this);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is routed to onKeyBack, so by default it finishes this screen with the
			// animation instead of the platform's handling.
			return onKeyBack(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onKeyBack(int keyCode, KeyEvent event) {
		finishactivity(this);
		return true;
	}

	/**
	 * 在 view 上向右滑动时返回（onClickLeft）；由 dispatchTouchEvent 喂入，子控件接走的触摸也算
	 */
	public void initGestureEvent(final View view, Activity activity) {
		gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				Rect rect = new Rect();
				// A fling counts only if it starts inside the view's visible area, moves more than
				// 120 px right and stays under 100 px vertically; from (10,200) to (200,250)
				// qualifies.
				if (e1 != null && view.getGlobalVisibleRect(rect) && rect.contains((int) e1.getX(), (int) e1.getY())
						&& e2.getX() - e1.getX() > 120 && Math.abs(e2.getY() - e1.getY()) < 100) {
					return onClickLeft();
				}
				return false;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
			event.setAction(MotionEvent.ACTION_CANCEL); // 已右滑返回，子控件不再当作点击
		}
		return super.dispatchTouchEvent(event);
	}
}
