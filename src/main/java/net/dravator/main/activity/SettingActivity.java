/*
 * Builds the settings screen and routes each button tap through one onClick, dispatching by view
 * id to login or password change, feedback, version check, sharing, logout confirmation, an about
 * page, the push toggle, the guide screen and cache clearing. initWidget looks up every view, so
 * it needs the layout in place, and it starts a background cache-size computation whose result
 * fills tvCacheSize. Logout clears the in-memory user model and the stored user fields, then
 * settingLogState re-reads the model to swap the label and hide the logout button. While a cache
 * clear runs, viewClickState disables all the buttons.
 */
package net.dravator.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import net.dravator.ls.activity.R;
import net.dravator.main.common.HttpParams;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.CacheAction;
import net.dravator.temp.action.CacheSizeAction;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.activity.LoginActivity;
import net.dravator.temp.activity.SuggessActivity;
import net.dravator.temp.activity.UpdatePasswordActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.UserModel;
import net.dravator.temp.common.BeHaviorUtils;
import net.dravator.temp.common.PackageUtil;
import net.dravator.temp.file.SharedPreferencesDao;
import net.dravator.temp.help.ShareUtil;
import net.dravator.temp.push.PushAcceptMsg;
import net.dravator.temp.update.UpdateApkVerUtil;
import net.dravator.temp.view.UIAlertView;
import net.dravator.temp.view.UIExitUserView;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * 设置Activity
 * @ClassName: SettingActivity 
 * 
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton ibtnPush;
	private ImageButton itbnSuggess, itbnLogin,itbnShare,itbnUpdateVer,itbnClearCache,itbnAbout,itbnYinDao;
	private PushAcceptMsg pushAcceptMsg;
	private boolean update = false;
	private UpdateApkVerUtil updateApkVerUtil;
	private UIAlertView alertView;
	private TextView tvCacheSize,tvAppVer,tvUserName;
	private UIExitUserView exitUserView; 
	private ImageButton ibtnExitUser;
	private ScrollView scrollView;
	private CacheAction cacheAction;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initWidget below depends on this layout being set for its findViewById calls.
		setContentView(R.layout.setting_activity);
		
		super.onCreate(savedInstanceState);
		
		super.initView();
		showLeftButton("设 置", R.xml.white_back_click);
		initWidget();
		// Must follow initWidget, because scrollView is only assigned there.
		initGestureEvent(scrollView,this);
	}

	/**
	 * 初始化控件
	 */
	public void initWidget(){
		
		exitUserView = (UIExitUserView)findViewById(R.id.exitUserView);
		// Runs when the user confirms logout. The statistics event reads the user id from
		// preferences, so it has to stay ahead of removeUserId or it would record a missing id.
		exitUserView.setExitUserListener(new UIExitUserView.IExitUserListener() {
			
			@Override
			public void exit() {
				update = true;
				// Clears the analytics identity so later events are no longer tied to the
				// departing user.
				AnalyticsAgent.setUserId(SettingActivity.this,null);
				AnalyticsAgent.setUserName(SettingActivity.this,null);
				BeHaviorUtils.customEventStatistics(SettingActivity.this, SharedPreferencesDao.getUserId(SettingActivity.this)+"", "016", "用户退出");
				UIApplication.application.setUserModel(null);
				SharedPreferencesDao.removeUserName(SettingActivity.this);
				SharedPreferencesDao.removeUserId(SettingActivity.this);
				SharedPreferencesDao.removeUserEmail(SettingActivity.this);
				SharedPreferencesDao.removeUserPhone(SettingActivity.this);
				SharedPreferencesDao.removeUserLevel(SettingActivity.this);
				// The user model is now null, so this shows the login label and hides the logout
				// button.
				settingLogState();
				exitUserView.hide();
			}
		});
		
		// The field is declared at the bottom of the class.
		cacheSizeAction = new CacheSizeAction(this);
		cacheSizeAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onPostExecute() {
				// An empty result falls back to "0.00", so the label reads "0.00MB" rather than
				// "MB".
				String cacheSize = cacheSizeAction.getData().toString();
				if(TextUtils.isEmpty(cacheSize)){
					cacheSize = "0.00";
				}
				tvCacheSize.setText(cacheSize+"MB");
			}
		});
		cacheSizeAction.execute(true);
		
		 tvCacheSize = (TextView)findViewById(R.id.tvCacheSize);
		 ibtnPush = (ImageButton) findViewById(R.id.ibtnPush);
		 ibtnPush.setOnClickListener(this);
		 
		 itbnLogin = (ImageButton) findViewById(R.id.itbnLogin);
		 itbnLogin.setOnClickListener(this);
		 
		 itbnShare = (ImageButton) findViewById(R.id.itbnShare);
		 itbnShare.setOnClickListener(this);
		 
		 itbnClearCache = (ImageButton) findViewById(R.id.itbnClearCache);
		 itbnClearCache.setOnClickListener(this);
		 
		itbnUpdateVer = (ImageButton) findViewById(R.id.itbnUpdateVer);
		itbnUpdateVer.setOnClickListener(this);
		
		itbnSuggess = (ImageButton) findViewById(R.id.itbnSuggess);
		itbnSuggess.setOnClickListener(this);
		
		itbnAbout = (ImageButton) findViewById(R.id.itbnAbout);
		itbnAbout.setOnClickListener(this);
		
		itbnYinDao =  (ImageButton) findViewById(R.id.itbnYinDao);
		itbnYinDao.setOnClickListener(this);
	
		ibtnExitUser = (ImageButton)findViewById(R.id.ibtnExitUser);
		ibtnExitUser.setOnClickListener(this);
		scrollView = (ScrollView)findViewById(R.id.scrollView);
		tvAppVer = (TextView)findViewById(R.id.tvAppVer);
		// Shows the installed version name with a "V " prefix, for example "V 2.1".
		tvAppVer.setText("V "+PackageUtil.getPackageInfo().versionName);
		tvUserName = (TextView)findViewById(net.dravator.dangzeng.R.id.tvUserName);
		updateApkVerUtil = new UpdateApkVerUtil();
		
		pushAcceptMsg = new PushAcceptMsg();
		// The stored push preference sets both the image and a Boolean tag, and onClick flips that
		// tag.
		boolean acceptMsg = pushAcceptMsg.isAcceptMsg(SettingActivity.this);
		
		if(acceptMsg)
		{
			ibtnPush.setBackgroundResource(net.dravator.dangzeng.R.drawable.push_on);
			ibtnPush.setTag(true);
		}
		else
		{
			ibtnPush.setBackgroundResource(net.dravator.dangzeng.R.drawable.push_off);
			ibtnPush.setTag(false);
		}
		
		alertView = (UIAlertView)findViewById(R.id.alertView);
		
		cacheAction = new CacheAction(SettingActivity.this);
		cacheAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				// Disables every button first so no other action can start while the cache is
				// being cleared.
				viewClickState(false);
				alertView.showProgress(net.dravator.dangzeng.R.string.clear_cache_progress);
			}
			
			@Override
			public void onPostExecute() {
				alertView.show(net.dravator.dangzeng.R.drawable.clear_finish,net.dravator.dangzeng.R.string.clear_cache_success);
				// onClick compares against this exact text to skip a second clear.
				tvCacheSize.setText("0.00M");
				viewClickState(true);
			}
		});
	}

	/**
	 * Switches the clickable state of all nine buttons together. It is false while a cache clear
	 * runs and true once it finishes.
	 */
	public void viewClickState(boolean state){
		 ibtnPush.setClickable(state);
		 itbnLogin.setClickable(state);
		itbnShare.setClickable(state);
		 itbnClearCache.setClickable(state);
		itbnUpdateVer.setClickable(state);
		itbnSuggess.setClickable(state);
		itbnAbout.setClickable(state);
		itbnYinDao.setClickable(state);
		ibtnExitUser.setClickable(state);
	}
	
	
	/**
	 * 设置按钮登录状态
	 */
	public void settingLogState(){

		// A non-null user means someone is logged in, so the row offers a password reset and the
		// logout button is shown. Otherwise the row offers login and the logout button is removed
		// from the layout.
		UserModel userEntity = UIApplication.application.getUserModel();
		if(userEntity != null){			
			tvUserName.setText(R.string.reset_pwd);
			ibtnExitUser.setVisibility(View.VISIBLE);
		} else {
			ibtnExitUser.setVisibility(View.GONE);
			tvUserName.setText(net.dravator.dangzeng.R.string.login_label);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.itbnLogin) {
			// Matches the label chosen by settingLogState: with no user this opens login,
			// otherwise password change.
			if(UIApplication.application.getUserModel() == null) {
				LoginActivity.launcher(this);
			} else {
				launcher(this, UpdatePasswordActivity.class,null);
			}
		} else if(v.getId() == R.id.itbnSuggess) {
			SuggessActivity.launcher(this);
		} else if(v.getId()==R.id.itbnUpdateVer){
			// Blocks repeat taps for 1000 ms. The Handler is created on the UI thread, so the
			// re-enable runs there.
			itbnUpdateVer.setClickable(false);
			updateApkVerUtil.clickUpdateVerCheck(this);
			
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					itbnUpdateVer.setClickable(true);
				}
			}, 1000);
			
		} else if(v.getId()==R.id.itbnShare){
			ShareUtil.getInstance(this).shareSoft();
		} else if(v.getId()==R.id.ibtnExitUser){
			exitUserView.show();
		} else if(v.getId()==R.id.itbnAbout){
			Bundle exBundle = new Bundle();
			exBundle.putString("title", "关于我们");
			// The page address comes from a fixed entry of HttpParams.appConfing. isHide is passed
			// on to WapDetailActivity.
			exBundle.putString("linkUrl", HttpParams.appConfing[12]);
			exBundle.putBoolean("isHide", true);
			WapDetailActivity.launcher(this, WapDetailActivity.class, exBundle);
		
		} else if(v.getId() == R.id.ibtnPush) {
			// The tag is always set to a Boolean in initWidget, so this unboxing never sees null.
			// The image, tag and stored preference all switch to the new value.
			boolean push = (Boolean)ibtnPush.getTag();
			if(push){
				ibtnPush.setBackgroundResource(net.dravator.dangzeng.R.drawable.push_off);
			} else {
				ibtnPush.setBackgroundResource(net.dravator.dangzeng.R.drawable.push_on);
			}
			
			ibtnPush.setTag(!push);
			pushAcceptMsg.pushAccept(this,!push);
			
		} else if(v.getId() == R.id.itbnYinDao){
			Bundle exBundle = new Bundle();
			// This value differs from the "home" value the start screens pass under the same key.
			exBundle.putString("skipTag", "skipTag");
			launcher(this, NoviceGuideActivity.class,exBundle);
		} else if(v.getId() == R.id.itbnClearCache){
			String cacheSize = tvCacheSize.getText().toString();
			// The match ignores case, and only the text written after a finished clear skips the
			// work. "0.00M" shows the no-need message, while "1.25MB" starts cacheAction.
			if("0.00M".equalsIgnoreCase(cacheSize)){
				alertView.show(R.drawable.request_success, net.dravator.dangzeng.R.string.no_need_clear_cache);
			} else {
				cacheAction.execute(true);
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the login row on each return, for example after coming back from
		// LoginActivity.
		settingLogState();
		// Page start here pairs with page end in onPause, so each visible period is tracked once.
		AnalyticsAgent.onPageStart(this, this.getClass().getName());
		AnalyticsAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(this, this.getClass().getName());
		AnalyticsAgent.onPause(this);

	}

	
	/**
	 * The back key and the left title button both go through back(). Returning true marks the
	 * event as handled.
	 */
	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		back();
		return true;
	}

	@Override
	public boolean onClickLeft() {
		back();
		return true;
	}
	public void back(){
		finishactivity(this);
	}
	
	
	private CacheSizeAction cacheSizeAction;
	
}
