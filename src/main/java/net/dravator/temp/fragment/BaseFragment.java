/*
 * Base for list fragments. It wires the XListView with id listView to itself, and sends both
 * pull-to-refresh and load-more to the one onLoadData hook, where isRefresh tells the two apart.
 * initXListView must run before any method that touches listView.
 */
package net.dravator.temp.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.BaseAdapter;

import net.dravator.dangzeng.R;
import net.dravator.temp.view.UIAlertView;
import net.dravator.temp.view.UINotDataView;
import net.dravator.temp.view.XListView;

public class BaseFragment extends Fragment implements XListView.IXListViewListener {

	/**
	 * True for a refresh and false for a load-more; subclasses read it in onLoadData.
	 */
	protected boolean isRefresh;
	protected XListView listView;
	protected UINotDataView uiNotDataView;
	protected UIAlertView alertView;

	public void initXListView(View view) {
		listView = (XListView) view.findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
	}

	public void initNotDataView(View view) {
		uiNotDataView = (UINotDataView) view.findViewById(R.id.uiNotDataView);
		alertView = (UIAlertView) view.findViewById(R.id.alertView);
	}

	public void setAdapter(BaseAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public XListView getXListView() {
		return listView;
	}

	public void startRefresh() {
		isRefresh = true;
		listView.showRefreshing();
		// isRefresh is set before the hook runs so onLoadData sees the refresh case.
		onLoadData();
	}

	public void stopRefresh() {
		listView.stopRefresh();
	}

	public void showLoadMore(boolean show) {
		listView.setPullLoadEnable(show);
	}

	public boolean hasNoData(BaseAdapter adapter) {
		return adapter.getCount() == 0;
	}

	/**
	 * Empty default; subclasses override it to fetch their data.
	 */
	public void onLoadData() {
	}

	@Override
	public void onRefresh() {
		// A pull refresh takes the same path as startRefresh, so it shows the refreshing state
		// too.
		startRefresh();
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		onLoadData();
	}
}
