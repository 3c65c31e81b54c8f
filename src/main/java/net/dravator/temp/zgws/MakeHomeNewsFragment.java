/*
 * Reuses XianChangListFragment unchanged, passing it the fixed key "Zgws".
 */
package net.dravator.temp.zgws;

import com.chinainternetthings.fragment.XianChangListFragment;

/**
 * 中国网事列表
 */
public class MakeHomeNewsFragment extends XianChangListFragment
{
    public MakeHomeNewsFragment()
    {
        super("Zgws");
    }
}
