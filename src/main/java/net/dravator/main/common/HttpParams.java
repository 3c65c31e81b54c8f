package net.dravator.main.common;

/**
 * 接口地址配置
 */
public class HttpParams {

	/**
	 * 应用配置：0 接口地址，1 启动图地址，2 应用下载地址，12 关于我们页面
	 */
	public static String[] appConfing = { "http://127.0.0.1:8080/api", "http://127.0.0.1:8080/startimg.png",
			"http://127.0.0.1:8080/dangzeng.apk", "", "", "", "", "", "", "", "", "", "http://127.0.0.1:8080/about.html" };
}
