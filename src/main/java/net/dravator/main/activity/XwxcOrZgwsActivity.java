/*
 * Shows one of two news list fragments on a single screen, chosen by the "tag" string extra.
 * launcher builds the intent carrying that tag and plays a slide transition. onCreate reads the
 * tag, sets the title bar from it, then places the chosen fragment into the flcontent container.
 */
package net.dravator.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chinainternetthings.activity.ZgWsBaseActivity;
import com.chinainternetthings.fragment.XianChangListFragment;

import net.dravator.dangzeng.R;
import net.dravator.temp.zgws.MakeHomeNewsFragment;

/**
 * 中国网事,现场新闻
 * 
 */
public class XwxcOrZgwsActivity extends ZgWsBaseActivity {

	private ImageButton leftBtn;
	private ImageButton rightBtn;
	private TextView tvTitle;
	Fragment fragment = null;
	String tag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zgws_xwxcorzgws_activity);
		// Read before initTitle, which picks the title text from this value.
		tag = this.getIntent().getStringExtra("tag");
		initTitle();
		// Only "0" and "1" choose a fragment, while the title gives the second text to any tag
		// other than "0".
		if (tag.equals("0")) {
			fragment = new XianChangListFragment();
		} else if (tag.equals("1")) {
			fragment = new MakeHomeNewsFragment();
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.flcontent, fragment).commit();
	}

	/**
	 * context must be an Activity, since it is cast to one to set the transition right after
	 * startActivity.
	 */
	public static void launcher(Context context, String tag) {
		Intent intent = new Intent(context, XwxcOrZgwsActivity.class);
		intent.putExtra("tag", tag);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(net.dravator.ls.activity.R.anim.push_left_in,
				net.dravator.ls.activity.R.anim.push_out);
	}

	private void initTitle() {
		tvTitle = (TextView) this.findViewById(net.dravator.ls.activity.R.id.tvTitle);
		if ("0".equals(tag)) {
			tvTitle.setText("我在现场");
		} else {
			tvTitle.setText("中国网事");
		}
		leftBtn = (ImageButton) this.findViewById(net.dravator.ls.activity.R.id.btnBack);
		leftBtn.setBackgroundResource(R.xml.zgws_title_back_icon_click);
		rightBtn = (ImageButton) this.findViewById(net.dravator.ls.activity.R.id.btnRight);
		// The right button is hidden, and only the back button gets a listener, which passes this
		// activity to the base class's finishactivity.
		rightBtn.setVisibility(View.GONE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				XwxcOrZgwsActivity.finishactivity(XwxcOrZgwsActivity.this);
			}
		});
	}
}
