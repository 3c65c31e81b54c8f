/*
 * Sends the same home-index request as HomeNewsAction but returns the whole parsed map instead of
 * only its "IndexList" entry.
 */
package net.dravator.main.action;

import android.content.Context;

import net.dravator.temp.action.HomeNewsAction;
import net.dravator.temp.data.HomeListParse;

public class HomeTopAction extends HomeNewsAction {

	public HomeTopAction(Context context) {
		super(context);
		setIndepenAnalysis(new IndepenAnalysis() {
			@Override
			public Object parseData(String jsonResult) {
				return HomeListParse.AdvRotationParse(jsonResult);
			}
		});
	}
}
