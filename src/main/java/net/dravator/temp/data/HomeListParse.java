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

/**
 * Parses the general/GetIndexStyle answer.
 */
public class HomeListParse {

	/**
	 * Returns {"IndexFlash": carousel items, "IndexList": HomeEntity rows whose data is typed by
	 * key (50001 news, 50002 video, 50003 advert, 50006 no data)}, or null when the answer has no
	 * data.
	 */
	public static Map<String, Object> AdvRotationParse(String json) {
		JsonElement data = JsonParser.parseString(json).getAsJsonObject().get("data");
		if (data == null || data.isJsonNull()) {
			return null;
		}
		Gson gson = new Gson();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("IndexFlash", gson.fromJson(data.getAsJsonObject().get("IndexFlash"),
				new TypeToken<ArrayList<ShowLinkedModel>>() {
				}.getType()));
		ArrayList<Object> rows = new ArrayList<Object>();
		for (JsonElement element : data.getAsJsonObject().getAsJsonArray("IndexList")) {
			JsonObject row = element.getAsJsonObject();
			HomeEntity entity = new HomeEntity();
			entity.setKey(row.get("key").getAsInt());
			Class<?> type = entity.getKey() == 50001 ? NewsModel.class
					: entity.getKey() == 50002 ? VideoModel.class
					: entity.getKey() == 50003 ? ShowLinkedModel.class : null;
			if (type != null) {
				ArrayList<Object> items = new ArrayList<Object>();
				for (JsonElement item : row.getAsJsonArray("data")) {
					items.add(gson.fromJson(item, type));
				}
				entity.setData(items);
			}
			rows.add(entity);
		}
		map.put("IndexList", rows);
		return map;
	}
}
