/*
 * Bridges the Unity game and the SlgMain activity through one eagerly created instance; init or
 * initPlugin must run first, because nearly every method reaches Android through the static
 * s_instance. Login, dialog and battery callbacks are tracked as int handles in static fields,
 * where -1 means none is pending. Session fields set by doLogin and initRoleInfo are later posted,
 * with the device id from getDeviceId, to the URL given by setVerifyURL when verifyPayment runs.
 * Store info passed to setStroeInfo is parsed into a SKU map that getProductsBySku reads, unless
 * setRegion has marked the region as domestic.
 */
package com.fendanix.unity_exchange;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.applog.GameReportHelper;
import com.fendanix.help.FileHelp;
import com.fendanix.help.HelpTool;
import com.fendanix.slg.SlgMain;
import com.fendanix.slg.SplashAdShowActivity;
import com.feiyu.youli.android.api.FYData;
import com.feiyu.youli.android.api.FYUtils;
import com.fm.openinstall.OpenInstall;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKPlugin {
	/**
	 * Activity behind every Android call here; it stays null until init or initPlugin runs, so
	 * methods that dereference it throw if called earlier.
	 */
	private static SlgMain s_instance;
	private static UnityPlayer mUnityPlayer;
	/**
	 * Stores the activity and the player but, unlike init, does not register the battery receiver.
	 */
	public void initPlugin(SlgMain instance,UnityPlayer unityPlayer) {
		s_instance = instance;
		mUnityPlayer = unityPlayer;

	}

	/**
	 * Created when the class loads; instance() returns it, and the static verifyPayment goes
	 * through it to reach getDeviceId.
	 */
	private static SDKPlugin instance = new SDKPlugin();

	public static SDKPlugin instance() {
		return instance;
	}

	public String getAccountNames(){
		return "";
	}

    public String getObbDirPath(){
		return s_instance.getObbDir().getPath();
	}

	/**
	 * The handles below hold -1 while nothing is registered; login and dialog methods store a
	 * caller-supplied int, and the matching return method sets it back to -1 on the UI thread.
	 */
	private static int mBatterChangeFun = -1;
	private static int mGoogleLoginReturnCallFun = -1;
	private static int mGoogleLoginReturnErrorCallFun = -1;
	private static int mFaceBookLoginReturnCallFun = -1;
	private static int mFaceBookLoginReturnErrorCallFun = -1;
	private static int mFaceBookPresentAppInviteDialogRetrun = -1;
	private static int mFaceBookPresentShareDialogRetrun = -1;
	/**
	 * Battery level from the last ACTION_BATTERY_CHANGED broadcast; it reads 100 until the first
	 * broadcast arrives after init.
	 */
	private static int mCurDianLiang = 100;
	/**
	 * Endpoint posted to by verifyPayment; it stays empty until setVerifyURL is called.
	 */
	private static String mverifyURL = "";
	public static int Region = 0;
	public static String Lang = "";
	/**
	 * mSid, mPid and mUid are replaced by doLogin (mSid also by initRoleInfo) and are sent as form
	 * fields by verifyPayment.
	 */
	public static String mSid = "1";
	private static String mPid = "";
	private static String mUid = "";
	public static String mLevel = "";
	public static String mName = "未登录";
	public static String avatarSavePath = "";
	private static boolean mPushMessage = true;
	private static String mStrInvationCode = "";
	private static int mCopyBaseFileCallBackFun = -1;
	private static int mCopyBaseFileCallBackEndFun = -1;
	
	//根据不同的登录及支付渠道设置不同的字段
	private static String mInstallInfo = "";
	private static String mChannel = "";
	public void setInstallInfo (String installInfo)
    {
    	// The toString() call means a null argument throws here, before the field is assigned.
    	Log.d("SDKPlugin","setInstallInfo = "+installInfo.toString());
		mInstallInfo = installInfo;
    }

	public String getInstallInfo ()
	{
		return mInstallInfo;
	}

	public void setchannel(String channel){
		mChannel = channel;
	}
	public String getchannel(){
		return mChannel;
	}

	/**
	 * Returns at once when no Google login handle is pending; otherwise it posts to the UI thread
	 * to reset the handle, so a repeat call without a new googleLogin is ignored.
	 */
	public static void bindGoogleCallBack(String strRetrun){
		if (mGoogleLoginReturnCallFun == -1) {
			return;
		}

		s_instance.runOnUiThread(new Runnable(){     
			@Override         
			public void run() {
		        mGoogleLoginReturnCallFun = -1;
			}     
		}); 
	}

	/**
	 * Same guard-and-reset pattern as bindGoogleCallBack, applied to the Facebook login handle.
	 */
	public static void faceBookCallBack(String strRetrun){
		if (mFaceBookLoginReturnCallFun == -1) {
			return;
		}

		s_instance.runOnUiThread(new Runnable(){     
			@Override         
			public void run() {
		        mFaceBookLoginReturnCallFun = -1;
			}
		});
	}

	public static void setGoogleTokenErrMsg(String strMsg){
		if (mGoogleLoginReturnErrorCallFun == -1) {
			return;
		}

		s_instance.runOnUiThread(new Runnable(){     
			@Override         
			public void run() {
			}
		});  
	}
	/**
	 * Resets the Facebook error handle on the UI thread, but only if facebookLogin registered one.
	 */
	public static void setFaceBookTokenErrMsg(String strMsg){
		if (mFaceBookLoginReturnErrorCallFun == -1) {
			return;
		}
		s_instance.runOnUiThread(new Runnable(){     
			@Override         
			public void run() {
		        mFaceBookLoginReturnErrorCallFun = -1;
			}
		});
	}

	public void doChangeBatteryNumber() {
		// The runnable runs on the UI thread, and any exception inside it is swallowed.
		s_instance.runOnUiThread(new Runnable(){     
			@Override         
			public void run() {
				try {
					if (mBatterChangeFun != -1) {
					}
				} catch(Exception e) {

				}
			}  
		});
		
	}

	/**
	 * The argument is ignored; the result is the raw EXTRA_LEVEL from the last broadcast, not
	 * divided by EXTRA_SCALE, so level 57 gives "57".
	 */
	public static String getBatteryNumber(int iNum) {
		return String.valueOf(mCurDianLiang);
	}

	/**
	 * Registered by init; on each battery broadcast it records the level and logs whether the
	 * device is charging, with a full battery counted as charging.
	 */
	private BroadcastReceiver batteryChangedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
		
		    if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
		    	//接收电量变化
		    	mCurDianLiang = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		    	
		        //充电状态
		        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING 
		                          || status == BatteryManager.BATTERY_STATUS_FULL;
		        String strLog = "isCharging:false";
		        if (isCharging){
		            strLog = "isCharging:true";
		        }
		        Log.v("SDKPlugin", strLog);
		    }
		}

	};

	public void init(SlgMain instance) {
		s_instance = instance;

		try {     
			// A registration failure is swallowed, and mCurDianLiang then keeps its starting value
			// of 100.
			s_instance.registerReceiver(batteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		}catch(Exception e) {
			        
		}
	}

	public void openOutWebView(String strUrl) {
		// Any failure, such as an unparsable URI or no activity that can view it, is swallowed, so
		// the call just returns.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);  
		    intent.setData(Uri.parse(strUrl));  
		    s_instance.startActivity(intent);
		} catch(Exception e) {

		}
	}

	public void googleLogin(String strAppId,int nCallBackStr, int nErrCallBackStr) {
		// Records the two handles that bindGoogleCallBack and setGoogleTokenErrMsg test against
		// -1.
		mGoogleLoginReturnCallFun = nCallBackStr;
		mGoogleLoginReturnErrorCallFun = nErrCallBackStr;

	}

	public static void facebookLogin(int nCallBackStr, int nErrCallBackStr) {
		mFaceBookLoginReturnCallFun = nCallBackStr;
		mFaceBookLoginReturnErrorCallFun = nErrCallBackStr;
	}

	public static void facebookLoginOut() {
	}

	public String getAppVersion() {
	    String version = "";
	    PackageManager pm = s_instance.getPackageManager();
	    PackageInfo pi;
		// If the package lookup fails, the trace is printed and the empty string is returned.
		try {
			pi = pm.getPackageInfo(s_instance.getPackageName(), 0);
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	    
	    return version;
	}
	
	public static String getAvailableInternalMemorySize() { 
		return String.valueOf(FileHelp.getAvailableInternalMemorySize());
    }
	
	public long getFreeSpace()
	{
		// A StatFs failure leaves this at 1024. Catching Throwable also covers errors, not just
		// exceptions, such as a missing getAvailableBytes method.
		long freeSpace = 1024;
	    try
		{
	    	File path = Environment.getDataDirectory();
	        StatFs stat = new StatFs(path.getPath());
	        freeSpace = stat.getAvailableBytes();
		} catch (Throwable e) {
	        
		}

		return freeSpace;
	}
	
	/**
	 * The wake lock is kept here, and SlgMain releases it when it is destroyed.
	 */
	public static PowerManager.WakeLock s_wakeLock;
	/**
	 * The wake lock is created and acquired only once, while s_wakeLock is null;
	 * FLAG_SHOW_WHEN_LOCKED is added to the window on every call.
	 */
	public static void wakeLock() {
		try
		{
			Window window = s_instance.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			PowerManager pm = (PowerManager) s_instance.getSystemService(Context.POWER_SERVICE);
			if (s_wakeLock == null) {
				s_wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "MyWakeLock");
				s_wakeLock.acquire();
			}
		} catch(Exception e) {

		}
	}

	/**
	 * A stored "DeviceId" wins. If none is stored, the FYData id is fetched and its MD5 is saved
	 * and returned.
	 * Returns "Error DeviceId" when neither source gives a value.
	 */
	public String getDeviceId() {
		// Returned only when no id is stored and FYData returns null.
		String strDeviceId = "Error DeviceId";
		SharedPreferences settings = s_instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		if (settings != null) {
			// A stored id is returned as-is, so the hash is computed once per install, unless the
			// preferences are cleared.
			String str = settings.getString("DeviceId",null);
			if (str != null)
			{
				return str;
			}
		}

		String strId = FYData.getInstance().getDeviceId(s_instance);
		if (strId != null)
		{
			// The MD5 of the id is stored rather than the raw id, so later calls return this exact
			// string from preferences.
			strDeviceId = FYUtils.md5Encrypt(strId);
			SharedPreferences.Editor editor = settings.edit();
			if (editor != null)
			{
				editor.putString("DeviceId", strDeviceId);
				editor.commit();
			}


			return strDeviceId;
		}

	    return strDeviceId;
	}
	
	/**
	 * Updates the field and the stored "PushMessage" flag together; commit writes synchronously.
	 */
	public void setSystempush(boolean bSet) {
		mPushMessage = bSet;
		
		SharedPreferences settings = s_instance.getBaseContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (settings != null)
		{
			SharedPreferences.Editor editor = settings.edit();
			if (editor != null)
			{
				editor.putBoolean("PushMessage", mPushMessage);
				editor.commit();
			}
		}
		
	}
	
	/**
	 * Preference file shared by getDeviceId and setSystempush.
	 */
	private static final String PREFS_NAME = "MyPrefsFile";

	public String GetDeviceInfo() {
		return HelpTool.GetDeviceInfo();
	}

	public String getCountry() {

		return HelpTool.getCountry();
	}

	public String getLanguage() {
		return HelpTool.getLanguage();
	}

	/**
	 * Updates Lang, passes the value to the activity, then registers notifications again through
	 * HelpTool.
	 */
	public void setLanguage(String strValue) {
		Lang = strValue;
		s_instance.setLanguage(strValue);
		HelpTool.registerNotify();
	}

	public static void presentShareDialog(String strTitle,String strTip,String strURL, int nCallBackStr) {
		// Stores the handle that facebookShareDialogReturn checks and resets.
		mFaceBookPresentShareDialogRetrun = nCallBackStr;
		
		s_instance.runOnUiThread(new Runnable(){     
			@Override         
			public void run() {
			}
		});
	}

	public static void facebookShareDialogReturn() {
		if (mFaceBookPresentShareDialogRetrun == -1) {
			return;
		}
		s_instance.runOnUiThread(new Runnable(){     
			@Override         
			public void run() {
				mFaceBookPresentShareDialogRetrun = -1;
			}
		});
	}

	public static void presentAppInviteDialog(String strTitle,String strCode,String strWebSite,int nCallBackStr) {
		// Stores the handle that facebookAppInviteReturn checks and resets.
		mFaceBookPresentAppInviteDialogRetrun = nCallBackStr;

		s_instance.runOnUiThread(new Runnable(){     
			@Override         
			public void run() {
				int len = strCode.length();
			}
		});
		
	}

	public static void facebookAppInviteReturn() {
		if (mFaceBookPresentAppInviteDialogRetrun == -1) {
			return;
		}
		s_instance.runOnUiThread(new Runnable(){     
			@Override         
			public void run() {
				mFaceBookPresentAppInviteDialogRetrun = -1;
			}
		});
	}

	
	/**
	 * Keeps the code in a static field, so getInvationCode returns it for the rest of the process.
	 */
	public void setInvationCode (String strCode)
    {
		mStrInvationCode = strCode;
		Log.d("SDKPlugin","setInvationCode mStrInvationCode: "+mStrInvationCode);
    }
    
    static String getInvationCode() {
    	Log.d("SDKPlugin","mStrInvationCode: "+mStrInvationCode);
    	return mStrInvationCode;
    }
	
	/**
	 * The clipboard is set on the UI thread.
	 */
	public void copyText(String strText) {
		// The clipboard service is reached from inside the runnable, so the clip is set on the UI
		// thread even when Unity calls from another thread.
		s_instance.runOnUiThread(new Runnable(){     
			@Override         
			public void run() {
				ClipboardManager clip = (ClipboardManager) s_instance.getSystemService(Context.CLIPBOARD_SERVICE);

				ClipData mClipData = ClipData.newPlainText("Label", strText);  
				clip.setPrimaryClip(mClipData); 
			}
		});
	}
	
	/**
	 * Reads on the caller's thread; an empty clipboard gives "", and text is trimmed, so "  abc
	 * \n" gives "abc".
	 */
	public String pasteText() {
		ClipboardManager clipboardManager = (ClipboardManager) s_instance.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = clipboardManager.getText();
        return text == null ? "" : text.toString().trim();//返回String
	}
	

	
	/*-------------------------------------------XINDONG---------------------------------------------*/
	//初始化新动账号信息
	public String getInitAccountInfo() {
		return s_instance.getXinDongAccount().getInitAccountInfo();
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; an IOException ends the copy early and
	 * returns the bytes read so far, and the streams are closed only when the loop ends normally.
	 */
	private static byte[] readtextbytes(InputStream inputStream) { 
	    ByteArrayOutputStream outputStream = new ByteArrayOutputStream(); 
	    byte[] buf = new byte[1024]; 
	    int len; 
	    try { 
	        while ((len = inputStream.read(buf)) != -1) { 
	            outputStream.write(buf,0,len); 
	        } 
	        outputStream.close(); 
	        inputStream.close(); 
	    } catch (IOException e) { 
	    } 
	    return outputStream.toByteArray(); 
	      
	}

	/**
	 * The path is relative to the APK assets folder. An open failure is logged and gives null.
	 */
	public byte[] LoadAB(String strAssetPath) {
		InputStream inputStream = null;
		try {
			// open throws IOException for a missing asset, which is handled by returning null.
			inputStream = s_instance.getAssets().open(strAssetPath);
		} catch (IOException e) {
			Log.v("unity", e.getMessage());
			return null;
		}
		return readtextbytes(inputStream);
	}
	
	public void splashAdShow(String placementId) {		
		// Launches SplashAdShowActivity from the game activity and passes the placement id as the
		// "placementId" extra.
		Intent intent = new Intent(s_instance, SplashAdShowActivity.class);  
		intent.putExtra("placementId", placementId);
		
		s_instance.startActivity(intent);
	}


	/**
	 * Walks the installed package list and returns true on the first name equal to the fixed
	 * string; a null list or no match gives false.
	 */
	public boolean isWeixinAvilible() {
        final PackageManager packageManager = s_instance.getPackageManager();// 获取packagemanager  
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0); 
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String packageName = pinfo.get(i).packageName;
                if(packageName.equals("com.tencent.mm")){
                    return true;
                }
            }
        }
        return false;  
    }
	
	
