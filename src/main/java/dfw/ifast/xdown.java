/*
 * Downloads HTTP resources in several styles. download_ex2 returns a body as text and can save a
 * copy. downFile_ex saves a fixed .apk on external storage and reports percent progress through
 * progress and message 1 on mHandler. downFile2, downFile3 and downFile write to path/fileName
 * under external storage, and downFile2 also publishes totals in dfwio.downall and
 * dfwio.downcount. readData and readAsFile copy streams and throw on failure, while the
 * downloaders catch failures and return a status or fallback value. Every transfer blocks until it
 * ends, so on Android none may run on the main thread.
 */
package dfw.ifast;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class xdown {
	/**
	 * Percent done of the downFile_ex transfer, kept at 1 or more while it runs.
	 */
	public static int progress ;
	/**
	 * Optional; when null, downFile_ex sends no progress messages.
	 */
	public static  Handler  mHandler=null;
	public static Activity main=null;
	 
	private URL url=null;
	public String download(String urlStr){
		
		
		
		return  "";
	}
	/**
	 * Reads inStream to the end into memory, then decodes it with charsetName. Both streams are
	 * closed on success, and any exception goes to the caller.
	 */
	public static String readData(InputStream inStream, String charsetName,
			String filename) throws Exception {

		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		int lenall=0;
		while ((len = inStream.read(buffer)) != -1) {
			
			lenall+=len;
			outStream.write(buffer, 0, len);
			
		}

		byte[] data = outStream.toByteArray();// 网页的二进制数据  

		// 数据超过100字节且给了文件名时，另存一份到文件
		if (lenall>100){
			if (filename!=null  ){
				File file = new File(filename); 
				FileOutputStream fileStream = new FileOutputStream(file); 
				// lenall equals data.length here, because every byte read was also written to
				// outStream.
				fileStream.write(data,0,lenall);  
				fileStream.flush();

				if (fileStream != null) {  
					fileStream.close();  
				}
			}
		}
		outStream.close();
		inStream.close();

		// An unsupported charsetName throws here, after any file copy has already been written.
		return new String(data, charsetName);

	}

	public String download_ex2(String urlStr,String charsetName,String filename){
		// Stays "error=-5" when the request throws, the status isn't 200, or the entity reports a
		// length of 0. An unknown length (-1) still reads the body.
		String text = "error=-5";

		HttpParams params = new BasicHttpParams();
		// Only the connect timeout is set, at 6,000 ms; no socket read timeout is set.
		HttpConnectionParams.setConnectionTimeout(params, 1000 * 6);

		HttpClient httpclient = new DefaultHttpClient(params);

		HttpGet request = new HttpGet(urlStr);

		try {

			HttpResponse response = httpclient.execute(request); // 请求HTTP数据返回请求对象

			HttpEntity entity = response.getEntity();
			long length = entity.getContentLength();
			int code = response.getStatusLine().getStatusCode();
			InputStream is = null;
			if (code != 200) {
				length = 0;
			}

			if (length != 0) {

				is = entity.getContent();
				if (is != null) {
					text = readData(is, charsetName, filename);
				}

			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return text;

	}

	
	public int downFile_ex(String urlStr) {
 
		// Returns 0 on success or on an empty 200 body. A non-200 status or protocol error gives
		// -1, and an I/O failure gives -2.
		int result = 0;

		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 1000 * 6);

		HttpClient httpclient = new DefaultHttpClient(params);

		HttpGet request = new HttpGet(urlStr);

		try {

			HttpResponse response = httpclient.execute(request); // 请求HTTP数据返回请求对象

			HttpEntity entity = response.getEntity();
			long length = entity.getContentLength();
			int code = response.getStatusLine().getStatusCode();
			InputStream is = null;
			if (code != 200) {
				length = 0;
				result = -1;
			}

			if (length != 0) {

				is = entity.getContent();
				FileOutputStream fos = null;
				if (is != null) {

					File file = new File(Environment
							.getExternalStorageDirectory(),
							"ifasttest123456789" + ".apk");
					fos = new FileOutputStream(file);

					// 写入文件并通过mHandler通知进度
					byte[] buf = new byte[1024];
					int ch = -1;
					int count = 0;
					// A first message goes out before any data is read, so listeners see 1% at
					// once.
					progress = 1;
					if (mHandler != null) {
						mHandler.sendEmptyMessage(1);
					}
					while ((ch = is.read(buf)) != -1) {
						count += ch;

						fos.write(buf, 0, ch);
						// count*100 is done in long arithmetic, so 512,000 of 2,048,000 bytes
						// gives 25 without int overflow. With an unknown length of -1 the result
						// is negative and is clamped to 1.
						progress = (int) (count * 100L / length);
						if (progress <= 0) {
							progress = 1;
						}
						if (mHandler != null) {
							mHandler.sendEmptyMessage(1);
						}
						try {
							// Adds at least 1 ms per chunk of up to 1 KB.
							Thread.sleep(1);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}

					}

				}

				fos.flush();

				if (fos != null) {
					fos.close();
				}

			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			result = -1;
		} catch (IOException e) {
			e.printStackTrace();
			result = -2;
		}

		return result;

	}
	/**
	 * Returns 0 after writing the whole body, or -1 on any exception, including a non-200 status.
	 * An existing file is deleted first. No directory is created, so path must already exist under
	 * external storage.
	 */
	public int downFile2(String urlStr,String path,String fileName)
    {
      try
      {
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        conn.setConnectTimeout(1000 * 6);
        conn.setRequestMethod("GET");
        conn.setDoOutput(true); 
        conn.connect(); 
        if(conn.getResponseCode()!=200) throw new RuntimeException("\u7487\u950b\u7730url\u6fb6\u8fab\u89e6");
        File SDCardRoot = Environment.getExternalStorageDirectory();
        File file = new File(SDCardRoot, path+"/"+fileName);
        if (file.exists()) {  
            System.out.println("exits");
            file.delete();
        }   
        FileOutputStream fileOutput = new FileOutputStream(file); 
        InputStream inputStream = conn.getInputStream();
        // getContentLength is -1 when the server sends no length, so dfwio.downall can be -1 while
        // dfwio.downcount still grows.
        int totalSize = conn.getContentLength();
        dfwio.downall=totalSize;
        int downloadedSize = 0; 
        byte[] buffer = new byte[1024 * 4];
        int bufferLength = 0;
        // downcount is reset to 0 before the loop and updated after each write, so other threads
        // can read downcount against downall as progress.
        dfwio.downcount=downloadedSize;
        while ( (bufferLength = inputStream.read(buffer)) > 0 ) {  
            fileOutput.write(buffer, 0, bufferLength); 
            downloadedSize += bufferLength;
            dfwio.downcount=downloadedSize;
        }
        fileOutput.close();
        return 0;
      }
      catch(MalformedURLException e)
      {
        e.printStackTrace();
        return -1;
      }
      catch(Exception e)
      {
        e.printStackTrace(); 
	    return -1; 	
      }
    }
     /**
      * Copies inStream into file in 1 KB chunks, creating or overwriting it, and closes both
      * streams; errors go to the caller.
      */
     public static void readAsFile(InputStream inStream, File file)
              throws Exception{
          FileOutputStream outStream = new FileOutputStream(file);
          byte[] buffer = new byte[1024];
          int len = -1;
          while( (len = inStream.read(buffer)) != -1 ){
              outStream.write(buffer, 0, len);
          }
              outStream.close();
              inStream.close();
         
      } 
     /**
      * Returns 0, or -1 on any exception, including a non-200 status. It keeps no progress
      * counters, and readAsFile overwrites an existing file.
      */
     public int downFile3(String urlStr, String path,String fileName)  
     {  
             InputStream inputStream = null;  
            
             try  
             {  
                 URL url = new URL(urlStr); 
		        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		        conn.setConnectTimeout(1000 * 6);
		        if(conn.getResponseCode()!=200) throw new RuntimeException("\u7487\u950b\u7730url\u6fb6\u8fab\u89e6");
		        inputStream = conn.getInputStream();	              
                   
                 // Appending "" turns the File into its path string.
                 String SDCard = Environment.getExternalStorageDirectory() + "";  
                 String pathName =SDCard + "/"+path + "/" + fileName;//文件存储路径  
                   
                 File file = new File(pathName);  
                 
                 readAsFile( inputStream,file );  
           
              return 0;
             }catch(Exception e){  
      	        e.printStackTrace(); 
    	        return -1;  
             } 
        }
	
	/**
	 * Returns 0 on success, or -1 on a malformed URL or I/O failure. The response code is not
	 * checked; HttpURLConnection's getInputStream throws IOException for error statuses, which
	 * gives -1.
	 */
	public int downFile(String urlStr,String path,String fileName){
		URL url;  
         HttpURLConnection conn;  
         OutputStream output = null;
         
         try {  
             url = new URL(urlStr);  
             conn = (HttpURLConnection) url.openConnection();  
              
             String SDCard = Environment.getExternalStorageDirectory() + "";  
             String pathName = SDCard + "/"+path + "/" + fileName;//文件存储路径  
               
             File file = new File(pathName);  
             // The request is made before the file is touched, so a failed request leaves any
             // existing file in place.
             InputStream input = conn.getInputStream();//通过输入流获取数据  
             if(file.exists()){  
                 System.out.println("exits");  
                 file.delete();  
             }     
               
                String dirPath =SDCard + "/"+path;//文件存储目录  
               
         File dir = new File(dirPath);
         // mkdir creates only the last directory level. If the parent of path is missing,
         // createNewFile throws and the method returns -1.
         dir.mkdir();
               file.createNewFile();
               
               output = new FileOutputStream(file);//利用输出流写入本地               
                int len = 0; 
                byte[] b = new byte[1024*4];     
                while ((len = input.read(b)) != -1) {     
                	output.write(b, 0, len);     
                	System.out.println(len);
                }   
                output.flush();  
                input.close();
               
         } catch (MalformedURLException e) {  
                   
             e.printStackTrace();  
             return -1;
         } catch (IOException e) {  
             e.printStackTrace();        
             return -1;
         }  finally{  
             // Runs on every path, including the early returns of -1, so output is always closed
             // once it was opened.
             try {  
                 if (output != null) {
                     output.close();  
                     System.out.println("success");  
                 }
             } catch (IOException e) {  
                 System.out.println("fail");  
                 e.printStackTrace();  
             }  
               
         }  
		return 0;
	}
	
	
}
