/*
 * Feedback form that posts the entered content and the stored user id to General/AddSuggest,
 * expecting a Boolean result.
 */
package net.dravator.temp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import net.dravator.dangzeng.R;
import net.dravator.temp.file.SharedPreferencesDao;

public class SuggessActivity extends FormActivity {

	public static void launcher(Context context) {
		launcher(context, SuggessActivity.class, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initForm(R.layout.suggess_activity, "意见反馈");
	}

	@Override
	public void onClick(View v) {
		// The user id is read from preferences, so it is 0 when no id was ever saved.
		submit("General/AddSuggest", Boolean.class, "请输入反馈内容", "content", getFieldText(R.id.etContent), "userId",
				SharedPreferencesDao.getUserId(this));
	}
}
