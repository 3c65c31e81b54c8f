/*
 * Shows a web page inside a WapFragment configured from the extras linkUrl, title, isHide and
 * hasComParam, under a dark title on a white bar.
 */
package net.dravator.main.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.dravator.ls.activity.R;
import net.dravator.main.fragment.WapFragment;
import net.dravator.temp.activity.BaseActivity;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class WapDetailActivity extends BaseActivity {
	private Bundle bundle;
	private String url;
	private String title;
	private Fragment fragment;
	private boolean isHide;
	/**
	 * Stays 1 when there are no extras or the key is absent.
	 */
	private int hasComParam = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.theme_shoot_detail_layout);
		super.onCreate(savedInstanceState);
		super.initView();
		bundle = getIntent().getExtras();
		if (null != bundle) {
			url = bundle.getString("linkUrl");
			title = bundle.getString("title");
			isHide = bundle.getBoolean("isHide");
			hasComParam = bundle.getInt("hasComParam", 1);
		}
		// A title equal to the user-registration-agreement title forces hasComParam to 0, whatever
		// the extras said.
		if("用户注册协议".equals(title)){
			hasComParam = 0;
		}
		showLeftButton(title, R.xml.detail_back_click);
		// With no extras, url and title are null and isHide is false when passed in here.
		fragment = new WapFragment(url,isHide,hasComParam);
		setTitleTextColor(Color.parseColor("#121212"));
		setTitleBackgroundColor(getResources().getColor(R.color.white));
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.left_menu_frame, fragment).commit();

	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onPageStart(this, this.getClass().getName());
		AnalyticsAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(this, this.getClass().getName());
		AnalyticsAgent.onPause(this);

	}

}
