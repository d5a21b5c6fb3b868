package com.fenvatro.c2012042318843;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pages made for a run, served on this machine: Java's proxy settings send every request of the
 * app here, with the full address in the request line. An address no page is set for gets 404.
 */
final class Pages {
	static final String VERSION_FILE = "http://helper.example/update/c2012042318843.txt";
	static final Map<String, byte[]> pages = new ConcurrentHashMap<String, byte[]>();
	private static HttpServer server;
	/** While set, each request waits for it: a test can leave a screen before its page comes. */
	static volatile CountDownLatch gate;

	/** Starts the server once and forgets the last test's pages; the version file says "up to date". */
	static synchronized void reset() throws Exception {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				try {
					CountDownLatch waiting = gate;
					if (waiting != null) {
						waiting.await();
					}
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
				byte[] body = pages.get(exchange.getRequestURI().toString());
				exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					if (body != null) {
						out.write(body);
					}
				}
			});
			server.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}
		gate = null;
		pages.clear();
		put(VERSION_FILE, "1\nhttp://helper.example/c2012042318843.apk\n");
	}

	static void put(String address, String page) {
		pages.put(address, page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	/**
	 * The AlertDialog that screen shows (not its progress dialog): worker threads of earlier
	 * screens may still show theirs.
	 */
	static AlertDialog awaitDialog(Activity screen) throws Exception {
		return await(() -> shownDialog(screen));
	}

	/** The AlertDialog that screen shows now, or null. */
	static AlertDialog shownDialog(Activity screen) {
		// A copy: the screens' worker threads add the dialogs they show to this list as it is read.
		for (Object shown : ShadowDialog.getShownDialogs().toArray()) {
			if (!(shown instanceof Dialog)) {
				continue;
			}
			Dialog dialog = (Dialog) shown;
			Context owner = dialog.getContext();
			while (owner != screen && owner instanceof ContextWrapper) {
				owner = ((ContextWrapper) owner).getBaseContext();
			}
			if (owner == screen && dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	static Set<Thread> threads() {
		return new HashSet<Thread>(Thread.getAllStackTraces().keySet());
	}

	/** The live thread, not among before, whose class name starts with prefix. */
	static Thread startedSince(Set<Thread> before, String prefix) throws Exception {
		return await(() -> {
			for (Thread thread : threads()) {
				if (!before.contains(thread) && thread.getClass().getName().startsWith(prefix)) {
					return thread;
				}
			}
			return null;
		});
	}

	static void awaitEnd(Thread thread) throws Exception {
		await(() -> thread.isAlive() ? null : true);
	}

	/** Leaves the screen as a user does, then waits for the thread it started to end. */
	static void leave(ActivityController<? extends Activity> screen, Thread thread) throws Exception {
		screen.pause().stop().destroy();
		awaitEnd(thread);
	}

	/** Runs the main looper until the answer is not null: the app's worker threads post to it. */
	static <T> T await(Callable<T> answer) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = answer.call();
			if (value != null) {
				return value;
			}
		}
		assertNotNull("timed out", null);
		return null;
	}
}
