/*
 * Read-only video item filled by Gson from the home list JSON, with a cover image URL and a video
 * URL.
 */
package net.dravator.temp.bean;

/**
 * 视频
 */
public class VideoModel {

	private String id;
	private String title;
	private String imgUrl;
	private String videoUrl;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}
}
