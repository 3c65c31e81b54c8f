/*
 * Hosts a tab strip above a swipeable pager of child fragments and keeps the host activity's side
 * menu in step with the page that is shown. onCreateView inflates the layout, finds the pager,
 * progress bar and tab strip, then calls init, which builds both adapters and sets the menu for
 * the first page. A caller then hands pages and tab labels to addData. addData fills both
 * adapters, links the tab strip to the pager and installs a page listener. The listener uses the
 * tab count saved by addData to tell which page is the last.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;

import net.dravator.ls.activity.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.view.tab.PagerSlidingTabView;
import net.dravator.temp.adapter.PagerFragmentAdapter;
import net.dravator.temp.adapter.TvItemTabAdapter;
import net.dravator.temp.fragment.BaseFragment;
import net.dravator.temp.view.UITabViewPager;

public class BasePageFragment extends BaseFragment {

    /**
     * Tab strip; the page listener set in addData forwards every pager callback to it so its
     * indicator follows the pager.
     */
    private PagerSlidingTabView                         tabTVNavigation;
    private TvItemTabAdapter                            tabAdapter;
    protected UITabViewPager                            viewPager;
    protected PagerFragmentAdapter                      pagerFragmentAdapter;
    // 加载更多
    protected ProgressBar                               proloading         = null;
    private FragmentHomeActivity                        homeActivity;
    /**
     * Size of the label list from the latest addData call that had a non-null list; onPageSelected
     * compares positions against count - 1. It stays 0 until addData runs.
     */
    private int                                         count              = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.news_page_layout, null);
        viewPager = (UITabViewPager) view.findViewById(R.id.viewPager);
        proloading = (ProgressBar) view.findViewById(R.id.proloading);
        tabTVNavigation = (PagerSlidingTabView) view.findViewById(net.dravator.dangzeng.R.id.tabTVNavigation);
        // init reads viewPager, so it must run after the view lookups above.
        init();
        return view;
    }

    private void init()
    {
        tabAdapter = new TvItemTabAdapter(getActivity());
        Log.e("basepage", "in base pagefragment init^");
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerFragmentAdapter = new PagerFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerFragmentAdapter);
        // The cast requires the host to be FragmentHomeActivity. The menu then gets mode 0 and
        // touch mode 1, the same values onPageSelected uses for position 0, because the pager
        // starts on its first page.
        homeActivity = (FragmentHomeActivity) getActivity();
        homeActivity.menu.setMode(0);
        homeActivity.menu.setTouchModeAbove(1);
    }

    /**
     * Labels reach the tab adapter only when the list is non-empty. Pages, titles and the listener
     * are set only when the page list is non-null. For example, 4 labels set count to 4, so
     * position 3 counts as the last page.
     */
    public void addData(ArrayList<Fragment> alArrayList, ArrayList<Object> alNavigation)
    {
        if (alNavigation != null)
        {
            count = alNavigation.size();
            if (count > 0)
            {
                tabAdapter.addTab(alNavigation);// 导航条
            }
        }
        if (alArrayList != null)
        {

            pagerFragmentAdapter.setTitle(alNavigation);
            pagerFragmentAdapter.setFragments(alArrayList);// viewPager数据
            pagerFragmentAdapter.notifyDataSetChanged();
            // Links the tab strip to the pager only after the adapter has been notified, so the
            // strip sees the new set of pages.
            tabTVNavigation.setViewPager(viewPager);
            // Replaces any listener left by an earlier addData call.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageSelected(int position)
                {
                    tabTVNavigation.onPageSelected(position);
                    Log.e("basepage", "in base pagefragment init position:" + position);
                    // Position 0 gives mode 0 and touch mode 1. Position count - 1 gives mode 1
                    // and touch mode 1. Any other position sets only touch mode 2 and keeps the
                    // mode from the page before. With one tab, count - 1 is 0, so the first branch
                    // runs.
                    if (position == 0)// 第一个
                    {
                        homeActivity.menu.setMode(0);
                        homeActivity.menu.setTouchModeAbove(1);
                    }
                    else
                    {
                        if ((count - 1) == position)// 最后一个
                        {
                            homeActivity.menu.setMode(1);
                            homeActivity.menu.setTouchModeAbove(1);
                        }
                        else
                        {
                            homeActivity.menu.setTouchModeAbove(2);// 中间的
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {
                    tabTVNavigation.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {
                    tabTVNavigation.onPageScrollStateChanged(state);
                }

            });
        }
    }

    /**
     * Index of the page the pager shows now.
     */
    public int currentPage()
    {
        return viewPager.getCurrentItem();
    }
}
