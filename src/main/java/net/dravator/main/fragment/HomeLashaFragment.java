/*
 * Combines a home list with a rotating image header, both filled from one map returned by
 * HomeTopAction. onActivityCreated builds the adapter and header, registers the action's listener
 * and calls loadData, which starts a refresh only while the list is empty. onLoadData runs the
 * action and then either hides the empty-state view or shows the network error. The listener puts
 * IndexFlash into the header and IndexList into the list, stops the refresh and runs the once-only
 * first-visit overlay. Tapping a slide opens that item.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dravator.ls.activity.R;
import net.dravator.main.action.HomeTopAction;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.adapter.HomeAdapter;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.adv.LargeSlideControl;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.file.SharedPreferencesDao;
import net.dravator.temp.fragment.BaseFragment;
import net.dravator.temp.view.HomeTravelView;

/**
 * 拉萨首页fragment
 * 
 */
public class HomeLashaFragment extends BaseFragment implements LargeSlideControl.CallBackViewPagerOnclickListener
{
    private HomeAdapter      homeAdapter;
    /**
     * First-visit overlay; it is shown until the first touch and only while the stored flag is
     * unset.
     */
    private RelativeLayout   homeFrameLayout;
    protected HomeTopAction  homeTopAction;
    private View             headView;
    private HomeTravelView   travelHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lasha_home, container, false);
        homeFrameLayout = (RelativeLayout) view.findViewById(net.dravator.dangzeng.R.id.homeFrameLayout);
        super.initXListView(view);
        super.initNotDataView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host activity to be FragmentHomeActivity.
        homeAdapter = new HomeAdapter((FragmentHomeActivity) getActivity());
        setAdapter(homeAdapter);
        headView = getActivity().getLayoutInflater()
            .inflate(net.dravator.dangzeng.R.layout.home_head_travel_layout, null);
        travelHeader = (HomeTravelView) headView.findViewById(net.dravator.dangzeng.R.id.home_head_travel);
        ImageView imageView = new ImageView(getActivity());
        imageView.setBackgroundResource(R.drawable.home_big_bg);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A placeholder image fills the header's pager before any slides arrive.
        travelHeader.getViewPager().addView(imageView);
        travelHeader.setViewPagerOnclickListener(this);
        // listView is inherited from BaseFragment. The header is added before setAdapter, as older
        // platform versions require.
        listView.addHeaderView(headView);
        listView.setAdapter(homeAdapter);
        // The header stays hidden until a result carries an IndexFlash list.
        travelHeader.setVisibility(View.GONE);
        homeTopAction = new HomeTopAction(getActivity());
        homeTopAction.setTaskListener(new BaseAction.TaskListener()
        {
            @Override
            public void onPreExecute()
            {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPostExecute()
            {

                // With a non-null map, a non-null IndexFlash list shows the header and sets its
                // slides. IndexList rows replace the old rows on refresh and are appended
                // otherwise. A missing key leaves that part unchanged.
                Object object = homeTopAction.getData();
                if (object != null)
                {
                    Map<String, Object> oMap = (Map<String, Object>) object;
                    if (oMap.containsKey("IndexFlash"))
                    {
                        ArrayList<ShowLinkedModel> list = (ArrayList<ShowLinkedModel>) oMap
                            .get("IndexFlash");

                        if (list != null)
                        {
                            travelHeader.setVisibility(View.VISIBLE);
                            travelHeader.setData(list);
                        }
                    }

                    if (oMap.containsKey("IndexList"))
                    {
                        if (isRefresh)
                        {
                            homeAdapter.clear();
                        }
                        @SuppressWarnings("unchecked")
                        ArrayList<Object> hList = (ArrayList<Object>) oMap.get("IndexList");
                        homeAdapter.addList(hList);
                        homeAdapter.notifyDataSetChanged();
                    }
                    uiNotDataView.gone();
                    showLoadMore(false);
                    // Stops the refresh animation on the list directly.
                    getXListView().stopRefresh();
                    // 判断用户是否第一次进入
                    homeLead();
                }
                else
                {
                    // A null result hides the header even if earlier slides were showing. The
                    // empty-state view appears only during a refresh with an empty adapter.
                    travelHeader.setVisibility(View.GONE);
                    showLoadMore(false);
                    getXListView().stopRefresh();
                    if (isRefresh && hasNoData(homeAdapter))
                    {
                        uiNotDataView.show();
                    }
                }
            }
        });
        // Called after the listener is registered, so the first result is handled.
        loadData();
    }

   

    /**
     * For example, returning to the fragment with 10 rows keeps them and sends no request, while 0
     * rows starts a refresh. A null adapter does nothing.
     */
    public void loadData()
    {
        // 列表为空时才刷新
        if (homeAdapter != null)
        {
            int count = homeAdapter.getCount();
            if (count == 0)
            {
                startRefresh();
            }
        }
    }

    @Override
    public void onLoadData()
    {
        super.onLoadData();
        // The action starts before the network check, and the check only chooses which view to
        // show.
        homeTopAction.execute(false);
        if (UIApplication.application.isHasNetWork())
        {
            uiNotDataView.gone();
        }
        else
        {
            alertView.show(R.drawable.network_error, R.string.network_error);
        }
    }

/**
 * 判断用户是否第一次进入拉萨定制首页
 */
    public void homeLead()
    {
        // The flag is saved as soon as the overlay appears, so it appears only once even if never
        // touched.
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
    public void callback(int position)
    {
        // position indexes the header's ad list; a null or empty list makes the tap do nothing.
        List<Object> items = travelHeader.getAlAdvertinfos();
        if (items != null && items.size() > 0)
        {
            ShowLinkedModel showModel = (ShowLinkedModel) items.get(position);
            TemplateLogic.skipToTemplate(getActivity(), showModel, 1);
        }
    }
}
