/*
 * Checks dfwsystem against a wiped SD root. It covers settings parsed from a GBK serverconfig.txt,
 * the running game's id from run.txt, per-game message, log and debug files, the string helpers,
 * and the dialogs, toasts, web view and device checks it drives. Each test gets a fresh dfwsystem,
 * and write stores GBK text directly under the SD root.
 */
package dfw.ifast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.tordenor.binfen.UpdateManager;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class dfwsystemTest {
	private static final Charset GBK = Charset.forName("GBK");
	private dfwsystem system;
	private File sd;

	@Before
	public void setUp() {
		sd = TestBed.sd();
		system = new dfwsystem();
	}

	private void write(String name, String text) throws Exception {
		Files.write(new File(sd, name).toPath(), text.getBytes(GBK));
	}

	@Test
	public void platformSettingsComeFromTheSdConfig() throws Exception {
		// Entries are CRLF-separated name=value pairs; game3 holds a two-field comma list and
		// game4 is absent.
		write("serverconfig.txt", "webip=1.2.3.4\r\nasp_cz=cz\r\nasp_uppass=up\r\nifastvermin=1\r\nifastvermax=9\r\n"
				+ "testip=ti\r\ntestuserid=tu\r\ntestport=tp\r\nasp_login=lo\r\nasp_zc=zc\r\nmsg=\u7f24\u7eb7\r\n"
				+ "islogin=il\r\nuserwav=uw\r\ntestmode=2\r\ngame3=a,b");
		system.loadserverconfig();
		assertEquals("1.2.3.4", system.get_webip());
		assertEquals("cz", system.get_czip());
		assertEquals("up", system.get_uppassip());
		assertEquals("1", system.get_ifastvermin());
		assertEquals("9", system.get_ifastvermax());
		assertEquals("ti", system.get_testip());
		assertEquals("tu", system.get_testuserid());
		assertEquals("tp", system.get_testport());
		assertEquals("lo", system.get_asp_login());
		assertEquals("zc", system.get_asp_zc());
		assertEquals("\u7f24\u7eb7", system.get_msg());
		assertEquals("il", system.get_islogin());
		assertEquals("uw", system.get_userwav());
		assertEquals("2", system.get_testmode());
		assertEquals("a,b", system.get_gameidconfig(3));
		assertEquals("", system.get_gameidconfig(4));
		// an entry of two fields: Strings(3) is past its end
		assertEquals(0, system.get_zyxver(3));
		// A missing entry gives -1, not 0.
		assertEquals(-1, system.get_zyxver(4));
	}

	@Test
	public void theRunningGamesIdComesFromRunTxt() throws Exception {
		// The no-argument form reads the path from run.txt; 12 comes from its game12 directory.
		write("run.txt", "/mnt/sdcard/ifast/game12/run.so");
		assertEquals("12", system.get_gameid_run());
		assertEquals("0", system.get_gameid_run("/game1/a"));
	}

	@Test
	public void aGamesFilesReadBackWhatWasSaved() throws Exception {
		assertEquals("", system.load_somgs());
		// save_somgs overwrites, so only the second text remains, while save_solog and
		// save_sodebug append each text after a CRLF.
		system.save_somgs("first");
		system.save_somgs("second");
		assertEquals("second", system.load_somgs());

		system.save_solog("a", 2);
		system.save_solog("b", 2);
		assertEquals("\r\na\r\nb", system.load_solog(2));
		system.save_sodebug("c", 2);
		assertEquals("\r\nc", system.load_sodebug(2));

		// get_ljftest trims the spaces around the GBK text, while loadfile returns it as stored.
		tstringlist.savetofile(" \u7f24\u7eb7 ", dfwio.sdpathmy + "ljftesttw.txt", "GBK");
		assertArrayEquals(" \u7f24\u7eb7 ".getBytes(GBK), Files.readAllBytes(new File(sd, "ljftesttw.txt").toPath()));
		assertEquals("\u7f24\u7eb7", system.get_ljftest());
		assertEquals(" \u7f24\u7eb7 ", system.loadfile("ljftesttw.txt"));
	}

	@Test
	public void stringHelpers() {
		// replace swaps every occurrence, leaves text without the pattern as is, and passes null
		// through.
		assertEquals("+a+b+", dfwsystem.replace("-a-b-", "-", "+"));
		assertEquals("ab", dfwsystem.replace("ab", "-", "+"));
		assertNull(dfwsystem.replace(null, "-", "+"));
		assertEquals(7, system.strtointdef("", 7));
		assertEquals(7, system.strtointdef("x", 7));
		assertEquals(12, system.strtointdef("12", 7));
		assertEquals("\u7f24\u7eb7", system.chargesay("\u7f24\u7eb7", "UTF-8", "UTF-8"));
		// An unknown charset name makes chargesay answer "nil".
		assertEquals("nil", system.chargesay("a", "no-such-charset", "UTF-8"));
		assertEquals("5", system.inttostr(5));
	}

	private void click(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void dialogsToastsAndTheWeb() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The positive button copies memr2 into slot 2, the neutral one writes -1 and the negative
		// one -2, and each resets showchongz to 0.
		dfwface.memr2 = new int[] {1, 4, 5, 6};
		int[][] results = {{1, 4, 5, 6}, {-1, 0, 0, 0}, {-2, 0, 0, 0}};
		int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE};
		for (int i = 0; i < 3; i++) {
			dfwio.showchongz = 1;
			system.chongzhi_msg(activity, "charge", "pay?");
			click(buttons[i]);
			assertArrayEquals(results[i], TestBed.slot(2));
			assertEquals(0, dfwio.showchongz);
		}

		// exit_msg sets exit to 1 as soon as it shows its dialog, before any click.
		dfwio.exit = 0;
		system.exit_msg(activity, "exit", "restart");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(1, dfwio.exit);

		system.showmessage(activity, "one");
		assertEquals("one", ShadowToast.getTextOfLatestToast());
		// The toasts from showmessage_t appear only after the main looper is idled, so the handler
		// is set on that looper first.
		dfwio.mHandler = new Handler(Looper.getMainLooper());
		dfwio.main = activity;
		system.showmessage_t(activity, "two");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("two", ShadowToast.getTextOfLatestToast());
		system.showmessage_t("three");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("three", ShadowToast.getTextOfLatestToast());

		system.showweb(activity, "http://127.0.0.1/");
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://127.0.0.1/", web.getDataString());
	}

	@Test
	public void deviceChecks() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// haveSD follows the external storage state; isConn follows the active network info and is
		// false when there is none.
		assertTrue(system.haveSD());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(system.haveSD());

		assertTrue(system.isConn(activity));
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(system.isConn(activity));

		// With 20 of 100 blocks available the free size is 20 times the block size, and
		// UpdateManager reports the same.
		ShadowStatFs.registerStats(sd, 100, 50, 20);
		assertEquals(20L * ShadowStatFs.BLOCK_SIZE, system.getAvailaleSize());
		assertEquals(20L * ShadowStatFs.BLOCK_SIZE, new UpdateManager(activity).getAvailaleSize());
	}
}
