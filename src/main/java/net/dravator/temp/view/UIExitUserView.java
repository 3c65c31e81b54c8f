package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import net.dravator.dangzeng.R;

/**
 * 退出登录确认：确定调用 exit()，取消或点击空白处隐藏
 */
public class UIExitUserView extends FrameLayout implements View.OnClickListener {

	public interface IExitUserListener {
		void exit();
	}

	private IExitUserListener exitUserListener;

	public UIExitUserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ui_exit_user_view, this);
		setBackgroundResource(R.color.setting_dim);
		setVisibility(GONE);
		setOnClickListener(this);
		findViewById(R.id.btnExitConfirm).setOnClickListener(this);
		findViewById(R.id.btnExitCancel).setOnClickListener(this);
	}

	public void setExitUserListener(IExitUserListener exitUserListener) {
		this.exitUserListener = exitUserListener;
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hiden() {
		setVisibility(GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnExitConfirm) {
			exitUserListener.exit();
		} else {
			hiden();
		}
	}
}
