/*
 * Wrapper for a response whose data field is a list of ShowLinkedModel.
 */
package net.dravator.temp.bean;

import java.util.ArrayList;

/**
 * 栏目列表应答
 */
public class ShowLinkedModelList {

	private ArrayList<ShowLinkedModel> data;

	public ArrayList<ShowLinkedModel> getData() {
		return data;
	}
}
