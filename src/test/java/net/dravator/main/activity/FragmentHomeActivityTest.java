/*
 * Checks the tabbed home screen built from the columns in stubs/data/show_Jiugongge.json: the tab
 * strip, the side menu and its rows, tab selection, and the column-107 carousel. Before each test
 * the column list is stored as the application's homeItems param, and only then is a fresh
 * activity built.
 */
package net.dravator.main.activity;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import net.dravator.ServerTestBase;
import net.dravator.dangzeng.R;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.view.HomeTravelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FragmentHomeActivityTest extends ServerTestBase {

	private FragmentHomeActivity home;
	private ViewGroup tabs;
	private ViewPager pager;

	@Before
	public void startHome() throws Exception {
		UIApplication.application.setParam("homeItems", Arrays.asList(
				new Gson().fromJson(Files.readString(Paths.get("stubs/data/show_Jiugongge.json")), ShowLinkedModel[].class)));
		home = Robolectric.buildActivity(FragmentHomeActivity.class).setup().get();
		// tabs is the first child of the tabTVNavigation container, and its children are the
		// individual tab text views.
		tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabTVNavigation)).getChildAt(0);
		pager = home.findViewById(R.id.viewPager);
	}

	@Test
	public void tabsOfPageColumnsAndMenu() {
		assertEquals(4, tabs.getChildCount());
		assertEquals("资讯", ((TextView) tabs.getChildAt(2)).getText().toString());
		home.findViewById(R.id.btnLeft).performClick();
		assertTrue(home.menu.isMenuShowing());
		ListView menuList = (ListView) home.menu.getChildAt(1);
		// Menu position 6 selects pager index 2, the tab that reads 资讯, and closes the menu;
		// position 8 starts SettingActivity.
		menuList.performItemClick(null, 6, 0);
		assertFalse(home.menu.isMenuShowing());
		assertEquals(2, pager.getCurrentItem());
		menuList.performItemClick(null, 8, 0);
		assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tabSelectsPageAndMenuSide() {
		tabs.getChildAt(3).performClick();
		assertEquals(3, pager.getCurrentItem());
		assertEquals(home.getResources().getColor(R.color.home_tab_selected), ((TextView) tabs.getChildAt(3)).getCurrentTextColor());
		idleFor(1000);
		// A leftward drag from x=315 to x=100, made after a second of idling, must leave the menu
		// showing.
		home.menu.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 315, 100, 0));
		home.menu.dispatchTouchEvent(obtain(0, 0, ACTION_MOVE, 100, 100, 0));
		assertTrue(home.menu.isMenuShowing());
	}

	@Test
	public void carouselPlaysAndTapOpensItem() {
		home.selectColumn("107");
		HomeTravelView[] travel = new HomeTravelView[1];
		// The one-element array lets the lambda keep the found view; the wait ends once the
		// carousel exists and has adverts.
		waitFor(() -> (travel[0] = home.findViewById(R.id.home_head_travel)) != null && !travel[0].getAlAdvertinfos().isEmpty());
		// Four seconds of app time must move the carousel from page 0 to page 1.
		idleFor(4000);
		assertEquals(1, travel[0].getViewPager().getCurrentItem());
		travel[0].getViewPager().getChildAt(0).performClick();
		assertEquals(WapDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
