/*
 * Checks dfwio's static helpers: a ui event of type 0 is dropped, get_javaqh hands out a set value
 * once and then -1, per-game paths sit under sdpathmy, and the UTF-8 readers trim surrounding
 * spaces.
 */
package dfw.ifast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class dfwioTest {
	@Test
	public void uiEventsAndTheJavaSwitch() {
		dfwio.setuievent_msg(0, "ignored");
		assertNull(dfwio.getuievent_msg());
		dfwio.setuievent_msg(3, "three");
		assertEquals("three", dfwio.getuievent_msg());

		dfwio.javaqh = -1;
		assertEquals(-1, dfwio.get_javaqh());
		dfwio.javaqh = 5;
		assertEquals(5, dfwio.get_javaqh());
		assertEquals(-1, dfwio.get_javaqh());
	}

	@Test
	public void sdPathsAndUtf8() {
		assertEquals(dfwio.sdpathmy + "game4/msg.txt", dfwio.sdpathmsg(4));
		assertEquals(dfwio.sdpathmy + "game4/debug.txt", dfwio.sdpathdebug(4));
		assertEquals(dfwio.sdpathmy + "game4/log.txt", dfwio.sdpathlog(4));
		dfwio.runzyxid = 9;
		// An id of -1 falls back to runzyxid, 9 here.
		assertEquals(dfwio.sdpathmy + "game9/log.txt", dfwio.sdpathlog(-1));

		assertEquals("\u7f24\u7eb7", dfwio.getutf8string(" \u7f24\u7eb7 ".getBytes(StandardCharsets.UTF_8)));
		assertEquals("\u7f24\u7eb7", dfwio.getutf8string2("\u7f24\u7eb7 "));
	}
}
