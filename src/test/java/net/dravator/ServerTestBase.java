/*
 * Base for Robolectric tests that need the content server. Before each test it starts NewsServer
 * once with port 0 and reads the real port from its address. It then rewrites every
 * HttpParams.appConfing entry from its saved defaults to use that port. Tests drive the main
 * looper with waitFor or idleFor, which also sleep on the real clock so the server and background
 * threads can answer.
 */
package net.dravator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.dravator.main.common.HttpParams;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.NewsServer;

/**
 * Runs each test against the stand-in content server on a free port, with HttpParams pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

	private static final String[] DEFAULTS = HttpParams.appConfing.clone();
	protected static HttpServer server;

	@Before
	public void pointAtServer() throws IOException {
		// The server is held in a static field and reused across tests until stopServer clears it.
		if (server == null) {
			startServer();
		}
		for (int i = 0; i < DEFAULTS.length; i++) {
			HttpParams.appConfing[i] = DEFAULTS[i].replace("127.0.0.1:8080", "127.0.0.1:" + server.getAddress().getPort());
		}
	}

	protected static void startServer() throws IOException {
		server = NewsServer.start(0);
	}

	/** The URLs keep the old port, so requests fail until the next test starts a new server. */
	protected static void stopServer() {
		server.stop(0);
		server = null;
	}

	/** Runs the main looper, giving background work time, until the condition holds (10 s at most). */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			pause(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Advances the app's clock by ms in steps of 100 ms, giving background work time at each step. */
	protected static void idleFor(long ms) {
		for (long t = 0; t < ms; t += 100) {
			pause(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
