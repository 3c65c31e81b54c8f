/*
 * A one-column list of linked items, fetched with the "General/GetShowByKey" request using mid as
 * the key; subclasses pass a different key through the protected constructor.
 */
package com.chinainternetthings.fragment;

import net.dravator.main.fragment.ConventGridFragment;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.ShowLinkedModelList;

/**
 * 我在现场列表（一列）; 子类传入别的key(中国网事)
 */
public class XianChangListFragment extends ConventGridFragment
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
    protected void initAdapter()
    {
        super.initAdapter();
        gridView.setNumColumns(1);
    }

    @Override
    protected void onloadData()
    {
        para = new RequestpPara();
        para.getPara().put("action", "General/GetShowByKey");
        para.getPara().put("key", mid);
        para.setTargetClass(ShowLinkedModelList.class);
        // Caching is on, and the cache key joins the action name with mid, so each key keeps its
        // own cached list.
        para.isCache = true;
        para.setCacheKey("General/GetShowByKey" + mid);
    }
}
