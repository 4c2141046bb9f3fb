/*
 * Reads game settings, downloads an update and routes payment and share requests.
 * get_serverconfig(0) parses a bundled GBK key=value asset, which a test file on external storage
 * can replace, and get_serverconfig(1) then fetches a web copy that sets the download URLs and the
 * gamechongzhi/gameshare/gameqzjf switches. Mode 0 must run first, because mode 1 reads
 * serverconfig_http and serverconfig_assets. checkUpdateInfo opens a notice dialog whose download
 * button shows a progress dialog and starts a thread running mydown. mydown streams the APK or
 * library archive, chosen by checkvar_mode, and reports through mHandler, where DOWN_OVER leads to
 * installApk.
 */
package com.tordenor.binfen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import dfw.ifast.FileUtils;
import dfw.ifast.dfwface;
import dfw.ifast.dfwio;
import dfw.ifast.dfwsystem;
import dfw.ifast.tstringlist;
import dfw.ifast.xdown;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.util.EncodingUtils;

public class UpdateManager {	
	/**
	 * showDownloadDialog inflates layout_progress and looks up layout_progress_id inside it, so
	 * both static ids must be assigned before a download dialog is shown.
	 */
	public static int layout_progress;
	public static int layout_main;
	public static int layout_progress_id;
	public static final int REQUEST_CODE = 100;  
	public static final  int PAY_RESULT = 1000;
	String notifyUrl=null;
	Handler handler=null;
	public  Context mContext;
	public  xdown xdown1 = new xdown();
	public ProgressBar mProgress;
	public int progress;
    public Dialog downloadDialog;
    public int apklen;
	private Dialog noticeDialog;
	public dfwsystem  dfwsystem1=new dfwsystem();
	/**
	 * downerror is set to -1 when mydown throws and reset to 0 by showDownloadDialog; downstart is
	 * 1 from downloadApk until the download thread ends, and while it exceeds progress the dialog
	 * shows it instead.
	 */
	public int downerror=0;
	public int downstart=0;
	
	private String updateMsg = "\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u94f0\u7889\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u811a\u8bb9\u62f7\u951f\u65a4\u62f7\u5353\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5315\u951f\u7d76";
	private String apkUrl = "http://192.168.0.6/UpdateDemo.apk"; // 网络地址
	private String apksoUrl = "http://192.168.0.6/ligame.zip"; // so文件地址
	private String sosave = "/data/data/ifast.com.game9/lib/ligame_down.so"; // so保存地址
	/**
	 * Set by the cancel button; the download loop checks it only after each chunk is written, so
	 * one more read can finish after the tap.
	 */
	private boolean interceptFlag = false; // 取消标记	
	
	/* 保存解析的配置信息 */
	public String serverconfig_assets = "";
	public String serverconfig_web = "";
	public String serverconfig_http = "";
	public String serverconfig_packname = "";
	public String serverconfig_assets_ver="";
	public String serverconfig_web_ver="";	
	public String serverconfig_assets_sover="";
	public String serverconfig_web_sover="";	
	public int serverconfig_assets_ver_int = 0;
	public int serverconfig_web_ver_int = 0;
	public String gamechongzhi="";
	public String gameshare="";
	public String gameqzjf="a";
	
	/**
	 * Fixed names under the external storage root, so each download replaces the previous file of
	 * the same kind.
	 */
	private static final String savePath = Environment.getExternalStorageDirectory()+"/";
	private static final String saveFileName = savePath + "ifasttest"+"123456789"+".apk";
	final static String saveFileName_so = savePath + "ifasttest"+"123456789"+".so";
	/* 模式：0：升级apk  1：升级so */
	public int checkvar_mode = 0;
	/* 下载中 */
	private static final int DOWN_UPDATE = 1;
	/* 下载结束 */
	private static final int DOWN_OVER = 2;
	/**
	 * chongzhi_msg stores its four codes here before sending message 999999, so the code handling
	 * that message reads them from these fields rather than from the Message.
	 */
	public int i1;
	public int i2;
	public int i3;
	public int i4;

