/*
 * Shows a refreshable news list for the home screen, loaded by HomeNewsAction. onCreateView
 * inflates the layout and sets up the base class's list and empty-state view. onActivityCreated
 * then calls init, which builds the adapter, registers the action's result listener and starts a
 * refresh. onLoadData runs the action. When the action finishes, the listener fills or keeps the
 * list, stops the refresh and may show the first-visit overlay.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import net.dravator.dangzeng.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.adapter.HomeAdapter;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.HomeNewsAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.file.SharedPreferencesDao;
import net.dravator.temp.fragment.BaseFragment;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * 首页 新闻fragment
 * 
 */
public class HomeFragment extends BaseFragment
{
    private HomeAdapter              homeAdapter;
    private FrameLayout              homeFrameLayout;
    private HomeNewsAction           homeNewsAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.home_news_layout, null);
        homeFrameLayout = (FrameLayout) view.findViewById(R.id.homeFrameLayout);
        super.initXListView(view);
        super.initNotDataView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    public void init()
    {
        // The cast requires the host activity to be FragmentHomeActivity.
        homeAdapter = new HomeAdapter((FragmentHomeActivity) getActivity());
        setAdapter(homeAdapter);
        homeNewsAction = new HomeNewsAction(getActivity());
        homeNewsAction.setTaskListener(new BaseAction.TaskListener()
        {
            @Override
            public void onPreExecute()
            {

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute()
            {
                // A non-null, non-empty result replaces the rows on refresh and is appended
                // otherwise. A non-null result of any size hides the empty-state view. A null
                // result shows the empty-state view only during a refresh with an empty adapter,
                // so a failed load-more keeps the existing rows.
                Object object = homeNewsAction.getData();
                if (object != null)
                {
                    ArrayList<Object> arrayList = (ArrayList<Object>) object;
                    if (arrayList != null && arrayList.size() > 0)
                    {
                        if (isRefresh)
                        {
                            homeAdapter.clear();
                        }
                        homeAdapter.addList(arrayList);
                        homeAdapter.notifyDataSetChanged();
                    }
                    uiNotDataView.gone();
                    stopRefresh();
                    // The overlay check runs only after a non-null result.
                    homeLead();
                }
                else
                {
                    if (isRefresh && hasNoData(homeAdapter))
                    {
                        uiNotDataView.show();
                    }
                    stopRefresh();
                }
                // The load-more indicator is hidden after every result, whether or not data came
                // back.
                showLoadMore(false);
            }
        });
        // The listener is registered before the refresh starts, so the first result is handled.
        startRefresh();
    }

    /**
     * 判断用户是否第一次进入
     */
    public void homeLead()
    {
        // The flag is saved as soon as the overlay appears, and a touch anywhere on the overlay
        // hides it.
        boolean homeLead = SharedPreferencesDao.getHomeLead(homeFrameLayout.getContext());
        if (homeLead)
        {// 用户不是第一次进入
            homeFrameLayout.setVisibility(View.GONE);

        }
        else
        {// 用户第一次进入处理
            homeFrameLayout.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    homeFrameLayout.setVisibility(View.GONE);
                    return true;
                }
            });
            homeFrameLayout.setVisibility(View.VISIBLE);
            SharedPreferencesDao.saveHomeLead(homeFrameLayout.getContext(), true);
        }
    }

    @Override
    public void onLoadData()
    {
        super.onLoadData();
        // The network check only decides whether to hide the empty-state view or show the network
        // error; the action runs either way.
        if (UIApplication.application.isHasNetWork())
        {
            uiNotDataView.gone();
        }
        else
        {
            alertView.show(net.dravator.ls.activity.R.drawable.network_error,
                net.dravator.ls.activity.R.string.network_error);
        }
        homeNewsAction.execute(true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reports page timing to the analytics agent under the class name; the start is sent on
        // resume and the end on pause.
        AnalyticsAgent.onPageStart(this.getActivity(), this.getClass().getName());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        AnalyticsAgent.onPageEnd(this.getActivity(), this.getClass().getName());
    }
}
