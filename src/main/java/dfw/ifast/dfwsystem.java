/*
 * Collects helpers used across the app: SD-card and network checks, toasts and dialogs, string
 * utilities, and lookups in the server configuration. The config getters all work the same way.
 * loadserverconfig reads the file dfwio.my/dfwio.serverconfig into dfwio.serverconfig_memo. Each
 * getter then splits that text on CRLF into tstringlist and reads the entry for one key, so
 * loadserverconfig must run before any getter sees real data. The _t methods post their work
 * through dfwio.mHandler so callers on other threads can use them. The message, debug and log
 * helpers read and rewrite files whose paths come from dfwio.
 */
package dfw.ifast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class dfwsystem {

	public static String isljftest ="no filse";
	public static boolean islogin = false;
	public static int testmode = -1;
	/**
	 * Used for the SD-card reads of the server config, run.txt and loadfile.
	 */
	public FileUtils FileUtil =  new FileUtils();
	public static Activity main = null;

	/**
	 * dedede is the CRLF break that separates server config entries; dedede2 and dedede3 are the
	 * comma and slash separators.
	 */
	public static String dedede = "\r\n";
	public static String dedede2 = ",";
	public static String dedede3 = "/";

	// 获取内存信息
	public long getAvailaleSize() {
		File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
		// Measures the primary external storage only. The result is available blocks times block
		// size, both held as long, so 1,000,000 blocks of 4,096 bytes gives 4,096,000,000 without
		// int overflow.
		StatFs stat = new StatFs(path.getPath());
		// 获得一个扇区的大小
		long blockSize = stat.getBlockSize();
		// 获得可用的扇区数量
		long availableBlocks = stat.getAvailableBlocks();
		// 可用空间
		return availableBlocks * blockSize;
	};
	/*
	 * 判断SD卡是否存在
	 */
	public boolean haveSD() {
		return dfwio.isMoutedSD();
	}

	// 退出
	public void exit() {
		// Ends the whole process with status 0 at once, without finishing activities.
		System.exit(0);
	}

	public void dfwsleep(int sleep) {
		try {
			// Blocks the calling thread for sleep milliseconds. An interrupt is only printed, so
			// the method may return early and the thread's interrupt flag is left cleared.
			Thread.sleep(sleep);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// 转换编码，失败时返回"nil"
	// "GBK","UTF-8"
	public String chargesay(String str, String fromCharset, String toCharset) {

		String result = "nil";

		try {
			// Encodes str's characters as bytes of fromCharset, then decodes those bytes as
			// toCharset. The result stays "nil" only when a charset name is unsupported; a null
			// str throws NullPointerException.
			result = new String(str.getBytes(fromCharset), toCharset);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		return result;
	}

	/**
	 * Returns null for a null source and the source unchanged when strFrom is absent. Otherwise it
	 * copies the text between matches into a buffer and puts strTo in place of each strFrom, so
	 * replace("a,b,c", ",", "/") gives "a/b/c".
	 */
	public static String replace(String strSource, String strFrom, String strTo) {
		// 源字串为空则直接返回
		if (strSource == null) {
			return null;
		}
		// 在源字串中查找第一个子串
		int i = strSource.indexOf(strFrom, 0);
		if (i >= 0) {
			char[] cSrc = strSource.toCharArray();
			char[] cTo = strTo.toCharArray();
			// 要替换的子字符串的长度
			int len = strFrom.length();
			// The source length is only the starting capacity; the buffer grows when strTo is
			// longer than strFrom.
			StringBuffer buf = new StringBuffer(cSrc.length);
			buf.append(cSrc, 0, i).append(cTo);
			i += len;
			int j = i;
			// 循环查找后续子串并替换
			while ((i = strSource.indexOf(strFrom, i)) > 0) {
				buf.append(cSrc, j, i - j).append(cTo);
				i += len;
				j = i;
			}
			buf.append(cSrc, j, cSrc.length - j);
			strSource = buf.toString();
		}
		return strSource;
	}

	/**
	 * 判断网络是否连接
	 */
	public   boolean isConn(Context context) {

		// False when there is no active network; otherwise the active network's isAvailable flag.
		boolean bisConnFlag = false;
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = conManager.getActiveNetworkInfo();
		if (network != null) {
			bisConnFlag = conManager.getActiveNetworkInfo().isAvailable();
		}
		return bisConnFlag;
	}

	public void showweb(Context context, String url) {
		// Opens url with a VIEW intent aimed at the platform browser activity by class name.
		// NEW_TASK lets a non-activity context start it, and startActivity throws
		// ActivityNotFoundException if that activity is absent.
		Intent fIntent = new Intent("android.intent.action.VIEW", Uri.parse(url)); 
		fIntent.setClassName("com.android.browser",
				"com.android.browser.BrowserActivity");
		fIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(fIntent);
	}

	public void showmessage(Context context, String msg) {
		// Must be called on a thread with a Looper. The _t variants below post the same toast
		// through dfwio.mHandler instead.
		Toast.makeText(context.getApplicationContext(), msg,
				Toast.LENGTH_LONG).show();
	}

	public void showmessage_t(final Context context, final String msg) {
		dfwio.mHandler.post(new Runnable() {
			public void run() {
					Toast.makeText(context.getApplicationContext(), msg,
							Toast.LENGTH_LONG).show();
			}
		});
	}

	public void showmessage_t(final String msg) {
		dfwio.mHandler.post(new Runnable() {
			public void run() {

					// Uses dfwio.main as the context, so dfwio.main must be set before the posted
					// runnable runs.
					Toast.makeText(dfwio.main.getApplicationContext(), msg,
							Toast.LENGTH_LONG).show();

			}
		});
	}

	
	public void show_top(final String msg) {
	}
		
	public void show_top_t(final String msg) {
		// Runs show_top on the thread that dfwio.mHandler is bound to.
		dfwio.mHandler.post(new Runnable() {
			public void run() {
			
				show_top(msg);
				
			}
		});
	
		
	}

	public void chongzhi_msg(Context context, String title, String msg) {
		// Neutral calls dfwface.chongzhi_error, positive calls chongzhi_ok and negative calls
		// chongzhi_exit. Each button also closes the dialog and resets dfwio.showchongz to 0.
		Dialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)//
				.setMessage(msg)//
				.setNeutralButton("失败充值",

						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();

								dfwface.chongzhi_error();
								dfwio.showchongz = 0;
							}
						})
				.setPositiveButton("成功充值",

						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();

								dfwface.chongzhi_ok();
								dfwio.showchongz = 0;
							}

						})
				.setNegativeButton("取消充值",

						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								dfwface.chongzhi_exit();
								dfwio.showchongz = 0;
							}
						}).create();
		// Back presses and outside taps can't close the dialog, so one of the three buttons must
		// be chosen.
		dialog.setCancelable(false);
		dialog.show();

	}

	public void exit_msg(Context context, String title, String msg) {

		// Set before the dialog is built, so dfwio.exit is 1 for the whole time the dialog is
		// showing.
		dfwio.exit = 1;
		// Both buttons end the process with System.exit(0), and the dialog can't be cancelled, so
		// the only way out of it ends the app.
		Dialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)//
				.setMessage(msg)//
				.setPositiveButton("退出应用",

						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 程序直接退出
								System.exit(0);
							}

						})
				.setNegativeButton("退出应用",

						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								System.exit(0);
							}
						}).create();
		dialog.setCancelable(false);
		dialog.show();

	}

	public void exit_msg_t(final String s) {
		dfwio.mHandler.post(new Runnable() {
			public void run() {
			}
		});

	}

	public static void setNetworkMethod(Context context) {

	};

	public void loadserverconfig() {

		// 加载SD卡服务器配置文件
		dfwio.serverconfig_memo = FileUtil.read2SD(dfwio.my + "/"
				+ dfwio.serverconfig);

	}

	public String get_gameid_run() {

		// Rereads run.txt on every call, so the id always reflects the file's current content.
		loadrunpath();
		return get_gameid_run(dfwio.run_path);
	}

	public String get_gameid_run(String path) {

		String gameid = "0";

		// Paths shorter than 15 characters give "0". Otherwise it keeps the last 12 characters,
		// drops everything through "game", and keeps the part before the next "/". For
		// "/sdcard/dfw/game17/" the tail is "/dfw/game17/", then "17/", then "17".
		if (path.length() >= 15) {
			gameid = path.substring(path.length() - 12, path.length());
			gameid = gameid.substring(gameid.indexOf("game") + 4, gameid.length());
			gameid = gameid.substring(0, gameid.indexOf("/"));
		}
		return gameid;
	}

	// 静态获取当前运行路径
	public void loadrunpath() {

		// Stores run.txt's content in dfwio.run_path as read; get_gameid_run() parses it.
		dfwio.run_path = FileUtil.read2SD(dfwio.my + "/" + "run.txt");

	}

	public String get_webip() {

		// Each getter splits the memo again before its lookup, because tstringlist holds whatever
		// text was split last; get_zyxver and get_strings split other text into it.
		tstringlist.split(dfwio.serverconfig_memo, dedede);
		return tstringlist.Values("webip");

	}

	public String get_czip() {
		tstringlist.split(dfwio.serverconfig_memo, dedede);
		return tstringlist.Values("asp_cz");

	}

	public String get_uppassip() {
		tstringlist.split(dfwio.serverconfig_memo, dedede);
		return tstringlist.Values("asp_uppass");

	}

	public String get_ifastvermin() {
		tstringlist.split(dfwio.serverconfig_memo, dedede);
		return tstringlist.Values("ifastvermin");

	}

	public String get_ifastvermax() {
		tstringlist.split(dfwio.serverconfig_memo, dedede);
		return tstringlist.Values("ifastvermax");

	}

	public String get_testip() {
		tstringlist.split(dfwio.serverconfig_memo, dedede);
		return tstringlist.Values("testip");

	}

	public String get_testuserid() {
		tstringlist.split(dfwio.serverconfig_memo, dedede);
		return tstringlist.Values("testuserid");

	}

	public String get_testport() {
		tstringlist.split(dfwio.serverconfig_memo, dedede);
		return tstringlist.Values("testport");

	}

	public String get_asp_login() {
		tstringlist.split(dfwio.serverconfig_memo, dedede);
		return tstringlist.Values("asp_login");

	}

	public String get_asp_zc() {
		tstringlist.split(dfwio.serverconfig_memo, dedede);
		return tstringlist.Values("asp_zc");

	}

	public String get_msg() {
		tstringlist.split(dfwio.serverconfig_memo, dedede);
		return tstringlist.Values("msg");

	}

	public String get_islogin() {
		tstringlist.split(dfwio.serverconfig_memo, dedede);
		return tstringlist.Values("islogin");

	}

	public String get_userwav() {
		tstringlist.split(dfwio.serverconfig_memo, dedede);
		return tstringlist.Values("userwav");
	}

	public String get_testmode() {

		tstringlist.split(dfwio.serverconfig_memo, dedede);
		return tstringlist.Values("testmode");

	}

	public String get_ljftest() {

		// Reads ljftesttw.txt under dfwio.sdpathmy as GBK text and trims it; this value does not
		// come from the server config.
		return tstringlist.loadfromfile(dfwio.sdpathmy + "ljftesttw.txt", "GBK").trim();
	}

	public String get_gameidconfig(int i) {

		tstringlist.split(dfwio.serverconfig_memo, dedede);
		// Game entries use keys of "game" followed by the number, so i = 3 reads game3.
		return tstringlist.Values("game" + inttostr(i));

	}

	public int get_zyxver(int gameid) {

		int ver = -1;

		tstringlist.split(dfwio.serverconfig_memo, dedede);

		String localinfo = tstringlist.Values("game"
				+ inttostr(gameid));

		// Returns -1 when the config has no value for "game<gameid>", and 0 otherwise.
		if (localinfo.length() == 0) {

			ver = -1;

		} else {

			// Splitting the entry on commas replaces the config text held by tstringlist.
			tstringlist.split(localinfo, ",");

			tstringlist.Strings(3);
			ver = 0;

		}

		return ver;

	}

	public int get_zyxver_sd(int gameid) {

		return 0;

	}

	public int random(int randftpport) {

		return 0;

	}

	public String inttostr(int i) {
		return String.valueOf(i);
	}

	/**
	 * Returns the parsed int, so "42" gives 42. Null, empty text, "12a" and values beyond int
	 * range such as "99999999999" all give defaultValue.
	 */
	public int strtointdef(String s, int defaultValue) {
		int value = defaultValue;

		try {

			if (s == "" || s == null) {
			} else {
				value = Integer.parseInt(s);
			}

		} catch (Exception e) {
			value = defaultValue;
		}

		return value;
	}

	public void get_strings(String s, String delimiter) {
		// Sets tstringlist.usess to 1, then splits dfwio.serverconfig_memo on delimiter for later
		// tstringlist reads.
		tstringlist.usess = 1;
		tstringlist.split(dfwio.serverconfig_memo, delimiter);

	}

	public String loadfile(String filename) {

		return FileUtil.read2SD(filename);
	}

	public void save_somgs(String text) {

		// Stores and reads the message file at dfwio.sdpathmsg(-1) through tstringlist.
		tstringlist.savetofile(text, dfwio.sdpathmsg(-1), null);

	}

	public String load_somgs() {

		return tstringlist.loadfromfile(dfwio.sdpathmsg(-1), null);

	}

	public void show_somsg_t() {

		int iiii = -9999;

		String s = load_somgs();
		tstringlist.split(s);

		s = tstringlist.Values("ifastmode").trim();
		tstringlist.Values("ifastps").trim();
		if (iiii == -888) {
			s.equals("exit");
		}

	}

	public void show_somsg() {

	}

	public String load_sodebug(int gameid) {

		return tstringlist.loadfromfile(dfwio.sdpathdebug(gameid), null);

	}

	public void save_sodebug(String text, int gameid) {
		// Appends by loading the whole debug file, adding dfwio.dedede and the new text, then
		// rewriting the file, so each call costs the file's full size.
		text = load_sodebug(gameid) + dfwio.dedede + text;
		tstringlist.savetofile(text, dfwio.sdpathdebug(gameid), null);

	}

	public String load_solog(int gameid) {

		return tstringlist.loadfromfile(dfwio.sdpathlog(gameid), null);

	}

	public void save_solog(String text, int gameid) {
		// Appends to the game's log file the same way save_sodebug does: a full read, then a full
		// rewrite.
		text = load_solog(gameid) + dfwio.dedede + text;
		tstringlist.savetofile(text, dfwio.sdpathlog(gameid), null);

	}

}
