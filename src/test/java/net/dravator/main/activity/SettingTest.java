/*
 * Exercises the settings screen and the screens it opens, against NewsServer. It covers push
 * persistence, login, password change, logout, the cache, the update check, the row links, swipes
 * and feedback. setting is built by a field initializer, which runs when the test instance is
 * constructed and so before the base @Before rewrites HttpParams. Tests that need a fresh screen
 * reopen it with open().
 */
package net.dravator.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import net.dravator.ServerTestBase;
import net.dravator.dangzeng.R;
import net.dravator.main.common.HttpParams;
import net.dravator.temp.activity.*;
import net.dravator.temp.file.SharedPreferencesDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.NewsServer;

public class SettingTest extends ServerTestBase {

	private Activity setting = open(SettingActivity.class);

	private static Activity open(Class<? extends Activity> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * Returns the intent of the next started activity, or null if none; each call takes that
	 * intent off Robolectric's queue.
	 */
	private Intent click(int id) {
		setting.findViewById(id).performClick();
		return shadowOf(setting).getNextStartedActivity();
	}

	/**
	 * Concatenates the text of the view and all descendant TextViews depth first; other views add
	 * an empty string.
	 */
	private static String text(View view) {
		String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			text += text(((ViewGroup) view).getChildAt(i));
		return text;
	}

	/**
	 * idsAndTexts alternates view id and text, e.g. (R.id.etUserName, "lisi", R.id.etPassword,
	 * "x"). After btnSubmit it waits up to ten seconds for that exact toast, so a different toast
	 * fails by timeout.
	 */
	private static Activity submit(Class<? extends Activity> form, String toast, Object... idsAndTexts) {
		Activity activity = open(form);
		for (int i = 0; i < idsAndTexts.length; i += 2)
			((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
		activity.findViewById(R.id.btnSubmit).performClick();
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		return activity;
	}

	@Test
	public void pushChoiceKeptAcrossReopen() {
		// push_on is the default; one click flips it, and a newly opened screen reads the stored
		// push_off.
		assertEquals(R.drawable.push_on, shadowOf(setting.findViewById(R.id.ibtnPush).getBackground()).getCreatedFromResId());
		click(R.id.ibtnPush);
		setting = open(SettingActivity.class);
		assertEquals(R.drawable.push_off, shadowOf(setting.findViewById(R.id.ibtnPush).getBackground()).getCreatedFromResId());
	}

	@Test
	public void loginChangePasswordLogout() {
		assertEquals(LoginActivity.class.getName(), click(R.id.itbnLogin).getComponent().getClassName());
		// A wrong password keeps the login screen open; the right one finishes it and stores user
		// id 2.
		assertFalse(submit(LoginActivity.class, "用户名或密码错误", R.id.etUserName, "lisi", R.id.etPassword, "x").isFinishing());
		assertTrue(submit(LoginActivity.class, "登录成功", R.id.etUserName, "lisi", R.id.etPassword, "654321").isFinishing());
		assertEquals(2, SharedPreferencesDao.getUser(setting).getUserId());
		setting = open(SettingActivity.class);
		// Once logged in, the same itbnLogin row leads to password change instead of login.
		assertEquals(setting.getString(R.string.reset_pwd), text(setting.findViewById(R.id.tvUserName)));
		assertEquals(UpdatePasswordActivity.class.getName(), click(R.id.itbnLogin).getComponent().getClassName());
		submit(UpdatePasswordActivity.class, "密码修改成功", R.id.etOldPwd, "654321", R.id.etNewPwd, "abc", R.id.etConfirmPwd, "abc");
		// NewsServer.users keeps the password at index 1 of user "2"'s array, so this checks the
		// change on the server side.
		assertEquals("abc", NewsServer.users.get("2")[1]);
		click(R.id.ibtnExitUser);
		click(R.id.btnExitConfirm);
		assertNull(SharedPreferencesDao.getUser(setting));
		assertEquals("登录", text(setting.findViewById(R.id.tvUserName)));
		assertEquals(View.GONE, setting.findViewById(R.id.exitUserView).getVisibility());
	}

	@Test
	public void cacheShownClearedThenNothingToClear() throws Exception {
		// A 1 << 20 byte file makes the size read 1.00MB; after clearing, the text is 0.00M, with
		// a different suffix.
		Files.write(new File(setting.getCacheDir(), "a.json").toPath(), new byte[1 << 20]);
		setting = open(SettingActivity.class);
		TextView size = setting.findViewById(R.id.tvCacheSize);
		waitFor(() -> "1.00MB".equals(size.getText().toString()));
		click(R.id.itbnClearCache);
		waitFor(() -> "0.00M".equals(size.getText().toString()));
		assertEquals(0, setting.getCacheDir().listFiles(File::isFile).length);
		click(R.id.itbnClearCache);
		// With nothing left to clear, alertView shows no_need_clear_cache.
		assertEquals(setting.getString(R.string.no_need_clear_cache), text(setting.findViewById(R.id.alertView)));
	}

	@Test
	public void updateCheckOffersNewerVersion() {
		assertEquals("V 1.0.0", text(setting.findViewById(R.id.tvAppVer)));
		click(R.id.itbnUpdateVer);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The positive button of the update dialog must start an intent whose data ends in
		// /dangzeng.apk.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(100);
		assertTrue(shadowOf(setting).getNextStartedActivity().getDataString().endsWith("/dangzeng.apk"));
	}

	@Test
	public void rowsOpenShareAboutAndGuide() {
		// The share row starts a chooser, and the share intent it wraps is read from EXTRA_INTENT.
		Intent share = click(R.id.itbnShare).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(HttpParams.appConfing[2]));
		Intent about = click(R.id.itbnAbout);
		assertEquals(WapDetailActivity.class.getName(), about.getComponent().getClassName());
		assertEquals(HttpParams.appConfing[12], about.getStringExtra("linkUrl"));
		Intent guide = click(R.id.itbnYinDao);
		assertEquals(NoviceGuideActivity.class.getName(), guide.getComponent().getClassName());
		assertEquals("skipTag", guide.getStringExtra("skipTag"));
	}

	/** Touches the 分享 row and moves dx to the right: a tap opens the share chooser, a right fling backs out. */
	private void swipeOnShareRow(int dx) {
		// Sends down, move and up events 10 ms apart through the row's vertical centre; for dx 200
		// the x offsets from its left are 10, 110 and 210.
		int[] at = new int[2];
		View share = setting.findViewById(R.id.itbnShare);
		share.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < 3; i++)
			setting.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP,
					at[0] + 10 + dx * i / 2f, at[1] + share.getHeight() / 2f, 0));
		idleFor(400); // past the double-tap timeout
	}

	@Test
	public void tapOnRowOpensItRightFlingBacksOut() {
		swipeOnShareRow(0);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(setting).getNextStartedActivity().getAction());
		// The tap's chooser intent was already taken, so the null check shows that the fling
		// started nothing.
		swipeOnShareRow(200);
		assertTrue(setting.isFinishing());
		assertNull(shadowOf(setting).getNextStartedActivity());
	}

	@Test
	public void suggestionSentUnlessEmpty() {
		assertEquals(SuggessActivity.class.getName(), click(R.id.itbnSuggess).getComponent().getClassName());
		// sent keeps the check independent of earlier entries; a whitespace-only body only brings
		// up the prompt toast.
		int sent = NewsServer.suggestions.size();
		submit(SuggessActivity.class, "请输入反馈内容", R.id.etContent, " ");
		assertEquals(sent, NewsServer.suggestions.size());
		assertTrue(submit(SuggessActivity.class, "提交成功，感谢您的反馈", R.id.etContent, "好").isFinishing());
		assertEquals("0: 好", NewsServer.suggestions.get(sent));
	}
}
