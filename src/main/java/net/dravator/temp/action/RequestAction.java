/*
 * Posts the parameters as a form, turns the JSON reply into an object and records the reply's
 * "msg". doInBackground uses the network reply or, with caching on, the last cached reply. It then
 * passes the JSON to the set IndepenAnalysis or to Gson with the target class. read is also used
 * by StartImgAction.
 */
package net.dravator.temp.action;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import net.dravator.main.common.HttpParams;
import net.dravator.temp.bean.RequestpPara;

/**
 * 接口请求：参数以表单提交到 HttpParams.appConfing[0]，isCache 时应答存入缓存目录，请求失败时从缓存应答
 */
public class RequestAction extends BaseAction {

	public interface IndepenAnalysis {
		Object parseData(String jsonResult);
	}

	protected RequestpPara para;
	private IndepenAnalysis indepenAnalysis;
	private String msg;

	public RequestAction(Context context) {
		super(context);
	}

	public void setRequestpPara(RequestpPara para) {
		this.para = para;
	}

	public RequestpPara getRequestpPara() {
		return para;
	}

	public void setIndepenAnalysis(IndepenAnalysis indepenAnalysis) {
		this.indepenAnalysis = indepenAnalysis;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	protected Object doInBackground() {
		// The cache file name is the cache key with slashes replaced: "general/GetIndexStyle"
		// becomes "general_GetIndexStyle.json", and a null key gives "null.json".
		File cache = new File(context.getCacheDir(), String.valueOf(para.getCacheKey()).replace('/', '_') + ".json");
		String json;
		// msg is cleared first, so a failed call leaves it null, which FormActivity shows as a
		// network error.
		msg = null;
		try {
			json = request(para.getPara());
			// Replies are written only when caching is on, so a later failure can fall back to
			// them.
			if (isCache) {
				write(cache, json);
			}
		} catch (IOException e) {
			// With caching off, or with no cached file yet, a failed request returns null.
			if (!isCache || !cache.exists()) {
				return null;
			}
			try {
				json = new String(read(new FileInputStream(cache)), "UTF-8");
			} catch (IOException e1) {
				return null;
			}
		}
		JsonElement message = JsonParser.parseString(json).getAsJsonObject().get("msg");
		msg = message == null || message.isJsonNull() ? null : message.getAsString();
		// Independent parsing needs setIndepenAnalysis to have been called; otherwise Gson maps
		// the whole reply onto the target class.
		if (para.isIndepenAnalysis) {
			return indepenAnalysis.parseData(json);
		}
		return new Gson().fromJson(json, para.getTargetClass());
	}

	public static String request(Map<String, Object> para) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, Object> entry : para.entrySet()) {
			// Entries are joined as URL-encoded key=value pairs; {action: "a b"} becomes
			// "action=a+b".
			body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(HttpParams.appConfing[0]).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(10000);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = connection.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		// Any status other than 200 counts as a failure, so the caller takes the cache path just
		// as for a lost connection.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + connection.getResponseCode());
		}
		return new String(read(connection.getInputStream()), "UTF-8");
	}

	public static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// The stream passed in is closed here once reading ends, so callers need not close it.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static void write(File file, String text) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}
}
