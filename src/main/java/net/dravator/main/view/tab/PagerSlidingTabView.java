/*
 * Horizontal scrolling strip of text tabs, one per page of a ViewPager's adapter, held in a single
 * LinearLayout child. Call setViewPager only after the pager has its adapter. The view registers
 * no pager listener, so page changes reach onPageSelected only when a caller forwards them.
 * onPageSelected colors the selected tab and scrolls it to the center.
 */
package net.dravator.main.view.tab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.dravator.dangzeng.R;

public class PagerSlidingTabView extends HorizontalScrollView {

	private LinearLayout tabsContainer;

	public PagerSlidingTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer);
	}

	public void setViewPager(final ViewPager viewPager) {
		// Clearing first makes repeated calls rebuild the tabs instead of adding a second set.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		// 16 dp in pixels: at density 2.0 this is 32 px on each side.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		onPageSelected(viewPager.getCurrentItem());
	}

	public void onPageSelected(int position) {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextColor(getResources().getColor(i == position ? R.color.home_tab_selected : R.color.home_tab_normal));
			if (i == position) {
				// Lines the tab's center up with the strip's center: with tab left 400, tab width
				// 100 and strip width 300, scrollX is 400 - 100 = 300.
				scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
