/*
 * Named keys over SharedPreferencesBase for two guide flags and the logged-in user. saveUser
 * writes the five user fields under separate keys and getUser rebuilds a UserModel from them. The
 * remove methods clear one key each, and every call opens a fresh wrapper.
 */
package net.dravator.temp.file;

import android.content.Context;

import net.dravator.temp.bean.UserModel;

/**
 * 应用保存的用户信息与引导标记
 */
public class SharedPreferencesDao {

	public static boolean getNewHandLead(Context context) {
		// Both guide flags read false until saved, so a fresh install sees neither as set.
		return SharedPreferencesBase.getInstance(context).getBooleanParams("newHandLead");
	}

	public static void saveNewHandLead(Context context, boolean lead) {
		SharedPreferencesBase.getInstance(context).saveParams("newHandLead", lead);
	}

	public static boolean getHomeLead(Context context) {
		return SharedPreferencesBase.getInstance(context).getBooleanParams("homeLead");
	}

	public static void saveHomeLead(Context context, boolean lead) {
		SharedPreferencesBase.getInstance(context).saveParams("homeLead", lead);
	}

	/**
	 * Each field is committed separately, five writes in all, and user must be non-null. Id and
	 * level are stored as ints, the rest as strings.
	 */
	public static void saveUser(Context context, UserModel user) {
		SharedPreferencesBase base = SharedPreferencesBase.getInstance(context);
		base.saveParams("userId", user.getUserId());
		base.saveParams("userName", user.getUserName());
		base.saveParams("userEmail", user.getEmail());
		base.saveParams("userPhone", user.getPhone());
		base.saveParams("userLevel", user.getLevel());
	}

	/**
	 * @return 保存的用户，没有登录时为 null
	 */
	public static UserModel getUser(Context context) {
		SharedPreferencesBase base = SharedPreferencesBase.getInstance(context);
		// The userName key alone decides whether a user exists. If only userId was removed, a user
		// with id 0 is still returned.
		if (base.getStringParams("userName") == null) {
			return null;
		}
		UserModel user = new UserModel();
		user.setUserId(getUserId(context));
		user.setUserName(base.getStringParams("userName"));
		user.setEmail(base.getStringParams("userEmail"));
		user.setPhone(base.getStringParams("userPhone"));
		user.setLevel(base.getIntParams("userLevel"));
		return user;
	}

	/**
	 * Returns 0 when no id was saved; SuggessActivity sends this value as is.
	 */
	public static int getUserId(Context context) {
		return SharedPreferencesBase.getInstance(context).getIntParams("userId");
	}

	/**
	 * A full logout needs all five remove calls, though removeUserName alone already makes getUser
	 * return null.
	 */
	public static void removeUserId(Context context) {
		SharedPreferencesBase.getInstance(context).removeParams("userId");
	}

	public static void removeUserName(Context context) {
		SharedPreferencesBase.getInstance(context).removeParams("userName");
	}

	public static void removeUserEmail(Context context) {
		SharedPreferencesBase.getInstance(context).removeParams("userEmail");
	}

	public static void removeUserPhone(Context context) {
		SharedPreferencesBase.getInstance(context).removeParams("userPhone");
	}

	public static void removeUserLevel(Context context) {
		SharedPreferencesBase.getInstance(context).removeParams("userLevel");
	}
}
