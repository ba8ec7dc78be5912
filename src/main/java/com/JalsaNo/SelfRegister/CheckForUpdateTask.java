/*
 * Builds a SOAP 1.2 CheckForUpdate request from the phone number, app version, OS and device
 * details, posts it to the branding download URL through the outer object's SOAP client, and
 * parses the XML reply. A reply with RetCode 200 and UpdateAvailable "true" copies the update
 * flags and APK name parts into fields of the outer SelfRegistration object, then starts the
 * download on the UI thread. Every other outcome ends with a message (what code 8) sent through
 * the outer object's messenger, whose arg1 holds either the error_updating or up_to_date_version
 * string id.
 */
package com.JalsaNo.SelfRegister;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Message;
import android.os.RemoteException;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.BrandingManager;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

// Asks the server whether a newer application version is available
class CheckForUpdateTask implements Runnable {
	/**
	 * Shared with the outer registration object, which owns the SOAP client, the update flags and
	 * the APK name fields written here and read by downloadUpdatedAPKFromNet.
	 */
	private final SelfRegistration outerClass;

	public CheckForUpdateTask(SelfRegistration selfRegistrationObj) {
		outerClass = selfRegistrationObj;		
	}
	
	public void run()
	{		
		try {
			String full_url = BrandingManager.getBranding().getDownloadUrl();
			String method = "CheckForUpdate";
			// The client is created lazily and stored on the outer object, so later runs reuse it
			// rather than creating a new one.
			if (outerClass.sc == null)
				outerClass.sc = new SRSoapClient();

			
			outerClass.runCleanUp();
			outerClass.setContinuationUrl(full_url);
			SRSoapClient.RequestMethod envelope;
			
			full_url = BrandingManager.getBranding().getDownloadUrl();
			envelope = SRSoapClient.RequestMethod.POST;

			// The envelope is assembled by plain concatenation, so each value is inserted exactly
			// as returned; the closing tag is built from method, which must stay equal to the
			// opening CheckForUpdate element.
			String SOAP_String = "<soap12:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\"> <soap12:Body><CheckForUpdate xmlns=\"http://ptt-vendor.example/\">" +
					"<PhoneNo>"+JalsaNoMain.getMSIDN()+"</PhoneNo>";
			Log.v("PTT",getClass().getSimpleName()+" Phone number: "+ JalsaNoMain.getMSIDN());
			
			PackageInfo pi = outerClass.getApplicationContext2().getPackageManager().getPackageInfo(outerClass.getApplicationContext2().getPackageName(), 0);
			// Version name and version code are joined with a dot, so versionName "2.1" with
			// versionCode 15 is sent as "2.1.15".
			String versionName = pi.versionName+"."+pi.versionCode;
			SOAP_String+="<AppVersion>"+versionName+"</AppVersion>";
			Log.v("PTT",getClass().getSimpleName()+" Application version: "+ versionName);

			String operatingSystemType = (JalsaNoMain.isBB10()) ? "BlackBerry" : "Android";
			Log.v("PTT",getClass().getSimpleName()+" Operating System Type: "+ operatingSystemType);

			String operatingSystemVersion = android.os.Build.VERSION.RELEASE;
			SOAP_String+="<osFirmware><Type>"+operatingSystemType+"</Type><Version>"+operatingSystemVersion+"</Version></osFirmware>";
			Log.v("PTT",getClass().getSimpleName()+" Operating System Version: "+ operatingSystemVersion);
			String manufacturer = Build.MANUFACTURER;
			String model = Build.MODEL;
			SOAP_String+="<device><Manufacturer>"+manufacturer+"</Manufacturer><Model>"+model+"</Model></device>";
			Log.v("PTT",getClass().getSimpleName()+" Device Manufacturer: "+ manufacturer);
			Log.v("PTT",getClass().getSimpleName()+" Device Model: "+ model);
			SOAP_String+="</"+method+"></soap12:Body></soap12:Envelope>";
			outerClass.sc.AddStringParam(SOAP_String);
			// The response is read from the same client straight after Execute, so these two calls
			// must keep this order.
			outerClass.sc.Execute(full_url, envelope);
			String RetVal = outerClass.sc.getResponse();
			outerClass.runCleanUp();
			
			
			Log.w("PTT", "SelfRegistration check for update : " + RetVal);
			outerClass.runCancelNotification();
			
			
			
			// A null or empty reply is reported as error_updating, and the method returns before
			// any XML parsing.
			if(RetVal == null ||RetVal.length() == 0)
			{
				android.os.Message msgBoolean = android.os.Message.obtain(null, 8, 0);
				msgBoolean.replyTo = outerClass.getService();
				msgBoolean.arg1 = R.string.error_updating;
				try {
					outerClass.getMessenger().send(msgBoolean);
				} catch (RemoteException e) {
					Log.e("PTT", getClass().getSimpleName()+" DIALOG_SIGN_IN_ID - RemoteException "+e.getMessage());
				}	
				return;
			}
			
			
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			Document  htmlDocument = documentBuilder.parse(new ByteArrayInputStream(RetVal.getBytes("UTF-8")));
			// A missing RetCode element or an empty one makes item(0) return null, and the
			// resulting exception is handled by the Throwable catch, which sends the same error
			// message; the match against "200" ignores case.
			String mainStatus  = htmlDocument.getElementsByTagName("RetCode").item(0).getChildNodes().item(0).getNodeValue();
			
			if (mainStatus == null || mainStatus.equalsIgnoreCase("200") == false) {
				android.os.Message msgBoolean = android.os.Message.obtain(null, 8, 0);
				msgBoolean.replyTo = outerClass.getService();
				msgBoolean.arg1 = R.string.error_updating;
				try {
					outerClass.getMessenger().send(msgBoolean);
				} catch (RemoteException e) {
					Log.e("PTT", getClass().getSimpleName()+" DIALOG_SIGN_IN_ID - RemoteException "+e.getMessage());
				}	
				return;
			}
			
			NodeList nodeList = htmlDocument.getElementsByTagName("UpdateAvailable");
			if (nodeList != null) {
				// If there is no UpdateAvailable element, item(0) is null here, and the exception
				// again reaches the catch block as error_updating.
				String status = nodeList.item(0).getChildNodes().item(0).getNodeValue();
				if (status != null && status.equalsIgnoreCase("true")) {

					// Each optional element below is read only when it is present; the flags are
					// only ever set to true and the name fields only overwritten, never cleared,
					// so values left from an earlier run stay in place.
					nodeList = htmlDocument.getElementsByTagName("MandatoryUpdate");
					if (nodeList != null && nodeList.getLength() > 0) {
						status = nodeList.item(0).getChildNodes().item(0).getNodeValue();
						if (status != null && status.equalsIgnoreCase("true")) {
							outerClass.isCheckingUpdate = true;
						}
					}
					
					nodeList = htmlDocument.getElementsByTagName("Priority");
					if (nodeList != null && nodeList.getLength() > 0) {
						status = nodeList.item(0).getChildNodes().item(0).getNodeValue();
						if (status != null && status.equalsIgnoreCase("high")) {
							outerClass.isUpdatePending = true;
						}
					}
					
					nodeList = htmlDocument.getElementsByTagName("LatestVersion");
					if (nodeList != null && nodeList.getLength() > 0) {
						status = nodeList.item(0).getChildNodes().item(0).getNodeValue();
						if (status != null) {
							outerClass.apkNamePrefix = status;
						}
					}
					
					nodeList = htmlDocument.getElementsByTagName("VersionDetails");
					if (nodeList != null && nodeList.getLength() > 0) {
						status = nodeList.item(0).getChildNodes().item(0).getNodeValue();
						if (status != null) {
							outerClass.apkNameSuffix = status;
						}
					}
				
					nodeList = htmlDocument.getElementsByTagName("DeliveryURL");
					if (nodeList != null && nodeList.getLength() > 0) {
						status = nodeList.item(0).getChildNodes().item(0).getNodeValue();
						if (status != null) {
							outerClass.apkName = status;
						}
					}
					System.out.print(!outerClass.isUpdatePending ? "false"+outerClass.isCheckingUpdate+outerClass.apkNamePrefix+outerClass.apkNameSuffix+outerClass.apkName : "true");	
					// The download is started only while the main activity instance exists;
					// otherwise the fields are filled in but no download begins and no message is
					// sent.
					if (JalsaNoMain.getInstance() != null)
					{
						JalsaNoMain.getInstance().runOnUiThread(new Runnable() 
						{	            
							public void run() 
							{
								outerClass.downloadUpdatedAPKFromNet();
							}
						});
					}
					
				}else{
					
					// A reply whose UpdateAvailable is anything other than "true" (ignoring case)
					// is reported as up_to_date_version.
					android.os.Message msgBoolean = android.os.Message.obtain(null, 8, 0);
					msgBoolean.replyTo = outerClass.getService();
					msgBoolean.arg1 = R.string.up_to_date_version;
					try {
						outerClass.getMessenger().send(msgBoolean);
					} catch (RemoteException e) {
						Log.e("PTT", getClass().getSimpleName()+" DIALOG_SIGN_IN_ID - RemoteException "+e.getMessage());
					}	
				}
			}else{
				android.os.Message msgBoolean = android.os.Message.obtain(null, 8, 0);
				msgBoolean.replyTo = outerClass.getService();
				msgBoolean.arg1 = R.string.error_updating;
				try {
					outerClass.getMessenger().send(msgBoolean);
				} catch (RemoteException e) {
					Log.e("PTT", getClass().getSimpleName()+" DIALOG_SIGN_IN_ID - RemoteException "+e.getMessage());
				}	
			}
		}		
		catch (Throwable e)
		{
			// Parse failures, missing elements and package lookup errors all end here and send
			// error_updating.
			android.os.Message msgBoolean = android.os.Message.obtain(null, 8, 0);
			msgBoolean.replyTo = outerClass.getService();
			msgBoolean.arg1 = R.string.error_updating;
			try {
				outerClass.getMessenger().send(msgBoolean);
			} catch (RemoteException e1) {
				Log.e("PTT", getClass().getSimpleName()+" DIALOG_SIGN_IN_ID - RemoteException "+e1.getMessage());
			}
		}
	}
	

}
