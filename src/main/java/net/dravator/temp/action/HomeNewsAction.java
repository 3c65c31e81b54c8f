/*
 * Requests the home index layout with its own parser and returns only the "IndexList" entry of the
 * map from HomeListParse.AdvRotationParse, or null when that parse gives null. The reply is cached
 * under a fixed key only when executed with caching on.
 */
package net.dravator.temp.action;

import android.content.Context;

import java.util.Map;

import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.data.HomeListParse;

public class HomeNewsAction extends RequestAction {

	public HomeNewsAction(Context context) {
		super(context);
		RequestpPara para = new RequestpPara();
		para.getPara().put("action", "general/GetIndexStyle");
		para.isIndepenAnalysis = true;
		para.setCacheKey("general/GetIndexStyle");
		setRequestpPara(para);
		setIndepenAnalysis(new IndepenAnalysis() {
			@Override
			public Object parseData(String jsonResult) {
				Map<String, Object> map = HomeListParse.AdvRotationParse(jsonResult);
				return map == null ? null : map.get("IndexList");
			}
		});
	}
}
