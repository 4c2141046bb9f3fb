/*
 * Checks dfwface's file helpers on the SD root: copyFile returns false for a missing source,
 * moveFile leaves no source behind, and delFile removes the file. It then saves and reads back a
 * library version and checks the path builders. An empty version gives libgame.so, and a version v
 * gives libgame followed by v with no extension, under lib, the app data directory or files.
 */
package dfw.ifast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class dfwfaceTest {
	@Test
	public void theLibrarysFiles() throws Exception {
		File sd = TestBed.sd();
		String a = sd + "/a.so", b = sd + "/b.so", c = sd + "/c.so";
		Files.write(new File(a).toPath(), "lib".getBytes());
		assertTrue(dfwface.copyFile(a, b));
		assertEquals("lib", new String(Files.readAllBytes(new File(b).toPath())));
		assertFalse(dfwface.copyFile(sd + "/none.so", c));
		dfwface.moveFile(b, c);
		assertFalse(new File(b).exists());
		assertEquals("lib", new String(Files.readAllBytes(new File(c).toPath())));
		dfwface.delFile(c);
		assertFalse(new File(c).exists());

		dfwio.main = Robolectric.buildActivity(Activity.class).get();
		dfwface.saveso_ver("7", "ver.txt");
		assertEquals("7", dfwface.getso_ver("ver.txt"));

		// The package name fixes the /data/data prefix of every expected path.
		dfwface.packageName = "com.tordenor.binfen";
		assertEquals("libgame.so", dfwface.getlibgame(""));
		assertEquals("libgame7", dfwface.getlibgame("7"));
		assertEquals("/data/data/com.tordenor.binfen/lib/libgame.so", dfwface.getsopath(""));
		assertEquals("/data/data/com.tordenor.binfen/lib/libgame7", dfwface.getsopath("7"));
		assertEquals("/data/data/com.tordenor.binfen/libgame.so", dfwface.getsopath2(""));
		assertEquals("/data/data/com.tordenor.binfen/libgame7", dfwface.getsopath2("7"));
		assertEquals("/data/data/com.tordenor.binfen/files/libgame.so", dfwface.getsopath_files(""));
		assertEquals("/data/data/com.tordenor.binfen/files/libgame7", dfwface.getsopath_files("7"));
	}
}
