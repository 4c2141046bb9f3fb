/*
 * Starts the game: it shares the package name, a main-thread handler and the update manager
 * through static fields, loads the native library, and reads the server configuration twice, the
 * second time on a worker thread. When that read returns, start runs on the UI thread and compares
 * version numbers. A newer web app version asks for an app update (mode 0); failing that, a newer
 * web library version asks for a library update (mode 1).
 */
package com.tordenor.binfen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import dfw.ifast.dfwface;
import dfw.ifast.dfwio;

import java.io.File;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dfwface.packageName = getPackageName();
		dfwio.mHandler = new Handler(Looper.getMainLooper());
		final UpdateManager manager = new UpdateManager(this);
		dfwface.mUpdateManager = manager;
		// the updated copy of the native game where there is one, else the packaged one
		String so = dfwface.getsopath_files(getso_ver());
		if (new File(so).exists()) {
			System.load(so);
		} else {
			System.loadLibrary("game");
		}
		UpdateManager.layout_main = R.layout.main;
		UpdateManager.layout_progress = R.layout.progress;
		UpdateManager.layout_progress_id = R.id.progress;
		setContentView(UpdateManager.layout_main);
		// start is posted back only after pass 1 returns, so it sees what both passes left on the
		// manager.
		manager.get_serverconfig(0);
		new Thread(new Runnable() {
			public void run() {
				manager.get_serverconfig(1);
				runOnUiThread(new Runnable() {
					public void run() {
						start(manager);
					}
				});
			}
		}).start();
	}

	static String getso_ver() {
		try {
			return dfwface.getso_ver("ver.txt");
		} catch (Exception e) {
			return "";
		}
	}

	private void start(UpdateManager manager) {
		dfwface.dfwface_inipay();
		new dfwface();
		manager.serverconfig_assets_ver_int = manager.dfwsystem1.strtointdef(manager.serverconfig_assets_ver, 0);
		manager.serverconfig_web_ver_int = manager.dfwsystem1.strtointdef(manager.serverconfig_web_ver, 0);
		// A library update needs the web library version to beat both the assets one and the saved
		// one; web 3, assets 1, saved 3 gives no update, which is why a relaunch after a library
		// update stays quiet.
		int web_sover = manager.dfwsystem1.strtointdef(manager.serverconfig_web_sover, 0);
		if (manager.serverconfig_web_ver_int > manager.serverconfig_assets_ver_int) {
			manager.checkvar_mode = 0;
			manager.checkUpdateInfo();
		} else if (web_sover > manager.dfwsystem1.strtointdef(manager.serverconfig_assets_sover, 0)
				&& web_sover > manager.dfwsystem1.strtointdef(getso_ver(), 0)) {
			manager.checkvar_mode = 1;
			manager.checkUpdateInfo();
		}
	}
}
