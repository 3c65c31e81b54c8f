/*
 * A centred text view holding the not_data string that starts hidden; callers toggle it with
 * show() and gone() rather than setting visibility themselves.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import net.dravator.dangzeng.R;

public class UINotDataView extends TextView {

	public UINotDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText(R.string.not_data);
		setGravity(Gravity.CENTER);
		setVisibility(GONE);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void gone() {
		setVisibility(GONE);
	}
}
