/*
 * Runs the splash screen: a default image shows for three seconds while the home grid items load
 * and, when online, a start image is downloaded and decoded. A non-empty result from the home
 * items request is stored in UIApplication params under "homeItems". The image path chains two
 * StartImgAction instances: a successful download by imgDownAction triggers imgLoadAction, whose
 * bitmap goes into startBitmap and the "startImg" param. When the delay ends, the handler opens
 * StartImgActivity if startBitmap was set in time, and otherwise opens the novice guide on first
 * run or the home screen.
 */
package net.dravator.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.dravator.dangzeng.R;
import net.dravator.main.common.Appconfig;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.ShowLinkedModelAction;
import net.dravator.temp.action.StartImgAction;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.file.SharedPreferencesBase;
import net.dravator.temp.help.FilePathUtil;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * 启动页
 * @ClassName: StartPageActivity 
 * 
 */
public class StartPageActivity extends BaseActivity {

	// 延时结束后：有启动图则展示启动图，否则进入引导页或首页
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// startBitmap is non-null only if the download and decode both finished within the
			// 3000 ms delay.
			if(startBitmap != null){
				launcher(StartPageActivity.this,StartImgActivity.class,null);
				finishactivity(StartPageActivity.this);
			} else {
				if(!SharedPreferencesBase.getInstance(StartPageActivity.this).getBooleanParams("isNoviceGuide")) {
					Bundle exBundle = new Bundle();
					exBundle.putString("skipTag", "home");
					launcher(StartPageActivity.this, NoviceGuideActivity.class,exBundle);
					SharedPreferencesBase.getInstance(StartPageActivity.this).saveParams("isNoviceGuide", true);
				} else {
					if(Appconfig.homeTemplate == Appconfig.AppHomeTemplate.TEMPLATELEFTRIGHT){
						FragmentHomeActivity.launcher(StartPageActivity.this);
					} else {
						HomeActivity.launcher(StartPageActivity.this);
					}
				}
				finish();
			}
				
			return false;
		}
		
	});

	private ImageView ivStartImg,ivIcon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.start_pager_activity);
		
		super.onCreate(savedInstanceState);
		
		
		
		ivStartImg = (ImageView)findViewById(R.id.ivStartImg);
		ivStartImg.setImageResource(net.dravator.ls.activity.R.drawable.start_img_bg);
		homeItemAction = new ShowLinkedModelAction(this);
		homeItemAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onPostExecute() {
				// A null or empty result leaves "homeItems" unset.
				Object object = homeItemAction.getData();
				if(object != null){
					List allItem = (List)object;
					if(allItem == null || allItem.size() == 0) return;
					UIApplication.application.setParam("homeItems", allItem);
				}
			}
		});
		
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("action","General/GetShowByKey");
		requestParams.put("key","Jiugongge");
		homeItemAction.setRequestParams(requestParams);
		homeItemAction.execute(true);
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, 3000);
		
		// Offline, no download runs and startBitmap stays null, so the handler goes straight to
		// the guide or home screen.
		if(UIApplication.application.isHasNetWork()){
			imgDownAction = new StartImgAction(this);
			imgDownAction.setTaskListener(new BaseAction.TaskListener() {
				
				@Override
				public void onPreExecute() {
					
				}
				
				@Override
				public void onPostExecute() {
					Object object = imgDownAction.getData();
					if(object != null){
						Boolean result = (Boolean) object;
						if(result){
							// imgLoadAction is assigned further down in onCreate, so this call
							// depends on the download callback running after that assignment.
							imgLoadAction.startImageLoad();
						}
					} else {
						// Null data deletes the cached image file so no earlier file is reused. A
						// false result leaves the file untouched.
						File startImg = new File(FilePathUtil.STARTIMG_PIC_CACHE);
						if(startImg.exists()){
							startImg.delete();
						}
					}
				}
			});
			imgDownAction.startImageDownload();
		}
		
		
		imgLoadAction = new StartImgAction(this);
		imgLoadAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onPostExecute() {
				Object object = imgLoadAction.getData();
				if(object != null){
					// The field drives the handler's choice, and the param hands the same bitmap
					// to StartImgActivity.
					startBitmap = (Bitmap)object;
					UIApplication.application.setParam("startImg", startBitmap);
				}
			}
		});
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
		// Returning true swallows the back key during the splash delay.
		return true;
	}
	
	private ShowLinkedModelAction homeItemAction;
	private StartImgAction imgDownAction;
	private StartImgAction imgLoadAction;
	private Bitmap startBitmap;
}
