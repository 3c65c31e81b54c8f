/*
 * Chooses which home screen the guide opens; the default is the left-right sliding-menu template.
 */
package net.dravator.main.common;

/**
 * 应用配置：首页模板
 */
public class Appconfig {

	public interface AppHomeTemplate {
		/** 左右滑动菜单 + 分页首页（FragmentHomeActivity） */
		int TEMPLATELEFTRIGHT = 0;
		/** 九宫格首页（HomeActivity） */
		int TEMPLATEGRID = 1;
	}

	public static int homeTemplate = AppHomeTemplate.TEMPLATELEFTRIGHT;
}
