package com.chinainternetthings.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import net.dravator.ls.activity.R;
import net.dravator.main.adapter.SimpleGridAdapter;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.ShowLinkedModelList;
import net.dravator.temp.fragment.PullViewFragment;

/**
 * 我在现场列表; 子类传入别的key(中国网事)
 */
public class XianChangListFragment extends PullViewFragment
{
    public XianChangListFragment()
    {
        this("Xianchang");
    }

    protected XianChangListFragment(String key)
    {
        super(key);
    }

    @Override
    public View setContentView(LayoutInflater inflater)
    {
        return inflater.inflate(R.layout.pull_gridview_layout, null);
    }

    @Override
    protected void initAdapter()
    {
        baseAdapter = new SimpleGridAdapter(getActivity(), R.layout.grid_simple_conver_layout, new int[]
        { R.id.ivIcon, R.id.ivActivityTxt }, ShowLinkedModel.class, new String[]
        { "imgUrl", "title" });
        ((SimpleGridAdapter) baseAdapter).isShowImgOrText(true, true);
        gridView.setNumColumns(1);
        gridView.setAdapter(baseAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                TemplateLogic.skipToTemplate(getActivity(), (ShowLinkedModel) baseAdapter.getItem(position), 1);
            }
        });
    }

    @Override
    protected void BindData(Object object)
    {
        ShowLinkedModelList model = (ShowLinkedModelList) object;
        if (model.getData() != null && model.getData().size() > 0)
        {
            baseAdapter.addAll((ArrayList<ShowLinkedModel>) model.getData(), true);
            abPullToRefreshView.setPullRefreshEnable(false);
            abPullToRefreshView.setLoadMoreEnable(false);
        }
    }

    @Override
    protected void onloadData()
    {
        para = new RequestpPara();
        para.getPara().put("action", "General/GetShowByKey");
        para.getPara().put("key", mid);
        para.setTargetClass(ShowLinkedModelList.class);
        para.isCache = true;
        para.setCacheKey("General/GetShowByKey" + mid);
    }
}
