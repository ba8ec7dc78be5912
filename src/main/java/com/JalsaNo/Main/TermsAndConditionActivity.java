/*
 * Runs a Jitsi video call inside a WebView. A blank HTML page is loaded with the video server as
 * its base URL, then injected JavaScript fetches the server's external API script, builds a
 * JitsiMeetExternalAPI for the room and reports conference events back through a JavaScript
 * interface. runOnCreate sets things up in a fixed order: it binds the views, applies the WebView
 * clients and settings, reads room, token and subject from the intent, routes audio to the speaker
 * and only then loads the page. Call state is shared through static fields on MTService, chiefly
 * isInVideoCall, and through the static instanceVideoCall reference. Load, HTTP, console and
 * script errors go to handleWithErrorResponse and then close the activity. Leaving by back press
 * ends or hangs up the conference, depending on whether this side sent the invite.
 */
package com.JalsaNo.Main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.JalsaNo.KeepAlive.TCPKeekAliveService;
import com.JalsaNo.Util.RemoteVideo;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Locale;
import java.util.Objects;

/**
 * Marks the activity as a Hilt entry point, with AppCompatActivity given as the base that
 * Hilt_TermsAndConditionActivity stands in for.
 */
@AndroidEntryPoint(AppCompatActivity.class)
public class TermsAndConditionActivity extends Hilt_TermsAndConditionActivity {


    /**
     * Shown while the page loads and until the conference is joined, at which point
     * showContentHideProgress swaps it with descriptionContainer.
     */
    public ProgressBar progressBar;
    public LinearLayout descriptionContainer;
    /**
     * Taken from the "jitsi_room" extra, copied to MTService.roomName and escaped into the
     * roomName option of the injected script.
     */
    public String roomName;
    public String subjectName;
    public String domain;
    /**
     * Static reference to the running call screen, set in runOnCreate and cleared in
     * leaveVideoCall and onDestroy; the lint suppression covers holding an Activity in a static
     * field.
     */
    @SuppressLint("StaticFieldLeak")
    public static TermsAndConditionActivity instanceVideoCall;

    /**
     * Bound in setupView and set to null by releaseWebView once destroyed, so every later use
     * depends on setupView having run.
     */
    private WebView Disclaimer;
    /**
     * Obtained in onCreate; its invite updates are observed for rejections and reset in onDestroy.
     */
    private VideoViewModel videoViewModel;
    public String jwtToken;
    /**
     * Loaded only when htmlContent is still empty, that is when the intent carried no "jitsi"
     * extra.
     */
    public final String assetUrl = "file:///android_asset/terminos_condiciones_v02.html";
    /**
     * Stays empty unless handleIntentExtras runs, and that choice decides which branch
     * setupLoadURL takes.
     */
    public String htmlContent = "";
    /**
     * Overwritten from the "video_server_url" preference when preferences exist; it serves as the
     * page origin, as the source of domain and as the reference host for permission checks.
     */
    public String baseUrl = "https:\\www.test.com";
    /**
     * Makes onPageFinished inject the Jitsi script only once per activity, even if later page
     * loads finish again.
     */
    private boolean scriptLoaded = false;

    /**
     * Registered under the name "AndroidInterface"; the injected script calls onEventListener with
     * Jitsi event names or with strings prefixed "error: ".
     */
    public class WebScriptInterface {
        /**
         * JavascriptInterface methods are called off the UI thread, which is why the view change
         * goes through runOnUiThread.
         */
        @JavascriptInterface
        public void onEventListener(final String s) {
            Log.i("PTT", "Jitsi VideoCall event: " + s);
            try {
                // A joined participant changes nothing on screen; this check is separate from the
                // chain below, which still runs for the same string.
                if (s.equals("participantJoined")) {
                    runOnUiThread(WebScriptInterface::doNothing);
                }
                // Joining the conference is the only event that reveals the page and marks
                // MTService as in a call.
                if (s.equals("videoConferenceJoined")) {
                    Log.i("PTT", "Jitsi VideoCall s: " + " RoomID: " + roomName);

                    runOnUiThread(() -> showContentHideProgress(this));
                    MTService.isInVideoCall = true;

                } else if (s.equals("readyToClose") || s.equals("videoConferenceLeft") || s.contains("error:") || s.contains("SyntaxError:")) {

                    // Closing events and error strings both clear the call flag and close the
                    // activity, and only error strings are reported. For example, "error: jitsiApi
                    // is undefined" contains "error:", so the report "Event error: jitsiApi is
                    // undefined" is sent before finish.
                    MTService.isInVideoCall = false;
                    if (s.contains("error:") || s.contains("SyntaxError:"))
                        handleWithErrorResponse("Event " + s);

                    finish();
                }
            } catch (Exception e) {

                // Exceptions are logged here so that none propagate back into the JavaScript
                // bridge call.
                Log.e("PTT", "onEventListener: " + e.getMessage());
                e.printStackTrace();
            }
        }

