/*
 * Login screen built from the login layout. A click sends the user name and password to
 * User/Login. On success the returned UserModel is kept in three places: in memory on
 * UIApplication, on disk through SharedPreferencesDao, and in the analytics agent.
 */
package net.dravator.temp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import net.dravator.dangzeng.R;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.UserModel;
import net.dravator.temp.file.SharedPreferencesDao;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class LoginActivity extends FormActivity {

	public static void launcher(Context context) {
		launcher(context, LoginActivity.class, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initForm(R.layout.login_activity, "登 录");
	}

	@Override
	public void onClick(View v) {
		submit("User/Login", UserModel.class, "请输入用户名和密码", "userName", getFieldText(R.id.etUserName), "password",
				getFieldText(R.id.etPassword));
	}

	@Override
	protected void onSuccess(Object data) {
		// The cast holds because submit was given UserModel.class as the result type.
		UserModel user = (UserModel) data;
		UIApplication.application.setUserModel(user);
		SharedPreferencesDao.saveUser(this, user);
		// The int user id is joined with an empty string to get the String the analytics agent
		// takes, e.g. 42 becomes "42".
		AnalyticsAgent.setUserId(this, user.getUserId() + "");
		AnalyticsAgent.setUserName(this, user.getUserName());
	}
}
