/*
 * A ViewPager subclass with only the inflation constructor, so it adds no behaviour of its own.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class UITabViewPager extends ViewPager {

	public UITabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
