package net.dravator.temp.adv;

/**
 * Carousel callbacks.
 */
public class LargeSlideControl {

	/** A tap on the carousel page at position. */
	public interface CallBackViewPagerOnclickListener {
		void callback(int position);
	}
}
