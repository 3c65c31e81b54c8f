/*
 * Password change form that checks the two new-password fields match before posting old password,
 * new password and user id to User/UpdatePwd.
 */
package net.dravator.temp.activity;

import android.os.Bundle;
import android.view.View;

import net.dravator.dangzeng.R;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.dialog.ToastView;

public class UpdatePasswordActivity extends FormActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initForm(R.layout.update_password_activity, "修改密码");
	}

	@Override
	public void onClick(View v) {
		String newPwd = getFieldText(R.id.etNewPwd);
		// A mismatch shows a toast and returns before any request is made.
		if (!newPwd.equals(getFieldText(R.id.etConfirmPwd))) {
			ToastView.showToast("两次输入的新密码不一致");
			return;
		}
		// The user id comes from the in-memory user on UIApplication, which LoginActivity sets or
		// onCreate restores from preferences.
		submit("User/UpdatePwd", Boolean.class, "请输入密码", "oldPwd", getFieldText(R.id.etOldPwd), "newPwd", newPwd, "userId",
				UIApplication.application.getUserModel().getUserId());
	}
}
