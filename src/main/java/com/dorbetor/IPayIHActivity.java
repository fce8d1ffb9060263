/*
 * Hosts a payment page in a WebView. onCreate reads a payment request, a result delegate and a
 * method number from the launching intent. It builds a form string from the request's fields plus
 * device and package details, encrypts it with AES/CBC, and posts the hex ciphertext as "key" to a
 * gateway URL. A bridge object is registered for page script under the name "cpjs". handleResult
 * turns a semicolon-separated reply into the public fields, reports it to the delegate as failed,
 * succeeded or errored, sets RESULT_OK and finishes. Without a request, only a dialog is shown and
 * nothing is posted.
 */
package com.dorbetor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalbevan.modules.payment.activity.IpayActivity;

import app.payment.web.DismissAndFinishListener;
import app.payment.web.DismissListener;
import app.payment.web.FinishClickListener;
import app.payment.web.HexUtils;
import app.payment.web.IntentFactory;
import app.payment.web.JsBridge;
import app.payment.web.PaymentChromeClient;
import app.payment.web.PaymentRequest;
import app.payment.web.ResultDelegate;
import app.payment.web.client.LoadingWebViewClient;
import app.payment.web.util.PaymentUtils;

import com.zalbevan.patient.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.util.EncodingUtils;

public class IPayIHActivity extends Activity {
	public static final String TAG = IPayIHActivity.class.getSimpleName();
		
	/**
	 * Deserialized from the intent; handleResult casts it to IpayActivity.ResultCallback, so the
	 * object passed in must implement that interface or the cast throws ClassCastException.
	 */
	public ResultDelegate resultDelegate;	
	/**
	 * Stays null when the intent or its extra is missing; onCreate then shows the
	 * empty-transaction dialog instead of posting.
	 */
	public PaymentRequest paymentRequest;	
	/**
	 * Defaults to 0 when the extra is absent; 0 selects the encoded gateway URL below, and any
	 * other value decodes an empty string instead.
	 */
	public int paymentMethod;
	
    /**
     * Reply fields filled by handleResult; each starts empty, and a key missing from a reply
     * leaves the field's current value in place.
     */
    public String refNo = "";
    public String amount = "";
    public String remark = "";
    public String transId = "";
    public String authCode= "";
    public String status = "";
    public String errDesc = "";
	public String ccName = "";
	public String ccNo = "";
	public String bankName = "";
	public String country = "";
    	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();		
		if (intent != null) {
			paymentRequest = (PaymentRequest) intent.getSerializableExtra("com.dorbetor.android.IPAY_PAYMENT");
			resultDelegate = (ResultDelegate) intent.getSerializableExtra("com.paypal.android.RESULT_DELEGATE");
			paymentMethod = intent.getIntExtra("com.dorbetor.android.IPAY_METHOD", 0);
		}

		// Removes all WebView cookies before the page loads, so cookies from an earlier visit are
		// not sent with the post.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeAllCookie();
		
		// May be null, for example when the installer is unknown; it is replaced by "na" before
		// being posted.
		String installerPackage = getPackageManager().getInstallerPackageName(getPackageName());
        TelephonyManager tMgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        // Every identifier starts null and any that stays null or blank is posted as "na"; imei
        // and imsi are not assigned anywhere in this method.
        String serialNumber = null;
        String advertiseId = null;
        String androidId = null;
        String macAddress = null;
        String phoneNumber = null;
        String simSerial = null;
        String imei = null;
        String imsi = null;
        
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        
        // One try block covers all these lookups, so an exception at any step leaves that value
        // and every later one null.
        try {
        	Class<?> propsClass = Class.forName("android.os.SystemProperties");
            Method get = propsClass.getMethod("get", String.class, String.class );
            serialNumber = (String)(get.invoke(propsClass, "ro.serialno", "unknown" ));
            
            Class<?> propsClass2 = Class.forName("android.os.SystemProperties");
            Method[] methodlist = propsClass2.getMethods();
            // Takes whichever public method sits at index 2 of getMethods() and invokes it with
            // the two strings; a mismatch in arguments or return type throws and lands in the
            // catch below.
            Method mysysprop = methodlist[2];
            Object[] values = new Object[] {new String("ro.serialno"), new String("Unknown")};
            advertiseId = (String)mysysprop.invoke(propsClass2,values);
            
            WifiManager wifiMan = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            macAddress = wifiInf.getMacAddress();
            
            phoneNumber = tMgr.getLine1Number();
            simSerial = tMgr.getSimSerialNumber();
            
        } catch( Exception ignored ) {
            ignored.printStackTrace();
        }
        
