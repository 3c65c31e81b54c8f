/*
 * Tests the home list built from server data: parsing rows by key, row clicks, view recycling, an
 * empty refresh, video playback by network type, and the grid column. home() stores two columns as
 * homeItems and builds FragmentHomeActivity. It then waits until the list has more than two rows.
 * row() inflates a fresh row from the list adapter rather than reading an on-screen one.
 */
package net.dravator.main.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dravator.ServerTestBase;
import net.dravator.dangzeng.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.WapDetailActivity;
import net.dravator.main.adapter.HomeAdapter;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.*;
import net.dravator.temp.data.HomeListParse;
import net.dravator.temp.dialog.ToastView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class HomeListsTest extends ServerTestBase {

	@Test
	public void parseTypesRowsByKey() throws Exception {
		// The index file is wrapped in a data object. Rows 0 to 2 must hold news, video and column
		// items, and row 3 has no data; a null data field parses to null.
		Map<String, Object> map = HomeListParse.AdvRotationParse("{\"data\":" + Files.readString(Paths.get("stubs/data/index.json")) + "}");
		List<?> rows = (List<?>) map.get("IndexList");
		Class<?>[] types = { NewsModel.class, VideoModel.class, ShowLinkedModel.class };
		for (int i = 0; i < 3; i++) {
			assertTrue(types[i].isInstance(((HomeEntity) rows.get(i)).getData().get(0)));
		}
		assertNull(((HomeEntity) rows.get(3)).getData());
		assertNull(HomeListParse.AdvRotationParse("{\"data\":null}"));
	}

	@Test
	public void newsRowsOpenTheirItemsAndLeadOnce() {
		FragmentHomeActivity home = home();
		View news = row(home, R.id.listView, 1);
		assertEquals("图书馆延长开放时间", text(news, R.id.tvNewsTxtTitleOne));
		news.findViewById(R.id.llNewsLayoutOne).performClick();
		assertEquals("图书馆延长开放时间", shadowOf(home).getNextStartedActivity().getStringExtra("title"));
		row(home, R.id.listView, 3).findViewById(R.id.ibtnAdvert).performClick();
		assertEquals("0", shadowOf(home).getNextStartedActivity().getStringExtra("tag"));
		row(home, R.id.listView, 4).findViewById(R.id.frameMoreColumn).performClick();
		assertTrue(home.menu.isMenuShowing());
		View lead = home.findViewById(R.id.homeFrameLayout);
		assertEquals(View.VISIBLE, lead.getVisibility());
		lead.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(View.GONE, lead.getVisibility());
		// A freshly built home also shows the lead overlay gone, so dismissing it lasts across
		// activities.
		assertEquals(View.GONE, home().findViewById(R.id.homeFrameLayout).getVisibility());
	}

	@Test
	public void recycledRowsShowOnlyTheirItems() {
		FragmentHomeActivity home = home();
		AdapterView<?> list = home.findViewById(R.id.listView);
		// The list's adapter is wrapped with the header and footer, so HomeAdapter is taken from
		// HeaderViewListAdapter.
		HomeAdapter adapter = (HomeAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// These news and video row views are passed back later as convertView for the new rows.
		View text = adapter.getView(0, null, list), video = adapter.getView(1, null, list);
		// Appends keys 50001 and 50002, each with one empty item, and 50009 with no data; they
		// land at positions 4, 5 and 6.
		adapter.addList((ArrayList<Object>) HomeListParse.AdvRotationParse("{data:{IndexList:[{key:50001,data:[{}]},{key:50002,data:[{}]},{key:50009}]}}").get("IndexList"));
		// A reused row built for more items must hide the slots its row does not fill.
		assertEquals(View.GONE, adapter.getView(4, text, list).findViewById(R.id.llNewsLayoutTwo).getVisibility());
		assertEquals(View.GONE, adapter.getView(5, video, list).findViewById(R.id.rlVideoLayoutThree).getVisibility());
		// The unknown key must still map to a valid view type and produce a view.
		assertTrue(adapter.getItemViewType(6) < adapter.getViewTypeCount());
		assertNotNull(adapter.getView(6, null, list));
	}

	@Test
	public void refreshWithoutDataStops() {
		stopServer();
		UIApplication.application.setParam("homeItems", new Gson().fromJson("{data:[{id:107,title:资讯,template:7}]}", ShowLinkedModelList.class).getData());
		FragmentHomeActivity home = Robolectric.buildActivity(FragmentHomeActivity.class).setup().get();
		// Position 0 is XListView's header box, so its first child is the refresh text; with the
		// server stopped, the wait ends when it is GONE.
		waitFor(() -> home.findViewById(R.id.listView) != null && ((ViewGroup) row(home, R.id.listView, 0)).getChildAt(0).getVisibility() == View.GONE);
	}

	@Test
	public void videoByNetwork() {
		FragmentHomeActivity home = home();
		View video = row(home, R.id.listView, 2).findViewById(R.id.rlVideoLayoutOne);
		// Wi-Fi plays at once, no network shows network_error, and mobile first asks in a dialog
		// whose positive button starts playback after background work.
		network(ConnectivityManager.TYPE_WIFI);
		video.performClick();
		assertEquals("video/*", shadowOf(home).getNextStartedActivity().getType());
		network(-1);
		video.performClick();
		assertEquals(home.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		network(ConnectivityManager.TYPE_MOBILE);
		video.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals("video/*", shadowOf(home).getNextStartedActivity().getType());
		// A fresh VideoModel makes playerMovie show url_error instead of starting playback.
		new HomeAdapter(home).playerMovie(new VideoModel(), home, new ToastView());
		assertEquals(home.getString(R.string.url_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gridShowsColumnAndOpensTemplate() {
		// home(true) recreates the activity after the list loads; the grid must still fill and
		// open WapDetailActivity.
		FragmentHomeActivity home = home(true);
		AdapterView<?> grid = home.findViewById(R.id.gridView);
		waitFor(() -> grid.getCount() > 0);
		assertEquals("天气预报", text(row(home, R.id.gridView, 0), R.id.ivActivityTxt));
		grid.performItemClick(null, 0, 0);
		assertEquals(WapDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	private FragmentHomeActivity home() {
		return home(false);
	}

	private FragmentHomeActivity home(boolean rebuilt) {
		UIApplication.application.setParam("homeItems",
				new Gson().fromJson("{data:[{id:106,title:要闻,template:6},{id:105,title:便民服务,template:5}]}", ShowLinkedModelList.class).getData());
		ActivityController<FragmentHomeActivity> c = Robolectric.buildActivity(FragmentHomeActivity.class).setup();
		// More than two rows means data arrived beyond the header and footer rows.
		waitFor(() -> ((AdapterView<?>) c.get().findViewById(R.id.listView)).getCount() > 2);
		return rebuilt ? c.recreate().get() : c.get();
	}

	private View row(FragmentHomeActivity home, int list, int position) {
		AdapterView<?> view = home.findViewById(list);
		return view.getAdapter().getView(position, null, view);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private void network(int type) {
		// A negative type clears the active network; any other installs a connected network of
		// that type.
		shadowOf((ConnectivityManager) UIApplication.application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type < 0 ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}
}
