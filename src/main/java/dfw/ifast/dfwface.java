/*
 * Bridges the game's native memory slots with Java-side payment, file and path helpers. The
 * constructor starts a one-second timer that reads slot 1 through readmemory. When that slot holds
 * a positive request and no request is in progress, the timer sets dfwio.showchongz to 1 and
 * passes the four values to the UpdateManager: as a web message when the second value is at least
 * 1000, otherwise as a charge message after saving them in memr2. Payment results come back
 * through the GameInterface callbacks, which call the chongzhi_* methods; these write an outcome
 * into slot 2 and reset showchongz so polling resumes. mUpdateManager and dfwio.main must be set
 * before construction and before any billing call.
 */
package dfw.ifast;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.tordenor.binfen.UpdateManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class dfwface {
	public static String serverconfig_run_sover = "";
	static String TAG="AlixDemo";
	public static boolean huaweiservers = false;	
	public static boolean inihuaweiok = false;
	public static UpdateManager mUpdateManager;
	public static int[] mem0 = new int[4];
	/**
	 * memr receives each polled request from slot 1.
	 */
	public static int[] memr = new int[4];
	public static int[] memw = new int[4];
	public static int[] mem02 = new int[4];
	/**
	 * memr2 keeps the accepted request so chongzhi_ok can write it back as the success result.
	 */
	public static int[] memr2 = new int[4];
	public static int[] memw2 = new int[4];
	/**
	 * Shared scratch buffer; the chongzhi_* methods reset element 0 to zero after writing so later
	 * writes of temp carry no stale result.
	 */
	public static int[] temp = new int[4];
	public static String packageName;
	/**
	 * Implemented in native code; the offset argument picks the slot, and this class uses slots 0,
	 * 1 and 2.
	 */
	public native static void writememory(int[] mem,int offset);
	public native static void readmemory(int[] mem,int offset);
	public static String HuaweiPayPlugin = "";
	public static Map<String,String> devPrivate;
	public static boolean mmservers = false;
	/**
	 * Failures go unreported: File.delete returns false rather than throwing for a missing file,
	 * and that result is ignored.
	 */
	public static void delFile(String filePathAndName) {
		try {
			File myDelFile = new File(filePathAndName);
			myDelFile.delete();
		} catch (Exception e) {
			System.out.println("");
			e.printStackTrace();
		}
	}
	/**
	 * Returns true only when the source exists and the copy finished; a missing source or any I/O
	 * exception gives false, and an existing target is truncated and overwritten.
	 */
	public static boolean copyFile(String oldPath, String newPath) {
 
		try {
			int byteread = 0; 
			File oldfile = new File(oldPath);
			if (oldfile.exists()) { 
				InputStream inStream = new FileInputStream(oldPath); 
				FileOutputStream fs = new FileOutputStream(newPath);
				byte[] buffer = new byte[1444];
				while ( (byteread = inStream.read(buffer)) != -1) {
					fs.write(buffer, 0, byteread);
				}
				inStream.close();
				fs.close();
				return true;
			}
		}
		catch (Exception e) {
			System.out.println("");
			e.printStackTrace();
		}
		return false;
	}
	public static void moveFile(String oldPath, String newPath) {
		// The source is deleted only after a successful copy, so a failed copy leaves the original
		// in place.
		if(copyFile(oldPath,newPath)) delFile(oldPath);
	}
	/**
	 * Writes ver into the app's private files directory under filename, replacing earlier content;
	 * needs dfwio.main to be set.
	 */
	public static void saveso_ver(String ver,String filename) throws Exception{
		 
		FileOutputStream outputStream= dfwio.main.openFileOutput(filename, Context.MODE_PRIVATE);
		 
		 outputStream.write(ver.getBytes());
		 outputStream.close();
		  
	}
	public static void saveso_test(String ver,String filename) throws Exception{
		 
		// Unlike saveso_ver, this writes to a fixed absolute path rather than the private files
		// directory, creating or truncating that file.
		File file=new File("/data/data/ifast.com.game9/lib/ligame_down.so");	
		FileOutputStream outputStream=new FileOutputStream(file); 		
		
		 outputStream.write(ver.getBytes());
		 outputStream.close();
		  
	}
	/**
	 * Reads the whole private file in 100-byte chunks and decodes it with the platform default
	 * charset; throws when the file is missing, which the constructor catches, leaving
	 * serverconfig_run_sover empty.
	 */
	public static String getso_ver(String filename) throws Exception{
		FileInputStream inputStream = dfwio.main.openFileInput(filename);

		//把输出流转换成字节数组
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[100];
		int len = -1;
		while((len = inputStream.read(buffer))!= -1){
		outStream.write(buffer, 0, len);
		}
		inputStream.close();
		outStream.close();
		byte[] data = outStream.toByteArray();
		String name = new String(data);
		return name;
		 
	}
	public static String getdatapath(){
		// packageName must be set first, or the path ends in the text null.
		return "/data/data/"+packageName;
	}
	public static String getlibgame(String ver){
		// An empty version maps to the default name; otherwise ver is appended as is, e.g. "2.so"
		// gives "libgame2.so" while "2" gives "libgame2".
		if ("".equals(ver)) return "libgame.so";
		return "libgame"+ver;
	}
	public static String getsopath(String ver){
		// Same naming rule as getlibgame; the three path helpers place the file under lib/, the
		// data root and files/ respectively.
		if ("".equals(ver)) return getdatapath()+"/lib/libgame.so";
		return getdatapath()+"/lib/libgame"+ver;
	}
	public static String getsopath2(String ver){
		if ("".equals(ver)) return getdatapath()+"/libgame.so";
		return getdatapath()+"/libgame"+ver;
	}
	public static String getsopath_files(String ver){
		if ("".equals(ver)) return getdatapath()+"/files/libgame.so";
		return getdatapath()+"/files/libgame"+ver;
	}
    public static void chongzhi_ok()
    {
    	// Writes the saved request back into slot 2 as the success result, then resets showchongz
    	// so the timer polls again.
    	writememory(memr2,2);
    	dfwio.showchongz=0;
    	 
    	
    }
    public static void chongzhi_exit()
    {
    	// -2 in slot 2 marks a cancelled payment.
    	temp[0]=-2;
    	writememory(temp,2);
    	temp[0]=0;
    	dfwio.showchongz=0;
    }
    public static void chongzhi_zore()
    {
    	
    	// Writes temp into result slot 2 and then request slot 1 with element 0 at zero, so the
    	// timer no longer sees a pending request, since it only acts on a positive first value.
    	temp[0]=0;
    	writememory(temp,2);
    	
    	temp[0]=0;
    	dfwio.showchongz=0;
    	
    	temp[0]=0;
    	writememory(temp,1);
    	 
    	
    	temp[0]=0;
    	dfwio.showchongz=0;
    	
    }
    public static void chongzhi_error()
    {
    	// -1 in slot 2 marks a failed payment.
    	temp[0]=-1;
    	writememory(temp,2);
    	temp[0]=0;
    	dfwio.showchongz=0;
    }
	// 支付接口回调：返回码1表示支付成功，2表示支付失败，其余表示取消。
	static final GameInterface.IPayCallback payCallback=new GameInterface.IPayCallback() {
	
		@Override
	    public void onResult(int resultCode, String billingIndex, Object obj) {
	           switch (resultCode) {            
	                case 1: {  
	                	// A successful result whose obj text is "10" skips chongzhi_ok, so
	                	// showchongz stays 1 and slot 2 is not written.
	                	if(!"10".equals(obj.toString())){
	                		chongzhi_ok();
	                	}
	                    
	                    break;    
	                }         
	                case 2: {
	                    chongzhi_error();
	                    break;   
	                }          
	                default: {
	                    chongzhi_exit();
	                    break;             
	                }                   
	            }          
	    }
	};
	/**
	 * Same result mapping as payCallback, except success calls chongzhi_ok unconditionally.
	 */
	static GameInterface.IPayCallback payCallback1 = new GameInterface.IPayCallback() {


		@Override
		public void onResult(int result, String index, Object obj) {
			switch (result) {
			case 1:
				chongzhi_ok();
				break;
			case 2:
				chongzhi_error();
				break;
			default:
				chongzhi_exit();
				break;
			}
		}
	};
	Timer mTimer;
	/**
	 * Returns true without other work, so the mmservers flag set from it becomes true on the first
	 * call.
	 */
	public static boolean initmm(Context context){
		return true;

	}
	public static boolean initMicroKernel(Context context){  
		return true;

	}
	/**
	 * Chooses setup by gamechongzhi: "10086" initialises GameInterface and, when music is off,
	 * writes a four-int record into slot 0; "mm" calls initmm while mmservers is false; an empty
	 * value sets inihuaweiok.
	 */
	public static void dfwface_inipay()
    {
    	if(mUpdateManager.gamechongzhi.equals("10086")){
    		GameInterface.initializeApp(dfwio.main);
        	boolean isMusicEnabled = GameInterface.isMusicEnabled();
        	if(!isMusicEnabled){
        	temp[0]=-19770109;
        	temp[1]=1;
        	temp[2]=1;
        	temp[3]=0;
        	writememory(temp,0);
        	// temp is cleared back to zeros because the timer later writes temp into slot 1 to
        	// clear requests.
        	temp[0]=0;
        	temp[1]=0;
        	temp[2]=0;
        	temp[3]=0;
        	}
    	}
    	
    	if(mUpdateManager.gamechongzhi.equals("mm")&&!mmservers){ 
    		mmservers=initmm(mUpdateManager.mContext);
    	}
    	if(mUpdateManager.gamechongzhi.equals("")){ 
    		inihuaweiok=initMicroKernel(dfwio.main);
    	}
    }
    /**
     * Pads ids below 10 with two zeros and others with one, e.g. 5 gives "005", 12 gives "012" and
     * 123 gives "0123".
     */
    private static String getBillingIndex(int payId) {
    	String index;
    	if(payId<10) index="00"+payId;
    	else index="0"+payId;
    	return index;
    }
	/**
	 * Only payId is used; an item that GameInterface reports as already activated is treated as
	 * success without billing.
	 */
	public static void jd_play(String Title,String msg,int use,int payId,int ui,int mousedown)
    {
    	String myBillingIndex = getBillingIndex(payId);
    	if (GameInterface.getActivateFlag(myBillingIndex)) {
			chongzhi_ok();
    	}
    	else{
            // The third doBilling flag is false only when gameqzjf equals payId as a decimal
            // string, e.g. gameqzjf "3" with payId 3; every other case passes true.
            if(mUpdateManager.gameqzjf.equals("")){
            	GameInterface.doBilling(dfwio.main, true, true, myBillingIndex, null, payCallback);
            }else{
	        	String GZPayId=String.valueOf(payId);
	        	if(mUpdateManager.gameqzjf.equals(GZPayId)){
	        		GameInterface.doBilling(dfwio.main, true, false, myBillingIndex, null, payCallback);
	        	}else{
	        		GameInterface.doBilling(dfwio.main, true, true, myBillingIndex, null, payCallback);
	        	}
            }
    	}
    }
   
  
    public static void jd_exitGame(){
		// Confirming exit finishes the activity and ends the process with System.exit; cancelling
		// only shows an empty toast.
		GameInterface.exit(dfwio.main, new GameInterface.GameExitCallback(){  
			 
		    public void onConfirmExit() {
		        // 用户选择确定退出游戏，在这回调方法中结束游戏。
		    	Toast.makeText(dfwio.main, "", Toast.LENGTH_SHORT).show(); 
		        dfwio.main.finish();
		        System.exit(0);
		    }
		    public void onCancelExit() {
		        // 用户选择取消退出游戏，不退出游戏
		    	Toast.makeText(dfwio.main, "", Toast.LENGTH_SHORT).show(); 
		    }
		});
    }
    public static void jd_viewmore(){
		GameInterface.viewMoreGames(dfwio.main);
    }
	public dfwface(){
		try {
			// A missing or unreadable version file leaves serverconfig_run_sover empty.
			serverconfig_run_sover=getso_ver("ver.txt");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each instance starts its own Timer; its first run is one second after construction and
		// then every second on the Timer's background thread.
		mTimer =new Timer();
		// 每秒轮询本地内存中的充值请求
		mTimer.schedule(new TimerTask() {  
			   
            @Override  
            public void run() {  
            	// Polling is skipped while showchongz is 1, from the moment a request is accepted
            	// until something resets it to 0, as the chongzhi_* methods do.
            	if (dfwio.showchongz==0){
            		readmemory(memr,1);
            		Log.d("1222",Integer.toString( memr[0]));
            		// Example: memr {5, 1200, 0, 0} takes the web path, {5, 300, 0, 0} takes the
            		// charge path, and a first value of 0 or less is ignored.
            		if (memr[0]>0 && memr[1]>=1000){
            			dfwio.showchongz=1;
            			mUpdateManager.web_msg("",Integer.toString( memr[0])+","+Integer.toString( memr[1])+","+Integer.toString( memr[2])+","+Integer.toString( memr[3]),memr[0],memr[1],memr[2],memr[3]);
            			}
	            	else if (memr[0]>0 ){
	            		dfwio.showchongz=1;
	            		memr2[0]=memr[0];
	            		memr2[1]=memr[1];
	            		memr2[2]=memr[2];
	            		memr2[3]=memr[3];
	            		// Writes temp into slot 1 so the same request is not accepted again; the
	            		// web path above leaves slot 1 unchanged.
	            		writememory(temp,1);
	            		mUpdateManager.chongzhi_msg("",Integer.toString( memr[0])+","+Integer.toString( memr[1])+","+Integer.toString( memr[2])+","+Integer.toString( memr[3]),memr[0],memr[1],memr[2],memr[3]);
	            		} 
            		}
            	}
            }, 1000, 1000); 
    }

}
