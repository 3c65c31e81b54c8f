/*
 * Grid fragment with pull gestures. onCreateView inflates the subclass layout, hooks the
 * PullToRefreshView's refresh and load-more to loadData, and starts one refresh at once. loadData
 * lets the subclass fill para in onloadData, then executes the request. When the request ends, the
 * pull indicators are cleared and non-null data goes to BindData.
 */
package net.dravator.temp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import net.dravator.dangzeng.R;
import net.dravator.main.adapter.SimpleGridAdapter;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.view.PullToRefreshView;

public abstract class PullViewFragment extends BaseFragment {

	/**
	 * Set only by the one-argument constructor; the no-argument one leaves it null.
	 */
	protected String mid;
	protected RequestpPara para;
	protected RequestAction requestAction;
	protected SimpleGridAdapter baseAdapter;
	protected GridView gridView;
	protected PullToRefreshView abPullToRefreshView;

	public PullViewFragment() {
	}

	public PullViewFragment(String mid) {
		this.mid = mid;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = setContentView(inflater);
		gridView = (GridView) view.findViewById(R.id.gridView);
		abPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.abPullToRefreshView);
		abPullToRefreshView.setOnPullListener(new PullToRefreshView.OnPullListener() {
			@Override
			public void onPullRefresh() {
				// Set before loadData so onloadData and BindData can tell a refresh from a
				// load-more.
				isRefresh = true;
				loadData();
			}

			@Override
			public void onLoadMore() {
				isRefresh = false;
				loadData();
			}
		});
		requestAction = new RequestAction(getActivity());
		requestAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// Runs even when data is null, so a request with no data still re-enables pulling.
				abPullToRefreshView.stopRefresh();
				Object data = requestAction.getData();
				if (data != null) {
					BindData(data);
				}
			}
		});
		// initView and initAdapter run before the first loadData, so the adapter exists when
		// BindData first fires.
		initView(view);
		initAdapter();
		isRefresh = true;
		loadData();
		return view;
	}

	private void loadData() {
		// para is read right after this call, so onloadData must leave it non-null.
		onloadData();
		requestAction.setRequestpPara(para);
		requestAction.execute(para.isCache);
	}

	public abstract View setContentView(LayoutInflater inflater);

	public void initView(View view) {
	}

	protected abstract void initAdapter();

	protected abstract void BindData(Object object);

	protected abstract void onloadData();
}