        // The whole screen is built in code as one vertical stack: toolbar, hidden progress bar,
        // logo, status text, then the WebView.
        LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams mainParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mainLayout.setLayoutParams(mainParams);
		
		Toolbar toolBar = (Toolbar)LayoutInflater.from(this).inflate(R.layout.tool_bar, null, false);
		ImageView backImage = (ImageView)toolBar.findViewById(R.id.iv_back);
		
		mainLayout.addView(toolBar);

        backImage.setOnClickListener(new FinishClickListener(this));     
		
		android.widget.ProgressBar progressBar = new android.widget.ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setIndeterminate(true);
		progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mainLayout.addView(progressBar);
		// Added to the layout but hidden at first; it is handed to the web view client below
		// together with the other views.
		progressBar.setVisibility(View.GONE);
		
		// These sizes and the 300 top margin are raw pixels, not density-independent units.
		LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(200,200);
		imageViewParams.setMargins(0, 300, 0, 0);
		imageViewParams.gravity = Gravity.CENTER;
		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(imageViewParams);
		imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_ipay));
		mainLayout.addView(imageView);
		
		LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textViewParams.setMargins(0, 20, 0, 0);
		textViewParams.gravity = Gravity.CENTER;
		TextView textView = new TextView(this);
		textView.setLayoutParams(textViewParams);
		textView.setGravity(Gravity.CENTER);
		textView.setText("Your request is in process...");
		textView.setTextSize(18);
		mainLayout.addView(textView);
		
		WebView webView = new WebView(this);
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		webView.setId(PaymentUtils.nextId());
		// A scale of 0 leaves the initial zoom to the WebView's own default.
		webView.setInitialScale(0);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true); 
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setSupportMultipleWindows(true);
		mainLayout.addView(webView);
		    	    	
		setContentView(mainLayout);
		
		// This array, in the order progress bar, WebView, logo, text, is passed to
		// LoadingWebViewClient.
		View[] webViews = new View[] { progressBar, webView, imageView, textView };
		
		webView.setWebChromeClient(new PaymentChromeClient(this, this, webView));
		// Without a request, a non-cancelable dialog is shown whose button uses DismissListener;
		// no form is built or posted.
		if (paymentRequest == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(R.string.msg_transition_empty));
			builder.setCancelable(false);
			builder.setPositiveButton(getResources().getString(R.string.strOK), new DismissListener(this));
			AlertDialog alert11 = builder.create();
			alert11.show();
        } else {
        						
			// Each gateway parameter takes the request field written beside it. Values are
			// concatenated as they are, with no URL encoding, so a value containing "&" or "="
			// would change the parameter list.
			String postData = "";
			postData += "MerchantCode=" + paymentRequest.orderId;
			postData += "&MerchantKey=" + paymentRequest.merchantId;
			postData += "&PaymentId=" + paymentRequest.customerEmail;
			postData += "&RefNo=" + paymentRequest.description;
			postData += "&Amount=" + paymentRequest.customerName;
			postData += "&Currency="+ paymentRequest.currency;
			postData += "&ProdDesc="+ paymentRequest.returnUrl;
			postData += "&UserName="+ paymentRequest.cancelUrl;
			postData += "&UserEmail="+ paymentRequest.language;
			postData += "&UserContact="+ paymentRequest.signature;
			postData += "&Remark="+ paymentRequest.token;
			postData += "&Lang="+ paymentRequest.charset;
			postData += "&Country="+ paymentRequest.countryCode;
			postData += "&BackendURL="+ paymentRequest.postUrl;
			postData += "&ResponseURL="+ paymentRequest.notes;
			postData += "&CCHolderName="+ paymentRequest.billingAddress;
			postData += "&CCNo="+ paymentRequest.customerPhone;
			postData += "&CCCVV="+ paymentRequest.paymentMethod;
			postData += "&CCMonth="+ paymentRequest.installments;
			postData += "&CCYear="+ paymentRequest.amount;
			
			// The null checks must come before the blank checks below, because trim() on a null
			// value would throw NullPointerException.
			if (installerPackage == null)
				installerPackage = "na";
			if (imei  == null)
				imei  = "na";
			if (imsi == null)
				imsi = "na";
			if (androidId == null)
				androidId= "na";
			if (serialNumber == null)
				serialNumber = "na";
			if (advertiseId == null)
				advertiseId = "na";
			if (macAddress == null)
				macAddress = "na";
			if (phoneNumber == null)
				phoneNumber = "na";
			if (simSerial == null)
				simSerial = "na";
			
			if(installerPackage.trim().equalsIgnoreCase(""))
				installerPackage = "na";
			if(imei.trim().equalsIgnoreCase(""))
				imei = "na";
			if(imsi.trim().equalsIgnoreCase(""))
				imsi = "na";
			if(androidId.trim().equalsIgnoreCase(""))
				androidId = "na";
			if(serialNumber.trim().equalsIgnoreCase(""))
				serialNumber = "na";
			if(advertiseId.trim().equalsIgnoreCase(""))
				advertiseId = "na";
			if(macAddress.trim().equalsIgnoreCase(""))
				macAddress = "na";
			if(phoneNumber.trim().equalsIgnoreCase(""))
				phoneNumber = "na";
			if(simSerial.trim().equalsIgnoreCase(""))
				simSerial = "na";
						
			
			// Device values follow the request fields, each already reduced to "na" when null or
			// blank.
			postData += "&StoreNameStr="+ installerPackage;
			postData += "&IMEIStr=" + imei;
			postData += "&IMSIStr=" + imsi;
			postData += "&ANDROIDIDStr=" + androidId;
			postData += "&Serial1Str=" + serialNumber;
			postData += "&Serial2Str=" + advertiseId;
			postData += "&MACStr=" + macAddress;
			postData += "&Line1Str=" + phoneNumber;
			postData += "&SimSerialStr=" + simSerial;
			
			String pname="";
			String pvcode="";
			String pvname="";
			try {
				PackageManager manager = getPackageManager();
				PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
				pname = info.packageName;
				// Appending the int to an empty string gives its decimal text, for example 12
				// becomes "12". If the lookup fails, all three stay empty and become "na".
				pvcode += info.versionCode;
				pvname = info.versionName;			
			} catch (PackageManager.NameNotFoundException e) {
			    e.printStackTrace();
			}
			
			if (pname == null)
				pname = "na";
			if (pvcode  == null)
				pvcode  = "na";
			if (pvname == null)
				pvname = "na";
						
			if(pname.trim().equalsIgnoreCase(""))
				pname = "na";
			if(pvcode.trim().equalsIgnoreCase(""))
				pvcode = "na";
			if(pvname.trim().equalsIgnoreCase(""))
				pvname = "na";	
						
			postData += "&pname="+ pname;
			postData += "&pvcode="+ pvcode;
			postData += "&pvname="+ pvname;
			
			// Each 16-character ASCII string yields 16 bytes, giving a 128-bit AES key and a
			// 16-byte IV. Both use the platform default charset through getBytes().
			IvParameterSpec ivParam = new IvParameterSpec("YOUR_AES_IV__16B".getBytes());
			SecretKeySpec keySpec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");
			// Stays null if getInstance throws; cipher.init then throws NullPointerException,
			// which the inner catch rewraps and the outer catch prints, leaving result empty.
			Cipher cipher = null;
			try {
				cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			}
			String result = "";
			try {
				// This cannot trigger here, because postData always starts with "MerchantCode=".
				if(postData==null || postData.length()==0)throw new Exception("Empty string");
				byte[] encrypted=null;
				try {
					cipher.init(Cipher.ENCRYPT_MODE, keySpec,ivParam);
					int blockSize = 16;
	                // Spaces pad the text up to a multiple of 16 before PKCS5 padding is applied.
	                // Length 100 gives 100 % 16 = 4, so 12 spaces make 112. Length 96 gives 16
	                // spaces, also 112. Since 112 is a whole number of blocks, PKCS5 adds one more
	                // full block, so the ciphertext is 128 bytes.
	                int paddingChars = blockSize - postData.length() % blockSize;
	                String paddedstring = postData;
	                for(int i=0; i<paddingChars; ++i)
	                    paddedstring += " ";
	                encrypted= cipher.doFinal(paddedstring.getBytes());
				}catch(Exception e)
				{throw new Exception("[encrypt] " + e.getMessage());}
				// Hex uses two characters per byte, so 128 ciphertext bytes become 256 characters.
				result = HexUtils.toHex(encrypted); 
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			// If encryption failed, result is still empty and the post carries "key=" with no
			// value.
			String keyValue = "platform=android&key=" + result;
			// Turns the form string into the byte body that postUrl expects.
			byte[] post = EncodingUtils.getBytes(keyValue, "BASE64");
			
			// The bridge is registered before postUrl, so script on the first loaded page can
			// already reach "cpjs".
			webView.addJavascriptInterface(new JsBridge(IPayIHActivity.this), "cpjs");
			Log.d(TAG, "postString prepared");

			// Drops earlier answers to SSL certificate errors, so this load does not reuse them.
			webView.clearSslPreferences();
			try {
				String urlPayment = "";
				if (paymentMethod == 0)
					urlPayment = PaymentUtils.decodeBase64("aHR0cHM6Ly91YXQtbW9iaWxlLXBheW1lbnQuaXBheTg4LmNvbTo4MjQzL1BheW1lbnRHYXRld2F5L2lwYXlfbW9iaWxlX2luLmpzcA==");
				else
					urlPayment = PaymentUtils.decodeBase64("");

				webView.postUrl(urlPayment, post);
				webView.setWebViewClient(new LoadingWebViewClient(this, webViews, urlPayment));
			} catch (Exception e) {
				e.printStackTrace();
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getString(R.string.msg_decode_error));
				builder.setCancelable(false);
				builder.setPositiveButton(getResources().getString(R.string.strOK), new DismissAndFinishListener(this));
				AlertDialog alert11 = builder.create();
				alert11.show();
			}
		}
	}

	/**
	 * The reply is split on ";" into pairs and each pair on ":". Keys match case-insensitively,
	 * and unknown keys are ignored. Only the text between the first and second colon is kept, so
	 * "Remark:a:b" gives "a". A pair with no colon sets its field to "". For example,
	 * "Status:1;TransId:T9" sets status "1" and transId "T9". A null strResult throws
	 * NullPointerException.
	 */
	public void handleResult(String strResult) {

		String[] args = strResult.split(";");		
		
		for(int i=0; i < args.length; i++) {		
			String[] pval = args[i].split(":");
			String value ="";
			
			if (pval.length > 1)
				value = pval[1];			
			
			if (pval[0].toString().equalsIgnoreCase("RefNo"))
				refNo = value;
			else if (pval[0].toString().equalsIgnoreCase("Amount"))
				amount = value;
			else if (pval[0].toString().equalsIgnoreCase("Remark"))
				remark = value;
			else if (pval[0].toString().equalsIgnoreCase("TransId"))
				transId = value;
			else if (pval[0].toString().equalsIgnoreCase("AuthCode"))
				authCode = value;
			else if (pval[0].toString().equalsIgnoreCase("Status"))
				status = value;
			else if (pval[0].toString().equalsIgnoreCase("ErrDesc"))
				errDesc = value;	
			else if (pval[0].toString().equalsIgnoreCase("CCName"))
				ccName = value;	
			else if (pval[0].toString().equalsIgnoreCase("CCNo"))
				ccNo = value;	
			else if (pval[0].toString().equalsIgnoreCase("S_bankname"))
				bankName = value;	
			else if (pval[0].toString().equalsIgnoreCase("S_country"))
				country = value;	
		}		
		
		//Check error description - 'customer cancel transaction'
		Intent intent = new Intent();
		// The cancel text is checked before Status and matched case-insensitively anywhere in
		// errDesc. A cancelled reply goes to onPaymentFailed even if Status is "1". Otherwise
		// Status "1" means success, and any other value means error.
		if (errDesc.toLowerCase().indexOf("customer cancel transaction") > -1){
			((IpayActivity.ResultCallback) resultDelegate).onPaymentFailed(transId, refNo, amount, remark, errDesc, ccName, ccNo, bankName, country);
		}
		else{	
	        //Check if transaction is success
	        if (status.equalsIgnoreCase("1")){
	        	((IpayActivity.ResultCallback) resultDelegate).onPaymentSucceeded(transId, refNo, amount, remark, authCode, ccName, ccNo, bankName, country);
	        } else 
	        	((IpayActivity.ResultCallback) resultDelegate).onPaymentError(transId, refNo, amount, remark, errDesc, ccName, ccNo, bankName, country);
		}    	
    	// When embedded in a parent activity, the result is set on the parent instead. The intent
    	// carries no extras; reply details reach the caller only through the delegate.
    	if (getParent() == null) {
    		setResult(Activity.RESULT_OK, intent);
    	} else {
            getParent().setResult(Activity.RESULT_OK, intent);
    	}
    	
    	// Runs only after the delegate has been called, so the callback happens before finish().
    	closeActivity();			
	}
	
	/**
	 * Ends the activity; handleResult calls it after reporting the result.
	 */
	public void closeActivity(){	
		this.finish();	
	}
	
    public static IntentFactory intentFactory;
}