///////////////////////////////////////////Facebook///////////////////////////////////////////	
	/**
     * @param op1 Operand 1
     * @param op2 Operand 2
     * @return The sum of the two operands
     */
    public static int addTwoNumbers(int op1, int op2)
    {
        // Plain int addition, so overflow wraps: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
        return op1 + op2;
    }

    public static void callbackLua(String functionName, final int param)
    {
    }
/////////////////////////////////////////////////////////////////////////////////

	public static String getNetworkType()
	{
		return "";
	}
	
	
///////////////////////////////////////////Google///////////////////////////////////////////	
	

	void iapBuyItem(String strProductId) {
		try {
			// The string is parsed only to be logged; malformed JSON prints a trace and the method
			// returns normally.
			JSONObject jb = new JSONObject(strProductId);
			Log.d("SDKPlugin", jb.toString());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Maps each SKU key to its value string; filled by queryWithProducts and read by
	 * getProductsBySku.
	 */
	HashMap mapSkusValue = new HashMap();
	private static String mStrStroeInfo = "";
	public void queryWithProducts() 
	{
		// When setRegion has set mGuoNei (Region below 2), the map is left untouched.
		if (SlgMain.mGuoNei) {
			return;
		}
		try {
			//1.查询所有的商品信息(productIds)
			List skuList = new ArrayList();
			//查询前先清空
			if (!mStrStroeInfo.equals("")) {
				mapSkusValue.clear();
				skuList.clear();
			}
			
			Map<String,Object> map = new HashMap();  

			JSONObject jb = new JSONObject(mStrStroeInfo);
			Iterator<String> it = jb.keys();

			while(it.hasNext()) {
				String strKey = it.next();

				// getString converts each value to text, so {"gem_1":6} puts gem_1 -> "6" and
				// {"gem_2":"6.00"} puts gem_2 -> "6.00".
				Object fValue = jb.getString(strKey);
				mapSkusValue.put(strKey, fValue);
				skuList.add(strKey);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setStroeInfo(String strInfo) {
		// Setting the info parses it right away, so call setRegion first if the domestic check
		// should apply.
		mStrStroeInfo = strInfo;
		queryWithProducts();
	}

	public String getProductsBySku(String sku)
	{
		String ProductsMsg = "";
		// An unknown SKU gives the empty string.
		if(mapSkusValue.get(sku) != null){
			ProductsMsg = mapSkusValue.get(sku).toString();
			
		}

		return ProductsMsg;
	}
	//////////////////////////////////////////////end///////////////////////////////


	public static int verifyPayment(String strPurchase,String strSignature) {
		// Returns 0 only on HTTP 200 with a JSON body whose "code" parses to 1; any other status,
		// body or exception gives -1.
		try {
			String strPackageName = s_instance.getPackageName();
			PackageInfo pinfo = s_instance.getPackageManager().getPackageInfo(strPackageName,0);
			HttpClient httpClient = new DefaultHttpClient(); 
			HttpPost httpPost = new HttpPost(mverifyURL); 
			Log.d("SDKPlugin","mverifyURL: "+mverifyURL);
 
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();   
			// Uses the stored hash from getDeviceId, so this field matches what the device
			// reported before.
			String strDeviceId = instance().getDeviceId();
			nameValuePairs.add(new BasicNameValuePair("purchase",strPurchase));
			nameValuePairs.add(new BasicNameValuePair("signature",strSignature)); 
			nameValuePairs.add(new BasicNameValuePair("deviceid",strDeviceId));
			nameValuePairs.add(new BasicNameValuePair("serverid",mSid));
			nameValuePairs.add(new BasicNameValuePair("playerid",mPid));
			nameValuePairs.add(new BasicNameValuePair("account",mUid));

			// The six fields are sent form-urlencoded in the POST body.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs);   

			httpPost.setEntity(entity); 
			HttpResponse httpResponse = httpClient.execute(httpPost);   
   			int response = httpResponse.getStatusLine().getStatusCode();
           
            if (response == HttpStatus.SC_OK) {

                HttpEntity resEntity = httpResponse.getEntity();
                if (resEntity != null) {
                    String message = EntityUtils.toString(resEntity);     
                    JSONObject jObject = new JSONObject(message);
                    String code = jObject.getString("code");
                    // A body of {"code":"1"} gives 0 and {"code":"2"} gives -1; a non-numeric code
                    // throws NumberFormatException, which the catch turns into -1.
                    int nReCode = Integer.parseInt(code);
                    Log.d("SDKPlugin", "code: "+nReCode);
                    if (nReCode == 1) {
                    	return 0;
                    }

                }
            }
    	} catch (Exception e) {
            Log.d("SDKPlugin", "an error occured while sending file...", e);
        }

        return -1;
	}

	private static String mMsgTemp = null;
	public static int mNotifyId = 1;

	/**
	 * Returns the same path as getObbDirPath.
	 */
	public String getObbDir(){
		return s_instance.getObbDir().getPath();
	}

	public static void setVerifyURL(String strUrl){
		mverifyURL = strUrl;
		return;
	}

	public static String mGcmURL = "";
	public void setGcmURL(String strUrl) {
		mGcmURL = strUrl;
	}

	public static void doUpdateAppFromMarket (){
	}

    public void doPauseCallFun(){
    }

    public void doResumeCallFun(){
    }

    public static void setPauseCallFun(int fPause){
    	
    }

    public static void setResumeCallFun(int fResume){
	}

	//////////////////////////////////////////////
	public void storeReview() {
	}
    //////////////////////////////////////////////

	public void doCreateRole(String strUserId, String strUserNick, String strServer) {
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("create_role", strUserNick);
		// Reports a successful registration to GameReportHelper under a fixed method string, then
		// reports it to OpenInstall; the three arguments do not affect either report.
		GameReportHelper.onEventRegister("wechat", true);
		Log.d("GameReportHelper","doCreateRole onEventRegister");
		OpenInstall.reportRegister();
	}

///////////////////////////////////////////Order///////////////////////////////////////////
	public void doCreatUser(String orderId, String strAmount) {
	}
	    
	public void doUpdateRole(String strLevel) {
		// An empty level is ignored, so mLevel keeps its earlier value.
		if (strLevel.equals("")) {return;}
		mLevel = strLevel;
	}

	public void setRegion(int region) {
		Region = region;

		// Regions 0 and 1, and any negative value, set mGuoNei true; 2 and above set it false.
		// queryWithProducts reads this flag.
		if (Region < 2) {
			SlgMain.mGuoNei = true;
		} else {
			SlgMain.mGuoNei = false;
		}
	}

	public void setAvatarSavePath(String strAvatarSavePath) {
		avatarSavePath = strAvatarSavePath;
	}

	public void xdChangeLogin() {
		s_instance.getXinDongAccount().xdChangeLogin();
	}

	public void xdLogin() {
		s_instance.getXinDongAccount().xdLogin();
	}

	public void doLogin (String strSid, String strPid, String strUid) {
		Log.d("SDKPlugin", "sid:" + strSid);
		Log.d("SDKPlugin", "pid:" + strPid);
		Log.d("SDKPlugin", "uid:" + strUid);

		// These values become the serverid, playerid and account fields of every later
		// verifyPayment, until the next doLogin.
		mSid = strSid;
		mPid = strPid;
		mUid = strUid;

		HelpTool.registerNotify();
	}

	public void xdCallBack(String valueStr) {
		Log.d("SDKPlugin", "xdCallBack: " + valueStr);
		// Sends the string unchanged to the Unity GameObject "AppStart", method
		// onXdLoginReturnCall.
		UnityPlayer.UnitySendMessage("AppStart", "onXdLoginReturnCall", valueStr);
	}

	public void userCenter() {
		Log.d("SDKPlugin", "userCenter");
	}

	public void bugReport() {
		Log.d("SDKPlugin", "bugReport");
	}

	public void initRoleInfo(String strLevel, String strName, String strSid) {
		// Unlike doUpdateRole, an empty level is stored here as well.
		mLevel = strLevel;
		mSid = strSid;
		mName = strName;
		if (mLevel.equals("")) {}
	}

	public void openCamera () {
		Log.d("SDKPlugin", "openCamera");
		// The capture flow is handled by the activity; this only logs and delegates.
		s_instance.openCamera();
	}

	public void openGallery () {
		Log.d("SDKPlugin", "openGallery");
		s_instance.openGallery();
	}

	public void trackEvt(String strKey) { }
}
