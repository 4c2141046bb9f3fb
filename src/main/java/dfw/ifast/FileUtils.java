/*
 * Reads and writes files either under the external storage root in SDPATH or the fixed directory
 * in datapath, while isFileExis_all, readFile, savefile and readfile take full paths. The copy
 * methods stream an InputStream into a new file in 4096-byte chunks, and the read methods decode
 * whole files as GBK or a given charset. The stream, read and save methods catch and print
 * exceptions, so callers see failure only as a null result, the "NO FILE" string or the -9001
 * code.
 */
package dfw.ifast;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

public class FileUtils {
	private String datapath = "/data/data/ifast.com.game12.HUAWEI/lib/";
	private int FILESIZE = 4 * 1024;
	/**
	 * Ends in a slash so a name can be appended directly, e.g. "a.txt" becomes the storage root
	 * plus "/a.txt".
	 */
	public String SDPATH = Environment.getExternalStorageDirectory()+"/";
	
	public String getSDPATH(){
		return SDPATH;
	}

	/**
	 * The result of createNewFile is ignored, so an existing file is returned unchanged rather
	 * than emptied; a missing parent directory makes it throw IOException.
	 */
	public File createSDFile(String fileName) throws IOException{
		File file = new File(SDPATH + fileName);
		file.createNewFile();
		return file;
	}
	
	public File createdataFile(String fileName) throws IOException{
		File file = new File(datapath + fileName);
		file.createNewFile();
		return file;
	}
	
	/**
	 * mkdir makes only the last path level and its result is ignored, so an existing directory
	 * comes back as is.
	 */
	public File createSDDir(String dirName){
		File dir = new File(SDPATH + dirName);
		dir.mkdir();
		return dir;
	}
	
	public File createdataDir(String dirName){
		File dir = new File(datapath + dirName);
		dir.mkdir();
		return dir;
	}
	
	public boolean isFileExist(String fileName){
		File file = new File(SDPATH + fileName);
		return file.exists();
	}
	
	 public boolean isFileExis_all(String fileName) {
	        File file = new File(fileName);
	        return file.exists();
	    }
	  public static boolean isFileExis_zyx(String fileName) {
	        File file = new File(fileName);
	        return file.exists();
	    }
	  /**
	   * The relative path resolves against the process working directory, e.g. gameid 7 checks
	   * lib/libzip7.so.
	   */
	  public static boolean isFileExis_zyx(int gameid) {
		  File file = new File("lib/"+"libzip"+String.valueOf(gameid)+".so");
		  return file.exists();
	  }
	
	/**
	 * Creates directory SDPATH+path, then file SDPATH+path+fileName, so path needs a trailing
	 * separator: "game/" with "a.dat" gives SDPATH+"game/a.dat". Returns null if the file could
	 * not be created, otherwise the file as far as it was written; input is left open for the
	 * caller.
	 */
	public File write2SDFromInput(String path,String fileName,InputStream input){
		File file = null;
		OutputStream output = null;
		try{
			createSDDir(path);
			file = createSDFile(path + fileName);
			output = new FileOutputStream(file);
			byte buffer[] = new byte[FILESIZE];
			int length;
			while((length = input.read(buffer))!=-1){
				output.write(buffer, 0, length);
			}
			output.flush();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				if(output != null){
					output.close();
				}
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		return file;
	}

	// path is not used; the file always goes into datapath
	public File write2dataFromInput(String path,String fileName,InputStream input){
		// Failure handling matches write2SDFromInput: null when createdataFile throws, otherwise
		// the file as far as it was written.
		File file = null;
		OutputStream output = null;
		try{
			file = createdataFile(fileName);
			output = new FileOutputStream(file);
			byte buffer[] = new byte[FILESIZE];
			int length;
			while((length = input.read(buffer))!=-1){
				output.write(buffer, 0, length);
			}
			output.flush();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				if(output != null){
					output.close();
				}
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		return file;
	}
	public String[] readFile(String url){
		File file = new File(url);
		String[] tmpStr = null;
		BufferedReader br = null;
		ArrayList<String> strList = new ArrayList<String>();
		try {
			InputStreamReader isr = new InputStreamReader(
					new FileInputStream(file), "GBK");
			br = new BufferedReader(isr);
			String lineStr = "";
			// The null that ends readLine is added before the loop test sees it, so a two-line
			// file yields three elements, the last one null.
			while (lineStr != null) {
				lineStr = br.readLine();
				strList.add(lineStr);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The list is empty only when opening or the first read failed, and then null is returned.
		if (strList.size() != 0) {
			tmpStr = new String[strList.size()];
			strList.toArray(tmpStr);
		}
		return tmpStr;
	}
	/**
	 * Sizes one read call by file.length() and decodes the bytes as GBK; "NO FILE" when absent,
	 * null on any exception.
	 */
	public String read2SD(String path){
		String result = null;
		try{
		if(!isFileExist(path)) {
			result= "NO FILE";
		}
		else{
			  	File file = new File(SDPATH+path);
	        	 FileInputStream    in = new FileInputStream(file);
	        	int length = (int) file.length();
	        	
		        byte[] data = new byte[length];
		         in.read(data,0,data.length);
		         in.close();
				   result = EncodingUtils.getString(data, "GBK");   
				   }
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Returns 0 on success and -9001 on any exception; charset is not used in this overload. Overwrites
	 * any existing file.
	 */
	public int savefile(byte[] str,String path,String charset){
		int result=0;
		try{
			File file =new File(path);
			FileOutputStream    out = new FileOutputStream(file);
			out.write(str, 0, str.length);
			out.close();
		}catch(Exception e){
			e.printStackTrace();
			result=-9001;
		}
		return result;
	}
	/**
	 * charset is the encoding that str is written in, for example "GBK"; an unknown name yields -9001.
	 */
	public int savefile(String str,String path,String charset){
		int result=0;
		try{
			File file =new File(path);
			FileOutputStream    out = new FileOutputStream(file);
			// The file is already opened and truncated here, so an unknown charset leaves an empty
			// file along with -9001.
			byte[] b=str.getBytes(charset);
			out.write(b, 0, b.length);
			out.close();
		}catch(Exception e){
			e.printStackTrace();
			result=-9001;
		}
		return result;
	}
	/**
	 * Same steps as read2SD, but with a full path and a caller-chosen charset.
	 */
	public String readfile(String path,String charset){
		String result=null;
		try{
		if(!isFileExis_all(path)) {
			result= "NO FILE";
		}
		else{
		  	File file = new File(path);
        	 FileInputStream    in = new FileInputStream(file);
        	int length = (int) file.length();
        	
	        byte[] data = new byte[length];
	         in.read(data,0,data.length);
			   result = EncodingUtils.getString(data, charset);   
		       in.close();
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	

}
