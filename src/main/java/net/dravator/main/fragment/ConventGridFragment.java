/*
 * Shows a three-column grid of image-and-title items returned by a show-by-id request, and opens
 * the tapped item. The PullViewFragment base drives the steps. onloadData describes the request,
 * setContentView supplies the layout and initAdapter wires the grid. BindData receives the parsed
 * ShowLinkedModelList.
 */
package net.dravator.main.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import net.dravator.ls.activity.R;
import net.dravator.main.adapter.SimpleGridAdapter;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.ShowLinkedModelList;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.fragment.PullViewFragment;

public class ConventGridFragment extends PullViewFragment
{
    public ConventGridFragment()
    {
    }

    public ConventGridFragment(String mid)
    {
        // mid is kept by the base class and later sent as the request's id parameter.
        super(mid);
    }

    @Override
    protected void initAdapter()
    {
        // Layout ids and field names pair by position: imgUrl fills ivIcon and title fills
        // ivActivityTxt.
        baseAdapter = new SimpleGridAdapter(getActivity(), R.layout.grid_simple_conver_layout, new int[]
        { R.id.ivIcon, R.id.ivActivityTxt }, ShowLinkedModel.class, new String[]
        { "imgUrl", "title" });
        baseAdapter.isShowImgOrText(true, true);
        gridView.setNumColumns(3);
        gridView.setAdapter(baseAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                ShowLinkedModel showModel = (ShowLinkedModel) baseAdapter.getItem(position);
                // Looks up TemplateLogic.skipToTemplate by name at run time and passes it the
                // activity, the tapped model and the flag 1.
                Reflection.callSkipToTemplate("net.dravator.main.common.TemplateLogic",
                    "skipToTemplate", getActivity(), showModel, 1);
            }
        });
    }

    @Override
    public View setContentView(LayoutInflater inflater)
    {
        return inflater.inflate(net.dravator.dangzeng.R.layout.pull_gridview_layout, null);
    }

    @Override
    protected void BindData(Object object)
    {
        ShowLinkedModelList model = (ShowLinkedModelList) object;
        // Null or empty data leaves the grid unchanged. After the first non-empty result,
        // pull-to-refresh and load-more are both switched off, so the grid is filled once.
        if (model.getData() != null && model.getData().size() > 0)
        {
            baseAdapter.addAll(model.getData(), true);
            abPullToRefreshView.setPullRefreshEnable(false);
            abPullToRefreshView.setLoadMoreEnable(false);
        }
    }

    @Override
    protected void onloadData()
    {
        para = new RequestpPara();
        para.getPara().put("action", "General/GetShowById");
        para.getPara().put("id", mid);
        para.setTargetClass(ShowLinkedModelList.class);
        // The response is cached under the fixed action string set on the next line.
        para.isCache = true;
        para.setCacheKey("General/GetShowById");
    }
}
