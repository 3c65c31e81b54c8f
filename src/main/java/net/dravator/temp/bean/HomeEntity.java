/*
 * One parsed home row: an int key and a list whose element type HomeListParse picks from that key;
 * data stays null for keys it does not recognise.
 */
package net.dravator.temp.bean;

import java.util.ArrayList;

/**
 * 首页一行：key 决定行的类型，data 为该行的数据
 */
public class HomeEntity {

	private int key;
	private ArrayList<Object> data;

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public ArrayList<Object> getData() {
		return data;
	}

	public void setData(ArrayList<Object> data) {
		this.data = data;
	}
}
