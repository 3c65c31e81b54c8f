/*
 * Holds the callback type used to report which slide position was clicked.
 */
package net.dravator.temp.adv;

public class LargeSlideControl {

	public interface CallBackViewPagerOnclickListener {
		void callback(int position);
	}
}
