package dfw.ifast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowEnvironment;

/** What the tests share: the SD card, the game's memory, a loopback server and the main looper. */
public class TestBed {
	/**
	 * One SD root for the whole run, as on a device: the helpers' statics took it at first use.
	 * Empties it, mounts it, loads the native game and clears its memory and the billing state.
	 */
	public static File sd() {
		File root = new File(dfwio.sdpath);
		ShadowEnvironment.setExternalStorageDirectory(root.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Emptied on every call, so no test sees files left by another.
		delete(root);
		root.mkdirs();
		// Loading the same library again in one class loader does nothing.
		System.loadLibrary("game");
		// The native memory lives for the whole JVM, so the three slots of four ints are zeroed
		// for each test.
		for (int slot = 0; slot < 3; slot++) dfwface.writememory(new int[4], slot);
		dfwio.showchongz = 0;
		dfwio.exit = 0;
		GameInterface.setPaid(false);
		GameInterface.setMusicEnabled(true);
		return root;
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		// listFiles gives null for a plain or missing file, which ends the recursion.
		if (children != null) for (File child : children) delete(child);
		file.delete();
	}

	public static int[] slot(int offset) {
		int[] mem = new int[4];
		dfwface.readmemory(mem, offset);
		return mem;
	}

	/** Serves each path's bytes on loopback, 404 for any other. */
	public static HttpServer serve(Map<String, byte[]> files) throws Exception {
		// Port 0 takes any free port. url reads the real one back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = files.get(exchange.getRequestURI().getPath());
			// A length of -1 sends headers with no body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static String url(HttpServer server, String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds of 50 ms make ten seconds. Idling comes before each check so posted work can
		// run.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}
}
