/*
 * Fetches a list of linked items for parameters the caller gives and returns the list's data
 * rather than the wrapper, or null when nothing could be read.
 */
package net.dravator.temp.action;

import android.content.Context;

import java.util.HashMap;

import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.ShowLinkedModelList;

public class ShowLinkedModelAction extends RequestAction {

	public ShowLinkedModelAction(Context context) {
		super(context);
	}

	public void setRequestParams(HashMap<String, Object> requestParams) {
		RequestpPara para = new RequestpPara();
		para.getPara().putAll(requestParams);
		para.setTargetClass(ShowLinkedModelList.class);
		// The cache key comes from the parameter map's hash, so equal parameter sets share one
		// cache file.
		para.setCacheKey("showLinked" + requestParams.hashCode());
		setRequestpPara(para);
	}

	@Override
	protected Object doInBackground() {
		ShowLinkedModelList list = (ShowLinkedModelList) super.doInBackground();
		return list == null ? null : list.getData();
	}
}
