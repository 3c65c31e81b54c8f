/*
 * Vertical LinearLayout that turns pulls past its content into refresh or load-more. It adds a
 * hidden header and footer around the inflated content, and takes over vertical drags when the
 * content is at its top or bottom. On release after 50dp it calls the listener. While loading it
 * ignores new pulls, until stopRefresh hides both bars.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.dravator.dangzeng.R;

public class PullToRefreshView extends LinearLayout {

	public interface OnPullListener {
		void onPullRefresh();

		void onLoadMore();
	}

	private OnPullListener listener;
	private TextView header;
	private TextView footer;
	private boolean pullRefreshEnable = true;
	private boolean loadMoreEnable = true;
	private boolean loading;
	private float downY;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Added after inflation: the header goes in front at index 0 and the footer at the end,
		// which leaves the inflated content at index 1.
		header = addText(R.string.refreshing, 0);
		footer = addText(R.string.loading_more, -1);
	}

	private TextView addText(int text, int index) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 30, 0, 30);
		view.setVisibility(GONE);
		addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return view;
	}

	public void setOnPullListener(OnPullListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnable = enable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// downY is taken on every down event, so the move and up events measure from the start
			// of the gesture.
			downY = ev.getY();
		}
		float pull = ev.getY() - downY, slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// Index 1 is the content because the header took index 0, so the layout's first inflated
		// child must be the scrollable content.
		View content = getChildAt(1);
		// Intercepts only a move beyond the touch slop. A downward pull counts when refresh is
		// enabled and the content cannot scroll further up; an upward pull counts when load-more
		// is enabled and the content cannot scroll further down.
		return !loading && ev.getAction() == MotionEvent.ACTION_MOVE
				&& (pull > slop && pullRefreshEnable && !content.canScrollVertically(-1)
						|| pull < -slop && loadMoreEnable && !content.canScrollVertically(1));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float pull = ev.getY() - downY;
		// The threshold is 50dp, e.g. 150 pixels at density 3.0; a shorter release does nothing.
		if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(pull) > 50 * getResources().getDisplayMetrics().density) {
			loading = true;
			if (pull > 0) {
				header.setVisibility(VISIBLE);
				listener.onPullRefresh();
			} else {
				footer.setVisibility(VISIBLE);
				listener.onLoadMore();
			}
		}
		// Returns true so every event of the taken-over gesture keeps coming here.
		return true;
	}

	/**
	 * Must be called once the listener's work ends; until then loading stays true and no new pull
	 * is taken.
	 */
	public void stopRefresh() {
		loading = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}
}
