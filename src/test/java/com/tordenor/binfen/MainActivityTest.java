/*
 * Drives MainActivity end to end under Robolectric. Each test wipes the SD root, serves a web
 * config and the update files from a loopback server, writes a local config whose webupdate entry
 * points there, and launches. Tests then click the update dialog, wait on the main looper and
 * check what was downloaded, saved or started. The charge and command tests write requests into
 * the game's memory slot 1 and read the answer from slot 2.
 */
package com.tordenor.binfen;

import static dfw.ifast.TestBed.idleUntil;
import static dfw.ifast.TestBed.slot;
import static dfw.ifast.TestBed.url;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import com.sun.net.httpserver.HttpServer;

import dfw.ifast.TestBed;
import dfw.ifast.dfwface;
import dfw.ifast.dfwio;
import dfw.ifast.tstringlist;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final Charset GBK = Charset.forName("GBK");
	private final byte[] apk = "the game's new apk".getBytes();
	private final byte[] so = "the game's new library".getBytes();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private File sd;
	private HttpServer server;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		sd = TestBed.sd();
		server = TestBed.serve(files);
		files.put("/game.apk", apk);
		files.put("/libgame", so);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/**
	 * Builds CRLF-separated name=value entries; web, when not empty, starts with its own CRLF so
	 * its entries join cleanly.
	 */
	private String config(String webupdate, String gamever, String gamesover, String web) {
		return "gamename=binfen\r\ngamever=" + gamever + "\r\ngamesover=" + gamesover + "\r\nwebupdate=" + webupdate
				+ "\r\ngamechongzhi=10086\r\ngameqzjf=5\r\ngameshare=play with me" + web;
	}

	/** Points the override at the loopback server, serves the web config there, and starts. */
	private void start(String gamever, String gamesover, String gameapk) throws Exception {
		String webupdate = url(server, "/serverconfig.txt");
		new File(sd, "binfen").mkdirs();
		// Only the served file varies its versions across tests; the local one always says 1 and
		// 1.
		Files.write(new File(sd, "binfen/serverconfig_test.txt").toPath(), config(webupdate, "1", "1", "").getBytes(GBK));
		files.put("/serverconfig.txt", config(webupdate, gamever, gamesover,
				"\r\ngameapk=" + url(server, gameapk) + "\r\ngameso=" + url(server, "/libgame")).getBytes(GBK));
		launch();
	}

	private void launch() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// start sets serverconfig_assets_ver_int, so waiting for 1 waits until the worker's read
		// has finished and start has run.
		idleUntil(() -> dfwface.mUpdateManager.serverconfig_assets_ver_int == 1);
	}

	private AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private void click(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void request(int... mem) throws Exception {
		dfwface.writememory(mem, 1);
		// A request is done once the game has cleared slot 1 and showchongz is back to 0.
		idleUntil(() -> slot(1)[0] == 0 && dfwio.showchongz == 0);
	}

	@Test
	public void startReadsBothConfigsAndStaysWhenVersionsAreEqual() throws Exception {
		start("1", "1", "/game.apk");
		// serverconfig_down.txt matches serverconfig_test.txt (checked below), while
		// serverconfig.txt holds the served text.
		assertTrue(new File(sd, "binfen/serverconfig_down.txt").exists());
		assertEquals(new String(files.get("/serverconfig.txt"), GBK),
				tstringlist.loadfromfile(sd + "/binfen/serverconfig.txt", "GBK"));
		assertEquals("1", dfwface.mUpdateManager.serverconfig_web_ver);
		assertNull(dialog());

		// With the server down the web version reads as "" and gameshare falls back to a built-in
		// text, but serverconfig_http still comes from the local webupdate entry.
		server.stop(0);
		launch();
		assertEquals("", dfwface.mUpdateManager.serverconfig_web_ver);
		assertEquals(url(server, "/serverconfig.txt"), dfwface.mUpdateManager.serverconfig_http);
		assertEquals("Come and play Binfen!", dfwface.mUpdateManager.gameshare);
		assertEquals(tstringlist.loadfromfile(sd + "/binfen/serverconfig_test.txt", "GBK"),
				tstringlist.loadfromfile(sd + "/binfen/serverconfig_down.txt", null));
		assertNull(dialog());
	}

	@Test
	public void higherGameverDownloadsAndInstallsTheApk() throws Exception {
		start("2", "1", "/game.apk");
		// The negative button starts the download here, and the dialog then shows the progress
		// view.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertNotNull(dialog().findViewById(R.id.progress));
		idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The apk lands under a fixed name on the SD root, and the install intent points at that
		// file.
		File saved = new File(sd, "ifasttest123456789.apk");
		assertEquals("file://" + saved, install.getData().toString());
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
		assertEquals("0", dfwface.getso_ver("ver.txt"));
	}

	@Test
	public void aFailedApkDownloadInstallsNothing() throws Exception {
		// A 404 for the apk shows a toast, starts no install and leaves no file.
		start("2", "1", "/missing.apk");
		click(AlertDialog.BUTTON_NEGATIVE);
		idleUntil(() -> ShadowToast.shownToastCount() > 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(!new File(sd, "ifasttest123456789.apk").exists());
	}

	@Test
	public void higherGamesoverDownloadsTheLibrary() throws Exception {
		start("1", "3", "/game.apk");
		click(AlertDialog.BUTTON_NEGATIVE);
		// Done when exit is set and the saved library version reads 3; the library is then in the
		// files directory as libgame3.
		idleUntil(() -> dfwio.exit == 1 && "3".equals(MainActivity.getso_ver()));
		assertArrayEquals(so, Files.readAllBytes(new File(activity.getFilesDir(), "libgame3").toPath()));
		assertTrue(dialog().isShowing());

		// Relaunching with 3 saved runs that version and offers no update.
		ShadowAlertDialog.reset();
		launch();
		assertEquals("3", dfwface.serverconfig_run_sover);
		assertNull(dialog());
	}

	@Test
	public void theGamesChargeRequestsAreBilled() throws Exception {
		start("1", "1", "/game.apk");
		// Unpaid, the request answers -1 in slot 2; once paid, the four request values are echoed
		// back.
		request(1, 3, 0, 0);
		assertArrayEquals(new int[] {-1, 0, 0, 0}, slot(2));

		GameInterface.setPaid(true);
		request(1, 5, 7, 8);
		assertArrayEquals(new int[] {1, 5, 7, 8}, slot(2));
		GameInterface.setPaid(false);
		dfwface.writememory(new int[4], 2);
		request(2, 5, 0, 0);
		assertArrayEquals(new int[] {2, 5, 0, 0}, slot(2));

		// With charging set to "close" the request answers -2 and shows one toast.
		dfwface.mUpdateManager.gamechongzhi = "close";
		request(1, 3, 0, 0);
		assertEquals(-2, slot(2)[0]);
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void theGamesCommandsRunAndClearTheirSlots() throws Exception {
		start("1", "1", "/game.apk");
		// Code 1000 shows the more-games toast, 1001 a dialog that the negative button closes,
		// 10001 an SMS share of gameshare.
		request(1, 1000, 0, 0);
		assertEquals("More games", ShadowToast.getTextOfLatestToast());

		request(1, 1001, 0, 0);
		click(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(!dialog().isShowing());

		// Slot 2 is filled with 9s first so that the share command's zeroing of it shows.
		dfwface.writememory(new int[] {9, 9, 9, 9}, 2);
		request(1, 10001, 0, 0);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, share.getAction());
		assertEquals("play with me", share.getStringExtra("sms_body"));
		assertArrayEquals(new int[4], slot(2));
	}

	@Test
	public void musicOffIsToldToTheGame() throws Exception {
		GameInterface.setMusicEnabled(false);
		start("1", "1", "/game.apk");
		assertArrayEquals(new int[] {-19770109, 1, 1, 0}, slot(0));
	}

	@Test
	public void getstringGivesTheCodeOfItsNumber() {
		UpdateManager manager = new UpdateManager(Robolectric.buildActivity(MainActivity.class).get());
		assertEquals("0009", manager.getstring(9));
		assertEquals("0001", manager.getstring(42));
	}
}
