/*
 * Turns the home response JSON into a map with two entries. "IndexFlash" holds the carousel list
 * of ShowLinkedModel. "IndexList" holds HomeEntity rows whose data type follows each row's key.
 */
package net.dravator.temp.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.dravator.temp.bean.HomeEntity;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.VideoModel;

public class HomeListParse {

	public static Map<String, Object> AdvRotationParse(String json) {
		JsonElement data = JsonParser.parseString(json).getAsJsonObject().get("data");
		// A JSON null data field means nothing to show, so the caller gets null instead of a map.
		if (data.isJsonNull()) {
			return null;
		}
		Gson gson = new Gson();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("IndexFlash", gson.fromJson(data.getAsJsonObject().get("IndexFlash"),
				TypeToken.getParameterized(ArrayList.class, ShowLinkedModel.class).getType()));
		ArrayList<Object> rows = new ArrayList<Object>();
		for (JsonElement element : data.getAsJsonObject().getAsJsonArray("IndexList")) {
			JsonObject row = element.getAsJsonObject();
			HomeEntity entity = new HomeEntity();
			entity.setKey(row.get("key").getAsInt());
			// Key 50001 parses as NewsModel, 50002 as VideoModel and 50003 as ShowLinkedModel. For
			// example, a row with key 50002 gets its data as an ArrayList of VideoModel.
			Class<?> type = entity.getKey() == 50001 ? NewsModel.class
					: entity.getKey() == 50002 ? VideoModel.class
					: entity.getKey() == 50003 ? ShowLinkedModel.class : null;
			// Rows with other keys are still added, with null data, so the row order matches the
			// JSON.
			if (type != null) {
				entity.setData(gson.fromJson(row.get("data"),
						TypeToken.getParameterized(ArrayList.class, type).getType()));
			}
			rows.add(entity);
		}
		map.put("IndexList", rows);
		return map;
	}
}
