/*
 * Request description: a parameter map, the class to parse the reply into, a cache key and two
 * flags.
 */
package net.dravator.temp.bean;

import java.util.HashMap;

/**
 * 请求参数：para 为提交的参数，targetClass 为 Gson 解析的类型，isIndepenAnalysis 时由 IndepenAnalysis 解析
 */
public class RequestpPara {

	/**
	 * Starts empty so callers can add entries through getPara without a null check; the getter
	 * returns this same map.
	 */
	private HashMap<String, Object> para = new HashMap<String, Object>();
	private Class<?> targetClass;
	private String cacheKey;
	/**
	 * PullViewFragment passes this flag straight to execute.
	 */
	public boolean isCache;
	public boolean isIndepenAnalysis;

	public HashMap<String, Object> getPara() {
		return para;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

	public void setTargetClass(Class<?> targetClass) {
		this.targetClass = targetClass;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}
}
