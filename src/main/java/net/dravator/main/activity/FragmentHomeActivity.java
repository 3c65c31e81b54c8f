/*
 * Home screen with a sliding side menu and paged columns, both built from the "homeItems" list
 * stored on the application. onCreate builds the menu from every item plus a trailing settings row
 * and installs BasePageFragment. onPostCreate then adds one page for each item whose template is 5
 * to 8, recording page ids in pageIds in the same order. selectColumn turns an id into a page
 * index; TemplateLogic calls it when a page-template item is chosen while this screen is showing.
 */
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

public class FragmentHomeActivity extends BaseActivity {

	public SlidingMenu menu;
	private BasePageFragment basePageFragment;
	private List<ShowLinkedModel> homeItems;
	/**
	 * Holds page ids in page order, so an index here equals the ViewPager position.
	 */
	private ArrayList<String> pageIds = new ArrayList<String>();

	public static void launcher(Context context) {
		launcher(context, FragmentHomeActivity.class, null);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before showLeftButton, which looks up the title bar views in it.
		setContentView(R.layout.fragment_home_activity);
		super.onCreate(savedInstanceState);
		showLeftButton(getString(R.string.app_name), R.drawable.home_menu_icon);
		homeItems = (List<ShowLinkedModel>) UIApplication.application.getParam("homeItems");
		// A null list gives a menu with only the settings row and no pages.
		if (homeItems == null) {
			homeItems = new ArrayList<ShowLinkedModel>();
		}
		ArrayList<String> names = new ArrayList<String>();
		for (ShowLinkedModel model : homeItems) {
			names.add(model.getTitle());
		}
		names.add("设置");
		ListView lvMenu = (ListView) getLayoutInflater().inflate(R.layout.home_menu_layout, null);
		lvMenu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				menu.showContent();
				// Positions past the last home item can only be the appended settings row.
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

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		ArrayList<Object> titles = new ArrayList<Object>();
		for (ShowLinkedModel model : homeItems) {
			int template = model.getTemplate();
			// Only templates 5 to 8 become pages: 5 a grid for the item's id, 6 HomeFragment, 7
			// HomeLashaFragment, 8 HomeAdvCarouselFragment; other items appear only in the menu.
			if (template >= 5 && template <= 8) {
				fragments.add(template == 5 ? new ConventGridFragment(model.getId()) : template == 6 ? new HomeFragment()
						: template == 7 ? new HomeLashaFragment() : new HomeAdvCarouselFragment());
				titles.add(model.getTitle());
				pageIds.add(model.getId());
			}
		}
		basePageFragment.addData(fragments, titles);
		// Pages and pageIds exist only after addData, so the columnId extra sent by TemplateLogic
		// is applied here rather than in onCreate.
		selectColumn(getIntent().getStringExtra("columnId"));
	}

	public void selectColumn(String columnId) {
		// Unknown or null ids leave the current page unchanged; with pageIds [a, b], id b selects
		// page 1.
		if (pageIds.contains(columnId)) {
			((ViewPager) findViewById(R.id.viewPager)).setCurrentItem(pageIds.indexOf(columnId));
		}
	}

	@Override
	public boolean onClickLeft() {
		menu.showMenu();
		return true;
	}
}
