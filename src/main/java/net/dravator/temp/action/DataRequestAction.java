/*
 * Request action whose result is the "data" member of the JSON reply, converted by Gson to the
 * class given at construction. The action name goes in the "action" parameter; callers add other
 * parameters before executing.
 */
package net.dravator.temp.action;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import net.dravator.temp.bean.RequestpPara;

public class DataRequestAction extends RequestAction implements RequestAction.IndepenAnalysis {

	private Class<?> dataClass;

	public DataRequestAction(Context context, String action, Class<?> dataClass) {
		super(context);
		this.dataClass = dataClass;
		setRequestpPara(new RequestpPara());
		para.isIndepenAnalysis = true;
		para.getPara().put("action", action);
		setIndepenAnalysis(this);
	}

	@Override
	public Object parseData(String jsonResult) {
		return new Gson().fromJson(JsonParser.parseString(jsonResult).getAsJsonObject().get("data"), dataClass);
	}
}
