package net.dravator.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import net.dravator.dangzeng.R;
import net.dravator.main.common.TemplateLogic;
import net.dravator.main.fragment.BasePageFragment;
import net.dravator.main.fragment.ConventGridFragment;
import net.dravator.main.fragment.HomeAdvCarouselFragment;
import net.dravator.main.fragment.HomeFragment;
import net.dravator.main.fragment.HomeLashaFragment;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;

/**
 * 左右滑动首页：侧滑菜单列出栏目和设置，内容为页面模板栏目（5-8）的标签页
 */
public class FragmentHomeActivity extends BaseActivity {

	public SlidingMenu menu;
	private BasePageFragment basePageFragment;
	private List<ShowLinkedModel> homeItems;
	private ArrayList<ShowLinkedModel> pageColumns = new ArrayList<ShowLinkedModel>();

	public static void launcher(Context context) {
		launcher(context, FragmentHomeActivity.class, null);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_home_activity);
		super.onCreate(savedInstanceState);
		showLeftButton(getString(R.string.app_name), R.drawable.home_menu_icon);
		// Without the columns (the splash got none) the menu holds only the settings entry.
		homeItems = (List<ShowLinkedModel>) UIApplication.application.getParam("homeItems");
		if (homeItems == null) {
			homeItems = new ArrayList<ShowLinkedModel>();
		}
		ArrayList<String> names = new ArrayList<String>();
		for (ShowLinkedModel model : homeItems) {
			names.add(model.getTitle());
		}
		names.add("设置");
		ListView lvMenu = (ListView) getLayoutInflater().inflate(R.layout.home_menu_layout, null);
		lvMenu.setAdapter(new ArrayAdapter<String>(this, R.layout.home_menu_item, names));
		lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				menu.showContent();
				if (position < homeItems.size()) {
					TemplateLogic.skipToTemplate(FragmentHomeActivity.this, homeItems.get(position), 1);
				} else {
					launcher(FragmentHomeActivity.this, SettingActivity.class, null);
				}
			}
		});
		menu = new SlidingMenu(this);
		menu.setMenu(lvMenu);
		menu.attachToActivity(this);
		basePageFragment = new BasePageFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.homeContent, basePageFragment).commit();
	}

	/** The pager's view exists from onStart on, so the pages go in here. */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		ArrayList<Object> titles = new ArrayList<Object>();
		for (ShowLinkedModel model : homeItems) {
			Fragment fragment = null;
			switch (model.getTemplate()) {
			case 5:
				fragment = new ConventGridFragment(model.getId());
				break;
			case 6:
				fragment = new HomeFragment();
				break;
			case 7:
				fragment = new HomeLashaFragment();
				break;
			case 8:
				fragment = new HomeAdvCarouselFragment();
				break;
			}
			if (fragment != null) {
				fragments.add(fragment);
				titles.add(model.getTitle());
				pageColumns.add(model);
			}
		}
		basePageFragment.addData(fragments, titles);
		selectColumn(getIntent().getStringExtra("columnId"));
	}

	/** Shows the tab of the page column with this id (no change for another id). */
	public void selectColumn(String columnId) {
		for (int i = 0; i < pageColumns.size(); i++) {
			if (pageColumns.get(i).getId().equals(columnId)) {
				((ViewPager) findViewById(R.id.viewPager)).setCurrentItem(i);
			}
		}
	}

	@Override
	public boolean onClickLeft() {
		menu.showMenu();
		return true;
	}
}
