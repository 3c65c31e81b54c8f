/*
 * One-column grid list of video items for a column id; tapping an item plays its link through
 * SysMediaPlayer.
 */
package net.dravator.main.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.common.SysMediaPlayer;

/**
 * 视频栏目列表（一列），点击播放视频
 */
public class VideoNewsFragment extends ConventGridFragment
{
    public VideoNewsFragment()
    {
    }

    public VideoNewsFragment(String id)
    {
        super(id);
    }

    @Override
    protected void initAdapter()
    {
        super.initAdapter();
        gridView.setNumColumns(1);
        // The listener is set after super.initAdapter, so it replaces any item-click listener the
        // parent set on the grid.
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
}
