package net.dravator.temp.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinainternetthings.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import net.dravator.dangzeng.R;
import net.dravator.temp.adv.LargeSlideControl;
import net.dravator.temp.bean.ShowLinkedModel;

/**
 * Carousel: a pager of item images with the current item's title below; it turns every few seconds while
 * playing (from setData or executeStartPlay until executeStopPlay or detach).
 */
public class HomeTravelView extends FrameLayout {

	private static final int PLAY_DELAY = 4000;
	private ViewPager viewPager;
	private TextView tvTitle;
	private ArrayList<Object> alAdvertinfos;
	private LargeSlideControl.CallBackViewPagerOnclickListener listener;
	private Handler handler = new Handler();
	private Runnable play = new Runnable() {
		@Override
		public void run() {
			if (alAdvertinfos != null && alAdvertinfos.size() > 1) {
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % alAdvertinfos.size());
			}
			handler.postDelayed(this, PLAY_DELAY);
		}
	};

	public HomeTravelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager);
		tvTitle = new TextView(context);
		tvTitle.setBackgroundColor(getResources().getColor(R.color.home_travel_title_bg));
		tvTitle.setTextColor(getResources().getColor(R.color.white));
		tvTitle.setPadding(12, 6, 12, 6);
		addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				tvTitle.setText(((ShowLinkedModel) alAdvertinfos.get(position)).getTitle());
			}
		});
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/** Replaces the pages (and any placeholder) with one image page per item, and starts playing. */
	public void setData(ArrayList<ShowLinkedModel> list) {
		alAdvertinfos = new ArrayList<Object>(list);
		viewPager.removeAllViews();
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return alAdvertinfos.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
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
		tvTitle.setText(list.isEmpty() ? null : list.get(0).getTitle());
		executeStartPlay();
	}

	public List<Object> getAlAdvertinfos() {
		return alAdvertinfos;
	}

	public void setViewPagerOnclickListener(LargeSlideControl.CallBackViewPagerOnclickListener listener) {
		this.listener = listener;
	}

	public void executeStartPlay() {
		handler.removeCallbacks(play);
		handler.postDelayed(play, PLAY_DELAY);
	}

	public void executeStopPlay() {
		handler.removeCallbacks(play);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		executeStopPlay();
	}
}
