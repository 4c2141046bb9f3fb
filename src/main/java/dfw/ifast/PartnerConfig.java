/*
 * Holds billing identifiers as public static final strings; LEASE_PAYCODE is built by appending
 * "0" to APPID, so it follows any change to APPID.
 */
package dfw.ifast;

/**
 * 此文件中的内容为计费点信息，游戏商需要修改为游戏对应的计费点信息
 * 
 */
public class PartnerConfig {
    
    /**
     * 应用ID
     */
   public final static String APPID = "YOUR_APP_ID";
    
   /**
    * AppKey
    */
   public final static String APPKEY = "YOUR_APP_KEY";
    
    /**
     * APPID_Paycode:按照格式为：appId+0
     */
   public final static String LEASE_PAYCODE = APPID + "0";
   
   //下面是MM签名所需的参数
   public final static String applicationID="YOUR_APPLICATION_ID";
	
   public final static String userID="YOUR_USER_ID";
   
   public final static String RSA_PRIVATE="YOUR_RSA_PRIVATE_KEY";
	
   public final static String RSA_PUBLIC="YOUR_RSA_PUBLIC_KEY";
}
