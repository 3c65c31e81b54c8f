package net.dravator.main.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import net.dravator.ls.activity.R;
import net.dravator.main.adapter.SimpleGridAdapter;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.ShowLinkedModelList;
import net.dravator.temp.common.SysMediaPlayer;
import net.dravator.temp.fragment.PullViewFragment;

/**
 * 视频栏目列表, 点击播放视频
 */
public class VideoNewsFragment extends PullViewFragment
{
    public VideoNewsFragment(String id)
    {
        super(id);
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
                // 视频条目的linkUrl即视频地址
                ShowLinkedModel model = (ShowLinkedModel) baseAdapter.getItem(position);
                SysMediaPlayer.player(model.getLinkUrl(), getActivity());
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
        para.getPara().put("action", "General/GetShowById");
        para.getPara().put("id", mid);
        para.setTargetClass(ShowLinkedModelList.class);
        para.isCache = true;
        para.setCacheKey("General/GetShowById" + mid);
    }
}
