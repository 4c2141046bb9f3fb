/*
 * Runs xdown's downloads against a loopback server that serves a 3000-byte repeating a-to-z file
 * and a short config text, and answers 404 for anything else. It checks each call's text or return
 * code, the bytes saved under the SD root, the counters left in dfwio, and the progress messages
 * that downFile_ex sends to a handler.
 */
package dfw.ifast;

import static dfw.ifast.TestBed.url;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class xdownTest {
	private final byte[] big = new byte[3000];
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final xdown down = new xdown();
	private HttpServer server;
	private File sd;

	@Before
	public void setUp() throws Exception {
		sd = TestBed.sd();
		// Letters keep the data valid text, so the string from download_ex2 can be compared with
		// new String(big).
		for (int i = 0; i < big.length; i++) big[i] = (byte) ('a' + i % 26);
		files.put("/big", big);
		files.put("/small", "gamever=2".getBytes());
		server = TestBed.serve(files);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private byte[] read(String name) throws Exception {
		return Files.readAllBytes(new File(sd, name).toPath());
	}

	@Test
	public void downloadEx2GivesTheTextAndKeepsACopyOfALongOne() throws Exception {
		String copy = sd + "/copy.txt";
		// A short reply is returned with no copy made, the 3000-byte one is also written to the
		// copy path, and a 404 comes back as the text "error=-5".
		assertEquals("gamever=2", down.download_ex2(url(server, "/small"), "GBK", copy));
		assertFalse(new File(copy).exists());
		assertEquals(new String(big), down.download_ex2(url(server, "/big"), "GBK", copy));
		assertArrayEquals(big, read("copy.txt"));
		assertEquals("error=-5", down.download_ex2(url(server, "/none"), "GBK", copy));
	}

	@Test
	public void downFileFamilySavesUnderSd() throws Exception {
		assertEquals(0, down.downFile(url(server, "/big"), "d1", "a.bin"));
		assertArrayEquals(big, read("d1/a.bin"));
		assertEquals(-1, down.downFile(url(server, "/none"), "d1", "x.bin"));

		// After downFile2, downall and downcount both equal the file's 3000 bytes; a 404 gives -1
		// in every downFile form.
		new File(sd, "d2").mkdir();
		assertEquals(0, down.downFile2(url(server, "/big"), "d2", "b.bin"));
		assertArrayEquals(big, read("d2/b.bin"));
		assertEquals(big.length, dfwio.downall);
		assertEquals(big.length, dfwio.downcount);
		assertEquals(-1, down.downFile2(url(server, "/none"), "d2", "x.bin"));

		assertEquals(0, down.downFile3(url(server, "/big"), "d2", "c.bin"));
		assertArrayEquals(big, read("d2/c.bin"));
		assertEquals(-1, down.downFile3(url(server, "/none"), "d2", "d.bin"));
	}

	@Test
	public void downFileExReportsItsProgress() throws Exception {
		final List<Integer> messages = new ArrayList<Integer>();
		// The handler collects each message's what code; idling the looper delivers them, more
		// than one is expected, progress ends at 100, and the file lands under a fixed apk name on
		// the SD root.
		xdown.mHandler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				messages.add(msg.what);
			}
		};
		assertEquals(0, down.downFile_ex(url(server, "/big")));
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(big, read("ifasttest123456789.apk"));
		assertTrue(messages.size() > 1);
		assertEquals(100, xdown.progress);
		assertEquals(-1, down.downFile_ex(url(server, "/none")));
	}
}
