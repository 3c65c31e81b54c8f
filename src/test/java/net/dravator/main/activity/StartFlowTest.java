/*
 * Follows the launch sequence: splash to start image, start image to guide, and guide to home or
 * back. It also covers a stopped server, a failed start image download and a missing storage card.
 * next() returns the class name of the activity just started, or null.
 */
package net.dravator.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import net.dravator.ServerTestBase;
import net.dravator.dangzeng.R;
import net.dravator.main.common.HttpParams;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.file.SharedPreferencesBase;
import net.dravator.temp.help.FilePathUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartFlowTest extends ServerTestBase {

	@Test
	public void splashShowsStartImage() {
		Activity activity = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		// Waits until both startImg and homeItems are filled, then three seconds of app time
		// before the start image screen must be started.
		waitFor(() -> UIApplication.application.getParam("startImg") != null && UIApplication.application.getParam("homeItems") != null);
		idleFor(3000);
		assertEquals(StartImgActivity.class.getName(), next(activity));
	}

	@Test
	public void startImageSavesThenGuide() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A one-byte cached start image gives the download button something to save; saving also
		// needs the mounted state set above.
		Files.write(new File(FilePathUtil.STARTIMG_PIC_CACHE).toPath(), new byte[] { 1 });
		Activity activity = Robolectric.buildActivity(StartImgActivity.class).setup().get();
		activity.findViewById(R.id.ibtnDownload).performClick();
		waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "startimg.png").exists());
		idleFor(3000);
		assertEquals(NoviceGuideActivity.class.getName(), next(activity));
	}

	@Test
	public void guideEntersHomeOrReturns() {
		// From a normal launch the guide goes to home; opened with skipTag it only finishes.
		assertEquals(FragmentHomeActivity.class.getName(), enterGuide("home"));
		assertNull(enterGuide("skipTag"));
	}

	@Test
	public void serverDownSkipsStartImage() {
		stopServer();
		// With isNoviceGuide saved as true and the server stopped, the splash must go straight to
		// FragmentHomeActivity.
		SharedPreferencesBase.getInstance(UIApplication.application).saveParams("isNoviceGuide", true);
		Activity activity = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		idleFor(3000);
		assertEquals(FragmentHomeActivity.class.getName(), next(activity));
	}

	@Test
	public void nullDownloadDeletesCachedImage() throws Exception {
		File cache = new File(FilePathUtil.STARTIMG_PIC_CACHE);
		Files.write(cache.toPath(), new byte[] { 1 });
		// Appending "missing" to the start image address makes the download fail, and that must
		// delete the cached file.
		HttpParams.appConfing[1] += "missing";
		Robolectric.buildActivity(StartPageActivity.class).setup();
		waitFor(() -> !cache.exists());
	}

	@Test
	public void saveWithoutCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Robolectric.buildActivity(StartImgActivity.class).setup().get().findViewById(R.id.ibtnDownload).performClick();
		// The toast is read at once, with no wait, because the missing card is reported right
		// after the click.
		assertEquals("下载失败,存储卡不存在", ShadowToast.getTextOfLatestToast());
	}

	private static String enterGuide(String skipTag) {
		Intent intent = new Intent(UIApplication.application, NoviceGuideActivity.class).putExtra("skipTag", skipTag);
		Activity activity = Robolectric.buildActivity(NoviceGuideActivity.class, intent).setup().get();
		activity.findViewById(R.id.btnEnter).performClick();
		// btnEnter finishes the guide whatever the skipTag.
		assertTrue(activity.isFinishing());
		return next(activity);
	}

	private static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}
}
