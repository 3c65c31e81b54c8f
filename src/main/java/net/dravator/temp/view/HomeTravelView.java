/*
 * Auto-playing image carousel. setData replaces the items and installs a pager adapter that builds
 * one clickable ImageView per ShowLinkedModel. It then starts a loop that moves one page every 4
 * seconds and wraps back to the first. Clicks report the page position to the listener, and
 * executeStopPlay ends the loop.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chinainternetthings.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import net.dravator.temp.adv.LargeSlideControl;
import net.dravator.temp.bean.ShowLinkedModel;

public class HomeTravelView extends FrameLayout {

	private static final int PLAY_DELAY = 4000;
	private ViewPager viewPager;
	/**
	 * Held as Object; entries are ShowLinkedModel and are cast back when pages are built.
	 */
	private ArrayList<Object> alAdvertinfos = new ArrayList<Object>();
	private LargeSlideControl.CallBackViewPagerOnclickListener listener;
	private Runnable play = new Runnable() {
		@Override
		public void run() {
			if (!alAdvertinfos.isEmpty()) {
				// The modulo wraps around: with 3 items on page 2 the next page is (2+1)%3 = 0.
				// The empty check avoids a modulo by zero.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % alAdvertinfos.size());
			}
			// The runnable reposts itself, so the loop keeps running, even with no items, until
			// executeStopPlay removes it.
			postDelayed(this, PLAY_DELAY);
		}
	};

	public HomeTravelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager);
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setData(ArrayList<ShowLinkedModel> list) {
		// Copied into a new list, so later changes to the caller's list do not reach the pager.
		alAdvertinfos = new ArrayList<Object>(list);
		viewPager.removeAllViews();
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return alAdvertinfos.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its own ImageView, as returned from instantiateItem.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				ImageView imageView = new ImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageLoaderUtil.display(imageView, ((ShowLinkedModel) alAdvertinfos.get(position)).getImgUrl());
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener must be set before a page is tapped; position is the
						// adapter position captured when the page was built.
						listener.callback(position);
					}
				});
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		executeStartPlay();
	}

	public List<Object> getAlAdvertinfos() {
		return alAdvertinfos;
	}

	public void setViewPagerOnclickListener(LargeSlideControl.CallBackViewPagerOnclickListener listener) {
		this.listener = listener;
	}

	public void executeStartPlay() {
		// Removing first leaves a single pending run, so repeated setData calls do not speed up
		// the rotation.
		removeCallbacks(play);
		postDelayed(play, PLAY_DELAY);
	}

	public void executeStopPlay() {
		removeCallbacks(play);
	}
}
