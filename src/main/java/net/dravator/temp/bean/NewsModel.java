/*
 * Read-only news item with no setters, so its values come only from Gson filling the fields from
 * the home list JSON.
 */
package net.dravator.temp.bean;

/**
 * 新闻
 */
public class NewsModel {

	private String id;
	private String title;
	private String description;
	private String imgUrl;
	private String linkUrl;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
