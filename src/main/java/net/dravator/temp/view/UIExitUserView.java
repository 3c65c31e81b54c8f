/*
 * Dimmed overlay that confirms logout. It inflates its layout into itself and starts hidden.
 * Tapping the background or cancel hides it, and confirm calls the listener's exit.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import net.dravator.dangzeng.R;

public class UIExitUserView extends FrameLayout {

	public interface IExitUserListener {
		void exit();
	}

	private IExitUserListener exitUserListener;

	public UIExitUserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ui_exit_user_view, this);
		setBackgroundResource(R.color.setting_dim);
		setVisibility(GONE);
		// One listener shared by the background and the cancel button.
		OnClickListener hide = v -> hide();
		setOnClickListener(hide);
		findViewById(R.id.btnExitCancel).setOnClickListener(hide);
		// Confirm does not hide the view itself, and the listener must be set before confirm is
		// tapped.
		findViewById(R.id.btnExitConfirm).setOnClickListener(v -> exitUserListener.exit());
	}

	public void setExitUserListener(IExitUserListener exitUserListener) {
		this.exitUserListener = exitUserListener;
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
