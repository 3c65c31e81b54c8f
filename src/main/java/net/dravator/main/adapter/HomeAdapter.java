/*
 * Feeds a home list whose rows are HomeEntity items, each drawn as one of four layouts picked by
 * its numeric key: up to three news stories, up to three videos, one advert, or a bar that calls
 * showMenu on the activity's menu. getItemViewType maps the key to a type, and getView inflates
 * that type's layout once and keeps its children in a ViewHolder tag. getView then binds each slot
 * to a model and to an ItemClickListener carrying the same key. On click, the listener routes by
 * key to TemplateLogic, to playerMovie, which picks how to play by network type, or to the menu.
 */
package net.dravator.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.utils.ImageLoaderUtil;

import java.util.ArrayList;

import net.dravator.ls.activity.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.HomeEntity;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.VideoModel;
import net.dravator.temp.common.SysMediaPlayer;
import net.dravator.temp.dialog.ToastView;
import net.dravator.temp.view.UIAlertView;
import net.dravator.temp.view.UINetWorkAlertView;

public class HomeAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Kept as FragmentHomeActivity rather than a plain Context because clicks read its menu field
	 * and pass it to TemplateLogic and playerMovie.
	 */
	private FragmentHomeActivity activity;
	/**
	 * Row view types run from 0 to 3, and because the list recycles views per type, every value
	 * must stay below the 4 returned by getViewTypeCount.
	 */
	public static final int NEWS_MORE_TYPE = 3;
	private final int NEWS_TXT_TYPE = 0;
	private final int NEWS_VIDEO_TYPE = 1;
	private final int NEWS_ADV_TYPE = 2;
	/**
	 * Stays null until the first addList, and getCount, getSize and getItem treat null as empty.
	 * Every element must be a HomeEntity, since getItemViewType and getView cast it.
	 */
	private ArrayList<Object> alObjects;

	public HomeAdapter(FragmentHomeActivity activity) {

		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.activity = activity;
	}

	/**
	 * 
	 * @param alObject 加载更多数据
	 */
	public void addList(ArrayList<Object> alObject) {
		// The list is created on first use, so an adapter never given data reports zero rows.
		// alObject itself must not be null, as ArrayList.addAll rejects a null collection.
		if (alObjects == null) {
			alObjects = new ArrayList<Object>();
		}
		alObjects.addAll(alObject);
	}

	/**
	 * Empties the list in place and keeps the same list object, so later addList calls append to
	 * it.
	 */
	public void clear() {
		if (alObjects != null) {
			alObjects.clear();
		}
	}

	public int getCount() {
		return alObjects == null ? 0 : alObjects.size();
	}

	/**
	 * Returns the same value as getCount.
	 */
	public int getSize() {
		return alObjects == null ? 0 : alObjects.size();
	}

	public Object getItem(int position) {
		return alObjects == null ? null : alObjects.get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Maps the entity's key to a row type: for example, key 50002 gives 1 (video), key 50006 gives
	 * 3, and an unlisted key such as 50004 falls to 2 (advert).
	 */
	public int getItemViewType(int position) {
		HomeEntity homeEntity = (HomeEntity) getItem(position);
		int key = homeEntity.getKey();
		switch (key) {
		case 50001:
			key = NEWS_TXT_TYPE;
			break;
		case 50002:

			key = NEWS_VIDEO_TYPE;
			break;
		case 50003:

			key = NEWS_ADV_TYPE;
			break;
		case 50006:

			key = NEWS_MORE_TYPE;
			break;

		default:
			// Other keys carry no data, and the advert row hides itself without data.
			key = NEWS_ADV_TYPE;
			break;
		}
		return key;
	}

	/**
	 * Must equal the number of distinct values getItemViewType can return (0 to 3), or the list
	 * could hand a recycled view of one type to a row of another.
	 */
	public int getViewTypeCount() {
		return 4;
	}

	/**
	 * A layout is inflated and looked up only when no recycled view is given, since a recycled
	 * view already matches the type. The binding below runs on every call, so each branch resets
	 * any visibility it may have changed for an earlier row.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
			case NEWS_TXT_TYPE:
				convertView = mInflater.inflate(R.layout.home_lasha_news_txt_layout, null);
				holder.ivNewsTxtOne = (ImageView) convertView.findViewById(net.dravator.dangzeng.R.id.ivNewsTxtOne);
				holder.tvNewsTxtTitleOne = (TextView) convertView.findViewById(net.dravator.dangzeng.R.id.tvNewsTxtTitleOne);
				holder.llNewsLayoutOne = (LinearLayout) convertView.findViewById(net.dravator.dangzeng.R.id.llNewsLayoutOne);
				holder.tvNewsTxtContentOne = (TextView) convertView.findViewById(R.id.tvNewsTxtContentOne);

				holder.ivNewsTxtTwo = (ImageView) convertView.findViewById(net.dravator.dangzeng.R.id.ivNewsTxtTwo);
				holder.tvNewsTxtTitleTwo = (TextView) convertView.findViewById(net.dravator.dangzeng.R.id.tvNewsTxtTitleTwo);
				holder.llNewsLayoutTwo = (LinearLayout) convertView.findViewById(net.dravator.dangzeng.R.id.llNewsLayoutTwo);
				holder.tvNewsTxtContentTwo = (TextView) convertView.findViewById(R.id.tvNewsTxtContentTwo);

				holder.ivNewsTxtThree = (ImageView) convertView.findViewById(R.id.ivNewsTxtThree);
				holder.tvNewsTxtTitleThree = (TextView) convertView.findViewById(R.id.tvNewsTxtTitleThree);
				holder.tvNewsTxtContentThree = (TextView) convertView.findViewById(R.id.tvNewsTxtContentThree);
				holder.llNewsLayoutThree = (LinearLayout) convertView.findViewById(net.dravator.dangzeng.R.id.llNewsLayoutThree);
				break;
			case NEWS_VIDEO_TYPE:
				convertView = mInflater.inflate(net.dravator.dangzeng.R.layout.home_news_video_layout, null);
				holder.ivNewsVideoOne = (ImageView) convertView.findViewById(net.dravator.dangzeng.R.id.ivNewsVideoOne);
				holder.tvNewsVideoTitleOne = (TextView) convertView.findViewById(net.dravator.dangzeng.R.id.tvNewsVideoTitleOne);
				holder.rlVideoLayoutOne = (RelativeLayout) convertView.findViewById(net.dravator.dangzeng.R.id.rlVideoLayoutOne);

				holder.ivNewsVideoTwo = (ImageView) convertView.findViewById(net.dravator.dangzeng.R.id.ivNewsVideoTwo);
				holder.tvNewsVideoTitleTwo = (TextView) convertView.findViewById(net.dravator.dangzeng.R.id.tvNewsVideoTitleTwo);
				holder.rlVideoLayoutTwo = (RelativeLayout) convertView.findViewById(net.dravator.dangzeng.R.id.rlVideoLayoutTwo);

				holder.ivNewsVideoThree = (ImageView) convertView.findViewById(net.dravator.dangzeng.R.id.ivNewsVideoThree);
				holder.tvNewsVideoTitleThree = (TextView) convertView.findViewById(net.dravator.dangzeng.R.id.tvNewsVideoTitleThree);
				holder.rlVideoLayoutThree = (RelativeLayout) convertView.findViewById(net.dravator.dangzeng.R.id.rlVideoLayoutThree);
				break;
			case NEWS_ADV_TYPE:
				convertView = mInflater.inflate(net.dravator.dangzeng.R.layout.home_advert_layout, null);
				holder.ivAdvertImg = (ImageView) convertView.findViewById(net.dravator.dangzeng.R.id.ivAdvertImg);
				holder.tvBigAdvertTxtNewsTitle = (TextView) convertView.findViewById(net.dravator.dangzeng.R.id.tvBigAdvertTxtNewsTitle);
				holder.ibtnAdvert = (ImageButton) convertView.findViewById(net.dravator.dangzeng.R.id.ibtnAdvert);
				holder.advertframeLayout = (FrameLayout) convertView.findViewById(net.dravator.dangzeng.R.id.advertframeLayout);
				break;
			case NEWS_MORE_TYPE:
				convertView = mInflater.inflate(net.dravator.dangzeng.R.layout.more_column_bar_layout, null);
				holder.frameMoreColumn = (FrameLayout) convertView.findViewById(net.dravator.dangzeng.R.id.frameMoreColumn);
				break;

			default:
				break;
			}
			// Tagging the holder is what lets the else branch cast getTag back to a ViewHolder and
			// skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		switch (type) {
		case NEWS_TXT_TYPE: // 处理文字类型
			HomeEntity homeEntity = (HomeEntity) getItem(position);
			ArrayList<Object> homeItemEntity = homeEntity.getData();
			// A null data list changes nothing here, so the row keeps whatever it showed when last
			// bound.
			if (null != homeItemEntity) {
				if (homeItemEntity.size() > 0) {
					// Any exception, such as a cast failure when the data holds something other
					// than a NewsModel, is swallowed. Slots bound before the failure show the new
					// data, and later slots keep their earlier content.
					try {
						NewsModel itemEntityNewsOne = (NewsModel) homeItemEntity.get(0);
						// Each slot is made visible again because a recycled row may have had it
						// hidden by a shorter list.
						holder.llNewsLayoutOne.setVisibility(View.VISIBLE);
						holder.llNewsLayoutOne.setOnClickListener(new ItemClickListener(50001,
								itemEntityNewsOne));
						String imgUrlOne = itemEntityNewsOne.getImgUrl();
						if (!TextUtils.isEmpty(imgUrlOne)) {
							ImageLoaderUtil.display(holder.ivNewsTxtOne, imgUrlOne);
							holder.ivNewsTxtOne.setVisibility(View.VISIBLE);
						} else {
							holder.ivNewsTxtOne.setVisibility(View.GONE);
						}
						holder.tvNewsTxtTitleOne.setText(itemEntityNewsOne.getTitle());

						// 如果描述不为空
						if (!TextUtils.isEmpty(itemEntityNewsOne.getDescription())) {
							holder.tvNewsTxtContentOne.setVisibility(View.VISIBLE);
							holder.tvNewsTxtContentOne.setText(itemEntityNewsOne.getDescription());
							holder.tvNewsTxtTitleOne.setSingleLine(true); // tv显示单行
						} else {
							// 隐藏简介
							holder.tvNewsTxtContentOne.setVisibility(View.GONE);
							// 多行
							holder.tvNewsTxtTitleOne.setSingleLine(false);
							holder.tvNewsTxtTitleOne.setMaxLines(2);
						}

						// Data size decides the visible slots: size 2 shows slots one and two and
						// hides three, and entries past the third are never shown.
						if (homeItemEntity.size() > 1) {
							NewsModel itemEntityNewsTwo = (NewsModel) homeItemEntity.get(1);
							holder.llNewsLayoutTwo.setVisibility(View.VISIBLE);
							holder.llNewsLayoutTwo.setOnClickListener(new ItemClickListener(50001,
									itemEntityNewsTwo));
							String imgUrlTwo = itemEntityNewsTwo.getImgUrl();
							if (!TextUtils.isEmpty(imgUrlTwo)) {
								ImageLoaderUtil.display(holder.ivNewsTxtTwo, imgUrlTwo);
								holder.ivNewsTxtTwo.setVisibility(View.VISIBLE);
							} else {
								holder.ivNewsTxtTwo.setVisibility(View.GONE);
							}
							holder.tvNewsTxtTitleTwo.setText(itemEntityNewsTwo.getTitle());

							if (!TextUtils.isEmpty(itemEntityNewsTwo.getDescription())) {
								holder.tvNewsTxtContentTwo.setVisibility(View.VISIBLE);
								holder.tvNewsTxtContentTwo.setText(itemEntityNewsTwo.getDescription());
								holder.tvNewsTxtTitleTwo.setSingleLine(true);
							} else {
								// 隐藏简介
								holder.tvNewsTxtContentTwo.setVisibility(View.GONE);
								// 多行
								holder.tvNewsTxtTitleTwo.setSingleLine(false);
								holder.tvNewsTxtTitleTwo.setMaxLines(2);
							}
						} else {
							holder.llNewsLayoutTwo.setVisibility(View.GONE);
						}

						if (homeItemEntity.size() > 2) {
							NewsModel itemEntityNewsThree = (NewsModel) homeItemEntity.get(2);
							holder.llNewsLayoutThree.setVisibility(View.VISIBLE);
							holder.llNewsLayoutThree.setOnClickListener(new ItemClickListener(50001,
									itemEntityNewsThree));
							String imgUrlThree = itemEntityNewsThree.getImgUrl();
							if (!TextUtils.isEmpty(imgUrlThree)) {
								ImageLoaderUtil.display(holder.ivNewsTxtThree, imgUrlThree);
								holder.ivNewsTxtThree.setVisibility(View.VISIBLE);
							} else {
								holder.ivNewsTxtThree.setVisibility(View.GONE);
							}
							holder.tvNewsTxtTitleThree.setText(itemEntityNewsThree.getTitle());

							if (!TextUtils.isEmpty(itemEntityNewsThree.getDescription())) {
								holder.tvNewsTxtContentThree.setVisibility(View.VISIBLE);
								holder.tvNewsTxtContentThree.setText(itemEntityNewsThree.getDescription());
								holder.tvNewsTxtTitleThree.setSingleLine(true);
							} else {
								// 隐藏简介
								holder.tvNewsTxtContentThree.setVisibility(View.GONE);
								// 多行
								holder.tvNewsTxtTitleThree.setSingleLine(false);
								holder.tvNewsTxtTitleThree.setMaxLines(2);
							}
						} else {
							holder.llNewsLayoutThree.setVisibility(View.GONE);
						}

					} catch (Exception e) {

					}
				} else {
					// An empty list hides all three slots, so a recycled row shows none of its old
					// stories.
					holder.llNewsLayoutOne.setVisibility(View.GONE);
					holder.llNewsLayoutTwo.setVisibility(View.GONE);
					holder.llNewsLayoutThree.setVisibility(View.GONE);
				}

			}

			break;
		case NEWS_VIDEO_TYPE:
			HomeEntity homeEntityVideo = (HomeEntity) getItem(position);
			ArrayList<Object> homeItemEntityVideo = homeEntityVideo.getData();
			if (null != homeItemEntityVideo) {
				if (homeItemEntityVideo.size() > 0) {
					try {
						// Entries must be VideoModel here, and a cast failure is swallowed the
						// same way as in the text rows.
						VideoModel itemEntityVideoOne = (VideoModel) homeItemEntityVideo.get(0);
						holder.rlVideoLayoutOne.setVisibility(View.VISIBLE);
						holder.rlVideoLayoutOne.setOnClickListener(new ItemClickListener(50002,
								itemEntityVideoOne));
						String imgUrlOne = itemEntityVideoOne.getImgUrl();
						// An empty video image URL clears the image view.
						if (!TextUtils.isEmpty(imgUrlOne)) {
							ImageLoaderUtil.display(holder.ivNewsVideoOne, imgUrlOne);
						} else {
							holder.ivNewsVideoOne.setImageDrawable(null);
						}
						holder.tvNewsVideoTitleOne.setText(itemEntityVideoOne.getTitle());

						// Uses the same slot rule as the text rows: size 1 shows only slot one.
						if (homeItemEntityVideo.size() > 1) {
							VideoModel itemEntityVideoTwo = (VideoModel) homeItemEntityVideo.get(1);
							holder.rlVideoLayoutTwo.setVisibility(View.VISIBLE);
							holder.rlVideoLayoutTwo.setOnClickListener(new ItemClickListener(50002,
									itemEntityVideoTwo));
							String imgUrlTwo = itemEntityVideoTwo.getImgUrl();
							if (!TextUtils.isEmpty(imgUrlTwo)) {
								ImageLoaderUtil.display(holder.ivNewsVideoTwo, imgUrlTwo);
							} else {
								holder.ivNewsVideoTwo.setImageDrawable(null);
							}
							holder.tvNewsVideoTitleTwo.setText(itemEntityVideoTwo.getTitle());
						} else {
							holder.rlVideoLayoutTwo.setVisibility(View.GONE);
						}

						if (homeItemEntityVideo.size() > 2) {
							VideoModel itemEntityVideoThree = (VideoModel) homeItemEntityVideo.get(2);
							holder.rlVideoLayoutThree.setVisibility(View.VISIBLE);
							holder.rlVideoLayoutThree.setOnClickListener(new ItemClickListener(50002,
									itemEntityVideoThree));
							String imgUrlThree = itemEntityVideoThree.getImgUrl();
							if (!TextUtils.isEmpty(imgUrlThree)) {
								ImageLoaderUtil.display(holder.ivNewsVideoThree, imgUrlThree);
							} else {
								holder.ivNewsVideoThree.setImageDrawable(null);
							}
							holder.tvNewsVideoTitleThree.setText(itemEntityVideoThree.getTitle());
						} else {
							holder.rlVideoLayoutThree.setVisibility(View.GONE);
						}

					} catch (Exception e) {
					}
				} else {
					holder.rlVideoLayoutOne.setVisibility(View.GONE);
					holder.rlVideoLayoutTwo.setVisibility(View.GONE);
					holder.rlVideoLayoutThree.setVisibility(View.GONE);
				}
			}
			break;
		case NEWS_ADV_TYPE: // 处理广告页类型
			HomeEntity homeEntityAdv = (HomeEntity) getItem(position);
			ArrayList<Object> homeItemEntityAdv = homeEntityAdv.getData();
			// Only the first data entry is shown, and it must be a ShowLinkedModel.
			if (null != homeItemEntityAdv && homeItemEntityAdv.size() > 0) {
				holder.advertframeLayout.setVisibility(View.VISIBLE);
				try {
					if (holder.advertframeLayout != null) {
						ShowLinkedModel showModel = (ShowLinkedModel) homeItemEntityAdv.get(0);
						// The click goes on the advert button, not on the whole frame.
						holder.ibtnAdvert.setOnClickListener(new ItemClickListener(50003,
								showModel));
						ImageLoaderUtil.display(holder.ivAdvertImg, showModel.getImgUrl());
						holder.tvBigAdvertTxtNewsTitle.setText(showModel.getTitle());
					}

				} catch (Exception e) {
				}
			} else {
				// Rows with unlisted keys, which getItemViewType folds into this type, end up
				// here.
				holder.advertframeLayout.setVisibility(View.GONE);
			}

			break;
		case NEWS_MORE_TYPE:
			// The bar carries no model, and the listener needs only key 50006 to open the menu.
			if (holder.frameMoreColumn != null) {
				holder.frameMoreColumn.setOnClickListener(new ItemClickListener(50006, null));
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Holds child views for all four row types, but only the fields of the type its view was
	 * inflated for are set; the rest stay null.
	 */
	public static class ViewHolder {
		ImageView ivNewsTxtOne;
		TextView tvNewsTxtTitleOne;
		LinearLayout llNewsLayoutOne;
		TextView tvNewsTxtContentOne;

		ImageView ivNewsTxtTwo;
		TextView tvNewsTxtTitleTwo;
		LinearLayout llNewsLayoutTwo;
		TextView tvNewsTxtContentTwo;

		ImageView ivNewsTxtThree;
		TextView tvNewsTxtTitleThree;
		TextView tvNewsTxtContentThree;
		LinearLayout llNewsLayoutThree;

		ImageView ivNewsVideoOne;
		TextView tvNewsVideoTitleOne;
		RelativeLayout rlVideoLayoutOne;

		ImageView ivNewsVideoTwo;
		TextView tvNewsVideoTitleTwo;
		RelativeLayout rlVideoLayoutTwo;

		ImageView ivNewsVideoThree;
		TextView tvNewsVideoTitleThree;
		RelativeLayout rlVideoLayoutThree;

		ImageView ivAdvertImg;
		TextView tvBigAdvertTxtNewsTitle;
		ImageButton ibtnAdvert;
		FrameLayout advertframeLayout;
		FrameLayout frameMoreColumn;

	}

	/**
	 * Inner rather than static so onClick can use the adapter's activity. Each instance pairs a
	 * row key with the model it was created with.
	 */
	public class ItemClickListener implements View.OnClickListener {

		private Object homeItemEntity;
		private int key;

		public ItemClickListener(int key, Object homeItemEntity) {
			this.homeItemEntity = homeItemEntity;
			this.key = key;
		}

		/**
		 * Each case checks the model's class with instanceof, so a model that does not match its
		 * key does nothing.
		 */
		public void onClick(View v) {
			switch (key) {
			case 50001:
				if (homeItemEntity instanceof NewsModel) {
					NewsModel newsModel = (NewsModel) homeItemEntity;
					TemplateLogic.skipToDetail(activity, newsModel);
				}
				break;
			case 50002:
				if (homeItemEntity instanceof VideoModel) {
					VideoModel videoModel = (VideoModel) homeItemEntity;
					// A new ToastView is passed as the alert, so on this path playerMovie reports
					// errors as toasts.
					playerMovie(videoModel, activity, new ToastView());
				}
				break;
			case 50003:
				if (homeItemEntity instanceof ShowLinkedModel) {

					ShowLinkedModel showModel = (ShowLinkedModel) homeItemEntity;

					TemplateLogic.skipToTemplate(activity, showModel, 1);
				}
				break;
			case 50006:

				// The only case that ignores the model, which is null for the bar.
				activity.menu.showMenu();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 开始播放视频
	 * 
	 * @param videoModel
	 * @param activity
	 * @param alertView
	 */
	public void playerMovie(VideoModel videoModel, Activity activity, Object alertView) {
		// A null model or an empty video URL does not start playback; an empty URL shows the URL
		// error instead. Otherwise a network type of 1 plays at once, 0 shows the network error,
		// and any other value opens a dialog that receives the URL.
		if (videoModel != null) {
			String url = videoModel.getVideoUrl();
			if (!TextUtils.isEmpty(url)) {
				if (UIApplication.getInstance().getNetWorkType() == 1) { // WiFi
					SysMediaPlayer.player(url, activity);
				} else if (UIApplication.getInstance().getNetWorkType() == 0) { // 没网
																			// 提示用户
					if (alertView instanceof UIAlertView) {
						((UIAlertView) alertView).show(R.drawable.network_error, R.string.network_error);
					} else {
						((ToastView) alertView).showToast(R.string.network_error);
					}

				} else {
					// 非WiFi 提示网络已经改变请注意!
					UINetWorkAlertView.showNetWorkChangedDialog(activity, "当前您所在的网络为非WiFi环境。请注意数据流量使用!", url);
				}

			} else {
				// alertView must be a UIAlertView or a ToastView, since any other object reaches
				// the ToastView cast.
				if (alertView instanceof UIAlertView) {
					((UIAlertView) alertView).show(R.drawable.network_error, R.string.url_error);
				} else {
					((ToastView) alertView).showToast(R.string.url_error);
				}
			}
		}
	}
}
