/*
 * Adds a pull-to-refresh header and a tap-to-load-more footer to a ListView, both centred text
 * rows that start hidden. Dragging down from the top shows the header, and releasing far enough
 * calls the listener's onRefresh; tapping the footer calls onLoadMore. A listener must be set
 * before either gesture. The owner then brackets its load with showRefreshing and stopRefresh, and
 * shows the footer with setPullLoadEnable.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import net.dravator.dangzeng.R;

public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private TextView header;
	private TextView footer;
	private boolean refreshing;
	private float downY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = addText(true);
		footer = addText(false);
		footer.setText(R.string.load_more);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				footer.setText(R.string.loading_more);
				listener.onLoadMore();
			}
		});
	}

	/**
	 * Wraps the text in a LinearLayout so the text can be hidden while its header or footer row
	 * stays in the list; both rows are added as not selectable.
	 */
	private TextView addText(boolean head) {
		LinearLayout box = new LinearLayout(getContext());
		TextView text = new TextView(getContext());
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 30, 0, 30);
		text.setVisibility(GONE);
		box.addView(text, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		if (head) {
			addHeaderView(box, null, false);
		} else {
			addFooterView(box, null, false);
		}
		return text;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// pull is measured from the downY of the last ACTION_DOWN; on a down event it is stale but
		// unused.
		float pull = ev.getRawY() - downY;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
		} else if (!refreshing && ev.getAction() == MotionEvent.ACTION_MOVE && pull > 0
				&& getFirstVisiblePosition() == 0) {
			header.setText(R.string.pull_refresh);
			header.setVisibility(VISIBLE);
		} else if (!refreshing && ev.getAction() == MotionEvent.ACTION_UP && header.getVisibility() == VISIBLE) {
			// The threshold is 50 dp in pixels, e.g. 100 px at density 2.0; a shorter pull hides
			// the header again.
			if (pull > 50 * getResources().getDisplayMetrics().density) {
				listener.onRefresh();
			} else {
				header.setVisibility(GONE);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public void showRefreshing() {
		refreshing = true;
		header.setText(R.string.refreshing);
		header.setVisibility(VISIBLE);
	}

	public void stopRefresh() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		footer.setVisibility(enable ? VISIBLE : GONE);
	}
}
