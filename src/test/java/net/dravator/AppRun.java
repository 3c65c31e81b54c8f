/*
 * Drives the app screen by screen. Each time an activity is started with a component, the loop
 * builds it from that intent, prints its shown texts and taps any 进入 button. Intents without a
 * component are only printed.
 */
package net.dravator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import net.dravator.main.activity.StartPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: runs the app from StartPageActivity against the content server at HttpParams'
 * default address, lets ten seconds of app time pass, and prints each screen that opens with its visible texts.
 * On the guide it taps 进入 as a user would. Not part of the test set (run with -Dtest=AppRun).
 */
public class AppRun extends ServerTestBase {

	/**
	 * Overrides the base hook with a no-op, so no local server is started and HttpParams keeps its
	 * default addresses.
	 */
	@Override
	public void pointAtServer() {
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.setupActivity(StartPageActivity.class);
		print(activity);
		// 100 steps of 100 ms give the ten seconds; each opened screen adds one more second of
		// idling on top.
		for (int step = 0; step < 100; step++) {
			idleFor(100);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				idleFor(1000);
				print(activity);
				click(activity.getWindow().getDecorView(), "进入");
			} else if (next != null) {
				System.out.println("-> " + next);
			}
		}
	}

	private static void print(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// Only views currently shown with non-empty text are collected, depth first in child
		// order.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	private static void click(View view, String text) {
		// Matches the whole label exactly, and every matching shown button in the tree is clicked,
		// not just the first.
		if (view instanceof Button && view.isShown() && text.equals(((Button) view).getText().toString())) {
			view.performClick();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			click(((ViewGroup) view).getChildAt(i), text);
		}
	}
}
