/*
 * Builds a home list with a rotating image header on top. Both are fed by one index request whose
 * JSON is parsed here. onloadData describes the request and sets the independent-parse flag.
 * initAdapter installs the parser, which turns the response into a map. BindData sends the map's
 * IndexFlash entry to the header and its IndexList entry to the list. Header autoplay follows the
 * fragment's pause and resume, and tapping a slide opens that item. After each bind, the
 * first-visit overlay is shown once.
 */
package net.dravator.main.fragment;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dravator.ls.activity.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.adapter.HomeAdapter;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.adv.LargeSlideControl;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.data.HomeListParse;
import net.dravator.temp.file.SharedPreferencesDao;
import net.dravator.temp.fragment.PullViewFragment;
import net.dravator.temp.view.HomeTravelView;

/**
 * 首页广播轮播fragment
 * 
 */
public class HomeAdvCarouselFragment extends PullViewFragment
        implements LargeSlideControl.CallBackViewPagerOnclickListener
{
    private ListView         listView;
    private HomeAdapter      homeAdapter;
    private View             headView;
    private HomeTravelView   travelHeader;
    /**
     * First-visit overlay; it is shown only while the stored flag is unset and hides on its first
     * touch.
     */
    private FrameLayout      homeFrameLayout;

    @Override
    public View setContentView(LayoutInflater inflater)
    {

        return inflater.inflate(R.layout.main_adv_layout, null);
    }

    @Override
    public void initView(View view)
    {
        listView = (ListView) view.findViewById(R.id.mListView);
        homeFrameLayout = (FrameLayout) view.findViewById(net.dravator.dangzeng.R.id.homeFrameLayout);
    }

    @Override
    protected void initAdapter()
    {
        homeAdapter = new HomeAdapter((FragmentHomeActivity) getActivity());
        // Load-more is off, so rows arrive only through refresh.
        abPullToRefreshView.setLoadMoreEnable(false);
        // 广播轮播广告图
        headView = getActivity().getLayoutInflater()
            .inflate(net.dravator.dangzeng.R.layout.home_head_travel_layout, null);
        travelHeader = (HomeTravelView) headView.findViewById(net.dravator.dangzeng.R.id.home_head_travel);
        ImageView imageView = new ImageView(getActivity());
        imageView.setBackgroundResource(R.drawable.home_big_bg);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Puts a placeholder image into the header's pager before any data arrives; the header
        // itself stays hidden until BindData receives an IndexFlash list.
        travelHeader.getViewPager().addView(imageView);
        travelHeader.setViewPagerOnclickListener(this);
        // Adds the header before setAdapter, because older platform versions reject headers added
        // after an adapter is set.
        listView.addHeaderView(headView);
        listView.setAdapter(homeAdapter);
        // 广播轮播广告图 end
        travelHeader.setVisibility(View.GONE);
        
        // Works together with para.isIndepenAnalysis in onloadData; the map this parser returns is
        // the object that BindData casts.
        requestAction.setIndepenAnalysis(new RequestAction.IndepenAnalysis()
        {
            @Override
            public Object parseData(String jsonResult)
            {
                return HomeListParse.AdvRotationParse(jsonResult);
            }
        });
    }

    @Override
    protected void BindData(Object object)
    {
        // A missing key leaves that part of the screen as it was; a null IndexFlash list keeps the
        // header hidden.
        Map<String, Object> oMap = (Map<String, Object>) object;
        if (oMap.containsKey("IndexFlash"))
        {
            ArrayList<ShowLinkedModel> list = (ArrayList<ShowLinkedModel>) oMap.get("IndexFlash");
            if (list != null)
            {
                travelHeader.setVisibility(View.VISIBLE);
                travelHeader.setData(list);
            }
        }
        if (oMap.containsKey("IndexList"))
        {
            // On refresh the old rows are cleared so the new list replaces them; otherwise the
            // rows are appended.
            if (isRefresh)
            {
                homeAdapter.clear();
            }
            @SuppressWarnings("unchecked")
            ArrayList<Object> hList = (ArrayList<Object>) oMap.get("IndexList");
            homeAdapter.addList(hList);
            homeAdapter.notifyDataSetChanged();
        }
        // 判断用户是否第一次进入
        homeLead();
    }

    @Override
    protected void onloadData()
    {
        para = new RequestpPara();
        para.getPara().put("action", "general/GetIndexStyle");
        // Marks the request for the parser given to requestAction in initAdapter; the response is
        // cached under the action string.
        para.isIndepenAnalysis = true;
        para.isCache = true;
        para.setCacheKey("general/GetIndexStyle");
    }

    /**
     * 判断用户是否第一次进入
     */
    public void homeLead()
    {
        // A true flag means the overlay was already shown. Otherwise the overlay becomes visible,
        // hides on the first touch and consumes that touch. The flag is saved at once, so the
        // overlay appears only once even if it is never touched.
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
    public void onPause()
    {
        super.onPause();
        // Stops header autoplay while the fragment is paused; onResume starts it again.
        travelHeader.executeStopPlay();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        travelHeader.executeStartPlay();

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
