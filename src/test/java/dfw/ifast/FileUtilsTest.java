/*
 * Writes GBK text with a CRLF through FileUtils under the SD root and reads it back by each
 * reader, checking each one's missing-file answer: "NO FILE" for read2SD and readfile, null for
 * readFile. savefile returns 0 on success and -9001 for an unknown charset, and given bytes with a
 * null charset it writes them unchanged.
 */
package dfw.ifast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
	private static final Charset GBK = Charset.forName("GBK");

	@Test
	public void sdFilesAreWrittenAndReadBack() throws Exception {
		File sd = TestBed.sd();
		FileUtils files = new FileUtils();
		assertTrue(files.createSDDir("dir").isDirectory());
		byte[] text = "\u7f24\u7eb7\r\nline two".getBytes(GBK);
		File written = files.write2SDFromInput("dir/", "a.txt", new ByteArrayInputStream(text));
		assertEquals(new File(sd, "dir/a.txt"), written);
		assertArrayEquals(text, Files.readAllBytes(written.toPath()));

		assertEquals("\u7f24\u7eb7\r\nline two", files.read2SD("dir/a.txt"));
		assertEquals("NO FILE", files.read2SD("dir/none.txt"));
		assertEquals("\u7f24\u7eb7\r\nline two", files.readfile(written.getPath(), "GBK"));
		assertEquals("NO FILE", files.readfile(sd + "/none.txt", "GBK"));
		// The two lines come back in a three-element array whose last element is null.
		assertArrayEquals(new String[] {"\u7f24\u7eb7", "line two", null}, files.readFile(written.getPath()));
		assertNull(files.readFile(sd + "/none.txt"));

		String saved = sd + "/dir/b.txt";
		assertEquals(0, files.savefile("\u7f24\u7eb7", saved, "GBK"));
		assertArrayEquals("\u7f24\u7eb7".getBytes(GBK), Files.readAllBytes(new File(saved).toPath()));
		assertEquals(-9001, files.savefile("\u7f24\u7eb7", saved, "no-such-charset"));
		assertEquals(0, files.savefile(text, saved, null));
		assertArrayEquals(text, Files.readAllBytes(new File(saved).toPath()));
	}
}
