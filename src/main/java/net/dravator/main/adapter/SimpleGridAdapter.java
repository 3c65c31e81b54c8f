/*
 * List adapter that fills each row from item fields chosen by reflection. The constructor resolves
 * one Field per name. getView copies each field's String value into the view with the same index,
 * loading it as a URL into ImageViews and setting it as text on other views. addAll replaces or
 * extends the item list and refreshes the list. isShowImgOrText hides every image view or every
 * text view.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinainternetthings.utils.ImageLoaderUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class SimpleGridAdapter extends BaseAdapter {

	private Context context;
	private int layout;
	private int[] viewIds;
	private Field[] fields;
	private boolean showImg = true;
	private boolean showText = true;
	private ArrayList<Object> items = new ArrayList<Object>();

	public SimpleGridAdapter(Context context, int layout, int[] viewIds, Class<?> itemClass, String[] fieldNames) {
		this.context = context;
		this.layout = layout;
		this.viewIds = viewIds;
		fields = new Field[fieldNames.length];
		try {
			for (int i = 0; i < fieldNames.length; i++) {
				// getDeclaredField finds only fields declared on itemClass itself, not inherited
				// ones; an unknown name makes construction fail with IllegalArgumentException.
				fields[i] = itemClass.getDeclaredField(fieldNames[i]);
				fields[i].setAccessible(true);
			}
		} catch (NoSuchFieldException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void isShowImgOrText(boolean img, boolean text) {
		showImg = img;
		showText = text;
	}

	public void addAll(ArrayList<?> list, boolean clear) {
		if (clear) {
			items.clear();
		}
		items.addAll(list);
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; every bound view is set again on each call, so no
		// old value stays.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		for (int i = 0; i < viewIds.length; i++) {
			View view = convertView.findViewById(viewIds[i]);
			String value;
			try {
				// Each field must hold a String or null; any other type throws ClassCastException
				// here.
				value = (String) fields[i].get(items.get(position));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			if (view instanceof ImageView) {
				view.setVisibility(showImg ? View.VISIBLE : View.GONE);
				ImageLoaderUtil.display((ImageView) view, value);
			} else {
				view.setVisibility(showText ? View.VISIBLE : View.GONE);
				((TextView) view).setText(value);
			}
		}
		return convertView;
	}
}
