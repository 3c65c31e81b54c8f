package net.dravator.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import net.dravator.ServerTestBase;
import net.dravator.dangzeng.R;
import net.dravator.temp.action.ShowLinkedModelAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.view.HomeTravelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FragmentHomeActivityTest extends ServerTestBase {

	private FragmentHomeActivity home;
	private ViewGroup tabs;
	private ViewPager pager;

	@Before
	public void startHome() {
		ShowLinkedModelAction action = new ShowLinkedModelAction(UIApplication.application);
		HashMap<String, Object> para = new HashMap<String, Object>();
		para.put("action", "General/GetShowByKey");
		para.put("key", "Jiugongge");
		action.setRequestParams(para);
		action.execute(false);
		waitFor(() -> action.getData() != null);
		UIApplication.application.setParam("homeItems", action.getData());
		home = Robolectric.buildActivity(FragmentHomeActivity.class).setup().get();
		tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabTVNavigation)).getChildAt(0);
		pager = (ViewPager) home.findViewById(R.id.viewPager);
	}

	@Test
	public void tabsOfPageColumnsAndMenu() {
		assertEquals(4, tabs.getChildCount());
		assertEquals("资讯", ((TextView) tabs.getChildAt(2)).getText().toString());
		assertFalse(home.menu.isMenuShowing());
		home.findViewById(R.id.btnLeft).performClick();
		assertTrue(home.menu.isMenuShowing());
		ListView menuList = (ListView) home.menu.getChildAt(1);
		menuList.performItemClick(null, 6, 0);
		assertFalse(home.menu.isMenuShowing());
		assertEquals(2, pager.getCurrentItem());
		menuList.performItemClick(null, 8, 0);
		assertEquals(SettingActivity.class.getName(), next());
	}

	@Test
	public void tabSelectsPageAndMenuSide() {
		tabs.getChildAt(3).performClick();
		assertEquals(3, pager.getCurrentItem());
		assertEquals(home.getResources().getColor(R.color.home_tab_selected), ((TextView) tabs.getChildAt(3)).getCurrentTextColor());
		assertEquals(1, home.menu.getMode());
		idleFor(1000);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			home.menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 315 : 100, 100, 0));
		}
		assertTrue(home.menu.isMenuShowing());
		tabs.getChildAt(0).performClick();
		assertEquals(0, home.menu.getMode());
	}

	@Test
	public void carouselTapOpensItem() {
		home.selectColumn("107");
		HomeTravelView[] travel = new HomeTravelView[1];
		waitFor(() -> (travel[0] = (HomeTravelView) home.findViewById(R.id.home_head_travel)) != null
				&& travel[0].getAlAdvertinfos() != null);
		travel[0].getViewPager().getChildAt(0).performClick();
		assertEquals(WapDetailActivity.class.getName(), next());
	}

	private String next() {
		Intent intent = shadowOf(home).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}
}
