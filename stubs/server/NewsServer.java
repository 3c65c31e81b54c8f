// Stand-in for the app's content server (JDK only): answers the /api actions of DESIGN.md from
// the data in stubs/data (or -Dnews.data=DIR) and serves the other files there.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

public class NewsServer {
	static final Path DATA = Path.of(System.getProperty("news.data", "stubs/data")).toAbsolutePath();
	/** userId -> {userName, password, email, phone, level}, reloaded from users.properties on each start */
	public static final Map<String, String[]> users = new HashMap<>();
	public static final List<String> suggestions = new ArrayList<>();

	public static HttpServer start(int port) throws IOException {
		Properties stored = new Properties();
		try (Reader reader = Files.newBufferedReader(DATA.resolve("users.properties"))) {
			stored.load(reader);
		}
		for (String id : stored.stringPropertyNames())
			users.put(id, stored.getProperty(id).split(","));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api", exchange -> send(exchange, 200, "application/json; charset=utf-8", api(params(exchange)).getBytes(StandardCharsets.UTF_8)));
		server.createContext("/", exchange -> {
			Path file = DATA.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			if (file.startsWith(DATA) && Files.isRegularFile(file))
				send(exchange, 200, Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(file.toString()), "application/octet-stream"), Files.readAllBytes(file));
			else
				send(exchange, 404, "text/plain", "404".getBytes());
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("News server: http://127.0.0.1:" + server.getAddress().getPort() + "/api");
	}

	static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
			int i = pair.indexOf('=');
			if (i > 0)
				params.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
		}
		return params;
	}

	static String api(Map<String, String> params) throws IOException {
		switch (params.getOrDefault("action", "").toLowerCase()) {
		case "general/getshowbykey":
			return file("show_" + params.get("key") + ".json");
		case "general/getshowbyid":
			return file("show_id_" + params.get("id") + ".json");
		case "general/getindexstyle":
			return file("index.json");
		case "general/getversion":
			return file("version.json");
		case "user/login":
			for (Map.Entry<String, String[]> user : users.entrySet()) {
				String[] u = user.getValue();
				if (u[0].equals(params.get("userName")) && u[1].equals(params.get("password")))
					return answer("{\"userId\":" + user.getKey() + ",\"userName\":" + quote(u[0]) + ",\"email\":" + quote(u[2])
							+ ",\"phone\":" + quote(u[3]) + ",\"level\":" + u[4] + "}", "登录成功");
			}
			return answer(null, "用户名或密码错误");
		case "user/updatepwd": {
			String[] u = users.get(params.get("userId"));
			String newPwd = params.getOrDefault("newPwd", "");
			if (u == null || !u[1].equals(params.get("oldPwd")))
				return answer("false", "原密码错误");
			if (newPwd.isEmpty())
				return answer("false", "新密码不能为空");
			u[1] = newPwd;
			return answer("true", "密码修改成功");
		}
		case "general/addsuggest": {
			String content = params.getOrDefault("content", "").trim();
			if (content.isEmpty())
				return answer("false", "反馈内容不能为空");
			suggestions.add(params.get("userId") + ": " + content);
			return answer("true", "提交成功，感谢您的反馈");
		}
		default:
			return answer(null, "不支持的请求");
		}
	}

	static String file(String name) throws IOException {
		Path file = DATA.resolve(name).normalize();
		return file.startsWith(DATA) && Files.isRegularFile(file) ? answer(Files.readString(file).trim(), "获取成功") : answer(null, "没有找到数据");
	}

	static String answer(String data, String msg) {
		return "{\"data\":" + data + ",\"msg\":" + quote(msg) + "}";
	}

	static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
