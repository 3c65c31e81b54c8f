/*
 * Process-wide state, set up once in onCreate. It publishes itself through the static field,
 * records the start-image cache path and restores the saved user from preferences. It also
 * configures ImageLoader with memory caching and an unlimited disk cache under the cache dir.
 * Other classes read the user, a shared key/value parameter map and the network state from here.
 */
package net.dravator.temp.application;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.HashMap;

import net.dravator.temp.bean.UserModel;
import net.dravator.temp.file.SharedPreferencesDao;
import net.dravator.temp.help.FilePathUtil;

/**
 * 应用：全局参数、登录用户与网络状态
 */
public class UIApplication extends Application {

	public static UIApplication application;
	/**
	 * Shared in-memory parameters; they live only as long as the process and are never persisted.
	 */
	private HashMap<String, Object> params = new HashMap<String, Object>();
	private UserModel userModel;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first so later code reaching UIApplication.application, such as ToastView,
		// finds the instance; the field is null until this line runs.
		application = this;
		FilePathUtil.STARTIMG_PIC_CACHE = new File(getCacheDir(), "startimg.png").getPath();
		// Null when no user name was saved, so getUserModel returns null for a logged-out user
		// until setUserModel is called.
		userModel = SharedPreferencesDao.getUser(this);
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.diskCache(new UnlimitedDiskCache(new File(getCacheDir(), "images"))).defaultDisplayImageOptions(options).build());
	}

	public static UIApplication getInstance() {
		return application;
	}

	public void setParam(String key, Object value) {
		params.put(key, value);
	}

	public Object getParam(String key) {
		return params.get(key);
	}

	public void removeParam(String key) {
		params.remove(key);
	}

	public UserModel getUserModel() {
		return userModel;
	}

	public void setUserModel(UserModel userModel) {
		this.userModel = userModel;
	}

	public boolean isHasNetWork() {
		return getNetWorkType() != 0;
	}

	/**
	 * @return 0 无网络，1 WiFi，2 其他网络
	 */
	public int getNetWorkType() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Any connected network other than WiFi, for example mobile data, yields 2.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
