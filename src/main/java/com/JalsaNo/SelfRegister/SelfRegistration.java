/*
 * Runs the client's self-provisioning and its update checks. A chain of XML requests goes through
 * one shared SRSoapClient: Hola first, then Hello, GetTariffs, AttachTariff, BeginAuthentication,
 * AuthenticationCode, GetLoginInfo and the cancellation calls. The RetCode and ContinueWS elements
 * of each reply decide the next request or dialog. Hola supplies the continuation base URL kept in
 * sContinuationWS_URL, and later requests use it as their base. The error screens clear it, so the
 * chain must restart with Hola. Most network steps start on worker threads that call
 * Looper.prepare, and the screens share the single m_SRDialog slot, each dismissing the previous
 * dialog before showing its own. Credentials from GetLoginInfo land in the PTT_PREFS preferences
 * together with a CRC32 check value, which Start verifies on later runs before signing in through
 * the service Messenger. Update checks fetch a version page over HTTP in an AsyncTask and hand apk
 * downloads to DownloadService.
 */
package com.JalsaNo.SelfRegister;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Main.AirplaneMode;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.DownloadService;
import com.JalsaNo.Main.Intermediate;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTUtil;
import com.JalsaNo.Util.StringUtils;
import com.JalsaNo.branding.BrandingManager;
import com.JalsaNo.permission.MTAction;
import com.JalsaNo.permission.MTPermissionManager;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.CRC32;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Holds all provisioning state for one activity. The constructor stores itself in myInst, so
 * static callers such as getInst and downloadFromUrl reach the most recently built instance.
 * Fields are shared between the UI thread and the worker threads started by Start,
 * DisplayHelloScreen, getUserMSIDN and the authentication steps, with no locking between them.
 */
public class SelfRegistration {
	/**
	 * Public result codes whose values do not follow declaration order: UP_TO_DATE_VERSION is 2
	 * and UPDATE_HANDLED is 3, so compare them by name rather than by position.
	 */
	public static final int ERROR_IN_UPDATE = 0;
	public static final int UPDATE_AVAILABLE = 1;
	public static final int UPDATE_HANDLED = 3;
	public static final int UP_TO_DATE_VERSION = 2;
	/**
	 * Last constructed instance, null until the constructor runs; downloadFromUrl only logs and
	 * returns while it is null.
	 */
	private static SelfRegistration myInst;
	/**
	 * Client shared by every provisioning request; callers run cleanUp and then AddGenericHeaders
	 * before each Execute so the previous step's parameters do not carry over. Replies with
	 * general error 500 set it to null. ExecuteClientRequest, getSubscriptionInfo,
	 * sendSMSAccountInfo and cancelSubscription recreate it on demand, while PerformCharge,
	 * ExecuteBeginAuthentication and ExecuteCancelSubsWOHE use it as it stands.
	 */
	private SRSoapClient m_client_registration_session = null;
	/**
	 * The constructor casts the context it receives, so that context must be an AppCompatActivity;
	 * it supplies runOnUiThread when a dialog method is reached from a worker thread.
	 */
	private AppCompatActivity activity=null;
	/**
	 * Themed builder reused for most screens here; each create() yields a fresh dialog that is
	 * stored in m_SRDialog, the one slot that later screens dismiss before showing their own.
	 */
	private AlertDialog.Builder m_Builder = null;
	private AlertDialog m_SRDialog = null;
	/**
	 * DoLogin sends to m_Service, while status and error notices (message what 8 or 33, with a
	 * string resource id or value in arg1) go to m_Messenger with replyTo set to m_Service.
	 */
	private Messenger m_Service = null;
	private Messenger m_Messenger = null;
	private Context m_ApplicationContext=null;
	/**
	 * Desc text of the last parsed reply. DisplayHelloScreen calls replaceAll on it, so a tariff,
	 * charge, login or authentication parse must set it before that screen is built.
	 */
	private String mMainDescription = null;
	/**
	 * Views of the current tariff screen, replaced each time DisplayHelloScreen inflates it.
	 * PerformCharge reads the checked button and the recurrence box from them and throws while the
	 * group is still null.
	 */
	private RadioGroup TariffGroupListRG = null;
	private CheckBox RecurrentCB = null;
	private ImageView NextIV = null;

	/**
	 * Static accessors and run* wrappers expose private fields and methods of a given instance to
	 * code outside the class. Each takes the instance explicitly and forwards without checks, so
	 * passing null throws NullPointerException.
	 */
	public static ImageView getNextIV(SelfRegistration selfRegistration) {
		return selfRegistration.NextIV;
	}

	public static RadioGroup getTariffGroupListRG(SelfRegistration selfRegistration) {
		return selfRegistration.TariffGroupListRG;
	}

	public static CheckBox getRecurrentCB(SelfRegistration selfRegistration) {
		return selfRegistration.RecurrentCB;
	}

	public static void runStoreLoginInformations(SelfRegistration selfRegistration) {
		selfRegistration.StoreLoginInformations();
	}

	public static void runCancelNotification(SelfRegistration selfRegistration) {
		selfRegistration.cancelNotification();
	}

	public static void runCleanUp(SelfRegistration selfRegistration) {
		selfRegistration.cleanUp();
	}

	/**
	 * Fixes isShow to true and isUpdate to false, so this request is treated as the download-page
	 * step: its reply publishes version 0, and on HTTP 200 onProgressUpdate takes the apk download
	 * branch.
	 */
	public static void runConnectToUpdateUrl(SelfRegistration selfRegistration, HttpGet httpGet, String downloadUrl) {
		selfRegistration.connectToUpdateUrl(httpGet, true, false, downloadUrl);
	}

	public static void runDismissProgressChargingDialog(SelfRegistration selfRegistration) {
		selfRegistration.dismissProgressChargingDialog();
	}

	public static HttpGet runGenerateHeaderForUpdate(SelfRegistration selfRegistration, String url) {
		return selfRegistration.generateHeaderForUpdate(url);
	}

	public static void runGetUserMSIDN(SelfRegistration selfRegistration) {
		selfRegistration.getUserMSIDN();
	}

	public static void runHideVirtualKeypad(SelfRegistration selfRegistration) {
		selfRegistration.hideVirtualKeypad();
	}

	/**
	 * Uses the variant that sends MSISDN explicitly, and suppresses the try-later screen when an
	 * exception occurs.
	 */
	public static void runSendSMSAccountInfo(SelfRegistration selfRegistration) {
		selfRegistration.sendSMSAccountInfo(true, false);
	}

	/**
	 * Only progressDialog is affected, and only if one currently exists.
	 */
	public static void runSetDialogCancelable(SelfRegistration selfRegistration) {
		selfRegistration.setDialogCancelable(true);
	}

	public static void runSetupTimeout(SelfRegistration selfRegistration) {
		selfRegistration.setupTimeout();
	}

	public static void runShowProgressChargingDialog(SelfRegistration selfRegistration) {
		selfRegistration.showProgressChargingDialog();
	}

	public static void runShowSimRequiredDialogue(SelfRegistration selfRegistration) {
		selfRegistration.showSimRequiredDialogue();
	}

	/**
	 * Forwards to the single-argument download overload, which returns at once when JalsaNoMain
	 * has no instance.
	 */
	public static void runDownloadAPKFromService(String downloadUrl) {
		downloadAPKFromService(downloadUrl);
	}

	public static EditText getEnterUserNumber(SelfRegistration selfRegistration) {
		return selfRegistration.enterUserNumber;
	}

	public static String getHolaRequestType(SelfRegistration selfRegistration) {
		return selfRegistration.holaRequestType;
	}

	public static Context getAppContext(SelfRegistration selfRegistration) {
		return selfRegistration.m_ApplicationContext;
	}

	public static Messenger getMessenger(SelfRegistration selfRegistration) {
		return selfRegistration.m_Messenger;
	}

	public static AlertDialog getSRDialog(SelfRegistration selfRegistration) {
		return selfRegistration.m_SRDialog;
	}

	public static Messenger getService(SelfRegistration selfRegistration) {
		return selfRegistration.m_Service;
	}

	public static SRSoapClient getSoapClient(SelfRegistration selfRegistration) {
		return selfRegistration.m_client_registration_session;
	}

	public static String getUserInputMSIDN(SelfRegistration selfRegistration) {
		return selfRegistration.strUserInputMSIDN;
	}

	public static Timer getInboxReadTimer(SelfRegistration selfRegistration) {
		return selfRegistration.tInboxReadTimer;
	}

	public static void setSoapClient(SelfRegistration selfRegistration, SRSoapClient client) {
		selfRegistration.m_client_registration_session = client;
	}

	public static void setContinuationWSURL(SelfRegistration selfRegistration, String url) {
		selfRegistration.sContinuationWS_URL = url;
	}

	public static void setUserInputMSIDN(SelfRegistration selfRegistration, String msisdn) {
		selfRegistration.strUserInputMSIDN = msisdn;
	}

	public static void clearInboxReadTimer(SelfRegistration selfRegistration) {
		selfRegistration.tInboxReadTimer = null;
	}

	public static void runDisplayHelloScreen(SelfRegistration selfRegistration) {
		selfRegistration.DisplayHelloScreen();
	}

	public static void runDisplayTryLaterScreen(SelfRegistration selfRegistration) {
		selfRegistration.DisplayTryLaterScreen();
	}

	public static void runExecuteBeginAuthentication(SelfRegistration selfRegistration) {
		selfRegistration.ExecuteBeginAuthentication(true);
	}

	public static void runExecuteHello(SelfRegistration selfRegistration) {
		selfRegistration.ExecuteHello(true);
	}

	public static void runExecuteOla(SelfRegistration selfRegistration) {
		selfRegistration.ExecuteOla(true);
	}

	public static void runGetTariffs(SelfRegistration selfRegistration) throws IOException, ParserConfigurationException, SAXException {
		selfRegistration.GetTariffs();
	}

	public static void runPerformCharge(SelfRegistration selfRegistration) {
		selfRegistration.PerformCharge();
	}

	public static void runShowDisclaimer(SelfRegistration selfRegistration) {
		selfRegistration.ShowDisclaimer();
	}

	/**
	 * Returns null until a SelfRegistration has been constructed.
	 */
	public static SelfRegistration getInst() {
		return myInst;
	}

	/**
	 * function to store info and show the error
	 * if sim is absent
	 */
	private void StoreLoginInformations() {
		// Persists the credentials held in UserLoginInfo to PTT_PREFS and then requests sign-in;
		// when UserLoginInfo is null nothing at all happens.
		if (UserLoginInfo != null) {
			TelephonyManager tm = null;
			String imsi = null;
			SharedPreferences prefs = m_ApplicationContext.getSharedPreferences(
					"PTT_PREFS", 0);
			SharedPreferences.Editor editor = prefs.edit();
			tm = (TelephonyManager) m_ApplicationContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			// From Android Q on, the subscriber id is replaced by a number derived from the
			// Android ID, or by an empty string for one specific package name. Start repeats the
			// same rule, and the two must stay identical or the stored validator never matches.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				if(!JalsaNoMain.packageName.equalsIgnoreCase("com.PushTelcel.Main")) {
					imsi = JalsaNoMain.convertFromStringToLong(MTUtil.getAndroidIDInsteadIMSI(activity));
				}else{
					imsi="";
				}
			} else {
				imsi = tm.getSubscriberId();
			}

