/*
 * Centered, mostly opaque black box holding a progress spinner and a message, hidden until shown.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面内提示框：show 显示图标与文字（2 秒后隐藏），showProgress 显示进度
 */
public class UIAlertView extends FrameLayout {

	private TextView tvMessage;
	private ProgressBar progressBar;
	/**
	 * One shared runnable, so removeCallbacks can cancel a pending auto-hide.
	 */
	private Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	public UIAlertView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout box = new LinearLayout(context);
		box.setGravity(Gravity.CENTER);
		// Alpha 200 of 255, black.
		box.setBackgroundColor(Color.argb(200, 0, 0, 0));
		box.setPadding(24, 24, 24, 24);
		progressBar = new ProgressBar(context);
		tvMessage = new TextView(context);
		tvMessage.setTextColor(Color.WHITE);
		tvMessage.setCompoundDrawablePadding(12);
		box.addView(progressBar);
		box.addView(tvMessage);
		addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setVisibility(GONE);
	}

	public void show(int drawableRes, int stringRes) {
		tvMessage.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
		display(stringRes, false);
		// display has already cancelled any older hide, so the latest message always stays a full
		// 2 seconds.
		postDelayed(hideRunnable, 2000);
	}

	public void showProgress(int stringRes) {
		// Clears the icon so one left by an earlier show does not appear beside the progress text.
		tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		display(stringRes, true);
	}

	private void display(int stringRes, boolean progress) {
		// Cancels a pending hide, so a progress display is not closed by an earlier show's timer.
		removeCallbacks(hideRunnable);
		tvMessage.setText(stringRes);
		progressBar.setVisibility(progress ? VISIBLE : GONE);
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
