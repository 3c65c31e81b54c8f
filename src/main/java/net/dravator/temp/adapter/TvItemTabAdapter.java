/*
 * Collects tab titles; addTab appends, so repeated calls add to the list rather than replace it.
 */
package net.dravator.temp.adapter;

import android.content.Context;

import java.util.ArrayList;

public class TvItemTabAdapter {

	private ArrayList<Object> tabs = new ArrayList<Object>();

	public TvItemTabAdapter(Context context) {
	}

	public void addTab(ArrayList<Object> titles) {
		tabs.addAll(titles);
	}
}
