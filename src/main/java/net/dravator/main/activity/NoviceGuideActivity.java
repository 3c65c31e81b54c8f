/*
 * Guide screen with one enter button. The button opens the home screen chosen by
 * Appconfig.homeTemplate, or just closes the guide when it was opened with the skipTag extra.
 */
package net.dravator.main.activity;

import android.os.Bundle;
import android.view.View;

import net.dravator.dangzeng.R;
import net.dravator.main.common.Appconfig;
import net.dravator.temp.activity.BaseActivity;

/**
 * 引导页
 */
public class NoviceGuideActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.novice_guide_activity);
		findViewById(R.id.btnEnter).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// From settings ("skipTag") the guide just returns; from the start screens it opens the home.
				if(!"skipTag".equals(getIntent().getStringExtra("skipTag"))){
					// The left-right template opens FragmentHomeActivity; any other value, such as
					// the grid template, opens HomeActivity.
					if(Appconfig.homeTemplate == Appconfig.AppHomeTemplate.TEMPLATELEFTRIGHT){
						FragmentHomeActivity.launcher(NoviceGuideActivity.this);
					} else {
						HomeActivity.launcher(NoviceGuideActivity.this);
					}
				}
				// Runs on both paths, so the guide always finishes after the button is pressed.
				finishactivity(NoviceGuideActivity.this);
			}
		});
	}
}
