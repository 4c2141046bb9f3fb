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
	public FileUtils FileUtil =  new FileUtils();
	public static Activity main = null;

	public static String dedede = "\r\n";
	public static String dedede2 = ",";
	public static String dedede3 = "/";

	// 获取内存信息
	public long getAvailaleSize() {
		File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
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
		System.exit(0);
	}

	public void dfwsleep(int sleep) {
		try {
			Thread.sleep(sleep);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// 转换编码，失败时返回"nil"
	// "GBK","UTF-8"
	public String chargesay(String str, String gbk1, String utf1) {

		String s9 = "nil";

		try {
			s9 = new String(str.getBytes(gbk1), utf1);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		return s9;
	}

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

		boolean bisConnFlag = false;
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = conManager.getActiveNetworkInfo();
		if (network != null) {
			bisConnFlag = conManager.getActiveNetworkInfo().isAvailable();
		}
		return bisConnFlag;
	}

	public void showweb(Context context0, String mgs_web1) {
		Intent fIntent = new Intent("android.intent.action.VIEW", Uri.parse(mgs_web1)); 
		fIntent.setClassName("com.android.browser",
				"com.android.browser.BrowserActivity");
		fIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context0.startActivity(fIntent);
	}

	public void showmessage(Context context0, String mgs) {
		Toast.makeText(context0.getApplicationContext(), mgs,
				Toast.LENGTH_LONG).show();
	}

	public void showmessage_t(final Context context0, final String mgs) {
		dfwio.mHandler.post(new Runnable() {
			public void run() {
					Toast.makeText(context0.getApplicationContext(), mgs,
							Toast.LENGTH_LONG).show();
			}
		});
	}

	public void showmessage_t(final String mgs) {
		dfwio.mHandler.post(new Runnable() {
			public void run() {

					Toast.makeText(dfwio.main.getApplicationContext(), mgs,
							Toast.LENGTH_LONG).show();

			}
		});
	}

	
	public void show_top(final String mgs1) {
	}
		
	public void show_top_t(final String mgs1) {
		dfwio.mHandler.post(new Runnable() {
			public void run() {
			
				show_top(mgs1);
				
			}
		});
	
		
	}

	public void chongzhi_msg(Context context3, String title0, String mgs2) {
		Dialog dialog = new AlertDialog.Builder(context3)
				.setTitle(title0)//
				.setMessage(mgs2)//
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
		dialog.setCancelable(false);
		dialog.show();

	}

	public void exit_msg(Context context2, String title2, String mgs3) {

		dfwio.exit = 1;
		Dialog dialog = new AlertDialog.Builder(context2)
				.setTitle(title2)//
				.setMessage(mgs3)//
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

		loadrunpath();
		return get_gameid_run(dfwio.run_path);
	}

	public String get_gameid_run(String s) {

		String s1 = "0";

		if (s.length() >= 15) {
			s1 = s.substring(s.length() - 12, s.length());
			s1 = s1.substring(s1.indexOf("game") + 4, s1.length());
			s1 = s1.substring(0, s1.indexOf("/"));
		}
		return s1;
	}

	// 静态获取当前运行路径
	public void loadrunpath() {

		dfwio.run_path = FileUtil.read2SD(dfwio.my + "/" + "run.txt");

	}

	public String get_webip() {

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

		return tstringlist.loadfromfile(dfwio.sdpathmy + "ljftesttw.txt", "GBK").trim();
	}

	public String get_gameidconfig(int i) {

		tstringlist.split(dfwio.serverconfig_memo, dedede);
		return tstringlist.Values("game" + inttostr(i));

	}

	public int get_zyxver(int gameid) {

		int iiii = -1;

		tstringlist.split(dfwio.serverconfig_memo, dedede);

		String localinfo = tstringlist.Values("game"
				+ inttostr(gameid));

		if (localinfo.length() == 0) {

			iiii = -1;

		} else {

			tstringlist.split(localinfo, ",");

			tstringlist.Strings(3);
			iiii = 0;

		}

		return iiii;

	}

	public int get_zyxver_sd(int gameid_getzyxver) {

		return 0;

	}

	public int random(int randftpport) {

		return 0;

	}

	public String inttostr(int i) {
		return String.valueOf(i);
	}

	public int strtointdef(String s, int i) {
		int ii = i;

		try {

			if (s == "" || s == null) {
			} else {
				ii = Integer.parseInt(s);
			}

		} catch (Exception e) {
			ii = i;
		}

		return ii;
	}

	public void get_strings(String s, String m) {
		tstringlist.usess = 1;
		tstringlist.split(dfwio.serverconfig_memo, m);

	}

	public String loadfile(String filename) {

		return FileUtil.read2SD(filename);
	}

	public void save_somgs(String s1) {

		tstringlist.savetofile(s1, dfwio.sdpathmsg(-1), null);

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

	public String load_sodebug(int gameid1) {

		return tstringlist.loadfromfile(dfwio.sdpathdebug(gameid1), null);

	}

	public void save_sodebug(String s1, int gameid1) {
		s1 = load_sodebug(gameid1) + dfwio.dedede + s1;
		tstringlist.savetofile(s1, dfwio.sdpathdebug(gameid1), null);

	}

	public String load_solog(int gameid) {

		return tstringlist.loadfromfile(dfwio.sdpathlog(gameid), null);

	}

	public void save_solog(String s2, int gameid) {
		s2 = load_solog(gameid) + dfwio.dedede + s2;
		tstringlist.savetofile(s2, dfwio.sdpathlog(gameid), null);

	}

}