			// A null id means nothing is stored, and the SIM-absent notice is sent instead.
			if (imsi != null) {
				// PasswordValidator is the CRC32 of Username + id + Password in the default
				// charset, the same concatenation Start hashes through getCRC. For Username "u",
				// id "1" and Password "p", both sides hash the bytes of "u1p".
				CRC32 crc32 = new CRC32();
					crc32.update((UserLoginInfo.Username + imsi + UserLoginInfo.Password)
								.getBytes());


				editor.putLong("PasswordValidator",crc32.getValue());
				Log.v("PTT", " Username:" + UserLoginInfo.Username);
				Log.v("PTT", " Server:" + UserLoginInfo.ServerIP);
				Log.v("PTT", " Server:" +UserLoginInfo.SecServerIP);
				Log.v("PTT", " Nat:" + UserLoginInfo.NAT);
				editor.putString("userName", UserLoginInfo.Username);
				editor.putString("password", UserLoginInfo.Password);
				editor.putString("ip", UserLoginInfo.ServerIP);
				getLocalizedDate(UserLoginInfo.CommenceTime);
				getLocalizedDate(UserLoginInfo.EndTime);
				// CANCEL_INFO is written only when a cancellation time arrived. The value passes
				// through getLocalizedDate once more, which returns an empty string for text that
				// does not match the server pattern.
				if (UserLoginInfo.CancellationTime != null
						&& !UserLoginInfo.CancellationTime.equals("")) {
					editor.putString("CANCEL_INFO",
							getLocalizedDate(UserLoginInfo.CancellationTime));
				}
				editor.putString("WS_ADDRESS", sContinuationWS_URL);
				editor.putBoolean("IPRS_SHOW_TERMS_OF_SERVICE", false);
				editor.putString("SUBSCRIPTION_MESSEGE", UserLoginInfo.Msg);
				editor.putString("COMMENCE_DATE", UserLoginInfo.CommenceTime);
				editor.putString("END_DATE", UserLoginInfo.EndTime);
				editor.putString("IS_AUTORENEWAL", UserLoginInfo.AutoRenewal);
				// parseInt throws NumberFormatException when NAT is missing or not numeric. The
				// exception leaves before apply, so none of the edits above are saved;
				// ParseLoginResponse catches it and only logs.
				editor.putInt("natInterval",
						Integer.parseInt(UserLoginInfo.NAT));
				editor.apply();
				// Sign-in is requested only while the service has not already completed core
				// sign-in, so a second login is not started.
				if (!MTService.isCoreSigninSuccess) {
					DoLogin();
				}

			} else {
				// Message what 8 carries a string resource id in arg1; every error notice in this
				// class uses the same shape.
				Message msg = Message.obtain(null, 8, 0);
				msg.replyTo = m_Service;
				msg.arg1 = R.string.sim_absent;

				try {
					m_Messenger.send(msg);
				} catch (RemoteException e) {
					Log.e("PTT", getClass().getSimpleName()
							+ " DIALOG_SIGN_IN_ID - RemoteException "
							+ e.getMessage());
				}
			}

		}
	}

	/**
	 * function to log in
	 */
	private void DoLogin() {
		// Asks the service to sign in with the stored credentials; replyTo is m_Messenger, so any
		// reply goes back to this instance's handler.
		Message msg_auto = Message.obtain(null, 11, 0);
		msg_auto.replyTo = m_Messenger;
		try {
			m_Service.send(msg_auto);
		} catch (RemoteException e) {
			Log.e("PTT", getClass().getSimpleName()
					+ " DIALOG_SIGN_IN_ID - RemoteException " + e.getMessage());
		}
	}

	private void cancelNotification() {
		// Sends message what 33 with arg1 27 on m_Messenger. connectToUpdateUrl sends it once a
		// request finishes when isShow is set, and 27 is the same value checkUpdate puts in arg2
		// of its querying notice.
		Message msg = Message.obtain(null, 33, 0);
		msg.replyTo = m_Service;
		msg.arg1 = 27;
		try {
			m_Messenger.send(msg);
		} catch (RemoteException e) {
			Log.e("PTT", getClass().getSimpleName()
					+ " DIALOG_SIGN_IN_ID - RemoteException " + e.getMessage());
		}
	}

	/**
	 * Filled by ParseLoginResponse with a new LoginInfo per LoginInformation element, so with
	 * several elements the last one wins; SubscriptionInformation dates are then added to it.
	 */
	public LoginInfo UserLoginInfo;
	/**
	 * Tariffs keyed by their 0-based position in the reply. DisplayHelloScreen uses the same key
	 * as the radio button id, which is how PerformCharge maps the checked button back to a tariff.
	 */
	private HashMap<Integer, Tariffs> TariffReferenceMap;

	/**
	 * RetCode of the last parsed Hola reply, read by startGetSubscriptionInfo right after
	 * ExecuteOla. A request that fails before parsing does not reset it.
	 */
	private String holaResponseValue;
	private String nextReqWS;
	/**
	 * Server return codes as they appear in the RetCode text; every comparison is a string match,
	 * mostly case-insensitive, and none parses a number.
	 */
	private final String E_RET_OK = "200";
	private final String E_RET_MISSING_PARAM = "201";
	private final String E_RET_ALREADY_ACTIVE = "202";
	private final String E_RET_USER_SUSPENDED = "203";
	private final String E_RET_USER_DELETED_FROM_SERVICE="204";
	private final String E_RET_USER_CORPORATE_SERVICE = "205";
	private final String E_RET_REDIRECT="300";
	private final String E_RET_REDIRECT_WO_HE="301";
	private final String E_RET_GENERAL_ERROR="500";
	private final String E_RET_USER_PROFILE_ERROR="501";
	private final String E_RET_CHARGING_CONNECTION_ERROR="502";
	private final String E_RET_SMS_CONNECTION_ERROR="503";
	private final String E_RET_INVALID_REQUEST_ERROR="504";
	private final String E_RET_MT_PROV_ERROR="505";
	private final String E_RET_MT_ERROR="506";
	private final String E_RET_ERROR_INSUFFICIENT_CREDIT="508";
	private final String E_RET_ACTIVATION_ERROR="509";
	private final String E_RET_UP_TO_DATE_VERSION="404";

	/**
	 * True in the normal flow, where a 200 or 300 Hola reply continues to Hello.
	 * startGetSubscriptionInfo, startSendSMSAccountInfo and startCancelSubscription set it to
	 * false, and nothing here sets it back, so after any of them this instance's Hola replies no
	 * longer lead to Hello.
	 */
	private boolean mbContinue = true;
	/**
	 * Selects what follows a Hola reply in ExecuteOla and what the number screen's Next button
	 * sends; the values used are Hola, GetLoginInfo, SendSMSInfo and CancelSubscription.
	 */
	private String holaRequestType = "Hola";
	private String m_UserPhoneNumber = null;
	/**
	 * Cached warning layout. DisplayInvalidMSIDNErrorMessage inflates it only while this is null,
	 * and its OK and back handlers null it, so the next call inflates a fresh copy.
	 */
	private View WarningView = null;
	/**
	 * Edit field of whichever entry screen was built last, number or SMS code; hideVirtualKeypad
	 * takes its window token.
	 */
	private EditText enterUserNumber = null;
	/**
	 * When set, AddGenericHeaders sends it as an extra MSISDN header.
	 */
	private String dummy_phone_number = null;

	/**
	 * Base URL for every request after Hola. ExecuteOla clears it before sending Hola so that
	 * ExecuteClientRequest falls back to getHolaUrl, and the error screens clear it as well. Until
	 * a Hola reply sets it again, any ExecuteClientRequest other than Hola throws.
	 */
	private String sContinuationWS_URL = null;
	/**
	 * Sender filter from the BeginAuthentication reply, passed to readInboxSMS and startPooling.
	 */
	private String sSmsSource = null;
	/**
	 * TimeOutS from the BeginAuthentication reply, in seconds; it is multiplied by 1000 when
	 * tInboxReadTimer is scheduled.
	 */
	private long iInboxReadTimeOut = 0;
	public String strTitleApp = "";
	public String strPeriod = "";
	public String strStatusMessage = "";
	/**
	 * Number typed on the entry screen, after normalizePhoneNumber. It is used as the MSISDN
	 * parameter whenever JalsaNoMain.getMSIDN() is empty, and is copied into JalsaNoMain after an
	 * authentication code is accepted.
	 */
	private String strUserInputMSIDN = null;

    private View UserMsidnEntryView = null;
    private EditText userMsidnText = null;
	/**
	 * Started by ParseBeginAuthenticationResponse to end the SMS wait. The screens that consume or
	 * abandon the code cancel it, and its own task nulls it when it fires.
	 */
	private Timer tInboxReadTimer = null;
	public boolean isCheckingUpdate = false;
	public boolean isUpdatePending = false;
	private Intermediate m_Intermediate = null;


	/**
	 * Fallback store for header pairs while no SRSoapClient exists. generateHeaderForUpdate turns
	 * it into both a query string and request headers, and cleanUp empties it.
	 */
	private ArrayList<NameValuePair> params;

	/**
	 * Runs Hola synchronously with errors suppressed, then fetches the subscription on the same
	 * thread. A 200 or 300 reply leads to GetLoginInfo, 301 leads to GetSubscriptionInfo with an
	 * MSISDN parameter, and any other code returns null. With holaRequestType set to GetLoginInfo
	 * and mbContinue false, ExecuteOla only records the code and the continuation URL.
	 */
	public LoginInfo startGetSubscriptionInfo()
	{
		mbContinue = false;
		holaRequestType = "GetLoginInfo";
		ExecuteOla(false);

		// Null means no Hola reply has ever been parsed on this instance; otherwise the value left
		// by the latest parsed reply is read here.
		if (holaResponseValue == null) {
			return null;
		}

		if((holaResponseValue.equalsIgnoreCase(E_RET_OK)) ||
				(holaResponseValue.equalsIgnoreCase(E_RET_REDIRECT)))
		{
			return getSubscriptionInfo();
		}
		else if(holaResponseValue.equalsIgnoreCase(E_RET_REDIRECT_WO_HE))
		{
			return getSubscriptionInfo_wo_he();
		}
		else 
		{
			return null;
		}
		
	}

	
	public CancelationInfo userCancelationInfo = null;

	/**
	 * Needs an activity context, since it is cast, and must run before any other member because
	 * myInst, the date formats and params are set only here. The date patterns come from string
	 * resources and use the default locale.
	 */
	public SelfRegistration(Context applicationContext, Messenger service,
			Messenger message, Intermediate intermediate) {
		myInst = this;
		m_Intermediate = intermediate;
		m_ApplicationContext = applicationContext;
		activity=(AppCompatActivity)applicationContext;
		m_Builder = new AlertDialog.Builder(new ContextThemeWrapper(m_ApplicationContext, R.style.MyDialogTheme));
		m_Service = service;
		m_Messenger = message;
		serverFormatString = m_ApplicationContext.getString(R.string.server_date_format);
		serverDateFormat = new SimpleDateFormat(serverFormatString);
		localFormatString = m_ApplicationContext.getString(R.string.local_date_format);
		localDateFormat = new SimpleDateFormat(localFormatString);
		// Mirrors the debuggable bit of the installed application's flags.
		isDebuggable =  ( 0 != ( applicationContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) );
		String pkgName = null;
		try {
			pkgName = m_ApplicationContext.getPackageManager().getPackageInfo(m_ApplicationContext.getPackageName(), 0).packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		params = new ArrayList<>();
	}

	/**
	 * With a client, the pair becomes a request header; without one, it is queued in params, so
	 * whether the client exists at that moment decides where the pair ends up.
	 */
	private void addKeyvaluesToHeader(SRSoapClient client, String key, String value)
	{
		if(client != null) {
			client.AddHeader(key, value);
		}
		else{
			params.add(new BasicNameValuePair(key, value));
		}
	}
	/**
	 * Same choice as addKeyvaluesToHeader but at a fixed position; for the list, index must lie
	 * between 0 and its size, or ArrayList throws IndexOutOfBoundsException.
	 */
	private void addKeyvaluesToHeaderIndex(SRSoapClient client, String key, String value,int index)
	{
		if(client != null) {
			client.AddHeaderIndex(key, value, index);
		}
		else{
			params.add(index, new BasicNameValuePair(key, value));
		}
	}


	// The brand's provisioning addresses, unless the settings point them elsewhere
	private String getHolaUrl() {
		// A value stored under hola_url wins even when it is empty; only an absent key falls back
		// to the branding address.
		return m_ApplicationContext.getSharedPreferences("PTT_PREFS", 0).getString("hola_url", BrandingManager.getBranding().getHolaUrl());
	}

	/**
	 * Start treats an empty result as absent through StringUtils.isNullOrEmpty and then runs Hola
	 * instead of opening the number screen.
	 */
	private String getAutoGestionURL() {
		return m_ApplicationContext.getSharedPreferences("PTT_PREFS", 0).getString("autogestion_url", BrandingManager.getBranding().getAutoGestionURL());
	}

	/**
	 * Adds the device description headers to the current client, or to params when the client is
	 * null. Callers run cleanUp first, because params otherwise keeps growing and would repeat
	 * each key.
	 */
	private void AddGenericHeaders() {
		TelephonyManager telephonyManager = (TelephonyManager) m_ApplicationContext.getSystemService(Context.TELEPHONY_SERVICE);

		// The IMSI header is this fixed literal and the IMEI header is empty; neither is read from
		// the device.
		String IPRS_CurrentImsi = "302223022230222";
		String IPRS_CurrentImei = "";
		String IPRS_OS = "Android";
		// Build.VERSION.SDK is the API level as text, for example "29".
		String IPRS_OS_Version = Build.VERSION.SDK;
		String iprs_version_code="";
		String IPRS_Version = "";

		addKeyvaluesToHeader(m_client_registration_session, "IPRS_IMSI", IPRS_CurrentImsi);
		addKeyvaluesToHeader(m_client_registration_session, "IPRS_IMEI", IPRS_CurrentImei);
		addKeyvaluesToHeader(m_client_registration_session, "IPRS_OS", IPRS_OS);
		addKeyvaluesToHeader(m_client_registration_session, "IPRS_OS_VERSION", IPRS_OS_Version);

		PackageManager manager = m_ApplicationContext.getPackageManager();
		// IPRS_CLIENT_VERSION joins versionName and versionCode, so version name "2.5" with code
		// 41 sends "2.5.41". If the package lookup fails, all three version headers are left out.
		try {
			PackageInfo info = manager.getPackageInfo(m_ApplicationContext.getPackageName(), 0);
			IPRS_Version = info.versionName;
			int versionCode = info.versionCode;
			iprs_version_code=""+versionCode;
			String IPRS_ClientVersion = IPRS_Version+"."+versionCode;

			addKeyvaluesToHeader(m_client_registration_session, "IPRS_VERSION", IPRS_Version);
			addKeyvaluesToHeader(m_client_registration_session, "IPRS_CLIENT_VERSION", IPRS_ClientVersion);
			addKeyvaluesToHeader(m_client_registration_session, "IPRS_VERSION_CODE", iprs_version_code);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String IPRS_DeviceName = Build.MODEL;
		String IPRS_CountryCode;

		// Country code of the registered network, or an empty string when no telephony service or
		// value is available.
		if(telephonyManager != null && telephonyManager.getNetworkCountryIso() != null) {
			IPRS_CountryCode = telephonyManager.getNetworkCountryIso();
		} else {
			IPRS_CountryCode = "";
		}

		String IPRS_Phone_Manufacturer = Build.MANUFACTURER;

		addKeyvaluesToHeader(m_client_registration_session, "IPRS_DEVICE_NAME", IPRS_DeviceName);
		addKeyvaluesToHeader(m_client_registration_session, "IPRS_COUNTRY_CODE", IPRS_CountryCode);
		addKeyvaluesToHeader(m_client_registration_session, "IPRS_PHONE_MANUFACTURER", IPRS_Phone_Manufacturer);
		addKeyvaluesToHeader(m_client_registration_session, "IPRS_LANGUAGE", m_ApplicationContext.getResources().getString(R.string.iprs_lang));
		addKeyvaluesToHeader(m_client_registration_session, "IPRS_BRAND", BrandingManager.getBranding().getHeaderBrandName());
		if(dummy_phone_number != null) {
			addKeyvaluesToHeader(m_client_registration_session, "X_NOKIA_MSISDN",dummy_phone_number);
		}
	}
	
	/**
	 * Posts GetLoginInfo to the continuation URL and parses the reply into UserLoginInfo. Every
	 * failure is only logged and the field is returned as it stands, so a value from an earlier
	 * parse comes back when this call fails.
	 */
	private LoginInfo getSubscriptionInfo() {
		try {
			// An existing client is reset rather than replaced, so the same client object is kept.
			if (m_client_registration_session == null) {
				m_client_registration_session = new SRSoapClient();
			} else {
				cleanUp();
			}

			AddGenericHeaders();

			String sRequestURL = sContinuationWS_URL + "/GetLoginInfo";

			m_client_registration_session.Execute(sRequestURL,
					SRSoapClient.RequestMethod.POST);

			String sResponse = m_client_registration_session.getResponse();

			Log.w("PTT", "SelfRegistration subscription info received");

			Document doc = null;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream inputStream = null;

			inputStream = new ByteArrayInputStream(sResponse.getBytes("UTF-8"));

			doc = db.parse(inputStream);

			// A missing RetCode element makes item(0) return null, and the resulting
			// NullPointerException ends in the log line of the catch below.
			String result = doc.getElementsByTagName("RetCode").item(0).getChildNodes().item(0).getNodeValue();

			if (result.equalsIgnoreCase("200") || result.equalsIgnoreCase("300")) {
				// Each "T" and "Z" in Desc becomes a space, so a timestamp shaped
				// yyyy-MM-ddTHH:mm:ssZ reads "yyyy-MM-dd HH:mm:ss "; the check against "hello"
				// ignores case.
				String desc = doc.getElementsByTagName("Desc").item(0).getChildNodes().item(0).getNodeValue().replaceAll("T", " ").replaceAll("Z", " ");

				// A "hello" Desc repeats Hola to refresh the continuation URL and retries this
				// request by calling itself; any other Desc goes to ParseLoginResponse with errors
				// hidden.
				if(desc.equalsIgnoreCase("hello")){
					ExecuteOla(false);
						getSubscriptionInfo();
				} else {
					ParseLoginResponse(sResponse, false);
				}
			} else if (result.equalsIgnoreCase("500")) {
				Log.v("subscription", " Something problamatic here");
			}

		} catch (Exception e) {
			Log.v("PTT", "Self Registration GetSubscriptionInfo error :" + e.getMessage());
		}

		if (UserLoginInfo != null) {
			return UserLoginInfo;
		} else {
			return null;
		}
	}

	/**
	 * Like getSubscriptionInfo, but posts GetSubscriptionInfo with the MSISDN known to
	 * JalsaNoMain. It returns the LoginInfo built by ParseSubscriptionResponse without touching
	 * UserLoginInfo, and null on any failure.
	 */
	private LoginInfo getSubscriptionInfo_wo_he() {
		LoginInfo info = null;
		try {

			if (m_client_registration_session == null) {
				m_client_registration_session = new SRSoapClient();
			} else {
				cleanUp();
			}

			AddGenericHeaders();

			m_client_registration_session.AddParam("MSISDN",JalsaNoMain.getMSIDN());

			String sRequestURL = sContinuationWS_URL + "/GetSubscriptionInfo";

			m_client_registration_session.Execute(sRequestURL,
					SRSoapClient.RequestMethod.POST);

			String sResponse = m_client_registration_session.getResponse();

			Log.w("PTT", "SelfRegistration subscription info : " + sResponse);

			Document doc = null;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream inputStream = null;

			inputStream = new ByteArrayInputStream(sResponse.getBytes("UTF-8"));

			doc = db.parse(inputStream);

			String result = doc.getElementsByTagName("RetCode").item(0).getChildNodes().item(0).getNodeValue();

			if (result.equalsIgnoreCase("200") || result.equalsIgnoreCase("300")) {
				doc.getElementsByTagName("Desc").item(0).getChildNodes().item(0).getNodeValue().replaceAll("T", " ").replaceAll("Z", " ");
				info = ParseSubscriptionResponse(sResponse, false);
			} else if (result.equalsIgnoreCase("500")) {
				Log.v("subscription", " Something problamatic here");
			}

		} catch (Exception e) {
			Log.v("PTT", "Self Registration GetSubscriptionInfo_wo_he error :" + e.getMessage());
		}

		return info;
	}

	/**
	 * Clears the continuation URL. When the branding skips the warning, it goes straight to manual
	 * login if that is allowed; otherwise it shows errorMsg in a plain dialog whose cancel opens
	 * manual login when allowed. With the warning skipped and manual login disallowed, nothing is
	 * shown.
	 */
	private void ShowErrorMessage(String errorMsg)
	{
		sContinuationWS_URL = null;

		if (BrandingManager.getBranding().showLoginPopUpWithoutWarning()) {
			if (BrandingManager.getBranding().allowManualLoginOnProvFailed()) {
				showLogin();
			}

		} else {
			TextView tv = new TextView(m_ApplicationContext);
			tv.setText(errorMsg);
			tv.setTextAppearance(m_ApplicationContext, android.R.style.TextAppearance_Large);
			m_SRDialog = new AlertDialog.Builder(m_ApplicationContext).setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInt) {
					if (BrandingManager.getBranding().allowManualLoginOnProvFailed()) {
						showLogin();
					}
				}
			}).setView(tv).create();
			m_SRDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			m_SRDialog.show();
		}
	}
	
	private void ShowLegalScreen(String legal)
	{
		TextView tv = new TextView(m_ApplicationContext);
		tv.setText(legal);

		AlertDialog legalWindow = new AlertDialog.Builder(m_ApplicationContext).create();
		legalWindow.addContentView(tv,null);
	}
		

	private void ShowLegalTerms()
	{
		ExecuteLegals();	
	}
	
	
	
    /**
     * One Tariff element from GetTariffs. Each field holds the text of the child element with the
     * matching name, compared case-insensitively, and stays null when that child is absent.
     * Tariff_price must parse as a float when the screen is built.
     */
    public class Tariffs {
		public String TariffReference;
		public String TariffID;
		public String Description;
		public String NumberOfDays;
		public String Tariff_price;
		public String Currency;
		public Integer InnerReference;
		public String AutoRenewable;
		public String AutoRenewableMandatory;
	}
    
	/**
	 * Credentials from a LoginInformation element plus subscription data; the date fields already
	 * hold localized text from getLocalizedDate.
	 */
	public class LoginInfo {
		public String Username;
		public String CommenceTime;
		public String EndTime;
		public String Password;
		public String ServerIP;
		public String NAT;
		public String AutoRenewal;
		public String CancellationTime;
		public String SecServerIP;
		public String Msg;
	}

	public class CancelationInfo {
		public String BillingPlan;
		public String CommenceTime;
		public String EndTime;
		public String AutoRenewal;
		public String CancellationTime;
		 public String Msg;
	}

	/**
	 * Writes data as a serialized Java String object, not as plain text, and replaces any existing
	 * file. The stream is closed in finally, and a failure to open the file propagates without
	 * being wrapped.
	 */
	public static void saveToFile(String fileName, String data) throws Exception {
		ObjectOutputStream out;
		out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(fileName)));
		try {
			out.writeObject(data);
		} catch (Exception e) {
			throw new Exception("error", e);
		} finally {
			out.close();
		}
	}

	/**
	 * Builds the tariff selection screen from TariffReferenceMap and mMainDescription and shows it
	 * in m_SRDialog; a call from a worker thread re-posts itself to the main thread and returns.
	 */
	private void DisplayHelloScreen() {
		if (Looper.myLooper() != Looper.getMainLooper()) { activity.runOnUiThread(() -> DisplayHelloScreen()); return; } // dialogs show on the main thread
		LayoutInflater inflater = LayoutInflater.from(m_ApplicationContext);
		final View alertDialogView = inflater.inflate(R.layout.self_login, null);

		final TextView Description = (TextView) alertDialogView.findViewById(R.id.Description);
        TariffGroupListRG = (RadioGroup) alertDialogView.findViewById(R.id.TariffGroupList);
        RecurrentCB = (CheckBox) alertDialogView.findViewById(R.id.Recurrent);
        final TextView TnC_bt = (TextView) alertDialogView.findViewById(R.id.termsAndCondition);
		// The terms link shows the disclaimer title underlined through HTML and opens the branding
		// disclaimer URL with ACTION_VIEW, so some installed app must handle that intent.
		TnC_bt.setText(Html.fromHtml("<u>" + JalsaNoApplication.getAppContext().getString(R.string.disclaimerTitle) + "</u>"));
		TnC_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(BrandingManager.getBranding().getDisclaimerURL()));
				view.getContext().startActivity(browserIntent);
			}
		});
		// The recurrence box starts disabled and unchecked; only a tariff selection below enables
		// or checks it.
		RecurrentCB.setEnabled(false);

		RecurrentCB.setChecked(false);

		NextIV = (ImageButton) alertDialogView.findViewById(R.id.Next);
		// Next stays hidden until a tariff is checked, either by the user or by the automatic pick
		// of the first tariff.
		NextIV.setVisibility(View.INVISIBLE);


		// Next closes this screen, shows the charging dialog and runs PerformCharge on a new
		// thread. Looper.prepare lets that thread create Handler-based objects such as Toasts and
		// CountDownTimer, and Looper.loop keeps the thread alive after PerformCharge returns,
		// since nothing quits the loop.
		NextIV.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (SelfRegistration.this.m_SRDialog != null) {
					SelfRegistration.this.dismissProgressDialog();
					SelfRegistration.this.m_SRDialog.dismiss();
					SelfRegistration.this.m_SRDialog.cancel();
				}
				showProgressChargingDialog();
				new Thread(new Runnable() {
					public void run() {
						Looper.prepare();
						PerformCharge();
						Looper.loop();
					}
				}).start();
			}
		});

		final ImageButton Close = (ImageButton) alertDialogView.findViewById(R.id.Close);
		Close.setVisibility(View.VISIBLE);
		Close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				SelfRegistration.this.dismissProgressDialog();
				if (SelfRegistration.this.m_SRDialog != null) {
					SelfRegistration.this.m_SRDialog.dismiss();
					SelfRegistration.this.m_SRDialog.cancel();
				}
			}
		});

		Description.setTextColor(Color.BLACK);
		// The regex matches a literal backslash followed by n in the server text, so
		// "Line1\nLine2" written with a real backslash is shown on two lines.
		Description.setText(mMainDescription.replaceAll("\\\\n", "\n"));

		// When the map is null or empty, the group is hidden, Next stays hidden, and only Close
		// remains usable.
		if(TariffReferenceMap != null && TariffReferenceMap.size() > 0) {

			TariffGroupListRG.setVisibility(View.VISIBLE);

			TariffGroupListRG.refreshDrawableState();

			// Buttons are added in HashMap iteration order, which the map does not define, so the
			// order on screen is not guaranteed to follow the order of the reply.
			for (Map.Entry<Integer, Tariffs> entry : TariffReferenceMap.entrySet()) {
				final Tariffs tariff = entry.getValue();					
				RadioButton rb = new RadioButton(m_ApplicationContext);
				rb.setButtonDrawable(R.drawable.radiobuttonselector);
				rb.setTextColor(Color.BLACK);
				rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
						// When a button becomes checked, the tariff's flags set the recurrence
						// box. Mandatory renewal checks and locks it, optional renewal checks it
						// but leaves it editable, and no renewal hides and clears it. A flag
						// counts as true only for the text "true" in any case; null counts as
						// false.
						if(b) {

							boolean AutoRenewable = (tariff.AutoRenewable != null && tariff.AutoRenewable.equalsIgnoreCase("true"));
							boolean AutoRenewableMandatory = (tariff.AutoRenewableMandatory != null && tariff.AutoRenewableMandatory.equalsIgnoreCase("true"));


							if (AutoRenewableMandatory) {
								RecurrentCB.setChecked(true);
								RecurrentCB.setEnabled(false);
								RecurrentCB.setVisibility(View.VISIBLE);
							} else if (AutoRenewable) {
								RecurrentCB.setEnabled(true);
								RecurrentCB.setChecked(true);
								RecurrentCB.setVisibility(View.VISIBLE);
							} else {
								RecurrentCB.setEnabled(false);
								RecurrentCB.setChecked(false);
								RecurrentCB.setVisibility(View.GONE);
							}
						}

						NextIV.setVisibility(View.VISIBLE);

						// Next is enabled first and then disabled only when the group holds more
						// than one button and none is checked; -1 is RadioGroup's value for no
						// selection.
						int checkedId = TariffGroupListRG.getCheckedRadioButtonId();
						NextIV.setEnabled(true);
						if(TariffGroupListRG.getChildCount() == 1) {
							NextIV.setEnabled(true);
						} else if(checkedId == -1){
							NextIV.setEnabled(false);
						}

					}
				});


				// The map key becomes the view id; key 0 is a usable id because only -1 means no
				// selection.
				rb.setId(entry.getKey());
				// parseFloat throws for a null or non-numeric price, which aborts the screen. A
				// positive price shows price, currency and description, such as "9.99 EUR
				// Monthly"; "0" or "0.00" shows only the description.
				float price = Float.parseFloat(tariff.Tariff_price);
				if( price > 0) {
					rb.setText( tariff.Tariff_price + " " + tariff.Currency + " " + tariff.Description);
				} else {
					rb.setText(tariff.Description);
				}
				TariffGroupListRG.addView(rb);
				// The first button added is checked at once. setChecked also fires the listener
				// above, and this block then applies the same recurrence rules directly.
				if(TariffGroupListRG.getChildCount() == 1){
					rb.setChecked(true);
					NextIV.setVisibility(View.VISIBLE);
					boolean AutoRenewable = (tariff.AutoRenewable != null && tariff.AutoRenewable.equalsIgnoreCase("true"));
					boolean AutoRenewableMandatory = (tariff.AutoRenewableMandatory != null && tariff.AutoRenewableMandatory.equalsIgnoreCase("true"));

					if(AutoRenewableMandatory) {
						RecurrentCB.setChecked(true);
						RecurrentCB.setEnabled(false);
						RecurrentCB.setVisibility(View.VISIBLE);
					} else if(AutoRenewable){
						RecurrentCB.setEnabled(true);
						RecurrentCB.setChecked(true);
						RecurrentCB.setVisibility(View.VISIBLE);
					}else {
						RecurrentCB.setEnabled(false);
						RecurrentCB.setChecked(false);
						RecurrentCB.setVisibility(View.GONE);
					}
				}
			}
		}else{
			TariffGroupListRG.setVisibility(View.INVISIBLE);
		}
		
		// The previous dialog in the shared slot is closed before the new one replaces it, so only
		// one provisioning screen is open.
		if (m_SRDialog != null) {
			dismissProgressDialog();
			m_SRDialog.dismiss();
			m_SRDialog.cancel();
		}
		
		m_SRDialog = m_Builder.create();
		m_SRDialog.setView(alertDialogView, 0, 0, 0, 0);
		m_SRDialog.setCanceledOnTouchOutside(false);
		m_SRDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dismissProgressDialog();
		m_SRDialog.show();

	}
	
	
	/**
	 * A request failure is only logged. The response then read from the client is still parsed,
	 * and parse errors reach the caller as the declared exceptions.
	 */
	private void GetTariffs() throws IOException, ParserConfigurationException, SAXException {

		try {
			ExecuteClientRequest("GetTariffs");
		}
		catch (Exception e)
		{
			Log.v("PTT", "Self Registration GetTariffs error :" + e.getMessage());
		}

		String sResponse = m_client_registration_session.getResponse();

		Log.w("PTT", "SelfRegistration tarrifs : " + sResponse);
		ParseTariffResponse(sResponse);

	}
		
	/**
	 * Parses a GetTariffs reply. Desc is stored for any return code, but only RetCode 200 rebuilds
	 * TariffReferenceMap and shows the tariff screen; other codes return with the screen
	 * unchanged.
	 */
	private void ParseTariffResponse(String result) throws IOException, ParserConfigurationException, SAXException {
		
		Document doc = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		InputStream inputStream = null;
		
			inputStream = new ByteArrayInputStream(result.getBytes("UTF-8"));
				
			doc = db.parse(inputStream);

			String retcode = doc.getElementsByTagName("RetCode").item(0).getChildNodes().item(0).getNodeValue();
			mMainDescription = doc.getElementsByTagName("Desc").item(0).getChildNodes().item(0).getNodeValue();
			
			if (retcode.equalsIgnoreCase(E_RET_OK))
			{   
				
				doc.getElementsByTagName("ContinueWS");

				NodeList target = doc.getElementsByTagName("Tariff");
				if (target != null) {
					// The map is rebuilt from scratch, so no tariff from an earlier reply remains.
					// Keys are 0-based element positions: the third Tariff element gets key 2.
					TariffReferenceMap = null;
					try {
						Tariffs data = null;
						TariffReferenceMap = new HashMap<Integer, Tariffs>();

						for (int x = 0; x < target.getLength(); x++) {
							data = new Tariffs();
							NodeList children = target.item(x).getChildNodes();
							for (int y = 0; y < children.getLength(); y++) {
								Node current = children.item(y);
								String tagName = current.getNodeName();
								// An element that is present but empty has no first child, so
								// getFirstChild returns null; the NullPointerException is rethrown
								// below as a RuntimeException.
								if (tagName.equalsIgnoreCase("tariffreference")) {
									data.TariffReference = current.getFirstChild().getNodeValue();
								} else if (tagName.equalsIgnoreCase("tariffid")) {
									data.TariffID = current.getFirstChild().getNodeValue();
								} else if (tagName.equalsIgnoreCase("description")) {
									data.Description = current.getFirstChild().getNodeValue();
								} else if (tagName.equalsIgnoreCase("NumberOfDays")) {
									data.NumberOfDays = current.getFirstChild().getNodeValue();
								} else if (tagName.equalsIgnoreCase("Tariff_price")) {
									data.Tariff_price = current.getFirstChild().getNodeValue();
								} else if (tagName.equalsIgnoreCase("currency")) {
									data.Currency = current.getFirstChild().getNodeValue();
								} else if (tagName.equalsIgnoreCase("AutoRenewable")) {
									data.AutoRenewable = current.getFirstChild().getNodeValue();
								} else if (tagName.equalsIgnoreCase("AutoRenewableMandatory")) {
									data.AutoRenewableMandatory = current.getFirstChild().getNodeValue();
								}
							}
							TariffReferenceMap.put(x, data);
						}
					} catch (Exception e) {
						throw new RuntimeException(e);
					}

					DisplayHelloScreen();
				}
			}
	}

	/**
	 * Sends AttachTariff for the tariff whose radio button is checked, along with isRecurrent
	 * taken from the recurrence box. Nothing is sent when no button is checked. It runs on the
	 * worker thread started by the Next button and needs m_client_registration_session to exist.
	 */
	private void PerformCharge() {
		RadioGroup group = TariffGroupListRG;
		if (group == null) {
			throw new RuntimeException("Invalid tariff group list");
		}
		if (group.getCheckedRadioButtonId() != -1) {
			Tariffs tariff = TariffReferenceMap.get(TariffGroupListRG.getCheckedRadioButtonId());
			if (tariff == null) {
				throw new RuntimeException("Invalid tariff");
			}
			cleanUp();
			AddGenericHeaders();
			m_client_registration_session.AddParam("TariffReferenceID", tariff.TariffReference);
			m_client_registration_session.AddParam("isRecurrent", RecurrentCB.isChecked() ? "true" : "false");
			try {
				// Without a continuation URL, the Hola address is used as the base.
				String sRequestURL = ((sContinuationWS_URL != null) ? sContinuationWS_URL : getHolaUrl()) + "/AttachTariff";
				m_client_registration_session.Execute(sRequestURL, SRSoapClient.RequestMethod.POST);
			} catch (Exception e) {
				e.printStackTrace();
				dismissProgressDialog();
				DisplayErrorMessage(m_ApplicationContext.getResources().getString(R.string.provisioning_error));
				return;
			}
			String sResponse = m_client_registration_session.getResponse();
			try {
				// The charging dialog closes before parsing so that any screen ParseChargeResponse
				// opens is not covered by it; parse failures show the provisioning error instead.
				dismissProgressChargingDialog();
				ParseChargeResponse(sResponse);
			} catch (Exception e) {
				dismissProgressDialog();
				DisplayErrorMessage(m_ApplicationContext.getResources().getString(R.string.provisioning_error));
			}
		}
	}

	/**
	 * Acts on an AttachTariff reply. A 200 or 300 continues with Hello or GetLoginInfo, as
	 * ContinueWS says. A 205 with getTariffs reloads the tariffs. A 500 discards the client and
	 * posts the web service error. Any other code shows service_not_available with the code, such
	 * as "(508)". Exceptions are rethrown as RuntimeException, which PerformCharge catches.
	 */
	private void ParseChargeResponse(String result) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream inputStream = new ByteArrayInputStream(result.getBytes("UTF-8"));
			Document doc = db.parse(inputStream);

			String retcode = doc.getElementsByTagName("RetCode").item(0).getChildNodes().item(0).getNodeValue();

			if (retcode.equalsIgnoreCase(E_RET_OK) || retcode.equalsIgnoreCase(E_RET_REDIRECT)) {
				mMainDescription = doc.getElementsByTagName("Desc").item(0).getChildNodes().item(0).getNodeValue();
				String ContinueWS = doc.getElementsByTagName("ContinueWS").item(0).getChildNodes().item(0).getNodeValue();
				Log.v("PTT", "Loading URL Hello" + ContinueWS);
				if (ContinueWS.equalsIgnoreCase("hello")) {
					ExecuteHello(false);
				} else if (ContinueWS.equalsIgnoreCase("getlogininfo")) {
					executeGetLoginInfo(true);
				}
			} else if (retcode.equalsIgnoreCase(E_RET_USER_CORPORATE_SERVICE)) {
				String ContinueWS = doc.getElementsByTagName("ContinueWS").item(0).getChildNodes().item(0).getNodeValue();
				if (ContinueWS != null && ContinueWS.equalsIgnoreCase("getTariffs")) {
					try {
						GetTariffs();
					} catch (Exception e) {
						dismissProgressDialog();
						DisplayTryLaterScreen();
						return;
					}
				}
			} else if (retcode.equalsIgnoreCase(E_RET_GENERAL_ERROR)) {
				dismissProgressDialog();
				m_client_registration_session = null;
				Message msg = Message.obtain(null, 8, 0);
				msg.replyTo = m_Service;
				msg.arg1 = R.string.web_service_error;
				try {
					m_Messenger.send(msg);
				} catch (RemoteException e) {
					Log.e("PTT", getClass().getSimpleName() + " DIALOG_SIGN_IN_ID - RemoteException " + e.getMessage());
				}
			} else {
				dismissProgressDialog();
				DisplayErrorMessage(m_ApplicationContext.getResources().getString(R.string.service_not_available) + " (" + retcode + ")");
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


	/**
	 * Only opens the number entry screen with holaRequestType set to SendSMSInfo; the request
	 * itself is sent later from that screen's Next button, and this method always returns false.
	 */
	public boolean startSendSMSAccountInfo()
	{
		mbContinue = false;
		holaRequestType = "SendSMSInfo";
		getUserMSIDN();
		return false;
	}
	
	/**
	 * Posts SendSMSInfo, or SendSMSInfoWOHE with an MSISDN parameter, to the autogestion address
	 * rather than the continuation URL. Success is judged only by a non-empty body, which shows a
	 * confirmation Toast. An empty body shows the try-later screen whatever showError says, while
	 * an exception shows it only when showError is true.
	 */
	private boolean sendSMSAccountInfo(boolean bWithoutHE, boolean showError)
	{
		try
		{			
			if(m_client_registration_session == null)
			{
				m_client_registration_session = new SRSoapClient();
			}
	
			cleanUp();
			
			String suffix="";
			if(bWithoutHE)
			{
				suffix = "SendSMSInfoWOHE";
				// The number known to JalsaNoMain wins; the typed number is used only when that
				// one is empty.
				m_client_registration_session.AddParam("MSISDN",JalsaNoMain.isEmptyString(JalsaNoMain.getMSIDN())?strUserInputMSIDN:JalsaNoMain.getMSIDN());
			}
			else
			{
				suffix = "SendSMSInfo";	
			}
			
			AddGenericHeaders();
		
			String reqURL = getAutoGestionURL() + "/" + suffix;
			m_client_registration_session.Execute(reqURL, SRSoapClient.RequestMethod.POST);

			String result = m_client_registration_session.getResponse();
			
			Log.w("PTT", "SelfRegistration SendSMSInfo Response : " + result);
			if ((result != null) && (result.length() != 0))
			{
				Toast.makeText(m_ApplicationContext, R.string.sms_confirmation, Toast.LENGTH_LONG).show();
				return true;
			}
			else
			{
				DisplayTryLaterScreen();
				return false;
			}				
		}
		catch(Exception e)
		{
			dismissProgressDialog();
			if(showError)
				DisplayTryLaterScreen();
			return false;
		}	
		
	}
		

	/**
	 * Shows progress and runs Hola on the calling thread. ExecuteOla then continues with
	 * cancelSubscription after a 200 or 300 reply, or with CancelSubscriptionWOHE after a 301.
	 */
	public void startCancelSubscription()
	{
		showProgressDialog(null);
		mbContinue = false;
		holaRequestType = "CancelSubscription";
		ExecuteOla(false);
	}
	
	/**
	 * Posts CancelSubscription and returns the reply's Desc, with "T" and "Z" replaced by spaces,
	 * for any return code. A "hello" Desc repeats Hola and the cancellation, shows the inner
	 * result directly and returns an empty string. An exception also yields an empty string.
	 */
	private String cancelSubscription(boolean showError)
	{
		try
		{
			if (m_client_registration_session == null) {
				m_client_registration_session = new SRSoapClient();
			}
            
			cleanUp();
			
			AddGenericHeaders();
			
			showProgressDialog(null);
			
			String sRequestURL = sContinuationWS_URL + "/CancelSubscription";
			
			m_client_registration_session.Execute(sRequestURL, SRSoapClient.RequestMethod.POST);
			
			dismissProgressDialog();
			String sResponse = m_client_registration_session.getResponse();
			
			Log.w("PTT", "SelfRegistration cancel subscription : " + sResponse);
			
			Document doc = null;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream inputStream = null;
			
			
			inputStream = new ByteArrayInputStream(sResponse.getBytes("UTF-8"));
			

			doc = db.parse(inputStream);

			String retcode = doc.getElementsByTagName("RetCode").item(0).getChildNodes().item(0).getNodeValue();
			
			if (retcode.equalsIgnoreCase(E_RET_OK) || retcode.equalsIgnoreCase(E_RET_REDIRECT)) {
				String desc = doc.getElementsByTagName("Desc").item(0).getChildNodes().item(0).getNodeValue().replaceAll("T", " ").replaceAll("Z", " ");

				if(desc.equalsIgnoreCase("hello")){
					ExecuteOla(false);
					JalsaNoMain.showCancellationStatus(cancelSubscription(showError));
					desc = "";
				}
				return desc;
				
				
			} else {
				return doc.getElementsByTagName("Desc").item(0).getChildNodes().item(0).getNodeValue().replaceAll("T", " ").replaceAll("Z", " ");

			}
		}
		catch (Exception e)
		{
			dismissProgressDialog();
			if(showError)
			   DisplayTryLaterScreen();
		}
		
		return "";
	}
	
	/**
	 * Resets the number entry state and stops SMS polling and the inbox timer. Any Throwable is
	 * caught, so a missing Intermediate only prints a trace. The timer is cancelled, but the field
	 * still holds the old object.
	 */
	public void cancelEarlierTimer(){
		// stop pooling and cancel the inbox read timer
		try{
			finishDialog();
			strUserInputMSIDN = null;
			JalsaNoMain.isProvReceiveError = false;		
			m_Intermediate.stopPooling();
			
			if(null != tInboxReadTimer){
				tInboxReadTimer.cancel();
				}
		}catch(Throwable e)
		{
			e.printStackTrace();
		}
	
	}
	
	// disclaimer screen
	private void ShowDisclaimer() {
		// Builds the terms screen. Next works only while Acceptlegals is checked, and its click
		// runs DisclaimerNextClickListener, closes the dialog and, if one was open, marks
		// JalsaNoMain for an automatic restart before calling retryTriggerByCoreStack. The content
		// is a bundled HTML asset when the branding has no disclaimer URL, and otherwise text
		// containing that URL.
		Log.v("PTT", getClass().getSimpleName() + " showDisclaimer() called");
		LayoutInflater inflater = LayoutInflater.from(m_ApplicationContext);
		final View alertDialogView = inflater.inflate(R.layout.disclaimerlayout, null);
		final WebView Disclaimer = (WebView) alertDialogView.findViewById(R.id.Disclaimer);
		final TextView disclaimer_tv = (TextView) alertDialogView.findViewById(R.id.tv_disclaimer);
		final CheckBox Acceptlegals = (CheckBox) alertDialogView.findViewById(R.id.Acceptlegals);
		JalsaNoMain.coreonUIEventStaticCall(0,0);
		final ImageButton NextIV = (ImageButton) alertDialogView.findViewById(R.id.Next);
		NextIV.setVisibility(View.VISIBLE);
		// Read once from the freshly inflated layout, so Next's initial enabled and focusable
		// state follows the checkbox default set in the layout XML.
		boolean checked = Acceptlegals.isChecked();

		if(!Acceptlegals.isFocused()) {
			if (Acceptlegals.isChecked()) {
				Acceptlegals.setButtonDrawable(R.drawable.checkboxunchecked);
			} else {
				Acceptlegals.setButtonDrawable(R.drawable.checkboxuncleared);
			}
		}

		Acceptlegals.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					if (Acceptlegals.isChecked()) {
						Acceptlegals.setButtonDrawable(R.drawable.checkboxunchecked);
					} else {
						Acceptlegals.setButtonDrawable(R.drawable.checkboxuncleared);
					}
				} else {
					if (Acceptlegals.isChecked()) {
						Acceptlegals.setButtonDrawable(R.drawable.checkboxuncheckedonfocuslost);
					} else {
						Acceptlegals.setButtonDrawable(R.drawable.checkboxuncleared);
					}
				}
			}
		});

		NextIV.setEnabled(checked);
		NextIV.setFocusable(checked);
		NextIV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1 && Acceptlegals.isChecked()) {
					NextIV.setImageResource(R.drawable.next_disabled);
				} else {
					if (Acceptlegals.isChecked()) {
						NextIV.setImageResource(R.drawable.next);
					} else {
						NextIV.setImageResource(R.drawable.next_disabled);
					}
				}
			}
		});

		if(Acceptlegals.isChecked()){
			NextIV.setImageResource(R.drawable.next);
		}else {
			NextIV.setImageResource(R.drawable.next_disabled);
		}

		NextIV.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// DisclaimerNextClickListener runs first; the restart flags and
				// retryTriggerByCoreStack follow only when m_SRDialog is set.
				new DisclaimerNextClickListener(SelfRegistration.this).onClick(v);
				dismissProgressDialog();
				if (m_SRDialog != null) {
					m_SRDialog.dismiss();
					m_SRDialog.cancel();
					JalsaNoMain.isAutoLaunch = true;
					JalsaNoMain.fragmentCall = false;
					JalsaNoMain.isInitialServiceStart=true;
					JalsaNoMain.retryTriggerByCoreStack();
				}
			}
		});

		((TextView) alertDialogView.findViewById(R.id.title))
				.setText(Html.fromHtml(m_ApplicationContext.getResources().getString(R.string.disclaimerTitle)));
		
		// With the disclaimer disabled by branding, neither the web view nor the text view is
		// configured here, and both keep their layout state.
		if (BrandingManager.getBranding().enableDisclaimer()) {
			if (StringUtils.isNullOrEmpty(BrandingManager.getBranding().getDisclaimerURL())) {
				Disclaimer.setVisibility(View.VISIBLE);
				disclaimer_tv.setVisibility(View.GONE);
				// The French asset ends up loaded when the default display language matches
				// French, and the English asset in every other case; the first check only loads
				// the English file once more beforehand.
				if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase(Locale.CANADA.getDisplayLanguage())
						|| Locale.getDefault().getDisplayLanguage().equalsIgnoreCase(Locale.ENGLISH.getDisplayLanguage())) {
					Disclaimer.loadUrl("file:///android_asset/disclaimer_english_html.html");
				}
				if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase(Locale.FRENCH.getDisplayLanguage())) {
					Log.v("PTT", getClass().getSimpleName() + " French");
					Disclaimer.loadUrl("file:///android_asset/disclaimer_french_html.html");
				} else {
					Disclaimer.loadUrl("file:///android_asset/disclaimer_english_html.html");
				}
				Disclaimer.setFocusableInTouchMode(true);
			} else {
				// For one specific package name, the bundled terms page is loaded and the text
				// view ends up GONE. Other packages hide the web view and show the disclaimer text
				// formatted with the branding URL.
				if (JalsaNoMain.packageName.equalsIgnoreCase("com.PushTelcel.Main")) {
					try {
						Disclaimer.loadUrl("file:///android_asset/terminos_condiciones_v02.html");
					} catch (Exception e) {
						Log.e("PTT", "ShowDisclaimer() " + e.getMessage());
						e.printStackTrace();
					}
					disclaimer_tv.setVisibility(View.VISIBLE);
					disclaimer_tv.setVisibility(View.GONE);
				} else {
					Disclaimer.setVisibility(View.GONE);
					disclaimer_tv.setVisibility(View.VISIBLE);
					String disclaimer = m_ApplicationContext.getString(R.string.disclaimer_with_url, BrandingManager.getBranding().getDisclaimerURL());
					disclaimer_tv.setText(disclaimer);
				}
			}
		}
		// Checking swaps the box drawable and enables Next. Unchecking also registers a global
		// focus listener that, on later focus changes, sets Next's image from its selected state.
		Acceptlegals.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					Acceptlegals.setButtonDrawable(R.drawable.checkboxchecked);
				} else {
					Acceptlegals.setButtonDrawable(R.drawable.selector_checkbox);
				}

				NextIV.setEnabled(isChecked);

				if (isChecked == true) {
					NextIV.setImageResource(R.drawable.next);
				} else {
					NextIV.setImageResource(R.drawable.next_disabled);
				}

				if (!isChecked) {
					if(alertDialogView.getViewTreeObserver().isAlive()) {
						alertDialogView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
							@Override
							public void onGlobalFocusChanged(View oldFocus, View newFocus) {
								if (!NextIV.isSelected()) {
									NextIV.setImageResource(R.drawable.next_disabled);
								} else {
									NextIV.setImageResource(R.drawable.next);
								}

							}
						});
					}
				}
			}
		});


		final ImageButton Close = (ImageButton) alertDialogView.findViewById(R.id.Close);
		Close.setVisibility(View.VISIBLE);
		Close.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					Close.setImageResource(R.drawable.selector_close);
				} else {
					Close.setImageResource(R.drawable.close);
				}
			}
		});

		Close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.v("PTT", getClass().getSimpleName() + " showDisclaimer() close called");
				if (m_SRDialog != null) {
					dismissProgressDialog();
					m_SRDialog.dismiss();
					m_SRDialog.cancel();
				}
			}
		});
		
		m_SRDialog = m_Builder.create();
		m_SRDialog.setView(alertDialogView, 0, 0, 0, 0);
		m_SRDialog.setCanceledOnTouchOutside(false);
		m_SRDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
	// Back or the S key stops the page load and then acts like Close; returning true keeps the
	// dialog from handling the key itself.
	m_SRDialog.setOnKeyListener(new DialogInterface.OnKeyListener() 
	{
		@Override
		     public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) 
		     {
			     if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_S)) 
			     {
			    	 Disclaimer.stopLoading();
			    	 Close.performClick();
			 		
			            return true;
			        }
				
			     return false;
			     
			 }
		 });
		
		Log.v("PTT", getClass().getSimpleName() + " showDisclaimer() disclaimerContent() show dialog");
		dismissProgressDialog();
		m_SRDialog.show();
		Log.v("PTT", getClass().getSimpleName() + " showDisclaimer() disclaimerContent() dialog shown");
	}


	
	/**
	 * Entry point of provisioning. With no SIM it shows the SIM prompt, unless
	 * JalsaNoMain.HACK_ENABLE_WO_SIM is set, and opens manual login where allowed, then stops.
	 * Stored credentials with a matching CRC skip provisioning and sign in, while a mismatch wipes
	 * PTT_PREFS apart from autosmsprovisioning. Otherwise a new client is prepared, followed by
	 * either the number screen (when an autogestion address is set) or Hola on a worker thread.
	 */
	public void Start()
	{
		JalsaNoMain.isAuthenticationProcessStart = true;
		Log.v("PTT", "SelfRegistration Start()");
		SharedPreferences prefs = m_ApplicationContext.getSharedPreferences(
				"PTT_PREFS", 0);
		// Defaults to 0 when no validator has been stored.
		long passwordValidator = prefs.getLong("PasswordValidator", 0);

		TelephonyManager tm = (TelephonyManager) m_ApplicationContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		
		// The key "password" is read into JalsaNo_msisdn and "userName" into JalsaNo_imsi. The
		// hash below combines them as userName + id + password, the same order
		// StoreLoginInformations uses.
		String JalsaNo_msisdn = prefs.getString("password", null);
		String JalsaNo_imsi = prefs.getString("userName", null);
			
		// A missing SIM always returns early. The SIM prompt is skipped when
		// JalsaNoMain.HACK_ENABLE_WO_SIM is set, and manual login opens whenever the branding
		// allows it.
		if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			if (!JalsaNoMain.HACK_ENABLE_WO_SIM) {
				if (JalsaNoMain.getInstance() != null) {
					JalsaNoMain.getInstance().showSignInProgress(false,
							false);
				}
				
				showSimRequiredDialogue();
			}
			if (BrandingManager.getBranding().allowManualLoginOnProvFailed()) {
			    showLogin();
  		    }

			return;
			
		} else if ((JalsaNo_imsi != null)
				&& (JalsaNo_msisdn != null)) {

			String imsi;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				imsi = !JalsaNoMain.packageName.equalsIgnoreCase("com.PushTelcel.Main") ? JalsaNoMain.convertFromStringToLong(MTUtil.getAndroidIDInsteadIMSI(activity)) : "";
			} else {
				imsi = tm.getSubscriberId();
			}

			// A change in either stored credential or in the device id gives a different CRC. On Q
			// and later the id follows the Android ID rule above; earlier it is the SIM subscriber
			// id, so a different SIM fails the check.
			if (getCRC(JalsaNo_imsi + imsi + JalsaNo_msisdn) != passwordValidator) {


				Log.v("PTT",getClass().getSimpleName() + " User Name, password 03"+JalsaNo_imsi);
				
				// autosmsprovisioning survives the wipe and defaults to true unless
				// JalsaNoMain.isBB10() returns true; isPermissionActivityFirstTimeOpened is reset
				// to false.
				boolean autosmsprovisioning = prefs.getBoolean("autosmsprovisioning", !JalsaNoMain.isBB10());
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.clear();
				editor.putBoolean("autosmsprovisioning", autosmsprovisioning);
				editor.putBoolean("isPermissionActivityFirstTimeOpened",false);
				editor.apply();
				
			} else {

				// Matching credentials: sign in unless core sign-in already succeeded, and skip
				// provisioning entirely.
				if (!MTService.isCoreSigninSuccess) {
					DoLogin();
				}
				return;
			}
		}
	
		// A fresh client is created even if one exists, so nothing set on the earlier client is
		// sent again.
		m_client_registration_session = new SRSoapClient();
		
		AddGenericHeaders();
		
		
		try {
			showProgressDialog(null);

			Log.v("PTT", "SelfRegistration Start() inside thread");
			// The 12-second timer makes the progress dialog cancelable if provisioning stalls. It
			// is created on the calling thread, which must therefore have a Looper.
			setupTimeout();

			// With an autogestion address, that address becomes the continuation URL and Hola is
			// skipped: the number screen opens directly, and its Next button starts
			// BeginAuthentication.
			if (!StringUtils.isNullOrEmpty(getAutoGestionURL())) {
				sContinuationWS_URL = getAutoGestionURL();
				getUserMSIDN();

			} else {
				// Hola runs on its own thread. Looper.prepare is needed because ExecuteOla creates
				// a CountDownTimer, and Looper.loop keeps the thread alive afterwards.
				Runnable run = new Runnable() {
					public void run() {
						Looper.prepare();
						ExecuteOla(true);
						Looper.loop();
					}
				};
				Thread t = new Thread(run);
				t.start();

			}
		} catch (Exception e) {
			if (m_SRDialog != null) {
				dismissProgressDialog();
				m_SRDialog.dismiss();
				m_SRDialog.cancel();
			}
		}
	}

	public AlertDialog getDialog(){
		return m_SRDialog;
	}
		
	/**
	 * Posts Hola and dispatches on its RetCode. A 301 or a 200/300 stores ContinueWS as the
	 * continuation URL and as WS_ADDRESS in PTT_PREFS. A 201 shows the server Desc or the cellular
	 * message. Other codes show the try-later screen when showError is set. The code is kept in
	 * holaResponseValue for startGetSubscriptionInfo.
	 */
	private void ExecuteOla(boolean showError) {
		try {
			JalsaNoMain.coreonUIEventStaticCall(0,0);
			// setupTimeout builds a CountDownTimer, which needs a Looper on the calling thread;
			// the worker threads that reach this method prepare one first.
			setupTimeout();
			// Clearing the URL makes ExecuteClientRequest send Hola to getHolaUrl rather than to a
			// stale continuation address.
			sContinuationWS_URL = null;
			ExecuteClientRequest("Hola");

			String sResponse = m_client_registration_session.getResponse();

			Log.w("PTT", "SelfRegistration ola : " + sResponse);

			if (sResponse == null) {
				dismissProgressDialog();
				if (showError)
					DisplayTryLaterScreen();
				return;
			}

			// An empty body returns without closing the progress dialog or showing an error.
			if (sResponse.length() <= 0)
				return;


			try {
			Document doc = null;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream inputStream = null;
			inputStream = new ByteArrayInputStream(sResponse.getBytes("UTF-8"));

			doc = db.parse(inputStream);
			holaResponseValue = doc.getElementsByTagName("RetCode").item(0).getChildNodes().item(0).getNodeValue();


			if (holaResponseValue.equals(E_RET_REDIRECT_WO_HE)) {
				Log.v("PTT", "Without HE Flow");
				NodeList NewLoc = doc.getElementsByTagName("ContinueWS");
				String ContinueWS = NewLoc.item(0).getChildNodes().item(0).getNodeValue();
				sContinuationWS_URL = ContinueWS;

				try {
					Context context = m_ApplicationContext;
					SharedPreferences prefs = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("WS_ADDRESS", sContinuationWS_URL);
					editor.apply();

				} catch (Exception e) {
					System.out.println(e.toString());

				}
				Log.v("PTT", "Loading URL Hello" + sContinuationWS_URL);

				String msisdn = JalsaNoMain.getMSIDN();
				// After a 301, the next step depends on the request type and on whether
				// JalsaNoMain already knows the number. Hola without a number opens number entry,
				// Hola with one starts BeginAuthentication, SendSMSInfo without one opens number
				// entry, and CancelSubscription goes to CancelSubscriptionWOHE. Any other
				// combination, such as GetLoginInfo, ends here.
				if (holaRequestType.equalsIgnoreCase("Hola") && JalsaNoMain.isEmptyString(msisdn)) {
					getUserMSIDN();

				} else if (holaRequestType.equalsIgnoreCase("Hola") && !JalsaNoMain.isEmptyString(msisdn)) {
					ExecuteBeginAuthentication(true);
				} else if (holaRequestType.equalsIgnoreCase("SendSMSInfo") && JalsaNoMain.isEmptyString(msisdn)) {
					getUserMSIDN();
				} else if (holaRequestType.equalsIgnoreCase("CancelSubscription")) {
					ExecuteCancelSubsWOHE(true);
				}

			} else if (holaResponseValue.equalsIgnoreCase(E_RET_OK) || holaResponseValue.equalsIgnoreCase(E_RET_REDIRECT)) {
				{
					NodeList NewLoc = doc.getElementsByTagName("ContinueWS");
					String ContinueWS = NewLoc.item(0).getChildNodes().item(0).getNodeValue();
					sContinuationWS_URL = ContinueWS;
					try {
						Context context = m_ApplicationContext;
						SharedPreferences prefs = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("WS_ADDRESS", sContinuationWS_URL);
						editor.apply();

					} catch (Exception e) {
						System.out.println(e.toString());
					}
					Log.v("PTT", "Loading URL Hello" + sContinuationWS_URL);
				}

				// In the normal flow Hello follows. With mbContinue false, only CancelSubscription
				// acts here; GetLoginInfo leaves the next request to startGetSubscriptionInfo.
				if (mbContinue) {
					ExecuteHello(showError);
				} else {
					if (holaRequestType.equalsIgnoreCase("CancelSubscription")) {
						String DescCancelSubs = cancelSubscription(showError);
						JalsaNoMain.showCancellationStatus(DescCancelSubs);
					} 

				}
			} else if (holaResponseValue.equalsIgnoreCase(E_RET_MISSING_PARAM)) {
				dismissProgressDialog();
				if (showError) {
					// When provisioning must use cellular data and none is connected, a fixed
					// message replaces the server's Desc.
					if (BrandingManager.getBranding().isProvisioningBoundToCellular() && !isCellularNetworkAvailable()) {
						try {
							String message = m_ApplicationContext.getResources().getString(R.string.cellular_connection_required);
							ShowErrorMessage(message);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						String desc = doc.getElementsByTagName("Desc").item(0).getChildNodes().item(0).getNodeValue();
						try {
							ShowErrorMessage(desc);
						} catch (Exception exp) {
							Log.v("PTT", "ExecuteOLa" + exp.getMessage());
						}
					}
				}

			} else {
				dismissProgressDialog();
				if (showError) {
					Log.v("PTT", getClass().getSimpleName() + "DisplayTryAgainScreen() called on OLA fail");
					DisplayTryLaterScreen();
				}
			}
		} catch (Exception e) {
			// Parse failures and exceptions from the follow-up steps end here, closing progress
			// and showing try-later when showError is set.
			dismissProgressDialog();
			if (showError) {
				DisplayTryLaterScreen();
			}
		}

		} catch (Exception e) {
			// Request failures, including "Invalid URL!" thrown by ExecuteClientRequest, end here.
			Log.v("PTT", "Self Registration Execute Hola error :" + e.getMessage());
			dismissProgressDialog();
			if(showError){
				DisplayTryLaterScreen();
			}
		}		
	}
	
	/**
	 * When cellular data is required and missing, it shows the retry message instead of sending.
	 * Otherwise it posts Hello; a null response throws on length() and lands in the catch like any
	 * other failure.
	 */
	private void ExecuteHello(boolean showError) {

		if (BrandingManager.getBranding().isProvisioningBoundToCellular() && !isCellularNetworkAvailable()) {
			dismissProgressDialog();
			JalsaNoMain.bShownWifiOnErrorShown = true;
			m_Intermediate.showRetryMessage();
		} else {
			try {
				ExecuteClientRequest("Hello");
				String sResponse = m_client_registration_session
						.getResponse();

				Log.w("PTT", "SelfRegistration hello : " + sResponse);
				if (sResponse.length() > 0) {
					ParseHelloResponse(sResponse,showError);
				}
			} catch (Exception e) {
				Log.v("PTT", "Ex URL Hello Err" + e.getMessage());
				dismissProgressDialog();
				if (showError)
					DisplayTryLaterScreen();
			}
		}
	}

	/**
	 * Dispatches on a Hello reply's RetCode. Every exception, including those from GetTariffs and
	 * from the screens it opens, is rethrown as MalformedURLException, which ExecuteHello turns
	 * into the try-later screen.
	 */
	private void ParseHelloResponse(String result, boolean showError) throws MalformedURLException {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream inputStream = new ByteArrayInputStream(result.getBytes("UTF-8"));
			Document doc = db.parse(inputStream);

			String retcode = doc.getElementsByTagName("RetCode").item(0).getChildNodes().item(0).getNodeValue();

			if (retcode.equalsIgnoreCase(E_RET_MISSING_PARAM)) {
				dismissProgressDialog();
				if (showError && BrandingManager.getBranding().isProvisioningBoundToCellular() && !isCellularNetworkAvailable()) {
					try {
						ShowErrorMessage(m_ApplicationContext.getResources().getString(R.string.cellular_connection_required));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (showError) {
					String desc = doc.getElementsByTagName("Desc").item(0).getChildNodes().item(0).getNodeValue();
					try {
						ShowErrorMessage(desc);
					} catch (Exception e) {
						Log.v("PTT", "ExecuteOLa" + e.getMessage());
					}
				}
			} else if (retcode.equalsIgnoreCase(E_RET_OK)) {
				// A 200 continues only when ContinueWS names getTariffs; any other value leaves
				// the progress dialog up with no further step.
				String ContinueWS = doc.getElementsByTagName("ContinueWS").item(0).getChildNodes().item(0).getNodeValue();
				if (ContinueWS != null && ContinueWS.equalsIgnoreCase("getTariffs")) {
					GetTariffs();
				}
			} else if (retcode.equalsIgnoreCase(E_RET_ALREADY_ACTIVE)) {
				String ContinueWS = doc.getElementsByTagName("ContinueWS").item(0).getChildNodes().item(0).getNodeValue();
				if (ContinueWS != null && ContinueWS.equalsIgnoreCase("getlogininfo")) {
					executeGetLoginInfo(showError);
					return;
				}
				if (ContinueWS != null && ContinueWS.equalsIgnoreCase("getTariffs")) {
					GetTariffs();
				}
				dismissProgressDialog();
				DisplayHelloScreen();
			} else if (retcode.equalsIgnoreCase(E_RET_USER_SUSPENDED)) {
				String ContinueWS = doc.getElementsByTagName("ContinueWS").item(0).getChildNodes().item(0).getNodeValue();
				if (ContinueWS != null && ContinueWS.equalsIgnoreCase("getTariffs")) {
					try {
						GetTariffs();
					} catch (Exception e) {
						dismissProgressDialog();
						if (showError) {
							DisplayTryLaterScreen();
						}
						return;
					}
				} else {
					dismissProgressDialog();
				}
				if (showError) {
					DisplayTryLaterScreen();
				}
			} else if (retcode.equalsIgnoreCase(E_RET_MT_ERROR)) {
				if (doc.getElementsByTagName("Desc").item(0).getChildNodes().item(0).getNodeValue()
						.equals("Subscription disabled - contact Customer Support.")) {
					String message = m_ApplicationContext.getString(R.string.account_not_found_message);
					String title = m_ApplicationContext.getString(R.string.account_not_found);
					DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dismissProgressDialog();
							dialog.cancel();
							Start();
						}
					};
					DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dismissProgressDialog();
							dialog.cancel();
							if (BrandingManager.getBranding().allowManualLoginOnProvFailed()) {
								showLogin();
							}
						}
					};
					if (showError) {
						prepareToShowLoginDialog(message, title, yesListener, noListener);
					}
				}
			} else {
				dismissProgressDialog();
				String message = m_ApplicationContext.getString(R.string.account_not_found_message);
				String title = m_ApplicationContext.getString(R.string.account_not_found);
				DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dismissProgressDialog();
						dialog.cancel();
						if (BrandingManager.getBranding().allowManualLoginOnProvFailed()) {
							showLogin();
						} else {
							Start();
						}
					}
				};
				DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dismissProgressDialog();
						dialog.cancel();
						if (BrandingManager.getBranding().allowManualLoginOnProvFailed()) {
							showLogin();
						}
					}
				};
				if (showError) {
					prepareToShowLoginDialog(message, title, yesListener, noListener);
				}
			}
		} catch (Exception e) {
			throw new MalformedURLException(e.getMessage());
		}
	}

	/**
	 * Builds a yes/no dialog with the themed builder and stores it in m_SRDialog so the next
	 * screen dismisses it; touching outside does not close it. A call from a worker thread
	 * re-posts itself to the main thread.
	 */
	private void prepareToShowLoginDialog(String message, String title, DialogInterface.OnClickListener yesListener,
			DialogInterface.OnClickListener noListener) {
		if (Looper.myLooper() != Looper.getMainLooper()) { activity.runOnUiThread(() -> prepareToShowLoginDialog(message, title, yesListener, noListener)); return; } // dialogs show on the main thread
		TextView tv = new TextView(m_ApplicationContext);
		tv.setText(message);
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(m_ApplicationContext, R.style.MyDialogTheme));
		builder.setTitle(title).setView(tv).setPositiveButton(android.R.string.yes, yesListener)
				.setNegativeButton(android.R.string.no, noListener);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		m_SRDialog = dialog;
		dialog.show();
	}
	
	private void ExecuteLegals() {
		try {
			ExecuteClientRequest("GetTariffs");
		}
		catch (Exception e) { 
			Log.v("PTT", "Self Registration ExecuteLegals error :" + e.getMessage());
		}
		String sResponse = m_client_registration_session.getResponse().toLowerCase();
		Log.w("PTT", "SelfRegistration legals : " + sResponse);
		if (sResponse.length() > 0) {
			ShowLegalScreen(sResponse);
		}	
	}

	/**
	 * Posts GetLoginInfo, unless cellular data is required and missing, in which case the retry
	 * message shows. A request failure closes progress and shows try-later only with showError;
	 * otherwise the reply goes to ParseLoginResponse.
	 */
	private void executeGetLoginInfo(boolean showError) {
		if (BrandingManager.getBranding().isProvisioningBoundToCellular() && !isCellularNetworkAvailable()) {
			dismissProgressDialog();
			JalsaNoMain.bShownWifiOnErrorShown = true;
			m_Intermediate.showRetryMessage();
			return;
		}
		try {
			ExecuteClientRequest("GetLoginInfo");
		} catch (Exception e) {
			Log.v("PTT", "Self Registration ExecuteGetLoginInfo error :" + e.getMessage());
			dismissProgressDialog();
			if (showError) {
				DisplayTryLaterScreen();
			}
			return;
		}
		String sResponse = m_client_registration_session.getResponse();
		Log.w("PTT", "SelfRegistration login info received");
		ParseLoginResponse(sResponse, showError);
	}
	
	private String localFormatString;
	private String serverFormatString;

	/**
	 * Built in the constructor from string resources; getLocalizedDate parses reply dates with
	 * serverDateFormat in the default time zone.
	 */
	private SimpleDateFormat serverDateFormat;
	private SimpleDateFormat localDateFormat;
	
	/**
	 * Handles a GetLoginInfo reply. For 200 or 202 it fills UserLoginInfo from LoginInformation
	 * and SubscriptionInformation. With the disclaimer disabled, it then stores the credentials,
	 * signs in and shows the tariff screen; with it enabled, it posts the disclaimer to
	 * JalsaNoMain's UI thread instead. Other codes show try-later when showError is set.
	 */
	private void ParseLoginResponse(String result, boolean showError) {
		Document doc = null;

		try {

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream inputStream = null;

			inputStream = new ByteArrayInputStream(result.getBytes("UTF-8"));

			doc = db.parse(inputStream);

			String retcode = doc.getElementsByTagName("RetCode").item(0).getChildNodes().item(0).getNodeValue();

			if (retcode.equalsIgnoreCase(E_RET_OK)
					|| retcode.equalsIgnoreCase(E_RET_ALREADY_ACTIVE)) {
				mMainDescription = doc.getElementsByTagName("Desc").item(0).getChildNodes().item(0).getNodeValue();

				NodeList target = doc.getElementsByTagName("LoginInformation");
				if (target != null) {
					try {
						for (int x = 0; x < target.getLength(); x++) {
							// A new LoginInfo is created per LoginInformation element, so the last
							// element decides the credentials.
							UserLoginInfo = new LoginInfo();
							NodeList children = target.item(x).getChildNodes();
							for (int y = 0; y < children.getLength(); y++) {
								Node current = children.item(y);
								String tagName = current.getNodeName();

								if (tagName.equalsIgnoreCase("Username")) {
									UserLoginInfo.Username = current.getFirstChild().getNodeValue();
								} else if (tagName.equalsIgnoreCase("Password")) {
									UserLoginInfo.Password = current.getFirstChild().getNodeValue();
								} else if (tagName.equalsIgnoreCase("ServerIP")) {
									UserLoginInfo.ServerIP = current.getFirstChild().getNodeValue();
								} else if (tagName.equalsIgnoreCase("SecondaryServerIP")) {
									UserLoginInfo.SecServerIP = current.getFirstChild().getNodeValue();
								} else if (tagName.equalsIgnoreCase("NAT")) {
									UserLoginInfo.NAT = current.getFirstChild().getNodeValue();
								}
							}
						}

						// With the disclaimer disabled, the part of Username before the first "@"
						// becomes the MSISDN, so "12345@host" gives "12345"; a name without "@" is
						// used whole.
						if (!BrandingManager.getBranding().enableDisclaimer()) {
							if (UserLoginInfo.Username != null) {
								String s[] = UserLoginInfo.Username.split("@");
								System.out.println(s[0]);
								JalsaNoMain.setMSIDN(s[0]);
							}
						}
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				} else if (showError) {
					dismissProgressDialog();
					DisplayTryLaterScreen();
				}

				// The subscription fields are added to the UserLoginInfo built above. If none was
				// built, the NullPointerException is swallowed by the empty catch and the fields
				// stay unset.
				target = doc.getElementsByTagName("SubscriptionInformation");

				if (target != null) {
					try {
						for (int x = 0; x < target.getLength(); x++) {
							NodeList children = target.item(x).getChildNodes();
							for (int y = 0; y < children.getLength(); y++) {
								Node current = children.item(y);
								String tagName = current.getNodeName();

								if (tagName.equalsIgnoreCase("CommenceTime")) {
									// "T" and "Z" become spaces before getLocalizedDate, so the
									// server pattern must accept the replaced text; text it cannot
									// parse yields an empty string. AutoRenewal goes through
									// getLocalizedDate without that replacement.
									UserLoginInfo.CommenceTime = getLocalizedDate((current.getFirstChild().getNodeValue()).
											replaceAll("T", " ").replaceAll("Z", " "));
								} else if (tagName.equalsIgnoreCase("EndTime")) {
									UserLoginInfo.EndTime = getLocalizedDate((current.getFirstChild().getNodeValue()).
											replaceAll("T", " ").replaceAll("Z", " "));
								} else if (tagName.equalsIgnoreCase("AutoRenewal")) {
									UserLoginInfo.AutoRenewal = getLocalizedDate(current.getFirstChild().getNodeValue());
								} else if (tagName.equalsIgnoreCase("Msg")) {
									UserLoginInfo.Msg = current.getFirstChild().getNodeValue();
								} else if (tagName.equalsIgnoreCase("CancellationTime")) {
									UserLoginInfo.CancellationTime = getLocalizedDate((current.getFirstChild().getNodeValue()).
											replaceAll("T", " ").replaceAll("Z", " "));
								}
							}
						}
					} catch (Exception e) {
					}
				}

				// Progress closes before the next screen. Exceptions raised here, such as a bad
				// NAT value inside StoreLoginInformations, are only logged.
				try {
					dismissProgressDialog();

					if (!BrandingManager.getBranding().enableDisclaimer())
						StoreLoginInformations();

					if (m_SRDialog != null) {
						m_SRDialog.dismiss();
						m_SRDialog.cancel();
					}

					if (BrandingManager.getBranding().enableDisclaimer() && JalsaNoMain.getInstance() != null) {
						JalsaNoMain.getInstance().runOnUiThread(showDialogRunnable);
					}
					if (!BrandingManager.getBranding().enableDisclaimer()) {
						DisplayHelloScreen();
					}

				} catch (Exception e) {
					Log.v("PTT", getClass().getSimpleName() + " PROVISIONING Exception " + e.getMessage());
				}
			} else if (retcode.equalsIgnoreCase(E_RET_USER_SUSPENDED)) {
				if (showError) {
					DisplayTryLaterScreen();
				}
			} else {
				if (showError) {
					DisplayTryLaterScreen();
				}
			}
		} catch (Exception e) {
			Log.v("PTT", "Self Registration ParseLoginResponse error :" + e.getMessage());
			dismissProgressDialog();
			if (showError) {
				DisplayTryLaterScreen();
			}
		}
	}


	/**
	 * Like ParseLoginResponse, but for subscription data only: it builds and returns a new
	 * LoginInfo with empty credential fields and leaves UserLoginInfo and the preferences
	 * untouched. It returns null for other codes and for any exception, which is swallowed.
	 */
	private LoginInfo ParseSubscriptionResponse(String result, boolean showError) {
		Document doc = null;

		try {

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream inputStream = null;

			inputStream = new ByteArrayInputStream(result.getBytes("UTF-8"));

			doc = db.parse(inputStream);

			String retcode = doc.getElementsByTagName("RetCode").item(0).getChildNodes().item(0).getNodeValue();

			if (retcode.equalsIgnoreCase(E_RET_OK)
					|| retcode.equalsIgnoreCase(E_RET_ALREADY_ACTIVE)) {
				mMainDescription = doc.getElementsByTagName("Desc").item(0).getChildNodes().item(0).getNodeValue();

				LoginInfo info = new LoginInfo();
				info.Username = "";
				info.Password = "";
				info.ServerIP = "";
				info.SecServerIP = "";
				info.NAT = "";


				NodeList target = doc.getElementsByTagName("SubscriptionInformation");

				if (target != null) {
					for (int x = 0; x < target.getLength(); x++) {
						NodeList children = target.item(x).getChildNodes();
						for (int y = 0; y < children.getLength(); y++) {
							Node current = children.item(y);
							String tagName = current.getNodeName();

							if (tagName.equalsIgnoreCase("CommenceTime")) {
								info.CommenceTime = getLocalizedDate((current.getFirstChild()
										.getNodeValue()).replaceAll("T", " ").replaceAll("Z", " "));
							} else if (tagName.equalsIgnoreCase("EndTime")) {
								info.EndTime = getLocalizedDate((current.getFirstChild().getNodeValue())
										.replaceAll("T", " ").replaceAll("Z", " "));
							} else if (tagName.equalsIgnoreCase("AutoRenewal")) {
								info.AutoRenewal = getLocalizedDate(current.getFirstChild().getNodeValue());
							} else if (tagName.equalsIgnoreCase("Msg")) {
								info.Msg = current.getFirstChild().getNodeValue();
							} else if (tagName.equalsIgnoreCase("CancellationTime")) {
								info.CancellationTime = getLocalizedDate((current.getFirstChild().getNodeValue())
										.replaceAll("T", " ").replaceAll("Z", " "));
							}
						}
					}
				}

				try {
					dismissProgressDialog();
					if (m_SRDialog != null) {
						m_SRDialog.dismiss();
						m_SRDialog.cancel();
					}
					return info;
				} catch (Exception e) {
					Log.v("PTT", getClass().getSimpleName() + " PROVISIONING Exception " + e.getMessage());
				}
			} else if (retcode.equalsIgnoreCase(E_RET_USER_SUSPENDED)) {
				if (showError) {
					dismissProgressDialog();
					DisplayTryLaterScreen();
				}
			} else {
				if (showError) {
					DisplayTryLaterScreen();
				}
			}
		} catch (Exception e) {
		}
		return null;
	}


	/**
	 * Affects only the general progress dialog, and only while one exists.
	 */
	private void setDialogCancelable(boolean cancelable) {
		if (progressDialog != null) {
			progressDialog.setCancelable(cancelable);
		}
	}
	
	/**
	 * Treats the server text as UTC and renders it in the device zone. The text is parsed as local
	 * time and then shifted by the default zone's current offset: with a +2 hour offset,
	 * "10:00:00" is read as 08:00 UTC and shown as 12:00 local. The offset is taken for now, not
	 * for the parsed date, so dates on the other side of a daylight saving change shift by the
	 * current value. Returns an empty string on failure.
	 */
	private String getLocalizedDate(String originalStr) {
		  Date formatedDate;
			try{
				TimeZone tz = TimeZone.getDefault();

				formatedDate = serverDateFormat.parse(originalStr);

				// shift the server time by the current offset of the default time zone
				Calendar toc = Calendar.getInstance(tz);
				tz.getRawOffset();
				int toOffset = tz.getOffset(toc.getTimeInMillis());
				toc.setTime(formatedDate);
				toc.add(Calendar.MILLISECOND, toOffset);
			
				return toc.getTime().toLocaleString();
				
				 
			}catch(ParseException ex){
				Log.v("PTT", "Self Registration getLocalizedDate01 error :" + ex.getMessage());
			}
			catch(Exception e){
				Log.v("PTT", "Self Registration getLocalizedDate02 error :" + e.getMessage());
			}

			return "";
	}
	
	/**
	 * Shows the charging dialog, creating it with a fixed title and message on first use;
	 * dismissProgressChargingDialog nulls it, so the next call builds it afresh.
	 */
	private void showProgressChargingDialog() {
		Log.d("PTT", getClass().getSimpleName() + " showProgressChargingDialog: ");
		JalsaNoMain.coreonUIEventStaticCall(0,0);
		if (progressChargingDialog == null) {
			progressChargingDialog = new ProgressDialog(m_ApplicationContext);
			progressChargingDialog.setTitle(m_ApplicationContext.getString(R.string.UI_STATE_CONNECTING));
			progressChargingDialog.setMessage(m_ApplicationContext.getString(R.string.please_wait)+ "\n\n"+m_ApplicationContext.getString(R.string.UI_STATE_FINISHING));
			progressChargingDialog.show();
		} else {
			progressChargingDialog.show();
		}
	}

	private void dismissProgressChargingDialog() {
		if (progressChargingDialog != null) {
			progressChargingDialog.dismiss();
			progressChargingDialog = null;
		}
	}

	/**
	 * One shared progress dialog. It is created on first use as indeterminate and not cancelable,
	 * and later calls only update its message; a null message selects please_wait. setupTimeout
	 * makes it cancelable after 12 seconds, and JalsaNoMain.isLoading stays true until
	 * dismissProgressDialog.
	 */
	public void showProgressDialog(String message) {
		Log.v("PTT", "SelfRegistration->showProgressDialog() called");
		JalsaNoMain.coreonUIEventStaticCall(0,0);
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(m_ApplicationContext);
			progressDialog.setTitle(m_ApplicationContext.getString(R.string.UI_STATE_CONNECTING));
			progressDialog.setMessage(message == null ? m_ApplicationContext.getString(R.string.please_wait) : message);
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
			JalsaNoMain.isLoading = true;
			progressDialog.show();
		} else {
			JalsaNoMain.isLoading = true;
			progressDialog.setMessage(message == null ? m_ApplicationContext
					.getString(R.string.please_wait) : message);
			progressDialog.show();
		}
	}

	/**
	 * Ticks roughly every 2 seconds for 12 seconds, each tick reporting UI activity to
	 * JalsaNoMain. On finish, only a progress dialog that exists at that moment becomes
	 * cancelable.
	 */
	private void setupTimeout() {
		new CountDownTimer(12000, 2000) {
			public void onTick(long millisUntilFinished) {
				JalsaNoMain.coreonUIEventStaticCall(0,0);
			}
			public void onFinish() {
				setDialogCancelable(true);
			}
		}.start();
	}
	

	/**
	 * The JalsaNoMain flags are cleared even when no dialog is showing, so calling this twice is
	 * harmless.
	 */
	public void dismissProgressDialog() {
		Log.v("PTT", "SelfRegistration->dismissProgressDialog() called");
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		JalsaNoMain.isLoading = false;
		JalsaNoMain.bIgnoreOptionMenu = false;
	}

	/**
	 * Builds base + "/" + RequestName and posts it. The base is the continuation URL, or the Hola
	 * address only for a request named Hola (compared case-insensitively), so base B and name
	 * Hello target B/Hello. Any other request without a continuation URL throws "Invalid URL!"
	 * after the headers are prepared.
	 */
	private void ExecuteClientRequest(String RequestName) throws Exception {

		String sRequestURL = null;
		if (m_client_registration_session == null) {
			m_client_registration_session = new SRSoapClient();
		}

		cleanUp();

		AddGenericHeaders();

		if (sContinuationWS_URL == null
				&& !RequestName.equalsIgnoreCase("Hola")) {
			throw new Exception("Invalid URL!");
		} else {
			sRequestURL = ((sContinuationWS_URL != null) ? sContinuationWS_URL
					: getHolaUrl())
					+ "/" + RequestName;

			m_client_registration_session.Execute(sRequestURL,
					SRSoapClient.RequestMethod.POST);
		}
	}

	/**
	 * Resets the client's per-request state and empties params; exceptions are swallowed, so
	 * callers always go on to AddGenericHeaders.
	 */
	private void cleanUp()
	{
		try {
			if (m_client_registration_session !=null)
			{
			m_client_registration_session.Cleanup();
			}

			if (params !=null)
			{
				params.clear();
			}


		}catch(Exception e){
		}
	}

	public static Intermediate getIntermediate(SelfRegistration mObj) {
		return mObj.m_Intermediate;
	}


	/**
	 * function to show dialog if have network problem and show error message
	 * */
	private void DisplayTryLaterScreen() {
		if (Looper.myLooper() != Looper.getMainLooper()) { activity.runOnUiThread(() -> DisplayTryLaterScreen()); return; } // dialogs show on the main thread
		// Shows the generic service-not-available screen; a null context ends the call with a log
		// line only.
		if (m_ApplicationContext == null) {
			Log.v("PTT", getClass().getSimpleName() + "DisplayTryAgainScreen() context null");
			return;
		} else {
			Log.v("PTT",getClass().getSimpleName() + "DisplayTryAgainScreen() called");
		}

		// Clearing the continuation URL forces any later step to start again with Hola.
		sContinuationWS_URL = null;

		LayoutInflater inflater = LayoutInflater.from(m_ApplicationContext);

		final View alertDialogView = inflater.inflate(R.layout.sr_error, null);

		TextView tv = (TextView) alertDialogView
				.findViewById(R.id.DescriptionError);
		// With manual login allowed, the text gains a hint line and Next is shown; otherwise Next
		// is invisible and only Close remains.
		String message = BrandingManager.getBranding().allowManualLoginOnProvFailed() ? ". \n" + m_ApplicationContext.getString(R.string.press_next_for_manual_login) : "";
		tv.setText(m_ApplicationContext.getString(R.string.service_not_available) + message);

		final ImageButton Next = (ImageButton) alertDialogView.findViewById(R.id.Next);
		Next.setVisibility(BrandingManager.getBranding().allowManualLoginOnProvFailed() ? View.VISIBLE : View.INVISIBLE);

		Next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismissProgressDialog();
				m_SRDialog.dismiss();
				m_SRDialog.cancel();
				if (BrandingManager.getBranding().allowManualLoginOnProvFailed()) {
					showLogin();
				}
			}
		});

		final ImageButton Close = (ImageButton) alertDialogView.findViewById(R.id.Close);
		Close.setVisibility(View.VISIBLE);

		// On devices matched by this DeviceModel check, Close receives focus and its highlighted
		// image when Next is hidden, so key navigation has a target.
		if (DeviceModel.isSonimXp5Device() && Next.getVisibility() == View.INVISIBLE) {
			Close.requestFocus();
			Close.setImageResource(R.drawable.close_hov);
		}

		Close.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					Close.setImageResource(R.drawable.selector_close);
				} else {
					Close.setImageResource(R.drawable.close);
				}
			}
		});

		Close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismissProgressDialog();
				m_SRDialog.dismiss();
				m_SRDialog.cancel();
			}
		});

		if (m_SRDialog != null) {
			dismissProgressDialog();
			m_SRDialog.dismiss();
			m_SRDialog.cancel();
		}

		dismissProgressDialog();
		if (m_SRDialog != null && m_SRDialog.isShowing()) {
			m_SRDialog.dismiss();
			m_SRDialog.cancel();
		}

		m_SRDialog = m_Builder.create();
		m_SRDialog.setView(alertDialogView, 0, 0, 0, 0);
		m_SRDialog.setCanceledOnTouchOutside(false);
		m_SRDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// An exception from show, such as one raised when the window no longer exists, is ignored.
		try {
			m_SRDialog.show();
		} catch (Exception e) {
		}
	}
	
	private void showSimRequiredDialogue() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		View view = inflater.inflate(R.layout.about, null);
		TextView errorTv = (TextView) view.findViewById(R.id.about_data);
		TextView titleTv = (TextView) view.findViewById(R.id.textCopyright);
		titleTv.setVisibility(View.GONE);
		TextView aboutHeaderTV = (TextView) view.findViewById(R.id.aboutheaderText);
		aboutHeaderTV.setText(JalsaNoMain.strTitleApp);
		errorTv.setText(m_ApplicationContext.getString(R.string.sim_absent));
		Button btn = (Button) view.findViewById(R.id.btnDialgueOk);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
	}

	/**
	 * Shows an invalid-number warning from a view inflated once and cached. OK or back discards
	 * the view, restores holaRequestType to Hola when empty, stops the inbox timer and reopens
	 * number entry. The key listener returns false, so back also reaches the dialog's own
	 * handling.
	 */
	private void DisplayInvalidMSIDNErrorMessage(String errorMsg) {
		if(WarningView == null) {
			LayoutInflater inflater = LayoutInflater.from(m_ApplicationContext);
			WarningView = inflater.inflate(R.layout.warning_layout, null);
		}
		JalsaNoMain.coreonUIEventStaticCall(0,0);
		Button ok = (Button)WarningView.findViewById(R.id.button_ok_warning);
		ok.setOnClickListener(new View.OnClickListener(){
		
		public void onClick(View v) {
                WarningView = null;
				JalsaNoMain.isMSIDNScreenBackPress=true;
			
				strPeriod = "";
				JalsaNoMain.bIgnoreOptionMenu = false;
				if(JalsaNoMain.isEmptyString(holaRequestType))
					holaRequestType = "Hola";
					if(tInboxReadTimer != null){
						tInboxReadTimer.cancel();
						tInboxReadTimer = null;
					}
				getUserMSIDN();
			}
		});
	
		if (m_SRDialog != null) {
			dismissProgressDialog();
			m_SRDialog.dismiss();
			m_SRDialog.cancel();
		}
		
		m_SRDialog = m_Builder.create();
		m_SRDialog.setView(WarningView, 0, 0, 0, 0);
		m_SRDialog.setCanceledOnTouchOutside(false);
		m_SRDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_SRDialog.setOnKeyListener(new DialogInterface.OnKeyListener() 
		{
			 @Override
		     public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) 
		     {
                 if(keyCode == KeyEvent.KEYCODE_BACK)
                 {
                	 WarningView = null;
                	 JalsaNoMain.isMSIDNScreenBackPress=true;
                	 
         			JalsaNoMain.bIgnoreOptionMenu = false;
         			strPeriod = "";
         			if(JalsaNoMain.isEmptyString(holaRequestType))
         				holaRequestType = "Hola";
         				if(tInboxReadTimer != null){
         					tInboxReadTimer.cancel();
         					tInboxReadTimer = null;
         				}
         			getUserMSIDN();
                 }
		     
			     return false;
			     
			 }
		 });
		
		dismissProgressDialog();
			m_SRDialog.show();
	
	
	}

	/**
	 * True only when some network is active and the mobile network reports connected; Wi-Fi active
	 * with mobile data also connected still returns true. A missing service or any exception
	 * returns false.
	 */
	public boolean isCellularNetworkAvailable() {

        try {
			ConnectivityManager conMan = (ConnectivityManager) m_ApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMan == null) {
				Log.v("PTT", getClass().getSimpleName()+" Connectivity Manager is null!!");
                return false;
            }

            if (conMan.getActiveNetworkInfo() == null) {
                return false;
            }
			NetworkInfo mobileInformation = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return mobileInformation != null && mobileInformation.isConnected();
        } catch (Exception e) {
            Log.v("PTT", "IsCellularNetworkAvailable Error:" + e.getMessage());
            return false;
        }
    }
	
	/**
	 * Compares only the last dot-separated part with the installed versionCode: "1.2.57" against
	 * 56 returns true, and against 57 returns false. A non-numeric last part throws
	 * NumberFormatException, and a failed package lookup leaves the current code at 0.
	 */
	public boolean isNewerVersion(String strVersion) {

		int currentVersionCode = 0;
		PackageManager pckManager = m_ApplicationContext.getPackageManager();
		try {
			PackageInfo packageInfo = pckManager.getPackageInfo(
					m_ApplicationContext.getPackageName(), 0);
			currentVersionCode = packageInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String[] xVersion = strVersion.split("\\.");
		int x = Integer.parseInt(xVersion[xVersion.length - 1]);

		if (x > currentVersionCode) {
			return true;
		}

		return false;

	}

	/**
	 * Closes progress before asking Intermediate for the sign-in dialog.
	 */
	public void showLogin() {
		dismissProgressDialog();
		m_Intermediate.showSignInDialog();
	}


	
	public ProgressDialog progressDialog = null;

	public ProgressDialog progressChargingDialog = null;

	/**
	 * Posts the authentication code to AuthenticationCode. For one specific package with
	 * bAppendCountryCode set, a leading "52" is removed and "52" is prepended, so "52123" and
	 * "123" both become "52123". A non-empty reply goes to ParseAuthenticationResponse. An empty
	 * reply or an exception closes progress and shows try-later only when showError is true.
	 */
	public void ExecuteAuthentication(boolean showError, String Code, boolean bAppendCountryCode) {
		if(JalsaNoMain.packageName.equalsIgnoreCase("com.PushTelcel.Main") && bAppendCountryCode)
		{
			if(Code.startsWith("52"))
			{
				Code = Code.substring(2);
			}
				StringBuilder intensityBuffer = new StringBuilder();
				intensityBuffer.append("52");
				intensityBuffer.append(Code);
				Log.d("System out", "ExecuteAuthentication check" + intensityBuffer.toString());
				Code = intensityBuffer.toString();
				
		}
		cleanUp();
		
		// The inbox timer is cancelled, but the field still points at it.
		if(tInboxReadTimer != null) {
			tInboxReadTimer.cancel();
		}
		AddGenericHeaders();
		if(m_client_registration_session == null)
			m_client_registration_session = new SRSoapClient();
		m_client_registration_session.AddParam("Code",Code);
		
		try
		{
		String sRequestURL = ((sContinuationWS_URL != null)?sContinuationWS_URL:getHolaUrl()) + "/" + "AuthenticationCode";		
		m_client_registration_session.Execute(sRequestURL, SRSoapClient.RequestMethod.POST);
			String sResponse = m_client_registration_session.getResponse();
		
		Log.w("PTT", "SelfRegistration ExecuteAuthentication : " + sResponse);
		
		if ((sResponse != null) && sResponse.length() > 0) {
			ParseAuthenticationResponse(sResponse,showError);
		} else {
			dismissProgressDialog();
				if (showError)
					DisplayTryLaterScreen();
			}
		}
		catch(Exception e)
		{
			Log.v("PTT","Ex URL Hello Err" + e.getMessage());	
			
			dismissProgressDialog();
			if(showError)
			   DisplayTryLaterScreen();
		}	
	}

	/**
	 * Posts BeginAuthentication with the MSISDN known to JalsaNoMain, or with the typed number
	 * when that one is empty; errors while preparing parameters are only logged. When cellular
	 * data is required and missing, it resets isAuthenticationProcessStart and shows the retry
	 * message. An empty reply always shows try-later, while an exception shows it only with
	 * showError.
	 */
	private void ExecuteBeginAuthentication(boolean showError) {
		cleanUp();
		try {
			AddGenericHeaders();
			m_client_registration_session.AddParam("MSISDN",JalsaNoMain.isEmptyString(JalsaNoMain.getMSIDN()) ? strUserInputMSIDN : JalsaNoMain.getMSIDN());
			m_Intermediate.getLatestSMSTime();
		}catch (Exception e) {
			e.printStackTrace();
			Log.v("PTT",getClass().getSimpleName() + "ExecuteBeginAuthentication()->Exception:" + e.toString());
		}
		if(BrandingManager.getBranding().isProvisioningBoundToCellular() && !isCellularNetworkAvailable()) {
			dismissProgressDialog();
			JalsaNoMain.bShownWifiOnErrorShown = true;
			JalsaNoMain.isAuthenticationProcessStart = false;
			m_Intermediate.showRetryMessage();
		} else {
			try {
				String sRequestURL = ((sContinuationWS_URL != null)?sContinuationWS_URL:getHolaUrl()) + "/" + "BeginAuthentication";		
				m_client_registration_session.Execute(sRequestURL, SRSoapClient.RequestMethod.POST);
				String sResponse = m_client_registration_session.getResponse();
				
				Log.w("PTT", "SelfRegistration ExecuteAuthentication : " + sResponse);
		
				if((sResponse!=null) && (sResponse.length() > 0)) {
					ParseBeginAuthenticationResponse(sResponse);
				}
				else {
					JalsaNoMain.isAuthenticationProcessStart = false; 
					dismissProgressDialog();
					DisplayTryLaterScreen();
				}
			}
			catch(Exception e) {
				Log.v("PTT","Ex URL Hello Err" + e.getMessage());
				JalsaNoMain.isAuthenticationProcessStart = false; 
				if (showError){
					dismissProgressDialog();
					DisplayTryLaterScreen();
				}
			}
		}
	}
	 

	/**
	 * Posts CancelSubscriptionWOHE with the MSISDN from JalsaNoMain; the client must already
	 * exist. An empty reply leads to nothing further, and an exception closes progress and shows
	 * try-later when showError is set.
	 */
	private void ExecuteCancelSubsWOHE(boolean showError) {
		String sRequestURL = null;
		cleanUp();
		AddGenericHeaders();
		m_client_registration_session.AddParam("MSISDN", JalsaNoMain.getMSIDN());
		
		if(BrandingManager.getBranding().isProvisioningBoundToCellular() && !isCellularNetworkAvailable()) {
			dismissProgressDialog();
			JalsaNoMain.bShownWifiOnErrorShown = true;
			m_Intermediate.showRetryMessage();
		} else {
		
			try {
				
				sRequestURL = ((sContinuationWS_URL != null)?sContinuationWS_URL:getHolaUrl()) + "/CancelSubscriptionWOHE";
				m_client_registration_session.Execute(sRequestURL, SRSoapClient.RequestMethod.POST);
				
				String sResponse = m_client_registration_session.getResponse();
			
				Log.w("PTT", "SelfRegistration ExecuteAuthentication : " + sResponse);
			
				if((sResponse!=null) && (sResponse.length() > 0))
				{
					ParseCancelSubsWOHEResponse(sResponse, showError);
				}
			}
			catch(Exception e)
			{
				Log.v("PTT","Ex URL Hello Err" + e.getMessage());
				dismissProgressDialog();
				if(showError){
					dismissProgressDialog();
					DisplayTryLaterScreen();
				}
			}
		}
	}

	/**
	 * Continues a CancelSubscriptionWOHE reply. A 200 or 300 goes to BeginAuthentication or
	 * cancelSubscription, as ContinueWS says. A 500 discards the client and posts the web service
	 * error. Other codes show an error dialog with the code. Exceptions are rethrown to the caller
	 * as RuntimeException.
	 */
	private void ParseCancelSubsWOHEResponse(String result, boolean showError)
	{
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream inputStream = new ByteArrayInputStream(result.getBytes("UTF-8"));
			Document doc = db.parse(inputStream);

			String retcode = doc.getElementsByTagName("RetCode").item(0).getChildNodes().item(0).getNodeValue();

			if (retcode.equalsIgnoreCase(E_RET_OK) || retcode.equalsIgnoreCase(E_RET_REDIRECT)) {
				mMainDescription = doc.getElementsByTagName("Desc").item(0).getChildNodes().item(0).getNodeValue();
				String ContinueWS = doc.getElementsByTagName("ContinueWS").item(0).getChildNodes().item(0).getNodeValue();
				Log.v("PTT", "Loading URL Hello" + ContinueWS);
				if (ContinueWS != null && ContinueWS.equalsIgnoreCase("BeginAuthentication")) {
					ExecuteBeginAuthentication(true);
				} else if (ContinueWS != null && ContinueWS.equalsIgnoreCase("CancelSubscription")) {
					String cancelMsg = cancelSubscription(showError);
					JalsaNoMain.showCancellationStatus(cancelMsg);
				}
			}
			else if (retcode.equalsIgnoreCase(E_RET_GENERAL_ERROR))
			{
				dismissProgressDialog();
				m_client_registration_session = null;
				Message msg = Message.obtain(null, 8, 0);
				msg.replyTo = m_Service;
				msg.arg1 = R.string.web_service_error;

				try {
					m_Messenger.send(msg);
				} catch (RemoteException e) {
					Log.e("PTT", getClass().getSimpleName() + " DIALOG_SIGN_IN_ID - RemoteException " + e.getMessage());
				}
			}
			else
			{
				dismissProgressDialog();
				DisplayErrorMessage(m_ApplicationContext.getResources().getString(R.string.service_not_available) + " (" + retcode + ")");
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Acts on an AuthenticationCode reply. For 200 or 300 with ContinueWS Hello, the typed number
	 * becomes JalsaNoMain's MSISDN and Hello runs on a new Looper thread; with CancelSubscription,
	 * the cancellation runs here. A 500 discards the client and shows the authentication-failed
	 * message, and other codes show the code in an error dialog.
	 */
	private void ParseAuthenticationResponse(String result, boolean showError)
	{
		Document doc = null;
			
		try 
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream inputStream = null;

			inputStream = new ByteArrayInputStream(result.getBytes("UTF-8"));

			doc = db.parse(inputStream);

			String retcode = doc.getElementsByTagName("RetCode").item(0).getChildNodes().item(0).getNodeValue();

			if (retcode.equalsIgnoreCase(E_RET_OK) || retcode.equalsIgnoreCase(E_RET_REDIRECT))
			{   
				mMainDescription = doc.getElementsByTagName("Desc").item(0).getChildNodes().item(0).getNodeValue();

				NodeList NewLoc = doc.getElementsByTagName("ContinueWS");
				String ContinueWS = NewLoc.item(0).getChildNodes().item(0).getNodeValue();

				Log.v("PTT", "Loading URL Hello"+ ContinueWS);

				if (ContinueWS!=null &&  ContinueWS.equalsIgnoreCase("Hello")) {
					JalsaNoMain.setMSIDN(strUserInputMSIDN);

					Runnable run = new Runnable()
					{
						public void run()
						{
							Looper.prepare();
							ExecuteHello(true);
							Looper.loop();
						}
					};
					Thread t = new Thread(run);
					t.start();
				}else if (ContinueWS!=null && ContinueWS.equalsIgnoreCase("CancelSubscription")){
					String cancelMsg = cancelSubscription(showError);
					JalsaNoMain.showCancellationStatus(cancelMsg);
				}
			}
			else if(retcode.equalsIgnoreCase(E_RET_GENERAL_ERROR))
			{
				dismissProgressDialog();
				m_client_registration_session = null;
				dismissProgressDialog();
				DisplayErrorMessage(m_ApplicationContext.getResources().getString(R.string.msg_sms_authentication_failed));
			}
			else
			{
				dismissProgressDialog();
				DisplayErrorMessage(m_ApplicationContext.getResources().getString(R.string.service_not_available) + " (" + retcode + ")");					
			}	
		}
		catch (Exception e) 
		{
			throw new RuntimeException(e);
		}	
	}

	/**
	 * Shows errorMsg with a single OK button. Like the try-later screen, it clears the
	 * continuation URL, so a later step restarts with Hola. Back or end-call closes it and sets
	 * JalsaNoMain.isProvReceiveError; a call from a worker thread re-posts itself.
	 */
	private void DisplayErrorMessage(String errorMsg)
	{
		if (Looper.myLooper() != Looper.getMainLooper()) { activity.runOnUiThread(() -> DisplayErrorMessage(errorMsg)); return; } // dialogs show on the main thread
		sContinuationWS_URL = null;
		
		LayoutInflater inflater = (LayoutInflater) m_ApplicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View alertDialogView = inflater.inflate(R.layout.alert_dialog_single_button, null);
		TextView decsTv =((TextView)alertDialogView.findViewById(R.id.alertDialogDecs));
		decsTv.setText(errorMsg);
		Button ok = (Button)alertDialogView.findViewById(R.id.okButton);
		ok.setText(R.string.ok);
		ok.setOnClickListener(new View.OnClickListener(){
		
				public void onClick(View v) {
					m_SRDialog.dismiss();
					}
					});
	
		if (m_SRDialog != null) {
			dismissProgressDialog();
			m_SRDialog.dismiss();
			m_SRDialog.cancel();
		}
		
		m_SRDialog = m_Builder.create();
		m_SRDialog.setView(alertDialogView, 0, 0, 0, 0);
		m_SRDialog.setCanceledOnTouchOutside(false);
		m_SRDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_SRDialog.setOnKeyListener(new DialogInterface.OnKeyListener() 
		{
			 @Override
		     public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) 
		     {
                 if( (keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_ENDCALL))
                 {
         			if (m_SRDialog != null) {
         				dismissProgressDialog();
         				m_SRDialog.dismiss();
         				m_SRDialog.cancel();
         			}
         			JalsaNoMain.isProvReceiveError = true;
         			return true;
                 }
		     
			     return false;
			     
			 }
		 });
		 
		m_SRDialog.show();
	}
	/**
	 * Acts on a BeginAuthentication reply. For 200 or 300 it starts a timer of TimeOutS seconds
	 * and then gets the SMS code. With automatic SMS reading off, it opens the code screen; with
	 * it on, it reads the inbox for a message from SMSSource and either sends the code it finds at
	 * once or starts polling. Error codes reset isAuthenticationProcessStart and show a matching
	 * message.
	 */
	private void ParseBeginAuthenticationResponse(String result)
	{
		Document doc = null;
		String retcode = null;
		try 
		{
			SharedPreferences prefs = m_ApplicationContext.getSharedPreferences("PTT_PREFS",	0);
			// Automatic SMS reading defaults to on, except when JalsaNoMain.isBB10() returns true.
			final boolean isOnReceiveSMS = prefs.getBoolean("autosmsprovisioning", JalsaNoMain.isBB10() ? false:true);

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream inputStream = null;
			inputStream = new ByteArrayInputStream(result.getBytes("UTF-8"));

			doc = db.parse(inputStream);

			retcode = doc.getElementsByTagName("RetCode").item(0).getChildNodes().item(0).getNodeValue();

			if (retcode.equalsIgnoreCase(E_RET_OK) || retcode.equalsIgnoreCase(E_RET_REDIRECT))
			{   
				mMainDescription = doc.getElementsByTagName("Desc").item(0).getChildNodes().item(0).getNodeValue();
				
				NodeList NewLoc = doc.getElementsByTagName("ContinueWS");
				String ContinueWS = NewLoc.item(0).getChildNodes().item(0).getNodeValue();

				Log.v("PTT", "+Next Flow"+ ContinueWS);

				NewLoc = doc.getElementsByTagName("TimeOutS");
				String strTmp = NewLoc.item(0).getChildNodes().item(0).getNodeValue();
                // TimeOutS must be numeric: "120" schedules the timer for 120000 ms. Missing or
                // non-numeric text throws, and the catch below rethrows after resetting the flag.
                iInboxReadTimeOut = Long.parseLong(strTmp);
				Log.v("PTT", " iInboxReadTimeOut"+ iInboxReadTimeOut);
				tInboxReadTimer = new Timer();
				// When the wait ends without a code, the task clears the timer field, ends the
				// authentication flag and stops polling if automatic reading is on.
				tInboxReadTimer.schedule(new TimerTask() {
				    @Override
				    public void run() {
						tInboxReadTimer = null;
						JalsaNoMain.isAuthenticationProcessStart = false;
						if(isOnReceiveSMS){
							m_Intermediate.stopPooling();
						}
				    }
				},iInboxReadTimeOut*1000);

				JalsaNoMain.isSMSCodeBackPress = false;
				JalsaNoMain.isProvReceiveError = false;

				sSmsSource = doc.getElementsByTagName("SMSSource").item(0).getChildNodes().item(0).getNodeValue();
                System.out.println(sSmsSource);
              
                
                if(!isOnReceiveSMS){
                	JalsaNoMain.isAuthenticationScreenOpen = true;
					getSMScode();
                
                }else{
                // An empty result starts polling for the code. A found code cancels the timer and
                // is sent on a new Looper thread, with the prefix rule applied and errors hidden.
                String mSMSCode = m_Intermediate.readInboxSMS(sSmsSource);

                 if(JalsaNoMain.isEmptyString(mSMSCode))
                 {
                	 	m_Intermediate.startPooling(sSmsSource);
                 }
                 else
                 {
                	 
         			if (tInboxReadTimer != null) {
         				tInboxReadTimer.cancel();
         				tInboxReadTimer = null;
        			}
                	 
         		    JalsaNoMain.isAuthenticationProcessStart = false;
         		    final String smsCode=mSMSCode;
         			System.out.println(mSMSCode);
         			Runnable run = new Runnable()
         			{
         				public void run()
         				{
         					Looper.prepare();
         					ExecuteAuthentication(false,smsCode,true);
         					Looper.loop();
         				}
         			};
         			Thread t = new Thread(run);
         			t.start();
                 }
				}	
			}
			else if (retcode.equalsIgnoreCase(E_RET_GENERAL_ERROR))
			{
				dismissProgressDialog();
				JalsaNoMain.isAuthenticationProcessStart = false;
				m_client_registration_session = null;
				Message msg = Message.obtain(null, 8, 0);
				msg.replyTo = m_Service;
				msg.arg1 = R.string.web_service_error;

				try {
					m_Messenger.send(msg);
				} catch (RemoteException e) {
					Log.e("PTT", getClass().getSimpleName() + " DIALOG_SIGN_IN_ID - RemoteException " + e.getMessage());
				}

			}
			else if (retcode.equalsIgnoreCase(E_RET_MISSING_PARAM))
			{
				dismissProgressDialog();
                JalsaNoMain.isAuthenticationProcessStart = false;
			    DisplayErrorMessage(m_ApplicationContext.getResources().getString(R.string.invalid_msisdn));
			}
			else if (retcode.equalsIgnoreCase(E_RET_USER_CORPORATE_SERVICE))
			{
				dismissProgressDialog();
                JalsaNoMain.isAuthenticationProcessStart = false;
			    DisplayErrorMessage(m_ApplicationContext.getResources().getString(R.string.msg_phone_number_not_provisioned));
			}
			else
			{	dismissProgressDialog();
                JalsaNoMain.isAuthenticationProcessStart = false;
				DisplayErrorMessage(m_ApplicationContext.getResources().getString(R.string.service_not_available) + " (" + retcode + ")");					
			}	
			
		}	
		catch(Exception e)
		{
	        JalsaNoMain.isAuthenticationProcessStart = false;

			throw new RuntimeException(e);
		}
	}

	/**
	 * function to hide keypad
	 */
	private void hideVirtualKeypad() {
		// Uses the edit field of the last entry screen; if none has been built yet, the
		// NullPointerException is only printed.
		try {
			InputMethodManager imm = (InputMethodManager) m_ApplicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(enterUserNumber.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * function to display the phone number entry screen of provisioning
	 */
	@SuppressLint("MissingPermission")
	private void getUserMSIDN() {
		// Builds the number entry screen. The SIM's line number is read and stripped to digits,
		// and it is prefilled only when the branding asks for a prefix, minus its first two
		// digits. Typing mirrors the text into JalsaNoMain.strMSIDN. Next validates the number and
		// then either sends SendSMSInfo or starts BeginAuthentication on a worker thread.
		LayoutInflater inflater = LayoutInflater.from(m_ApplicationContext);
		String ListenPhoneNumber = null;
		View userMsidnEntryView = inflater
				.inflate(R.layout.enter_usernumber_layout, null);
		try {

			TelephonyManager tm = (TelephonyManager) m_ApplicationContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			// getLine1Number may return null or throw without permission; both cases land in the
			// catch and leave ListenPhoneNumber null.
			ListenPhoneNumber = tm.getLine1Number();

			// \\D+ removes every non-digit, so "+1 (555) 010" becomes "1555010".
			ListenPhoneNumber = ListenPhoneNumber.replaceAll("\\D+", "");
			Log.v("PTT", getClass().getSimpleName()
					+ " Number fatched from the sim : "
					+ ((ListenPhoneNumber == null) ? "NULL" : ListenPhoneNumber));

		} catch (Exception e) {

			Log.v("PTT", getClass().getSimpleName()
					+ " Number fatched from the sim throughs exception: "
					+ e.toString());
			e.printStackTrace();
		}

		enterUserNumber = (EditText) userMsidnEntryView.findViewById(R.id.usernumber_edit);

		// The field accepts at most the branding's maximum id length, and digits only.
		InputFilter[] filterArray = new InputFilter[2];
		int editTextSize = BrandingManager.getBranding().getMaximumIdLength();
		filterArray[0] = new InputFilter.LengthFilter(editTextSize);
		filterArray[1] = new DigitsKeyListener();
		enterUserNumber.setFilters(filterArray);

		if (!JalsaNoMain.isEmptyString(ListenPhoneNumber)) {
			try {

				Log.v("PTT",getClass().getSimpleName()+ "Before Setting Text to User Number");
				if (BrandingManager.getBranding().hasNeedToAddPrefix()) {
					
					// Only numbers longer than two digits lose their first two, so "5512345678"
					// becomes "12345678"; without the prefix setting, the field starts empty.
					if (ListenPhoneNumber != null && ListenPhoneNumber.length() > 2) {
						ListenPhoneNumber = ListenPhoneNumber.substring(2);
						Log.v("PTT",getClass().getSimpleName()+ "After Setting Text to User Number1: "+ ListenPhoneNumber);
					}

					enterUserNumber.setText(ListenPhoneNumber);
					enterUserNumber.setSelection(ListenPhoneNumber.length());

				} else { 
					Log.v("PTT",
							getClass().getSimpleName()
									+ "No Need to add country code as per client request for example carrier");
				}
				
				Log.v("PTT",getClass().getSimpleName()+ "After Setting Text to User Number: "+ ListenPhoneNumber);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		enterUserNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				JalsaNoMain.coreonUIEventStaticCall(0,0);
				JalsaNoMain.strMSIDN = enterUserNumber.getText()
						.toString();
			}

		});

		JalsaNoMain.bShownUserNumberEntry = true;
		final ImageButton nextButton = (ImageButton) userMsidnEntryView
				.findViewById(R.id.Continue01);
		nextButton.setVisibility(View.VISIBLE);

		nextButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					nextButton.setImageResource(R.drawable.next_hover);
				} else {
					nextButton.setImageResource(R.drawable.next);
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String msisdn = enterUserNumber.getText().toString();

				TelephonyManager tm = (TelephonyManager) m_ApplicationContext
						.getSystemService(Context.TELEPHONY_SERVICE);

				// Fewer than 10 characters is rejected with a Toast, so a 9-digit number does not
				// proceed.
				if (JalsaNoMain.isEmptyString(msisdn)
						|| msisdn.length() < 10) {
					Toast toast = Toast.makeText(
							m_ApplicationContext,
							m_ApplicationContext.getResources().getString(
									R.string.invalid_msisdn),
							Toast.LENGTH_LONG);
					toast.show();
				}

				else {
					// If the SIM was removed after the screen opened, the SIM prompt is shown
					// instead.
					if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
						showSimRequiredDialogue();
					} else {
						if (JalsaNoMain.isBB10()) {
							hideVirtualKeypad();
						}

						if (m_SRDialog != null) {
							dismissProgressDialog();
							m_SRDialog.dismiss();
							m_SRDialog.cancel();
						}
						// For one specific package, the "52" prefix rule of ExecuteAuthentication
						// is applied here as well.
						if (JalsaNoMain.packageName.equalsIgnoreCase("com.PushTelcel.Main")) {
							 String number=enterUserNumber.getText().toString();
							 if(number.startsWith("52"))
							 {
							  number = number.substring(2);
							 }
							 StringBuilder intensityBuffer = new StringBuilder();
							 intensityBuffer.append("52");
							 intensityBuffer.append(number);
							 String nummer = intensityBuffer.toString();
							 
								strUserInputMSIDN = nummer;
								Log.d("System out", "ExecuteAuthentication check" + nummer);
							 
						} else {
							strUserInputMSIDN = enterUserNumber.getText().toString();
						}

						JalsaNoMain.bShownUserNumberEntry = false;

						JalsaNoMain.strMSIDN = "";
						// normalizePhoneNumber may yield null; in that case the dialog is already
						// closed and nothing else happens.
						strUserInputMSIDN = m_Intermediate.normalizePhoneNumber(strUserInputMSIDN);
						if(strUserInputMSIDN != null) {
							// SendSMSInfo runs synchronously on the click's thread. Any other type
							// shows progress and starts BeginAuthentication on a worker thread
							// with its own Looper.
							if (holaRequestType.equalsIgnoreCase("SendSMSInfo")) {
								sendSMSAccountInfo(true,false);
							} else {
								showProgressDialog(m_ApplicationContext.getString(R.string.msg_authenticating));
								Runnable run = new Runnable() {
									public void run() {
										Looper.prepare();
										JalsaNoMain.isAuthenticationProcessStart = true;
										ExecuteBeginAuthentication(true);
										Looper.loop();
									}
								};
								Thread t = new Thread(run);
								t.start();
							}
						}
					}
				}
			}
		});

		final ImageButton Close = (ImageButton) userMsidnEntryView.findViewById(R.id.Close);
		Close.setVisibility(View.VISIBLE);
		Close.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					Close.setImageResource(R.drawable.selector_close);
				} else {
					Close.setImageResource(R.drawable.close);
				}
			}
		});

		Close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (JalsaNoMain.isBB10()) {
					hideVirtualKeypad();
				}
				if (m_SRDialog != null) {
					dismissProgressDialog();
					m_SRDialog.dismiss();
					m_SRDialog.cancel();
				}
				JalsaNoMain.strMSIDN = "";
				JalsaNoMain.isMSIDNScreenBackPress = true;
				JalsaNoMain.bShownUserNumberEntry = false;
				JalsaNoMain.bIgnoreOptionMenu = false;
			}
		});

		if (m_SRDialog != null) {
			dismissProgressDialog();
			m_SRDialog.dismiss();
			m_SRDialog.cancel();
		}

		m_SRDialog = m_Builder.create();
		m_SRDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_SRDialog.setView(userMsidnEntryView, 0, 0, 0, 0);
		m_SRDialog.setCancelable(true);
		m_SRDialog.setCanceledOnTouchOutside(false);
		JalsaNoMain.isMSIDNScreenBackPress = false;

		m_SRDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				// Back closes the screen and resets the entry flags; unlike Close, it leaves
				// bIgnoreOptionMenu set to true.
				if ((keyCode == KeyEvent.KEYCODE_BACK)) {
					Log.v("PTT", "Back press ");
					if (m_SRDialog != null) {
						dismissProgressDialog();
						m_SRDialog.dismiss();
						m_SRDialog.cancel();
					}
					JalsaNoMain.strMSIDN = "";
					JalsaNoMain.isMSIDNScreenBackPress = true;
					JalsaNoMain.bShownUserNumberEntry = false;
					JalsaNoMain.bIgnoreOptionMenu = true;
					return true;
				}
				return false;
			}
		});
		// Hides JalsaNoMain's sign-in progress before the entry screen is shown.
		JalsaNoMain.show_Sign_In_Progress(false, false);
		dismissProgressDialog();
		m_SRDialog.show();
	}
	
	/**
	 * Reuses the number layout for the SMS code: the country title is hidden, the heading changes,
	 * and the field takes digits only, up to the branding maximum. Next needs at least 4
	 * characters, stops the inbox timer and sends the code on a worker thread without the prefix
	 * rule. A call from a worker thread re-posts itself.
	 */
	public void getSMScode() {
		if (Looper.myLooper() != Looper.getMainLooper()) { activity.runOnUiThread(() -> getSMScode()); return; } // dialogs show on the main thread
		LayoutInflater inflater = LayoutInflater.from(m_ApplicationContext);
		final View UserMsidnEntryView = inflater.inflate(R.layout.enter_usernumber_layout, null);	

		TextView CTitle = (TextView) UserMsidnEntryView.findViewById(R.id.title_country_code);
		
		CTitle.setVisibility(View.GONE);
		
		enterUserNumber = (EditText) UserMsidnEntryView.findViewById(R.id.usernumber_edit);
		// Input type 2 is InputType.TYPE_CLASS_NUMBER, which gives a numeric keyboard.
		enterUserNumber.setInputType(2);

		InputFilter[] filterArray = new InputFilter[2]; 
		filterArray[0] = new InputFilter.LengthFilter(BrandingManager.getBranding().getMaximumIdLength());
		filterArray[1] = new DigitsKeyListener();		
		
		
		enterUserNumber.setFilters(filterArray);
		
		TextView msisdn_title = (TextView) UserMsidnEntryView.findViewById(R.id.title_enter_number);	
		msisdn_title.setText(m_ApplicationContext.getResources().getString(R.string.authentication_code));
		
		final ImageButton nextButton  = (ImageButton) UserMsidnEntryView.findViewById(R.id.Continue01);
		nextButton.setVisibility(View.VISIBLE);
		
		nextButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View arg0, boolean arg1) {
				if(arg1)
				{				
					 nextButton.setImageResource(R.drawable.next_hover);
				}
				else
				{
					nextButton.setImageResource(R.drawable.next);	
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				TelephonyManager tm = (TelephonyManager) m_ApplicationContext
						.getSystemService(Context.TELEPHONY_SERVICE);

				final String Code = enterUserNumber.getText().toString();
				
				if (JalsaNoMain.isEmptyString(Code) || (Code.length() < 4)) {
					Toast toast = Toast.makeText(m_ApplicationContext, m_ApplicationContext.getResources().getString(R.string.invalid_auth_code),Toast.LENGTH_LONG);
					toast.show();
				} else {
					if(tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			        	  
				          showSimRequiredDialogue();
			        } else {  
			              if (JalsaNoMain.isBB10()) {
							hideVirtualKeypad();
			              }
						
				           if (m_SRDialog != null) {
										dismissProgressDialog();
										m_SRDialog.dismiss();
										m_SRDialog.cancel();
							}
				           JalsaNoMain.isAuthenticationScreenOpen = false;
				           JalsaNoMain.isSMSCodeBackPress = false;
				           JalsaNoMain.isProvReceiveError = false;
				           
				           showProgressDialog(m_ApplicationContext.getString(R.string.msg_authenticating));
			               if(tInboxReadTimer != null)
			   				{
			            	   tInboxReadTimer.cancel();
			            	   tInboxReadTimer = null;
			            	   
			            	   }
			              
			      
						Runnable run = new Runnable()
						{
							public void run()
							{
								Looper.prepare();
								System.out.println(Code);
								ExecuteAuthentication(false,Code,false);
								Looper.loop();
							}
						};
						Thread t = new Thread(run);
						t.start();
				}
				}
			}
		});

		final ImageButton Close = (ImageButton) UserMsidnEntryView.findViewById(R.id.Close);
		Close.setVisibility(View.VISIBLE);
		Close.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					Close.setImageResource(R.drawable.selector_close);
				} else {
					Close.setImageResource(R.drawable.close);
				}
			}
		});

		Close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (JalsaNoMain.isBB10()) {
					hideVirtualKeypad();
				}
				if (m_SRDialog != null) {
					dismissProgressDialog();
					m_SRDialog.dismiss();
					m_SRDialog.cancel();
				}
				
				if(tInboxReadTimer != null)
				{
					tInboxReadTimer.cancel();
					tInboxReadTimer = null;
					
				}
				JalsaNoMain.isAuthenticationScreenOpen = false;
				JalsaNoMain.isSMSCodeBackPress = false;
				JalsaNoMain.isProvReceiveError = false;
			}
		});

		if (m_SRDialog != null)
		{
			dismissProgressDialog();
			m_SRDialog.dismiss();
			m_SRDialog.cancel();
		}

		m_SRDialog = m_Builder.create();
		m_SRDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_SRDialog.setView(UserMsidnEntryView, 0, 0, 0, 0);
		m_SRDialog.setCanceledOnTouchOutside(false);

		m_SRDialog.setOnKeyListener(new DialogInterface.OnKeyListener() 
		{
			@Override
				     public boolean onKey(DialogInterface dialog, int keyCode,
	                                 KeyEvent event) 
				     {
		
					     if ((keyCode == KeyEvent.KEYCODE_BACK)) 
					     {
					    	 Log.v("PTT", "Back press ");
					    	  if (m_SRDialog != null) {
		      						dismissProgressDialog();
		      						m_SRDialog.dismiss();
		      						m_SRDialog.cancel();
		      						}
		      				  if(tInboxReadTimer != null)
		      					{
		      						tInboxReadTimer.cancel();
		      						tInboxReadTimer = null;
		      											}
		      						JalsaNoMain.isAuthenticationScreenOpen = false;
		      						JalsaNoMain.isSMSCodeBackPress = false;
		      						JalsaNoMain.isProvReceiveError = false;
		      						// isSMSCodeBackPress ends up true, marking that the code
		      						// screen was left with back.
		      						JalsaNoMain.isSMSCodeBackPress = true;
				            		 return true;
				           }
					
					     return false;
					     
					 }
				 });
		dismissProgressDialog();
		m_SRDialog.show();
	}
	

	/**
	 * Closes progress and the current provisioning dialog, if one exists.
	 */
	public void finishDialog() {
		if (m_SRDialog != null) {
			dismissProgressDialog();
			m_SRDialog.dismiss();
			m_SRDialog.cancel();
		}
	}
		
	private boolean isDebuggable;

	/**
	 * CRC32 of the string's default-charset bytes, the same calculation StoreLoginInformations
	 * stores as PasswordValidator; any exception returns 0.
	 */
	public static long getCRC(String data) {
		long crc;
		try
		{
			CRC32 crc32 = new CRC32();

			crc32.update(data.getBytes());

			crc = crc32.getValue();
		}
		catch(Exception e)
		{
			Log.v("PTT"," CRC Error "+ e.getMessage());
			crc = 0;
		}
	return crc;	
	}
	
	/**
	 * Stored under apk_name_from_server; getAPKNameFromService reads the same key from PTT_PREFS
	 * and returns an empty string when it is unset.
	 */
	public static void setAPKNameFromService(String apkName) {
		JalsaNoMain.sharedPreferences.edit().putString("apk_name_from_server", apkName).apply();
	}

	public static String getAPKNameFromService() {
		String apkName = JalsaNoApplication.getInstance().getApplicationContext().getSharedPreferences("PTT_PREFS",Context.MODE_PRIVATE).getString("apk_name_from_server", "");
		if(!TextUtils.isEmpty(apkName)) {
			return apkName;
		}
		return "";
	}

	/**
	 * A download_url preference overrides the branding default.
	 */
	public static String getDownloadUrlFromPrefs(){
		return JalsaNoMain.sharedPreferences.getString("download_url",BrandingManager.getBranding().getDownloadUrl());
	}
	
	/**
	 * Runs the version check on a new thread. The headers are rebuilt, the request targets the
	 * download address plus "/ver", and connectToUpdateUrl handles it as a version check.
	 */
	private void check4Update_WOHE(final boolean isShow)
	{
		Thread t = new Thread(new Runnable() {
			public void run() {
				cleanUp();
				AddGenericHeaders();
				connectToUpdateUrl(generateHeaderForUpdate(getDownloadUrlFromPrefs() + "/ver"), isShow, true, null);
			}
		});
		t.start();

	}

	/**
	 * Update entry point that works without an instance for links MTService recognises as
	 * file-hosting sites; those go straight to prepareForDownload. Any other URL gets a version
	 * check through myInst at url + "ver" or url + "/ver", so "base/" and "base" both target
	 * "base/ver".
	 */
	public static void downloadFromUrl(String version, String versionUrl) {
		Log.v("PTT", "try update version, url = " + versionUrl + ", version = " + version);
		if (MTService.isGoogleDriveSite(versionUrl) || MTService.isDropboxSite(versionUrl)) {
			prepareForDownload(versionUrl,version);
		}
		else {
			HttpGet httpGet = null;

			if (myInst != null) {
				if (versionUrl.endsWith("/")) {
					httpGet = new HttpGet(versionUrl + "ver");
				} else {
					httpGet = new HttpGet(versionUrl + "/ver");
				}
				myInst.connectToUpdateUrl(httpGet, true, true, versionUrl);
			} else {
				Log.v("PTT", "can't upgrade version, reason: SelfRegistration class uninitialize");
			}
		}
	}

	private static void prepareForDownload(final String versionUrl, final String version){
		// On LCD devices and the listed models, the new-version notice is spoken or drawn when
		// text to speech is enabled. The apk is then downloaded, except on screenless devices
		// whose model contains the string checked below.
		if (DeviceModel.isScreenLessWithLCDDevices() || Build.MODEL.toLowerCase().contains("telo_te385") || DeviceModel.isE880Device()) {

			String preferences = JalsaNoApplication.getInstance().getString(R.string.new_version_available_for_screenless);
			boolean isTTSEnabled = AudioHelper.speakBooleanPreference(JalsaNoMain.sharedPreferences, "text_to_speech_enable", true, preferences);

			if (isTTSEnabled) {

				JalsaNoMain.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						JalsaNoMain.getInstance().drawTextForLcdScreenWithDelay(JalsaNoMain.getInstance().getBaseContext(),0,20,128,20,20,JalsaNoApplication.getInstance().getString(R.string.new_version_available_for_screenless),16777215,1,0,5000L);
					}
				});
			}
		}

		if (!DeviceModel.isAllScreenLessDevices()) {
			Log.v("PTT", "update version-> not screenLess, start downloadAPKFromService()");
			downloadAPKFromService(versionUrl,version);
		} else {
			if(Build.MODEL.toLowerCase().contains("soten_xl01a")){
				return;
			}else {
				downloadAPKFromService(versionUrl,version);
			}
		}
	}

	/**
	 * Starts DownloadService with the URL and a "version" extra of version + ".apk", such as
	 * "57.apk". Without storage permission it asks for it and starts the same service from the
	 * granted action; if JalsaNoMain has no instance at that point, nothing happens.
	 */
	private static void downloadAPKFromService(final String versionUrl, final String version) {
		MTPermissionManager manager = MTPermissionManager.INSTANCE;
		if (manager.checkStoragePermission()) {
			Log.d("PTT", "SelfRegistration downloadAPKFromService()");
			Intent intent = new Intent(JalsaNoApplication.getInstance().getApplicationContext(), DownloadService.class);
			intent.setData(Uri.parse(versionUrl));
			intent.putExtra("version", version + ".apk");
			Log.v("PTT", "update version-> trying start service to download new apk...");
			JalsaNoApplication.getInstance().getApplicationContext().startService(intent);
		} else if (JalsaNoMain.getInstance() != null) {
			manager.callPermissionManager(JalsaNoMain.getInstance().permissionlistener, new MTAction() {
				@Override
				public Object perform() {
					if (JalsaNoMain.getInstance() == null) {
						return null;
					}
					Log.d("PTT", "SelfRegistration downloadAPKFromService()");
					Intent intent = new Intent(JalsaNoMain.getInstance(), DownloadService.class);
					intent.setData(Uri.parse(versionUrl));
					intent.putExtra("version", version + ".apk");
					JalsaNoApplication.getInstance().getApplicationContext().startService(intent);
					return null;
				}
			}, "android.permission.WRITE_EXTERNAL_STORAGE");
		}
	}

	/**
	 * Picks the apk address. A URL ending in ".apk" is used as is, another URL gets "/" plus the
	 * stored apk name, and null uses the download preference instead; "base" with the name
	 * "app.apk" gives "base/app.apk". Returns at once when JalsaNoMain has no instance.
	 */
	private static void downloadAPKFromService(@Nullable final String downloadUrl) {
		if (JalsaNoMain.getInstance() == null) {
			return;
		}
		MTPermissionManager manager = MTPermissionManager.INSTANCE;
		if (manager.checkStoragePermission()) {
			Log.d("PTT", "SelfRegistration downloadAPKFromService()");
			Intent intent = new Intent(JalsaNoMain.getInstance(), DownloadService.class);
			if (downloadUrl != null) {
				if (downloadUrl.endsWith(".apk")) {
					intent.setData(Uri.parse(downloadUrl));
				} else {
					intent.setData(Uri.parse(downloadUrl + "/" + getAPKNameFromService()));
				}
			} else {
				intent.setData(Uri.parse(getDownloadUrlFromPrefs() + "/" + getAPKNameFromService()));
			}
			Log.v("PTT", "update version-> trying start service to download new apk...");
			JalsaNoApplication.getInstance().startService(intent);
		} else {
			manager.callPermissionManager(JalsaNoMain.getInstance().permissionlistener, new MTAction() {
				@Override
				public Object perform() {
					Log.d("PTT", "SelfRegistration downloadAPKFromService()");
					Intent intent = new Intent(JalsaNoMain.getInstance(), DownloadService.class);
					if (downloadUrl != null) {
						if (downloadUrl.endsWith(".apk")) {
							intent.setData(Uri.parse(downloadUrl));
						} else {
							intent.setData(Uri.parse(downloadUrl + "/" + getAPKNameFromService()));
						}
					} else {
						intent.setData(Uri.parse(getDownloadUrlFromPrefs() + "/" + getAPKNameFromService()));
					}
					JalsaNoApplication.getInstance().startService(intent);
					return null;
				}
			}, "android.permission.WRITE_EXTERNAL_STORAGE");
		}
	}

	/**
	 * Runs one HTTP GET in an AsyncTask: doInBackground reads the body and publishes the response
	 * code, the update flag and the version, and onProgressUpdate acts on them on the main thread.
	 * A version check (isUpdate true) that finds a newer version issues a second call with
	 * isUpdate false against the download page, and that call's HTTP 200 starts the apk download.
	 * isShow controls whether status notices are sent.
	 */
	private void connectToUpdateUrl(final HttpGet request, final boolean isShow,	final boolean isUpdate, final @Nullable String downloadUrl) {
		new AsyncTask<HttpUriRequest, Integer, Integer>() {
			long contentLength = 0;
			String result = "";

			// Reads the response, stores the apk name found in the "var arr = [" line and stops once the content length is read
			private String convertStreamToString(InputStream instream) {
				// The loop stops early only when the summed line lengths equal contentLength. Line
				// breaks are not counted, so for most bodies, and always when the length is
				// unknown (-1), it reads to the end of the stream.
				BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
				StringBuilder sb = new StringBuilder();
				long readLength = 0;
				boolean complete = false;
				try {
					String line;
					while (!complete && (line = reader.readLine()) != null) {
						try {
							if (line.contains("var arr = [")) {
								String[] parts = line.split("var arr = \\[");
								// For a line ending in ["app.apk"]; the substring drops the first
								// character and the last three, storing app.apk.
								if (parts[1].contains("]")) {
									setAPKNameFromService(parts[1].substring(1, parts[1].length() - 3));
								}
							}
						} catch (Exception e) {
							Log.e("PTT", e.getMessage());
						}
						sb.append(line + "\n");
						readLength += line.length();
						if (readLength == contentLength) {
							complete = true;
						}
					}
				} catch (IOException e) {
				} finally {
					try {
						instream.close();
					} catch (IOException e) {
					}
				}
				return sb.toString();
			}

			@Override
			protected Integer doInBackground(HttpUriRequest... params) {
				HttpClient httpclient = new DefaultHttpClient();
				int responseCode = 0;
				HttpParams httpParameters = request.getParams();
				// Allows 10 seconds to connect and 45 seconds between reads; the timeouts are set
				// on the request's own parameters.
				HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 45000);
				try {
					HttpResponse response = httpclient.execute(request);
					if(isShow) {
						// With isShow, the querying notice is cancelled as soon as a response
						// arrives, before any parsing.
						runCancelNotification(SelfRegistration.this);
					}
					responseCode = response.getStatusLine().getStatusCode();
					Log.v("PTT", "update version response code: " + responseCode
							+ " ,message: " + response.getStatusLine().getReasonPhrase());
					HttpEntity entity = response.getEntity();
					if (entity != null) {
						InputStream instream = entity.getContent();
						contentLength = entity.getContentLength();
						Log.v("Update Check", "Return Code " + contentLength);
						result = convertStreamToString(instream);
						Log.v("Update Check", "Return Code " + result);
					}
					int isUpdateFlag = isUpdate ? 1 : 0;
					String version;
					// The version is the text between the first "[" and the first "]", so "...
					// [57] ..." gives 57. When a bracket is missing or the text is not a number,
					// the exception takes the -4 path below.
					if (responseCode == HttpURLConnection.HTTP_OK && isUpdateFlag != 0) {
						version = result.substring(result.indexOf("[") + 1, result.indexOf("]"));
						Log.d("PTT", "result: " + version);
					} else {
						version = "0";
					}
					// Calls that are not version checks publish 0 as the version.
					this.publishProgress(responseCode, isUpdateFlag, version.equals("0") ? 0 : Integer.valueOf(version).intValue());
					return responseCode;
				} catch (ClientProtocolException e) {
					if(isShow) {
						runCancelNotification(SelfRegistration.this);
					}
					Log.v("PTT", "update version with mt-download site didn't work, reason: " + e.getMessage());
					Log.v("Update Check", "Return Code " + e);
					// -4 marks a failed request for onProgressUpdate, which posts
					// download_service_not_available when isShow is set.
					this.publishProgress(-4);
					httpclient.getConnectionManager().shutdown();
					return 0;
				} catch (IOException e) {
					if(isShow) {
						runCancelNotification(SelfRegistration.this);
					}
					Log.v("PTT", "update version with mt-download site didn't work, reason: " + e.getMessage());
					Log.v("Update Check", "Return Code " + e);
					this.publishProgress(-4);
					httpclient.getConnectionManager().shutdown();
					return 0;
				} catch (Exception e) {
					if(isShow) {
						runCancelNotification(SelfRegistration.this);
					}
					Log.v("PTT", "update version with mt-download site didn't work, reason: " + e.getMessage());
					Log.v("Update Check", "Return Code " + e);
					this.publishProgress(-4);
					httpclient.getConnectionManager().shutdown();
					return 0;
				}
			}

			@Override
			protected void onProgressUpdate(Integer... responseCodeAndVer) {
				int responseCode = responseCodeAndVer[0].intValue();
				Log.v("Update_Check", "Return Code " + responseCode);
				if (responseCode == HttpURLConnection.HTTP_OK) {
					int isUpdateFlag = responseCodeAndVer[1].intValue();
					int version = responseCodeAndVer[2].intValue();
					int clientVersion = JalsaNoMain.getClientVersionCode();
					// A version newer than JalsaNoMain.getClientVersionCode() starts the
					// download-page request. An equal or older one only posts up_to_date_version,
					// and only for a version check with isShow.
					if (version > 0 && version > clientVersion) {
						try {
							HttpGet downloadRequest = generateHeaderForUpdate(downloadUrl != null ? downloadUrl : getDownloadUrlFromPrefs());
							Log.i("PTT", "Requested URL:" + (downloadUrl != null ? downloadUrl : getDownloadUrlFromPrefs()));
							Log.v("PTT","update version in mt-download site is availible, perform request to get new apk, request: "+ String.valueOf(downloadRequest.getURI()));
							SelfRegistration.runConnectToUpdateUrl(SelfRegistration.this, downloadRequest, downloadUrl);
						} catch (Exception e) {
							e.toString();
							Log.v("PTT","update version-> perform request to get new apk failed : " + e.getMessage());
						}
					} else if (isUpdateFlag == 1 && version > 0 && clientVersion >= version) {
						if(isShow) {
							Message msg = Message.obtain(null, 8, 0);
							msg.replyTo = m_Service;
							msg.arg1 = R.string.up_to_date_version;
							try {
								m_Messenger.send(msg);
							} catch (RemoteException e) {
								Log.e("PTT", getClass().getSimpleName()+ " DIALOG_SIGN_IN_ID - RemoteException "+ e.getMessage());
							}
							Log.v("PTT","update version-> no new version available, version which type in mt-download site: "+ version+ " current client version: "+ clientVersion);
						}
					}else if (isUpdateFlag == 0){
						Log.v("update_version","yes");

						if (DeviceModel.isScreenLessWithLCDDevices() || Build.MODEL.toLowerCase().contains("telo_te385") || DeviceModel.isE880Device()) {

							String preferences = m_ApplicationContext.getString(R.string.new_version_available_for_screenless);
							boolean isTTSEnabled = AudioHelper.speakBooleanPreference(JalsaNoMain.sharedPreferences, "text_to_speech_enable", false, preferences);

							if (isTTSEnabled) {

								JalsaNoMain.getInstance().drawTextForLcdScreenWithDelay(JalsaNoMain.getInstance().getBaseContext(),0,20,128,20,20,m_ApplicationContext.getString(R.string.new_version_available_for_screenless),16777215,1,0,5000L);
							}
						}
						// The download starts unless the device fails the screenless and airplane
						// checks and its model also contains the string below.
						if (!DeviceModel.isAllScreenLessDevices() && !AirplaneMode.isWithAirplaneAndInstaller()
								&& !AirplaneMode.isCyrusHasFW(JalsaNoMain.getInstance().getBaseContext())) {
							runDownloadAPKFromService(downloadUrl);
						} else if (!Build.MODEL.toLowerCase().contains("soten_xl01a")) {
							runDownloadAPKFromService(downloadUrl);
						}
					}
				} else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
					// HTTP 404 is reported as up to date when isShow is set.
					if (isShow) {
						Message msg = Message.obtain(null, 8, 0);
						msg.replyTo = m_Service;
						msg.arg1 =  R.string.up_to_date_version;
						try {
							m_Messenger.send(msg);
						} catch (RemoteException e) {
							Log.e("PTT", getClass().getSimpleName() + " DIALOG_SIGN_IN_ID - RemoteException " + e.getMessage());
						}
					}
				} else if (responseCode == -4) {
					if (isShow) {
						Message msg = Message.obtain(null, 8, 0);
						msg.replyTo = m_Service;
						msg.arg1 = R.string.download_service_not_available;
						try {
							m_Messenger.send(msg);
						} catch (RemoteException e) {
							Log.e("PTT", getClass().getSimpleName()+ " DIALOG_SIGN_IN_ID - RemoteException "+ e.getMessage());
						}
					}
				} else {
					if (isShow) {
						Message msg = Message.obtain(null, 8, 0);
						msg.replyTo = m_Service;
						msg.arg1 = R.string.error_updating;
						try {
							m_Messenger.send(msg);
						} catch (RemoteException e) {
							Log.e("PTT", getClass().getSimpleName()+ " DIALOG_SIGN_IN_ID - RemoteException "+ e.getMessage());
						}
					}
				}
				super.onProgressUpdate(responseCodeAndVer);
			}
		}.execute(request);
	}

	/**
	 * Checks for updates only when storage permission is granted; without it nothing happens. With
	 * show, a querying notice goes out first. SOAP-based branding runs the check on a separate
	 * thread; otherwise it is prepared here, and connectToUpdateUrl does the network part in the
	 * background.
	 */
	public void checkUpdate(boolean downLoadVersion, boolean show) {
		if (MTPermissionManager.INSTANCE.checkStoragePermission()) {
			try {
				if (show) {
					Message msg = Message.obtain(null, 32, 0);
					msg.replyTo = m_Service;
					msg.arg1 = R.string.querying_for_update;
					msg.arg2 = 27;
					try {
						m_Messenger.send(msg);
					} catch (RemoteException e) {
						Log.e("PTT", getClass().getSimpleName() + " DIALOG_SIGN_IN_ID - RemoteException " + e.getMessage());
					}
				}

				JalsaNoMain.coreonUIEventStaticCall(0, 0);
				String url = getDownloadUrlFromPrefs();
				HttpGet httpGet = null;
				if (BrandingManager.getBranding().isUpdateSOAPBased()) {
					check4Update_WOHE(show);
				} else {
					cleanUp();
					AddGenericHeaders();
					httpGet = generateHeaderForUpdate(url + "/ver");
					Log.i("PTT", "Requested URL:" + url + "/ver");
					connectToUpdateUrl(httpGet, show, true, null);
				}

			} catch (Exception e) {
				Log.v("PTT", "Check For Update Error:" + e.getMessage());
			}
		}
	}

	// update check through the SOAP CheckForUpdate request (CheckForUpdateTask)
	SRSoapClient sc = null;
	public String apkNamePrefix = null;
	public String apkNameSuffix = null;
	public String apkName = null;

	/**
	 * Also resets the client used by the SOAP update check, when one exists.
	 */
	void runCleanUp() {
		cleanUp();
		if (sc != null) {
			sc.Cleanup();
		}
	}

	void setContinuationUrl(String url) {
		sContinuationWS_URL = url;
	}

	Context getApplicationContext2() {
		return m_ApplicationContext;
	}

	void runCancelNotification() {
		cancelNotification();
	}

	Messenger getService() {
		return m_Service;
	}

	Messenger getMessenger() {
		return m_Messenger;
	}

	/** Hands the update found by CheckForUpdateTask to the screen on the main thread. */
	void downloadUpdatedAPKFromNet() {
		// run is called directly, so the runnable executes on the caller's thread.
		new PostUpdateAvailableRunnable(this).run();
	}

	public static void clearWarningView(SelfRegistration registration) {
		registration.WarningView = null;
	}

	/**
	 * With no client, the queued params become a query string with URL-encoded values and are also
	 * added as headers, so IPRS_OS=Android and IPRS_OS_VERSION=29 give
	 * url?IPRS_OS=Android&IPRS_OS_VERSION=29. Names are not encoded. With a client, SRSoapClient
	 * builds the request.
	 */
	private HttpGet generateHeaderForUpdate(String url) {
		SRSoapClient soapClient = SelfRegistration.getSoapClient(SelfRegistration.this);
		if (soapClient == null) {
			StringBuilder result = new StringBuilder();
			if(!params.isEmpty()) {
				result.append("?");
				for (NameValuePair pair : params) {
					final String paramsString;
					try {
						paramsString = pair.getName() + "=" + URLEncoder.encode(pair.getValue(), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						throw new RuntimeException(e);
					}
					// A length above 1 means a pair already follows "?", so "&" separates the next
					// one.
					if (result.length() > 1) {
						result.append("&");
						result.append(paramsString);
					} else {
						result.append(paramsString);
					}
				}
			}else{
				result.append("");
			}
			String query = result.toString();
			HttpGet httpGet = new HttpGet(url+query);
			for (NameValuePair pair : params) {
				httpGet.addHeader(pair.getName(), pair.getValue());
			}
			return httpGet;
		}else {
			return SelfRegistration.getSoapClient(SelfRegistration.this).getRequest(url);
		}
	}
	
	/**
	 * Posted to JalsaNoMain's UI thread by ParseLoginResponse when the disclaimer is enabled;
	 * exceptions only print a trace.
	 */
	public Runnable showDialogRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				runShowDisclaimer(SelfRegistration.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
