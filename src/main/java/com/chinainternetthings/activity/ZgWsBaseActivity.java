package com.chinainternetthings.activity;

import net.dravator.temp.activity.BaseActivity;

/**
 * 中国网事、现场新闻界面的基类
 */
public class ZgWsBaseActivity extends BaseActivity {
}
