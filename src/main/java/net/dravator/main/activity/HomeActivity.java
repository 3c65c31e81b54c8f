/*
 * Grid home screen showing one cell per item in the application's "homeItems" list, each with its
 * image and title, plus a settings button in the title bar. Tapping a cell hands the item to
 * TemplateLogic, which opens the screen for its template.
 */
package net.dravator.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import net.dravator.ls.activity.R;
import net.dravator.main.adapter.SimpleGridAdapter;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;

/**
 * 九宫格首页
 */
public class HomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_grid_activity);
		// initView must run after setContentView because it looks up the title bar views in this
		// layout.
		initView();
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.app_name);
		ImageButton btnRight = (ImageButton) findViewById(R.id.btnRight);
		btnRight.setBackgroundResource(R.drawable.home_setting_icon);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launcher(HomeActivity.this, SettingActivity.class, null);
			}
		});
		GridView gridView = (GridView) findViewById(R.id.gvHome);
		// View ids and field names pair up by index: ivIcon shows imgUrl and ivActivityTxt shows
		// title, both read from ShowLinkedModel by reflection.
		final SimpleGridAdapter adapter = new SimpleGridAdapter(this, R.layout.grid_simple_conver_layout, new int[] { R.id.ivIcon,
				R.id.ivActivityTxt }, ShowLinkedModel.class, new String[] { "imgUrl", "title" });
		adapter.isShowImgOrText(true, true);
		// 启动页未取到栏目时(无网络)为空
		Object items = UIApplication.getInstance().getParam("homeItems");
		if (items != null) {
			// Passing true clears the adapter first, so the grid holds exactly these items.
			adapter.addAll((ArrayList<ShowLinkedModel>) items, true);
		}
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TemplateLogic.skipToTemplate(HomeActivity.this, (ShowLinkedModel) adapter.getItem(position), 1);
			}
		});
	}

	public static void launcher(Context context) {
		launcher(context, HomeActivity.class, null);
	}
}
