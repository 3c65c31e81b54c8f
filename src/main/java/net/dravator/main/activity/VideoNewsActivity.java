/*
 * Hosts a VideoNewsFragment built from the launch extras "id" and "title", with the title also
 * labelling the back button bar. With no extras both become empty strings, while extras lacking a
 * key give null.
 */
package net.dravator.main.activity;

import android.content.Context;
import android.os.Bundle;

import net.dravator.ls.activity.R;
import net.dravator.main.fragment.VideoNewsFragment;
import net.dravator.temp.activity.BaseActivity;

public class VideoNewsActivity extends BaseActivity {

	private VideoNewsFragment videoNewsFragment;
	private String title;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_shoot_detail_layout);
		title = getIntent().getExtras() == null ? "" : getIntent().getExtras()
				.getString("title");
		id = getIntent().getExtras() == null ? "" : getIntent().getExtras()
				.getString("id");
		showLeftButton(title, R.xml.white_back_click);
		videoNewsFragment = new VideoNewsFragment(id);
		// The fragment replaces whatever occupies left_menu_frame in the shared detail layout.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.left_menu_frame, videoNewsFragment).commit();

	}
	
	/**
	 * 跳转视频新闻界面
	 * 
	 * @param context
	 * @param extras
	 */
	public static void hotLineLauncher(Context context, Bundle extras) {
		// A thin wrapper that opens this activity with the caller's extras.
		launcher(context, VideoNewsActivity.class, extras);
	}

}