	private Thread downLoadThread;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				// Keeps the larger of this class's progress and xdown.progress, so a report from
				// either source never moves the bar backwards.
				if (progress<xdown.progress){progress=xdown.progress;}
	             // Before the first real report progress is 0 while downstart is 1, so the bar and
	             // title show 1% instead of an empty bar.
	             if (downstart>progress){
	            			mProgress.setProgress(downstart);
	            			// Size is apklen divided by 2,097,152 with integer truncation: apklen
	            			// 10,485,760 gives 5 and anything below 2,097,152 gives 0.
	            			downloadDialog.setTitle("\u951f\u65a4\u62f7\u620f\u951f\u82a5\u672c\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u7ea6 "+Integer.toString(apklen/(1024*1024*2))+"M("+Integer.toString(downstart)+"%"+")");	             		
	             }else{
	            			mProgress.setProgress(progress);	            		 
	            			downloadDialog.setTitle("\u951f\u65a4\u62f7\u620f\u951f\u82a5\u672c\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u7ea6 "+Integer.toString(apklen/(1024*1024*2))+"M("+Integer.toString(progress)+"%"+")");
	             }
				break;
			case DOWN_OVER:
				installApk();
				break;
			default:
				break;
			}
		};
	};
    /**
     * The context is cast to Activity, so passing a non-Activity context throws
     * ClassCastException; both static dfwio fields are overwritten for every other user of dfwio.
     */
    public UpdateManager(Context context) {
        this.mContext = context;
        dfwio.main=(Activity) context;
        dfwio.mContext=context;
  }



	public void aiyx_play(String Title, String msg, int code1, int code2, int code3, int code4) {
	}

	public void huawei_play(String Title, String msg, int code1, int code2, int code3, int code4) {
	}
	public void jd_play(String Title, String msg, int code1, int code2, int code3, int code4) {
		// Forwards all six arguments unchanged; chongzhi_msg reaches this when gamechongzhi is
		// "10086".
		dfwface.jd_play(Title, msg, code1, code2, code3, code4);
	}


	public void mm_play(String Title, String msg, int code1, int code2, int code3, int code4) {	
	}
	/**
	 * Runs its work through dfwio.mHandler; code2 10001 opens the SMS composer, while any other
	 * code shows the notice or web page chosen by gamechongzhi, and both paths end with
	 * dfwface.chongzhi_zore.
	 */
	public void web_msg(String Title, String msg, int code1, int code2, int code3, int code4) {	
		dfwio.mHandler.post(new Runnable() {
			public void run() {
				//充值卡代码
				if (gamechongzhi.equals("10086")) {
							// Only under the "10086" setting do code2 1001 and 1000 trigger the
							// exit and view-more calls; those codes still fall through to the
							// later branch.
							if (code2==1001){
								dfwface.jd_exitGame();
							}
							if (code2==1000){
								dfwface.jd_viewmore();
							}								
				}
				//短信分享内容
				if (code2==10001) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SENDTO);
					intent.setData(Uri.parse("smsto:"));
					// An empty gameshare falls back to apkUrl as the message body, so the shared
					// text is the current download link.
					if (gameshare.equals("")){intent.putExtra("sms_body", apkUrl);}else{
					    						intent.putExtra("sms_body", gameshare);
					    				 }
					mContext.startActivity(intent);
					dfwface.chongzhi_zore();
				} else {
					if (gamechongzhi=="") {dfwsystem1.showmessage(mContext,"\u6a21\u951f\u89e3\u5f39\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u8f83\u51e4\u62f7\u951f\ufffd");	}
					//爱游戏
					if (gamechongzhi.equals("aiyx")) {
						dfwsystem1.showweb(mContext,"http://www.play.cn");
					}	
					dfwface.chongzhi_zore();
				}
			}
		});		
	}

	//充值网关接口
	public void chongzhi_msg(String Title, String msg, int code1, int code2, int code3, int code4) {
		// The gamechongzhi value read by get_serverconfig decides the route; the first branch
		// sends message 999999 through the handler field, so that field must be assigned before
		// this is called.
		if (gamechongzhi.equals("huawei")) {
			this.i1 = code1;
			this.i2 = code2;
			this.i3 = code3;
			this.i4 = code4;
			Message msghuawei = new Message();
			msghuawei.what = 999999;
			handler.sendMessage(msghuawei);
		} else {
			// Other values are handled inside a Runnable posted to dfwio.mHandler: "close" ends
			// payment and shows a notice, four values go to the matching *_play method, and any
			// other value does nothing.
			dfwio.mHandler.post(new Runnable() {
				public void run() {
					if (gamechongzhi.equals("close")) {
						dfwface.chongzhi_exit();
						dfwsystem1.showmessage(dfwio.main, "\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u99a8\u951f\u65a4\u62f7\u793a:\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u503c\u7cfb\u7edf\u7ef4\u951f\u65a4\u62f7\u951f\u65a4\u62f7");
					} else {
						if (gamechongzhi.equals("10086")) {
							jd_play(Title, msg, code1, code2, code3, code4);
						}else{
						if (gamechongzhi.equals("huawei")) {
							huawei_play(Title, msg, code1, code2, code3, code4);
						}else{
						if (gamechongzhi.equals("mm")) {
							mm_play(Title, msg, code1, code2, code3, code4);
						}else{							
						if (gamechongzhi.equals("aiyx")) {
							aiyx_play(Title, msg, code1, code2, code3, code4);
						 }
						}
						}
						}
					}
				}
			});
		}
	}

	/**
	 * 取得sdcard剩余空间大小
	 */
	public long getAvailaleSize() {
		// Free bytes are availableBlocks times blockSize, multiplied as long: 1,000,000 blocks of
		// 4096 bytes gives 4,096,000,000, which would overflow an int.
		File path = Environment.getExternalStorageDirectory(); //取得sdcard文件路径
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }


	

	
	 /**
	 * 读取配置：0：读取assets配置  1：读取网络配置
	 */
	public String get_serverconfig(int mode) {
	  // Mode 0 fills the serverconfig_* fields from local files; mode 1 fills the web fields and
	  // the download URLs, and falls back to the text mode 0 stored.
	  String fileName = "serverconfig.txt";
	  String fileName_test = "serverconfig_test.txt";
	  String res="";
      FileUtils file=new FileUtils();
	if (mode==0){
		try {
			serverconfig_assets = "";
			InputStream in = mContext.getResources().getAssets().open(fileName);
			// The buffer is sized from available() and filled by a single read before decoding as
			// GBK.
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			in.close();
			res = EncodingUtils.getString(buffer, "GBK");
			serverconfig_assets=res;
			serverconfig_web ="";
			// The Values lookups that follow use the text passed to split, so split has to come
			// first.
			tstringlist.split(res, "\r\n");
			serverconfig_http = tstringlist.Values("webupdate");
			serverconfig_assets_ver = tstringlist.Values("gamever");	
			serverconfig_assets_sover = tstringlist.Values("gamesover");				
			serverconfig_packname = tstringlist.Values("gamename");
			gamechongzhi=tstringlist.Values("gamechongzhi");
			gameqzjf=tstringlist.Values("gameqzjf");
			gameshare=tstringlist.Values("gameshare");
			
			// Creates the folder named by gamename on the SD card; the test file, if present,
			// lives in that folder.
			if (!file.isFileExist(serverconfig_packname)){file.createSDDir(serverconfig_packname);}
			// If the test file exists its text replaces the asset text and is parsed again; only
			// the version, URL and name keys are re-read, so the payment and share switches keep
			// their asset values.
			if (file.isFileExist(serverconfig_packname+"/"+fileName_test)){
					 res=tstringlist.loadfromfile(file.SDPATH+serverconfig_packname+"/"+fileName_test,"GBK");					
			}				
			serverconfig_assets=res;
			serverconfig_web ="";
			tstringlist.split(res, "\r\n");
			serverconfig_http = tstringlist.Values("webupdate");
			serverconfig_assets_ver = tstringlist.Values("gamever");	
			serverconfig_assets_sover = tstringlist.Values("gamesover");						
			serverconfig_packname = tstringlist.Values("gamename");
			// The text in effect is written as serverconfig_down.txt in the same folder.
			tstringlist.savetofile(res,dfwio.sdpath+serverconfig_packname+"/serverconfig_down.txt",null);			
		  } catch (Exception e) {
			// An exception leaves the fields as far as parsing had reached and returns whatever
			// res held.
			e.printStackTrace();
		  }
	}

	if (mode==1){
		// The web fetch happens only when the configured URL contains "serverconfig.txt" past
		// index 1; otherwise the else branch reuses the asset text.
		if (serverconfig_http.indexOf(fileName)>1){
			    res=xdown1.download_ex2(serverconfig_http,"GBK",dfwio.sdpath+serverconfig_packname+"/"+"serverconfig_down.txt");
			    serverconfig_web=res;
			    // Replies under 20 characters count as a failed fetch: res becomes "" and no field
			    // changes. A reply of exactly 20 is not saved but is still parsed.
			    if (serverconfig_web.length()<20){
		    	    res="";
		    	}else{
			       	if (serverconfig_web.length()>20){	
			       	       tstringlist.savetofile(res,dfwio.sdpath+serverconfig_packname+"/"+"serverconfig.txt","GBK");}
			       	    	  tstringlist.split(res, "\r\n");
			       	          serverconfig_http = tstringlist.Values("webupdate");
			    	          serverconfig_web_ver = tstringlist.Values("gamever");
			    	          serverconfig_web_sover = tstringlist.Values("gamesover");
			    	          // The web copy can redirect both download URLs; mydown reads them
			    	          // when the download starts.
			    	          apkUrl=tstringlist.Values("gameapk");
			    	          apksoUrl=tstringlist.Values("gameso");
			    	          gamechongzhi = tstringlist.Values("gamechongzhi");
			    	          gameqzjf=tstringlist.Values("gameqzjf");
			    	          gameshare=tstringlist.Values("gameshare");
			    	}
		 	    }else{
				    	    // Falling back to the asset text makes the web version fields equal
				    	    // the local ones.
				    	    res=serverconfig_assets;
				    	    serverconfig_web=res;
					        tstringlist.split(res, "\r\n");
					        serverconfig_http = tstringlist.Values("webupdate");
					        serverconfig_web_ver = tstringlist.Values("gamever");
					        serverconfig_web_sover = tstringlist.Values("gamesover");
					        apkUrl=tstringlist.Values("gameapk");
					        apksoUrl=tstringlist.Values("gameso");
					        gamechongzhi = tstringlist.Values("gamechongzhi");
					        gameqzjf=tstringlist.Values("gameqzjf");
					        gameshare=tstringlist.Values("gameshare");
			}	
		}
	    // Returns the text that was parsed, or "" after a short reply.
	    return res;
	}


	
	public void checkUpdateInfo() {
		// Shows the dialog without comparing versions; the caller decides whether an update is
		// due.
		showNoticeDialog();
	}

	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);	
		builder.setCancelable(false);
		// The title shows the local and web version pair, taken from the game or library keys
		// according to checkvar_mode.
		if (checkvar_mode==0){						
			builder.setTitle("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u59f9\u6485\u62f7\u951f\u65a4\u62f7\u62e2\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u9662\u951f\ufffd("+serverconfig_assets_ver+"/"+serverconfig_web_ver+")");
		}else{
			builder.setTitle("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u82a5\u672c\u951f\u65a4\u62f7\u951f\u94f0\uff4f\u62f7\u951f\u65a4\u62f7\u951f\u7686\u7334\u62f7("+serverconfig_assets_sover+"/"+serverconfig_web_sover+")");
		}
		builder.setMessage(updateMsg);
			// The negative button starts the download and the positive button ends the process
			// with System.exit.
			builder.setNegativeButton("\u951f\u65a4\u62f7\u951f\u65a4\u62f7", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					showDownloadDialog();
				}
			});
			builder.setPositiveButton("\u951f\u7686\u7334\u62f7\u951f\u65a4\u62f7\u8bf4", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					System.exit(0);
				}
			});
	

		noticeDialog = builder.create();
		 noticeDialog.show();
	}

	private void showDownloadDialog() {	
		 // Points the shared dfwio.mHandler at this instance's handler, so posts made through
		 // dfwio from here on are handled by it.
		 dfwio.mHandler=mHandler;
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		if (checkvar_mode==0){
			  builder.setTitle("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u59f9\u6485\u62f7\u951f\u65a4\u62f7\u951f\ufffd");
		}else{
			  builder.setTitle("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u82a5\u672c\u951f\u65a4\u62f7\u951f\u65a4\u62f7");
		}
		builder.setCancelable(false);
		final LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(layout_progress, null);
		mProgress = (ProgressBar) v.findViewById(layout_progress_id);
		builder.setView(v);
		// 取消更新
		builder.setNegativeButton("\u53d6\u951f\u65a4\u62f7", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Setting the flag before System.exit stops the loop if the thread is still
				// running when exit begins.
				interceptFlag = true;
				System.exit(0);
			}
		});
		downloadDialog = builder.create();
		downloadDialog.show();
		// Cleared before the thread starts so a value left from an earlier failed attempt is not
		// reported.
		downerror=0;
		downloadApk();
	 }
	 
	    public int mydown(){
	 	   // Runs on the download thread; returns 0 after a full download, and for library mode
	 	   // after the private copy too, otherwise -1.
	 	   int back=-1;
		   try {
			   String downUrl=apkUrl;
			   if (checkvar_mode!=0){downUrl=apksoUrl;}
				URL url = new URL(downUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				// Only a connect timeout of 6000 ms is set; a stalled read is not timed out.
				conn.setConnectTimeout(6000);
				int code=conn.getResponseCode();
				
			    if (code==200){
			    	int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					File file = new File(savePath);
					if (!file.exists()) {
						file.mkdir();
					}
					String apkFile =saveFileName;
					if (checkvar_mode!=0){apkFile =saveFileName_so;}
					
					
					File ApkFile = new File(apkFile);
					// An old file of the same name is deleted so the new data does not mix with
					// it.
					if (ApkFile.exists()) {System.out.println("exits");ApkFile.delete();}
					FileOutputStream fos = new FileOutputStream(ApkFile);
					int count = 0;
					byte[] buf = new byte[1024*500];
					int numread;
					// Progress is set to 1 before the first read so the dialog shows movement at
					// once.
					progress = 1;
					mHandler.sendEmptyMessage(DOWN_UPDATE);
					do {
						numread = is.read(buf);
						count += numread;
						// Percent of bytes read: 2,621,440 of 10,485,760 gives 25; a result of 0
						// from a small first chunk is raised to 1.
						progress = (int) (((float) count / length) * 100);
						apklen=length;
						// 更新进度
						if (progress==0){progress=1;}
						mHandler.sendEmptyMessage(DOWN_UPDATE);
						// A read of zero or less means the stream ended; DOWN_OVER is posted and
						// the loop exits without writing.
						if (numread <= 0) {
							// 下载完成通知安装
							mHandler.sendEmptyMessage(DOWN_OVER);
							break;
						}
						fos.write(buf, 0, numread);
					} while (!interceptFlag); // 点击取消就停止下载.
					// A cancelled loop also ends here, but without DOWN_OVER, so installApk is not
					// called.
					fos.close();
					is.close();
					// 升级so：将下载的文件复制到应用私有目录
																
					if (checkvar_mode!=0){
			         // In library mode the saved file is copied into the app's private files under
			         // the name dfwface.getlibgame gives for the web library version, and that
			         // version is then recorded in ver.txt; a copy failure returns -1.
			         try {
			        	 FileInputStream inStream=new FileInputStream(ApkFile);
				         OutputStream fs = dfwio.main.openFileOutput(dfwface.getlibgame(serverconfig_web_sover),0);
				         byte[] buffer = new byte[1444];
				         int byteread=0;
				         while ((byteread = inStream.read(buffer)) != -1) {
				                fs.write(buffer, 0, byteread);
				          }
				          inStream.close();
				          fs.close();
				          dfwface.saveso_ver(serverconfig_web_sover, "ver.txt");
					}catch(Exception e){System.out.println("\u951f\u65a4\u62f7\u951f\u65a4\u62f7so\u951f\u4fa5\u7877\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7");e.printStackTrace();return back;}
			        }						
					back=0;
			    }else{
			    	   dfwsystem1.showmessage_t("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5931\u951f\u65a4\u62f71");
			    }
			} catch (MalformedURLException e) {
				e.printStackTrace();
				// Network and file errors set downerror and show a toast; back stays -1.
				downerror=-1;
				dfwsystem1.showmessage_t("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5931\u951f\u65a4\u62f72");
			} catch (IOException e) {
				e.printStackTrace();
				downerror=-1;
				dfwsystem1.showmessage_t("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5931\u951f\u65a4\u62f73");
			}
		   return back;
	 }
	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
            // Hands this handler and the activity to xdown's static fields before downloading, so
            // xdown's own progress reports reach the same dialog.
            xdown.mHandler=mHandler;
            xdown.main = dfwio.main;
            int state=mydown();
            if (state!=0){
                   dfwsystem1.showmessage_t("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5931\u951f\u65a4\u62f71");
                   // downstart is cleared on both outcomes so the dialog then shows only real
                   // progress.
                   downstart=0;
           	}
            else{
            	downstart=0;
        	 }
		}
	};
	private void downloadApk() {
		// Set before the thread starts so the first DOWN_UPDATE shows 1% even before mydown
		// reports.
		downstart=1;
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}
	private void installApk() {
		// Library mode shows an exit message instead of installing anything.
		if  (checkvar_mode!=0){
			dfwsystem1.exit_msg(dfwio.main, "\u951f\u65a4\u62f7\u99a8\u951f\u65a4\u62f7\u793a", "\u951f\u65a4\u62f7\u620f\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\ufffd,\u951f\u65a4\u62f7\u8981\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u620f!");	
		}else{		 	
			try {
		    	   // Recording "0" in ver.txt resets the stored library version after an APK
		    	   // update.
		    	   dfwface.saveso_ver("0", "ver.txt");
		    	} catch (Exception e) {
		    		e.printStackTrace();
				}  
			File apkfile = new File(saveFileName);
			// A missing APK returns silently, with no message.
			if (!apkfile.exists()) {
				return;
			}
      	Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			mContext.startActivity(i);
		}
	}
	//得到数据
	public String getstring(int y){
		// Maps 1 to 9 to zero-padded four-digit strings; any other value, such as 0 or 10, gives
		// "0001".
		if (y==1){return "0001";}
		if (y==2){return "0002";}
		if (y==3){return "0003";}
		if (y==4){return "0004";}
		if (y==5){return "0005";}
		if (y==6){return "0006";}
		if (y==7){return "0007";}
		if (y==8){return "0008";}
		if (y==9){return "0009";}
		return "0001";
	}	
}