        // The conference is joined: the page replaces the waiting progress bar
        public static void showContentHideProgress(WebScriptInterface webScriptInterface) {
            webScriptInterface.showContentHideProgress();
        }

        private void showContentHideProgress() {
            // Null checks matter because runOnCreate catches setup exceptions, so the views may
            // never have been bound.
            if (descriptionContainer != null) {
                descriptionContainer.setVisibility(View.VISIBLE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        // A participant joining changes nothing on screen
        public static void doNothing() {
        }

    }

    /**
     * Queues a TermsActivityRunnable on the WebView's message queue, so it runs on the UI thread
     * after the current callback returns; nothing is queued once the WebView is gone.
     */
    private void handleWithClearResources() {
        if (Disclaimer != null) {
            Disclaimer.post(new TermsActivityRunnable(this, 2));
        }
    }

    /**
     * Tears the WebView down in order: it clears history and cache, stops loading, swaps in a
     * blank page, pauses, detaches children and destroys it. Nulling the field makes a second call
     * return early.
     */
    public static void releaseWebView(TermsAndConditionActivity activity) {
        WebView webView = activity.Disclaimer;
        if (webView == null) {
            return;
        }
        webView.clearHistory();
        webView.clearCache(true);
        webView.stopLoading();
        // Loading about:blank unloads the conference page and its scripts before destroy is
        // called.
        webView.loadUrl("about:blank");
        webView.onPause();
        webView.removeAllViews();
        webView.destroy();

        activity.Disclaimer = null;
    }

    /**
     * An inviter ends the whole conference, while an invitee only hangs up its own side; both send
     * a command into the page, and failures are only printed.
     */
    private void handleWithTerminateTheCall() {
        try {
            MTService.isInVideoCall = false;
            if (MTService.invitedByMe)
                endConferenceByCommand();
            else
                hangupByCommand();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs the error, starts the reject response on its own thread, then shows a toast with the
     * error text; callers finish the activity themselves.
     */
    private void handleWithErrorResponse(String error) {
        Log.d("PTT", "handleWithErrorResponse: " + error + " roomName: " + roomName);
        try {
            // Send a reject response for the room to the peer
            new Thread(new TermsActivityRunnable(this, 0)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(getBaseContext(), getString(R.string.make_call_error) + " " + error, Toast.LENGTH_SHORT).show();
    }

    public static void sendRejectResponse(TermsAndConditionActivity activity) {
        // Sends this connection's ID and the room with status ResponseReject and reason
        // RejectReason.None, passing 0 and an empty string for the remaining arguments.
        MTService.theInst.passVideoCall(TCPKeekAliveService.theTCPConnectionInfo.getID(), activity.roomName, RemoteVideo.InviteStatus.ResponseReject.getValue(), 0,  RemoteVideo.RejectReason.None.ordinal(), "");
    }

    private void observeInviteUpdates() {
        // Observation is tied to this activity as lifecycle owner, so it stops when the activity
        // is destroyed.
        videoViewModel.getInviteUpdate().observe(this, new StateObserver(this, 1));
    }

    public static void handleInviteUpdate(TermsAndConditionActivity activity, RemoteVideo.InviteUpdate inviteMessage) {
        // Only statuses whose value equals ResponseReject are acted on; the reject reason value
        // and the call type ordinal are passed on as plain ints.
        boolean missedCall = inviteMessage.getInviteStatus().getValue() == RemoteVideo.InviteStatus.ResponseReject.getValue();
        if (missedCall) {
            activity.handleInviteRejection(inviteMessage.getRejectReason().getValue(), inviteMessage.getCallType().ordinal());
        }
    }

    /**
     * Reasons 0 to 4 each show their toast and always close the screen. Reason 5 closes it only
     * when the call type ordinal is 0, so reason 5 with call type 1 shows the toast and the call
     * screen stays open. Any other reason is ignored.
     */
    private void handleInviteRejection(int reason, int callType) {
        Log.d("PTT", "handleInviteRejection: " + reason);
        switch (reason) {
            case 0: // User have problem
                Toast.makeText(TermsAndConditionActivity.this, getString(R.string.user_have_problem), Toast.LENGTH_SHORT).show();
                finish();
                break;

            case 1: // User are on another video call
                Toast.makeText(TermsAndConditionActivity.this, getString(R.string.user_are_on_another_video_call), Toast.LENGTH_SHORT).show();
                finish();
                break;

            case 2: // User isn't have the valid token
                Toast.makeText(TermsAndConditionActivity.this, getString(R.string.user_isnt_have_the_valid_token), Toast.LENGTH_SHORT).show();
                finish();
                break;

            case 3: // User not have video role
                Toast.makeText(TermsAndConditionActivity.this, getString(R.string.user_not_have_video_role), Toast.LENGTH_SHORT).show();
                finish();
                break;

            case 4: // User not available for video call
                Toast.makeText(TermsAndConditionActivity.this, getString(R.string.user_not_available_for_video_call), Toast.LENGTH_SHORT).show();
                finish();
                break;

            case 5: // User are reject this call
                Toast.makeText(TermsAndConditionActivity.this, getString(R.string.user_are_reject_this_call), Toast.LENGTH_SHORT).show();
                if (callType == 0) {
                    finish();
                }
                break;

            default:
                // Other rejection reasons are ignored
                break;

        }
    }

    private void handleIntentExtras() {
        // Continues only for a non-empty "jitsi" extra; without it htmlContent stays empty, so the
        // bundled terms asset is loaded instead of a call.
        if (getIntent().getStringExtra("jitsi") != null && !Objects.requireNonNull(getIntent().getStringExtra("jitsi")).isEmpty()) {
            if (getIntent().getStringExtra("jitsi") != null) {
                roomName = getIntent().getStringExtra("jitsi_room");

                jwtToken = getIntent().getStringExtra("jitsi_jwtToken");
                subjectName = getIntent().getStringExtra("subjectName");

                if (JalsaNoMain.sharedPreferences != null) {
                    // Falls back to the given default host only when the preference is missing;
                    // when sharedPreferences itself is null, the field's initial value is kept.
                    baseUrl = JalsaNoMain.sharedPreferences.getString("video_server_url", "jitsi.video-server.example");
                }
                domain = baseUrl.replace("https://", "");

                // finish() only schedules the close, so the steps below and the rest of
                // runOnCreate still execute for a "no_token" call.
                if (jwtToken != null && jwtToken.equals("no_token")) {

                    finish();

                }
                WebScriptInterface wsi = new WebScriptInterface();


                Log.i("PTT", "Jitsi VideoCall :room: " + roomName + " :domainName: " + domain);

                // The interface must be added before setupLoadURL, because a newly added
                // JavaScript interface becomes visible to the page only on its next load.
                Disclaimer.addJavascriptInterface(wsi, "AndroidInterface");
                htmlContent = generateHtmlContent();
                updateTheMTService();

            }
        }
    }

    private void updateTheMTService() {
        // Publishes the current room and subject through MTService's static fields.
        MTService.roomName = roomName;
        MTService.subjectName = subjectName;
    }

    /**
     * Back does not close the screen directly: "No" only dismisses the dialog, and the call is
     * left only through the positive button.
     */
    @Override
    public void onBackPressed() {
        // Create an AlertDialog builder instance
        new AlertDialog.Builder(this)
                .setTitle(R.string.end_title_call) // Set the dialog title
                .setMessage(R.string.are_you_sure_you_want_to_leave_video_call) // Set the dialog message
                .setPositiveButton(android.R.string.yes, new DelegatingDialogClickListener(this, 3)) // Set the positive button and its click listener
                .setNegativeButton(android.R.string.no, null) // Set the negative button without a click listener
                .setIcon(android.R.drawable.ic_dialog_alert) // Set the dialog icon
                .show(); // Create and display the dialog



    }

    public static void onLeaveConfirmed(TermsAndConditionActivity activity, DialogInterface dialog, int which) {
        // The dialog and button index are ignored; any confirmation leaves the call.
        activity.leaveVideoCall();
    }

    private void leaveVideoCall() {
        // The terminate command is sent while the WebView still exists, and only afterwards does
        // the activity finish; super.onBackPressed then runs the default back handling as well.
        instanceVideoCall = null;
        MTService.isInVideoCall = false;
        handleWithTerminateTheCall();
        finish();
        super.onBackPressed();
    }


    private void setupWebView() {
        // Set the WebViewClient to handle page loading events

        WebSettings ws = Disclaimer.getSettings();
        // JavaScript is needed here for the injected Jitsi script; initSettings enables it again,
        // after this method.
        ws.setJavaScriptEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Lets the conference start audio and video without the user first tapping the page.
        ws.setMediaPlaybackRequiresUserGesture(false);
        Disclaimer.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("PTT", "onPageStarted: ");
                // Each page start hides the content again, and only the videoConferenceJoined
                // event shows it; these views are used without null checks.
                descriptionContainer.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("PTT", "onPageFinished: ");
                if (!scriptLoaded) {
                    scriptLoaded = true; // Set the flag to true

                    try {
                        // A failed injection ends the call and closes the activity, since the
                        // conference can't start without the script.
                        injectJavaScript(); // Inject JavaScript after the page finishes loading
                    } catch (Exception e) {
                        Log.e("PTT", "onPageFinished failed  to load " + e.getMessage());
                        handleWithTerminateTheCall();
                        finish();
                    }

                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.d("PTT", "onReceivedError: request " + request + " error= " + error.getDescription());
                    // Log the URL of the request.
                    Log.d("JP WebView ", "Request URL: " + request.getUrl().toString());

                    // Log the error code.
                    Log.d("JP WebView ", "Error code: " + error.getErrorCode());
                }
                // Any failing subresource other than the ignored kinds reports an error and closes
                // the call. The match is a substring test on the whole URL, so
                // ".../sounds/ring.mp3?v=2" is ignored as well.
                try {
                    String requestUrl = request.getUrl().toString();

                    // Errors on ".mp3" or ".wasm" files are ignored, avoiding false positive VideoCall drop
                    if (requestUrl.contains(".mp3") || requestUrl.contains(".wasm")) {
                        Log.d("JP WebView ", "Error code: mp3/wasm file url issue.");
                        return;
                    }

                    handleWithErrorResponse(error.toString());

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Called for HTTP error statuses on any resource, so a 404 on a single asset is
                // enough to report and end the call.
                Log.e("PTT", "onReceivedHttpError: request " + request + " errorResponse " + errorResponse);

                super.onReceivedHttpError(view, request, errorResponse);
                handleWithErrorResponse("http " + errorResponse.toString());

                MTService.isInVideoCall = false;
                finish();


            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Each known SSL error type is logged and toasted with the same string; the load
                // is then cancelled, and the activity stays open.
                Log.e("PTT", "onReceivedSslError: " + error.toString());

                // Show the reason of the SSL error to the user
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        Log.d("PTTSslError ", getString(R.string.the_certificate_authority_is_not_trusted));
                        Toast.makeText(getBaseContext(), R.string.the_certificate_authority_is_not_trusted, Toast.LENGTH_LONG).show();
                        break;
                    case SslError.SSL_EXPIRED:
                        Log.d("PTTSslError ", getString(R.string.the_certificate_has_expired));
                        Toast.makeText(getBaseContext(), R.string.the_certificate_has_expired, Toast.LENGTH_LONG).show();
                        break;
                    case SslError.SSL_IDMISMATCH:
                        Log.d("PTTSslError ", getString(R.string.the_certificate_hostname_mismatch));
                        Toast.makeText(getBaseContext(), R.string.the_certificate_hostname_mismatch, Toast.LENGTH_LONG).show();
                        break;
                    case SslError.SSL_NOTYETVALID:
                        Log.d("PTTSslError ", getString(R.string.the_certificate_is_not_yet_valid));
                        Toast.makeText(getBaseContext(), R.string.the_certificate_is_not_yet_valid, Toast.LENGTH_LONG).show();
                        break;
                    default:
                        // Other SSL errors show no message
                }
                // Do not load pages with an invalid certificate
                handler.cancel();


            }
        });

    }

    private void setupLoadURL() {

        // Uses the bundled asset when no call was requested. Otherwise the generated page is
        // loaded with baseUrl as its origin, so the relative "/lib/external_api.js" in the
        // injected script resolves against the video server.
        if (TextUtils.isEmpty(htmlContent)) {
            Disclaimer.loadUrl(assetUrl);
        } else {
            Disclaimer.loadDataWithBaseURL(baseUrl, htmlContent, "text/html", "UTF-8", null);
        }

        // Remote debugging of WebView contents is turned on only for debuggable builds.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Lets the WebView take focus on touch, so input fields in the page can receive typing.
        Disclaimer.setFocusableInTouchMode(true);

    }

    private void setupChromeView() {

        Disclaimer.setWebChromeClient(new WebChromeClient() {

            // log to the Android log.
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Forwards page console output to logcat. Any message containing "Unexpected",
                // such as a JavaScript "Unexpected token" error, reports and ends the call, and
                // returning true marks the message as handled.
                Log.d("PTT", " WebView " + consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());

                if (consoleMessage.message().contains("Unexpected")) {
                    MTService.isInVideoCall = false;
                    handleWithErrorResponse("console " + consoleMessage.message());
                    finish();
                }
                return true;
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onPermissionRequest(PermissionRequest request) {
                try {
                    // Camera and microphone access is only considered for pages whose host matches
                    // the configured video server; requests from any other origin are denied.
                    if (!isVideoServerOrigin(request.getOrigin())) {
                        Log.w("PTT", "onPermissionRequest: denied for origin " + request.getOrigin());
                        request.deny();
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        // Request code 7600 comes back to onRequestPermissionsResult, which only
                        // logs the results.
                        ActivityCompat.requestPermissions(TermsAndConditionActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 7600);
                    } else {

                        // permissions are granted at install time on older versions.
                        request.grant(request.getResources());
                    }
                    request.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                } catch (Exception e) {
                    Log.e("PTT", "onPermissionRequest: ex " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });


    }

    // Checks that a page origin belongs to the configured video server
    private boolean isVideoServerOrigin(Uri origin) {
        if (origin == null || origin.getHost() == null || baseUrl == null) {
            return false;
        }
        Uri server = Uri.parse(baseUrl.contains("://") ? baseUrl : "https://" + baseUrl);
        return origin.getHost().equalsIgnoreCase(server.getHost());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            Log.i("PTT", "onRequestPermissionsResult: requestCode=" + requestCode);
            for (int i = 0; i < permissions.length; ++i) {
                Log.i("PTT", "onRequestPermissionsResult: permission=" + permissions[i] + ", result=" + grantResults[i]);
            }
        } catch (Exception e) {
            Log.e("PTT", "onRequestPermissionsResult: ex: " + e.getMessage());
            e.printStackTrace();
        }

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        // Runs after setupWebView in runOnCreate, so the settings repeated here are the ones that
        // take effect.
        WebSettings ws = Disclaimer.getSettings();

        // JavaScript is disabled by default in a WebView
        ws.setJavaScriptEnabled(true);

        // This will allow DOM storage to be used
        ws.setDomStorageEnabled(true);

        // Render the WebView in a hardware layer
        Disclaimer.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Together with the hardware layer above, this asks for faster rendering of the call
        // video.
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Content URLs can't be loaded
        ws.setAllowContentAccess(false);

        // Text autosizing combined with overview mode off keeps the page at its own width rather
        // than zoomed out.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        ws.setLoadWithOverviewMode(false);

        // Cache preferred
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // If you set this to false, the WebView won't load images automatically
        ws.setLoadsImagesAutomatically(true);

        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

    }


    private void injectJavaScript() {
        // Called from onPageFinished, which runs on the UI thread as evaluateJavascript requires.
        final String JS = createJsString();

        Disclaimer.evaluateJavascript(JS, new StringValueCallback(1));
    }

    /**
     * Logs the value when it holds at least one non-whitespace code point, stepping by code points
     * so a surrogate pair counts once. For example, "  " is not logged, while "null" is logged.
     */
    public static void checkJavaScriptError(String value) {
        if (value != null && !value.isEmpty()) {
            int length = value.length();
            for (int i = 0; i < length; i += Character.charCount(value.codePointAt(i))) {
                int codePoint = value.codePointAt(i);
                if (!Character.isWhitespace(codePoint)) {
                    Log.e("PTT", "injectJavaScript: JavaScriptError " + value);
                    break;
                }
            }
        }
    }

    /**
     * Log helpers for JavaScript command results; each writes a single debug line and changes no
     * state.
     */
    public static void logHideNotificationResult(String result) {
        Log.d("PTT", "hideNotification result: " + result);
    }

    public static void logHangupByCommandResult(String result) {
        Log.d("PTT", "hangupByCommand JS " + result);
    }

    public static void logUpdateNotificationResult(String result) {
        Log.d("PTT", "updateJitsiNotification JS " + result);
    }

    public static void logEndCallResult(String result) {
        Log.d("PTT", "endCallByCommand result: " + result);
    }

    public static void logEndConferenceResult(String result) {
        Log.d("PTT", "endConferenceByCommand JS " + result);
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    private String createJsString() {
        Log.d("PTT", "createJsString: domain = " + domain + " subjectName = " + subjectName + " roomName = " + roomName + " invitedByMe = " + MTService.invitedByMe);
        // The language option maps the legacy code "iw", which Java's Locale can report for
        // Hebrew, to "he".
        String title = getString(R.string.video);
        String description = getString(R.string.please_wait_while_other_user_will_join);
        String timeout = RemoteVideo.Timeout.STICKY.toString().toLowerCase();
        String type = RemoteVideo.Type.normal.toString().toLowerCase();
        // The script appends a script tag for the server's external API and, once it loads,
        // creates window.jitsiApi for full-window size with domain, subject, language, token and
        // room. It also forwards six event names, plus readyToClose after disposing the API, to
        // AndroidInterface, where a caught error arrives as "error: ..." and matches
        // onEventListener's error check. It also defines the global helpers that the command
        // methods below call.
        return "var scriptSrc = document.createElement('script');"
                + "scriptSrc.src = '/lib/external_api.js';"
                + "scriptSrc.onload = function () {"
                + "var domain = '"
                + escapeJs(domain)
                + "';"
                + "const options = {configOverwrite: { subject: '"
                + escapeJs(subjectName)
                + "' ,defaultLanguage: '"
                + (Locale.getDefault().getLanguage().equals("iw") ? "he" : Locale.getDefault().getLanguage())
                + "'},jwt: '"
                + escapeJs(jwtToken)
                + "',width: window.innerWidth, height: window.innerHeight, parentNode: undefined, roomName: '"
                + escapeJs(roomName)
                + "'};"
                + "window.jitsiApi = new JitsiMeetExternalAPI(domain, options);"
                + "try { window.jitsiApi.executeCommand('enableVideo', true);  window.jitsiApi.executeCommand('setNoiseSuppressionEnabled', {enabled: 'true'});"
                + "window.jitsiApi.addEventListener('readyToClose', function(event) { window.jitsiApi.dispose(); AndroidInterface.onEventListener('readyToClose'); });"
                + "['moderationStatusChanged', 'participantJoined', 'participantLeft', 'videoConferenceJoined', 'videoConferenceLeft', 'conferenceTerminated'].forEach(function(eventName) { window.jitsiApi.addEventListener(eventName, function(event) { AndroidInterface.onEventListener(eventName); }); }); } catch (error) { AndroidInterface.onEventListener('error: ' + error.message); } "
                + "};"
                + "document.head.appendChild(scriptSrc);"
                +
                "function updateJitsiCommands(api, title, description,uid,type, timeout) {" +
                "console.log('updateJitsiCommands called with:', title, description, timeout);" +
                "api.executeCommand('showNotification', {" +
                "title: title," +
                "description: description," +
                "uid: uid," +
                "type: type," +
                "timeout: timeout" +
                "});" +
                "}"
                +"function hideNotification(api, uid) {" +
                "console.log('hideNotification called with:', uid);" +
                "if (api) {" +
                "api.executeCommand('hideNotification', { uid: uid });" +
                "return 'Notification hidden successfully';" +
                "}" +
                "else " +
                "{" +
                "console.log('API is not available');" +
                "return 'API is not available';" +
                "}" +
                "}" +
                "function hangupByCommand(api) {" +
                "console.log('hangupByCommand called with:');" +
                "if (api) {" +
                "api.executeCommand('hangup');" +
                "return 'Notification hangupByCommand successfully';" +
                "}" +
                "else " +
                "{" +
                "console.log('API is not available for hangupByCommand');" +
                "return 'API is not available for hangupByCommand ';" +
                "}" +
                "}"+
                "function endConferenceByCommand(api) {" +
                "console.log('endConferenceByCommand called with:');" +
                "if (api) {" +
                "api.executeCommand('endConference');" +
                "return 'Notification endConferenceByCommand successfully';" +
                "}" +
                "else " +
                "{" +
                "console.log('API is not available for endConferenceByCommand');" +
                "return 'API is not available for endConferenceByCommand';" +
                "}" +
                "}"
                ;


    }

    private String generateHtmlContent() {
        // A minimal empty-body document whose only role is to give the injected script a page on
        // the server's origin to attach to.
        return "<!DOCTYPE html> <html itemscope itemtype='http://schema.org/Product' prefix='og: http://ogp.me/ns#' xmlns='http://www.w3.org/1999/html'><head><meta charset='utf-8'><meta http-equiv='content-type' content='width=device-width, initial-scale=1.0'></head><body></body></html>";
    }


    public void hangupByCommand() {
        Log.d("PTT", "hangupByCommand: ");
        // The page-side check on window.jitsiApi makes a call before the API exists only log to
        // the console. A Java exception, on the other hand, ends the call and closes the screen.
        try {
            // Use JavaScript injection to run the Jitsi command
            String javaScript = "if (window.jitsiApi) { " +
                    " console.log('Jitsi API is available for hangupByCommand');" +
                    " hangupByCommand(window.jitsiApi);" +
                    "} else { " +
                    " console.log('Jitsi API is not available for hangupByCommand');" +
                    "}";

            // Execute the JavaScript code
            Disclaimer.evaluateJavascript(javaScript, new StringValueCallback(2));
        } catch (Exception e) {
            Log.e("PTT", "hangupByCommand failed  to load " + e.getMessage());
            handleWithTerminateTheCall();
            finish();
        }
    }
    public void endConferenceByCommand() {
        Log.d("PTT", "endConferenceByCommand: ");
        // Runs the page's endConferenceByCommand helper, which sends Jitsi's endConference
        // command, with the same API check and failure handling as hangupByCommand.
        try {
            // Use JavaScript injection to run the Jitsi command
            String javaScript = "if (window.jitsiApi) { " +
                    " console.log('Jitsi API is available for endConferenceByCommand');" +
                    " endConferenceByCommand(window.jitsiApi);" +
                    "} else { " +
                    " console.log('Jitsi API is not available for endConferenceByCommand');" +
                    "}";

            // Execute the JavaScript code
            Disclaimer.evaluateJavascript(javaScript, new StringValueCallback(5));
        } catch (Exception e) {
            Log.e("PTT", "endConferenceByCommand failed  to load " + e.getMessage());
            handleWithTerminateTheCall();
            finish();
        }
    }
    public void endCallByCommand() {
        Log.d("PTT", "hideNotification: ");
        // Calls the same page helper as endConferenceByCommand, so both end the conference the
        // same way.
        try {
            // Use JavaScript injection to run the Jitsi command
            String javaScript = "if (window.jitsiApi) { " +
                    " console.log('Jitsi API is available for endCallByCommand');" +
                    "  endConferenceByCommand(window.jitsiApi);" +
                    "} else { " +
                    " console.log('Jitsi API is not available for endCallByCommand ');" +
                    "}";

            // Execute the JavaScript code
            Disclaimer.evaluateJavascript(javaScript, new StringValueCallback(4));
        } catch (Exception e) {
            Log.e("PTT", "endCallByCommand failed  to load " + e.getMessage());
            handleWithTerminateTheCall();
            finish();
        }
    }
    public void hideNotification(String uid) {
        Log.d("PTT", "hideNotification: "+uid);
        // The uid is escaped and quoted, so quotes inside it can't break the JavaScript string.
        try {
            // Use JavaScript injection to hide the Jitsi notification
            String javaScript = "if (window.jitsiApi) { " +
                    " console.log('Jitsi API is available for hideNotification');" +
                    "  hideNotification(window.jitsiApi, '"+escapeJs(uid)+"');" +
                    "} else { " +
                    " console.log('Jitsi API is not available for hideNotification ');" +
                    "}";

            // Execute the JavaScript code
            Disclaimer.evaluateJavascript(javaScript, new StringValueCallback(0));
        } catch (Exception e) {
            Log.e("PTT", "hideNotification failed  to load " + e.getMessage());
            handleWithTerminateTheCall();
            finish();
        }
    }
    public void updateJitsiNotification(String title, String description,String uid, String type, String timeout) {
        Log.d("PTT", "updateJitsiNotification: "+title);
        // All five arguments are escaped and quoted before being passed to the page's
        // updateJitsiCommands, which sends showNotification. For example, a title "Bob's call"
        // becomes 'Bob\'s call'.
        try {
            // Use JavaScript injection to update Jitsi commands
            String javaScript = "if (window.jitsiApi) { " +
                    " console.log('Jitsi API is available for updateJitsiNotification');" +
                    " updateJitsiCommands(window.jitsiApi, '" + escapeJs(title) + "', '" + escapeJs(description) + "', '" + escapeJs(uid) + "', '" + escapeJs(type) + "', '" + escapeJs(timeout) + "');" +
                    "} else { " +
                    " console.log('Jitsi API is not available for updateJitsiNotification');" +
                    "}";

            // Execute the JavaScript code
            Disclaimer.evaluateJavascript(javaScript, new StringValueCallback(3));
        } catch (Exception e) {
            Log.e("PTT", "updateJitsiNotification failed  to load " + e.getMessage());
            handleWithTerminateTheCall();
            finish();
        }
    }
    private void setUpAudio() {
        // Communication mode with the speakerphone on routes call audio to the loudspeaker;
        // nothing happens if the service is unavailable.
        AudioManager avManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (avManager != null) {
            avManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            avManager.setSpeakerphoneOn(true);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);

        // ViewModel errors are only printed, so the call page still loads without invite
        // observation.
        try {

            videoViewModel  =  ViewModelSingleton.INSTANCE.getInstance(getApplication());
            observeInviteUpdates();
        } catch (Exception e) {
            e.printStackTrace();

        }


        // Called on the UI thread, so runOnUiThread runs this runnable immediately, before
        // onCreate returns.
        runOnUiThread(new TermsActivityRunnable(this, 1));


    }

    public static void runOnCreate(TermsAndConditionActivity activity) {
        // Exceptions in view and client setup are caught, so instanceVideoCall is still set and
        // the remaining steps run.
        try {
            activity.setupView();

            activity.setupWebView();

            activity.setupChromeView();

            activity.initSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }

        instanceVideoCall = activity;

        // Must come before setupLoadURL, because it fills htmlContent and registers the interface
        // that the loaded page needs.
        activity.handleIntentExtras();

        activity.setUpAudio();
        try {
            // A failed load ends the call and closes the activity.
            activity.setupLoadURL();
        } catch (Exception e) {
            Log.e("PTT", "onCreate failed  to load " + e.getMessage());
            activity.handleWithTerminateTheCall();
            activity.finish();
        }
    }

    private void setupView() {
        // Every field bound here is used without null checks by the WebView callbacks, so
        // setupView must run first.
        Disclaimer = findViewById(R.id.Disclaimer);
        progressBar =  findViewById(R.id.progressBar);
        descriptionContainer =  findViewById(R.id.descriptionContainer);
        LinearLayout activityTermsLinearLayout =  findViewById(R.id.activityTermsLinearLayout);
    }


    @Override
    public void onDestroy() {
        // Invite state is reset, and instanceVideoCall is cleared here too, which covers closes
        // that don't go through leaveVideoCall, such as error paths; the WebView cleanup is queued
        // last.
        if (videoViewModel != null) {
            videoViewModel.resetInviteUpdate();
        }
        instanceVideoCall = null;
        handleWithClearResources();


        super.onDestroy();
    }


}
