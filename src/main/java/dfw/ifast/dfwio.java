/*
 * Holds the process-wide static state shared across the app: the current activity and context, SD
 * card and server file names, download and run counters, UI flags and lock objects. It also
 * provides per-game file path builders, a take-once getter for javaqh, UTF-8 string helpers and
 * fixed-size event tables indexed by event id. The nested interface declares the byte-buffer send
 * and read operations that an implementer supplies.
 */
package dfw.ifast;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import org.apache.http.util.EncodingUtils;

public class dfwio {
		public static int run0 = 0;
		
		public static boolean isConn = false;
		public interface dfwioio{
			 int dfwiogetsend(byte[] send,int length);
			 int dfwiosetread(byte[] read,int length);
			 int dfwiogetsendleng();
			 int get_time();
			 int dfwiogetsendfirstleng(int len);
			 int dfwiogetsendfirst(byte[] send,int length);//第一块
			 void peopleList();
			 String bytes2string(byte[] b,int len);
		}
		public static String nofile="NO FILE";
		public static int isdfwtest=1;
		public static long ifastgamerun_time=-1;
		public static long ifastgamerun_click_time=-1;
		public static long ifastgame_click_time=-1;
		public static int ifastgamerun_use=-1;
		public static int javaqh=-1;
		public static int runzyxid=-1;
		public static int exit=0;
		/**
		 * 0 means a new payment request may be accepted; dfwface's timer sets it to 1, and its
		 * chongzhi_* methods set it back to 0.
		 */
		public static int showchongz=0;
		public static int rundown=-1;
		public static int runzyx=0;
		public static xdown xdown1=null;
		public static Handler mHandler=null;
		/**
		 * Must be set before dfwface uses it for private file access and billing calls.
		 */
		public static Activity main=null;
		public static Context mContext=null;
		public static String dedede="\r\n";
		public static String dedede2=",";
		public static String dedede3="/";
		public static String packpath="";
		/**
		 * Computed once at class load from the external storage directory, with a trailing slash
		 * appended.
		 */
		public static String sdpath=Environment.getExternalStorageDirectory()+"/";
		public static String sdpathmy=sdpath+"";
		public static String webpath="/cac/web/down/";
		public static String webpath127="/down/";
		public static String my="";
		
		public static String serverconfig="serverconfig.txt";
		public static String serverconfig_test="serverconfig_test.txt";
		public static String servertemp="temp.txt";
		public static String webip=null;
		public static String serverconfig_ip=null;
		public static String serverconfig_memo="";
		public static String run_path="";
		 
		public static int downcount=0;
		public static int runfirst=-1;
		public static int downall=0;
		public static int upifastver=0;
		public static int ifastver=1010;
		public static int testrun0=2013;	
		public static View autoScrollText=null;
		public static int zipcount=0;
		public static int zipall=0;
		public static int runresult=0;
		public static FileUtils fsdcard=new FileUtils();
		public static Object sys_read=new Object();
		public static Object sys_send=new Object();
		public static Object sys_ui=new Object();
		public  static int canclick=1;
		public  static int chargeui=0;
		public  static int gameid=0;
	
		public  static int mousedownobj=0;
		public  static int chargeui_2=0;
		public static int test=1;
		public static int pregress=0;
		public static LinearLayout.LayoutParams pform=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		public static boolean isMoutedSD(){
			return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		}
		
			
		 
		public static String errormsg=null;
		public static String login=sdpathmy+"game0/";
		public static String sdpathmsg(int gameid){
			
			// A negative gameid falls back to the current runzyxid, e.g. gameid -1 with runzyxid 3
			// gives sdpathmy+"game3/msg.txt"; the debug and log path builders use the same rule.
			if (gameid<0) return sdpathmy+"game"+String.valueOf(runzyxid)+"/msg.txt";
			return sdpathmy+"game"+String.valueOf(gameid)+"/msg.txt";
			
		}
		public static String sdpathdebug(int gameid){
			
			if (gameid<0) return sdpathmy+"game"+String.valueOf(runzyxid)+"/debug.txt";
			return sdpathmy+"game"+String.valueOf(gameid)+"/debug.txt";
			
		}
		public static String sdpathlog(int gameid){
			
			if (gameid<0) return sdpathmy+"game"+String.valueOf(runzyxid)+"/log.txt";
			return sdpathmy+"game"+String.valueOf(gameid)+"/log.txt";
			
		}
		
		 public static int get_javaqh(){
			int h=-1;
			// Take-once read: a non-negative value is returned and javaqh is reset to -1, so a
			// second call returns -1 until it is set again; a negative value is returned
			// unchanged.
			if (javaqh<0) return javaqh;
			else {
			h=javaqh;
			javaqh=-1;
			}
			return h;
		}
		
		public static String getutf8string(byte[] bytes){
			 // trim strips leading and trailing characters at or below the space character after
			 // UTF-8 decoding.
			 return EncodingUtils.getString(bytes, "UTF-8").trim();
		}
		public static String getutf8string2(String text){
			// Round-trips the text through UTF-8 bytes, mainly so the result is trimmed.
			return getutf8string(EncodingUtils.getBytes(text, "UTF-8"));
		}
	public static Object dfws=null;
	/**
	 * Event tables indexed by event id, so ids must be 0 to 19; a slot counts as active when its
	 * value is positive.
	 */
	public static int[] uievent=new int[20];
	public static int uievent_last=0;
	public static String[] uieventu_msg=new String[20];
	
	public static int[] threadevent=new int[20];
	public static int threadevent_last=0;
	public static String[] threadevent_msg=new String[20];


	public static void setuievent_msg(int id,String msg)
	{
		// getuievent returns 0 in every case, so the event is always stored at index id,
		// overwriting any earlier message there.
		int m=getuievent();
		if (m==0){
			uievent[id]=id;
			uieventu_msg[id]=msg;
		}
	}
	public static void setthreadevent_msg(int id,String msg)
	{
		
		
	}
	public static int getthreadevent()
	{
		// Same scan as getuievent applied to threadevent, keeping the highest-index positive entry
		// in threadevent_last.
		for (int i=0;i<uievent.length;i++)
		{
			if (threadevent[i]>0)
				threadevent_last=threadevent[i];
		}
		return 0;
	}
	public static int getuievent()
	{
		// Scans upward and records each positive entry, so uievent_last ends at the highest active
		// index's value; the return value is always 0.
		for (int i=0;i<uievent.length;i++)
		{
			if (uievent[i]>0)
				uievent_last=uievent[i];
		}
		return 0;
	}
	public static String getuievent_msg()
	{
		// Returns the message of the lowest-index active event that has one, or null; reading does
		// not clear the entry.
		for (int i=0;i<uievent.length;i++)
		{
			if (uievent[i]>0)
				if (uieventu_msg[i]!=null) return uieventu_msg[i];
		}
		return null;
	}
	public static String getthreadevent_msg()
	{
		// Thread-table counterpart of getuievent_msg, returning the lowest-index active message or
		// null.
		for (int i=0;i<threadevent.length;i++)
		{
			if (threadevent[i]>0)
				if (threadevent_msg[i]!=null) return threadevent_msg[i];
		}
		return null;
	}
}
