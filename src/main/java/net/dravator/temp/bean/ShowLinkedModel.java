/*
 * Column or link item filled by Gson from the home JSON. HomeTravelView shows its imgUrl, and
 * template is the int that decides how it opens.
 */
package net.dravator.temp.bean;

/**
 * 栏目/链接：template 决定打开方式（见 TemplateLogic）
 */
public class ShowLinkedModel {

	private String id;
	private String title;
	private String imgUrl;
	private String linkUrl;
	private int template;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public int getTemplate() {
		return template;
	}
}
