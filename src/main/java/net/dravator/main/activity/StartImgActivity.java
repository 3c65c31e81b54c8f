/*
 * Shows the start image for three seconds and then moves on, with a button that saves the image
 * locally. The bitmap arrives through UIApplication's param map under "startImg", where
 * StartPageActivity puts it. It is removed from the map once taken, and this activity recycles it
 * in onDestroy. When the delay ends, the handler picks the next screen from two stored flags: the
 * first run opens the novice guide with skipTag "home", a false new-hand flag opens the guide once
 * more, and otherwise the home screen chosen by Appconfig.homeTemplate opens.
 */
package net.dravator.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import net.dravator.dangzeng.R;
import net.dravator.main.common.Appconfig;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.StartImgAction;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.common.BitmapRecycle;
import net.dravator.temp.dialog.ToastView;
import net.dravator.temp.file.FileRwUtil;
import net.dravator.temp.file.SharedPreferencesBase;
import net.dravator.temp.file.SharedPreferencesDao;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * 启动图展示页
 * @ClassName: StartImgActivity 
 * 
 */
public class StartImgActivity extends BaseActivity {

	// 延时结束后：首次进入显示引导页，否则进入首页
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// This branch is taken while the isNoviceGuide flag reads false. The flag is saved as
			// true right after launching, so the guide shows only once this way.
			if(!SharedPreferencesBase.getInstance(StartImgActivity.this).getBooleanParams("isNoviceGuide")) {
				Bundle exBundle = new Bundle();
				exBundle.putString("skipTag", "home");
				launcher(StartImgActivity.this, NoviceGuideActivity.class,exBundle);
				SharedPreferencesBase.getInstance(StartImgActivity.this).saveParams("isNoviceGuide", true);
			} else {
				boolean newHandLead = SharedPreferencesDao.getNewHandLead(StartImgActivity.this);
				
				if(newHandLead){
					// TEMPLATELEFTRIGHT opens FragmentHomeActivity, and any other template opens
					// HomeActivity.
					if(Appconfig.homeTemplate == Appconfig.AppHomeTemplate.TEMPLATELEFTRIGHT){
						FragmentHomeActivity.launcher(StartImgActivity.this);
					} else {
						HomeActivity.launcher(StartImgActivity.this);
					}
					
				} else {
					// Saved as true, so the next launch goes home.
					SharedPreferencesDao.saveNewHandLead(StartImgActivity.this,true);
					launcher(StartImgActivity.this, NoviceGuideActivity.class,null);
				}
			}
			// All three routes end here, so the start screen never stays on the back stack.
			finish();
			return false;
		}
		
	});
	private ImageButton ibtnDownload;
	private ImageView ivStartImg;
	private Bitmap bitmap;
	private StartImgAction startImgAction;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.start_pager_activity);
		
		super.onCreate(savedInstanceState);
		
		ibtnDownload = (ImageButton)findViewById(net.dravator.ls.activity.R.id.ibtnDownload);
		ibtnDownload.setVisibility(View.VISIBLE);
		ibtnDownload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(FileRwUtil.sdcardState()){
					// startImgAction is assigned later in onCreate, and a click can only arrive
					// after onCreate returns, so it is set by then.
					startImgAction.saveLocal();			
				} else {
					ToastView.showToast("下载失败,存储卡不存在");
				}
			}
		});
		ivStartImg = (ImageView)findViewById(R.id.ivStartImg);
		
		Object object = UIApplication.application.getParam("startImg");
		if(object != null){
			bitmap = (Bitmap) object;
			ivStartImg.setImageBitmap(bitmap);
			// Removing the entry leaves this activity as the only holder of the bitmap it
			// recycles.
			UIApplication.application.removeParam("startImg");
		}
		
		// After 3000 ms an empty message reaches the handler above, which ignores the message
		// contents.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, 3000);
		startImgAction = new StartImgAction(this);
		startImgAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onPostExecute() {
				Object object = startImgAction.getData();
				// Only a Boolean true reports success. Null or false both show the failure toast.
				if(object != null){
					boolean save = (Boolean) object;
					if(save){
						ToastView.showToast("保存成功");
					} else {
						ToastView.showToast("保存失败");
					}
				} else {
					ToastView.showToast("保存失败");
				}
			}
		});
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bitmap is detached from the ImageView before recycling so the view never draws a
		// recycled bitmap.
		ivStartImg.setImageBitmap(null);
		BitmapRecycle.recycle(bitmap);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onPageStart(this, this.getClass().getName());
		AnalyticsAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(this, this.getClass().getName());
		AnalyticsAgent.onPause(this);
	}
	
	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// Returning true swallows the back key, so the timed flow can't be interrupted.
		return true;
	}

	
}
