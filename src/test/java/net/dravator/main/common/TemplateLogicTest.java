/*
 * Checks TemplateLogic's dispatch from a column to its screen, and the list screens it reaches.
 * Before each test the eight columns in stubs/data/show_Jiugongge.json are stored as homeItems.
 * list() waits for a screen's grid to load from the server, checks the first title and taps it, so
 * the following next() returns the intent that tap started.
 */
package net.dravator.main.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.util.ArrayList;

import net.dravator.ServerTestBase;
import net.dravator.dangzeng.R;
import net.dravator.main.activity.*;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TemplateLogicTest extends ServerTestBase {

	private ArrayList<ShowLinkedModel> columns;

	@Before
	public void homeItems() throws Exception {
		columns = new Gson().fromJson(new FileReader("stubs/data/show_Jiugongge.json"),
				new TypeToken<ArrayList<ShowLinkedModel>>() {}.getType());
		UIApplication.application.setParam("homeItems", columns);
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private static GridView list(Activity a, String title) {
		GridView grid = (GridView) a.findViewById(R.id.gridView);
		waitFor(() -> grid.getCount() > 0);
		assertEquals(title, ((ShowLinkedModel) grid.getItemAtPosition(0)).getTitle());
		grid.performItemClick(null, 0, 0);
		return grid;
	}

	@Test
	public void gridHomeShowsColumnsAndDispatches() {
		HomeActivity home = start(HomeActivity.class, null);
		GridView grid = (GridView) home.findViewById(R.id.gvHome);
		// All eight columns appear; tapping index 1 passes its id "102" in the started intent.
		assertEquals(8, grid.getCount());
		grid.performItemClick(null, 1, 0);
		assertEquals("102", next(home).getStringExtra("id"));
		home.findViewById(R.id.btnRight).performClick();
		assertEquals(SettingActivity.class.getName(), next(home).getComponent().getClassName());
	}

	@Test
	public void videoColumnPlaysTappedItem() {
		// recreate() rebuilds the activity after setup, and the list is checked on the rebuilt
		// instance.
		Activity a = Robolectric.buildActivity(VideoNewsActivity.class, new Intent().putExtra("title", "视频新闻").putExtra("id", "102")).setup().recreate().get();
		list(a, "春耕生产见闻");
		Intent play = next(a);
		assertEquals("video/*", play.getType());
		assertTrue(play.getDataString().endsWith("/video1.mp4"));
	}

	@Test
	public void xianchangAndZgwsListsOpenPages() {
		String[] firsts = { "新建公园正式开放", "网友点赞志愿服务" };
		// Tags "0" and "1" load different lists, told apart by their first titles.
		for (int tag = 0; tag < 2; tag++) {
			Activity a = start(XwxcOrZgwsActivity.class, new Intent().putExtra("tag", "" + tag));
			list(a, firsts[tag]);
			assertEquals(firsts[tag], next(a).getStringExtra("title"));
		}
	}

	/**
	 * Returns the URL the WebView last loaded; hasComParam decides whether common parameters are
	 * appended.
	 */
	private String loaded(String title, int hasComParam) {
		Activity a = Robolectric.buildActivity(WapDetailActivity.class, new Intent().putExtra("title", title)
				.putExtra("linkUrl", HttpParams.appConfing[12]).putExtra("hasComParam", hasComParam)).setup().recreate().get();
		assertEquals(title, ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
		return shadowOf((WebView) a.findViewById(R.id.wvContent)).getLastLoadedUrl();
	}

	@Test
	public void wapDetailLoadsUrl() {
		assertEquals(HttpParams.appConfing[12], loaded("关于我们", 0));
	}

	@Test
	public void commonParametersOnlyWithHasComParam1() {
		String url = HttpParams.appConfing[12];
		// With no user the query is userId=0&version=1.0.0, and after setting user 7 it carries 7.
		// The 用户注册协议 title gets no parameters even with hasComParam 1.
		assertEquals(url + "?userId=0&version=1.0.0", loaded("关于我们", 1));
		UserModel user = new UserModel();
		user.setUserId(7);
		UIApplication.application.setUserModel(user);
		assertEquals(url + "?userId=7&version=1.0.0", loaded("关于我们", 1));
		assertEquals(url, loaded("用户注册协议", 1));
	}

	@Test
	public void skipToTemplateReachesEachScreen() {
		// Each row gives the target activity's prefix, the extra's key and its expected value for
		// columns 0 to 7, in order.
		String[][] table = { { "WapDetail", "linkUrl", "http://127.0.0.1:8080/news1.html" },
				{ "VideoNews", "id", "102" }, { "XwxcOrZgws", "tag", "0" }, { "XwxcOrZgws", "tag", "1" },
				{ "FragmentHome", "columnId", "105" }, { "FragmentHome", "columnId", "106" },
				{ "FragmentHome", "columnId", "107" }, { "FragmentHome", "columnId", "108" } };
		HomeActivity home = start(HomeActivity.class, null);
		for (int i = 0; i < 8; i++) {
			TemplateLogic.skipToTemplate(home, columns.get(i), 1);
			Intent intent = next(home);
			// Everything up to the last dot is stripped, so any package prefix on the short class
			// name is ignored.
			assertEquals(table[i][0] + "Activity", intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
			assertEquals(table[i][2], intent.getStringExtra(table[i][1]));
		}
		// From the tabbed home, column 7 switches the pager to page 3 instead of starting an
		// activity.
		FragmentHomeActivity tabs = start(FragmentHomeActivity.class, null);
		TemplateLogic.skipToTemplate(tabs, columns.get(7), 1);
		assertNull(next(tabs));
		assertEquals(3, ((ViewPager) tabs.findViewById(R.id.viewPager)).getCurrentItem());
	}
}
