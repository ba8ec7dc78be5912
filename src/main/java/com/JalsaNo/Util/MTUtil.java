/*
 * Static helpers that resolve server names into four-int address arrays and ServerIps objects, and
 * convert those arrays, ints and strings into each other. They also check phone-call state, MIUI
 * screens and text, and map headset connection codes to messages. Addresses travel as int[4]
 * holding 128 bits in big-endian words, with an IPv4 address stored in the IPv4-mapped form {0, 0,
 * 0xFFFF, addr}. ipToIntSync and fqdnToObject produce this form, intToIpv6 prints it, and
 * isIpEmpty tests for the all-zero result of a failed lookup. resolvedFQDNs feeds fqdnToObject
 * results through getSiteNameFromInt to build the primary and backup server pair. The DNS lookups
 * block the calling thread.
 */
package com.JalsaNo.Util;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Model.ServerIps;

import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.regex.MatchResult;

@SuppressWarnings("ALL")
public class MTUtil {

    private static int isSlowDevice = -1;

    /**
     * Both patterns capture one group and need a trailing newline to match. One captures the text
     * after "Processor:" up to the newline; the other captures a decimal BogoMIPS value such as
     * 38.40.
     */
    private static final String PROCESSOR_PATTERN = "Processor[\\s]*:(.*)\n";
    private static final String BOGOMIPS_PATTERN = "BogoMIPS[\\s]*:[\\s]*(\\d+\\.\\d+)[\\s]*\n";
    /**
     * Minimum array length intToIpv6 needs: one int per 32 bits of an IPv6 address.
     */
    private static final int IPV6_LENGTH = 4;

    public static String GenerateVideoCall(int number_of_digit) {
        int mNumber = 0;
        // Zero or negative digit counts give "0". Since the bounds are computed in int, the
        // requested digit count is kept only up to 9 digits (at most 999999999).
        if (number_of_digit < 1) {
            return String.valueOf(mNumber);
        }
        Random rand = new Random();
        // For 3 digits, pow gives 100, and nextInt(9*100 = 900) + 100 gives 100 through 999.
        mNumber = rand.nextInt((int) Math.pow(10, number_of_digit - 1) * 9) + (int) Math.pow(10, number_of_digit - 1);
        return String.valueOf(mNumber);
    }

    /**
     * Converts fully qualified domain name to {@link ServerIps} object. It resolves DNS Address and if
     * found then it saves that address in ServerIps. It gives priority to ipv4 address
     * from both ipv6 and ipv4
     *
     * @param fqdn fully qualified domain name
     * @return ServerIps object if FQDN is resolved else null.
     */
    @Nullable
    public static ServerIps fqdnToObject(String fqdn) {
        AudioHelper.logConcatenated("FQDN-attempt to resolve : ", fqdn, "PTT");
        try {
            String ipAddress;
            int[] ip = {0, 0, 0, 0};
            // Every returned address is examined, and the last one of each family wins; anything
            // that is not an Inet4Address is cast to Inet6Address. getAllByName throws
            // UnknownHostException when nothing resolves, which lands in the catch and returns
            // null, as does any later failure.
            InetAddress[] inetAddresses = InetAddress.getAllByName(fqdn);
            Inet4Address inet4Address = null;
            Inet6Address inet6Address = null;
            for (InetAddress inetAddress : inetAddresses) {
                if (inetAddress instanceof Inet4Address) {
                    inet4Address = (Inet4Address) inetAddress;
                } else inet6Address = (Inet6Address) inetAddress;
            }

            if (inet4Address != null || inet6Address != null) {
                if (inet4Address != null) {
                    ipAddress = inet4Address.getHostAddress();
                    Log.v("PTT", "FQDN-Address giving priority to ipv4 address : " + ipAddress);
                    ByteBuffer byteBuffer = ByteBuffer.wrap(inet4Address.getAddress());
                    //ip[0,1] for ipv6 should be zero
                    ip[2] = 0xFFFF; // should be 65535
                    ip[3] = byteBuffer.getInt();
                } else {
                    ipAddress = inet6Address.getHostAddress();
                    Log.v("PTT", "FQDN-Address giving priority to ipv6 address : " + ipAddress);
                    // The 16 address bytes are split in order into four big-endian ints; for
                    // example, 2001:db8::1 gives {0x20010DB8, 0, 0, 1}.
                    byte[] address = inet6Address.getAddress();
                    ip[0] = ByteBuffer.wrap(address, 0, 4).getInt();
                    ip[1] = ByteBuffer.wrap(address, 4, 4).getInt();
                    ip[2] = ByteBuffer.wrap(address, 8, 4).getInt();
                    ip[3] = ByteBuffer.wrap(address, 12, 4).getInt();
                }
            } else {
                return null;
            }
            // resolvedFQDNs sets the active, primary and display fields on this object afterwards.
            ServerIps serverIps = new ServerIps(ServerIps.getIntList(ip), false, ipAddress, fqdn, false, 0, null);
            Log.d("PTT", "FQDN-resolved info: " + serverIps);
            return serverIps;
        } catch (Exception e) {
            Log.e("PTT", "FQDN-failed to resolve reason: " + e);
            return null;
        }
    }


    public static String getAndroidIDInsteadIMSI(Context context){
        String mDeviceID = null;
        try {
            // Returns Settings.Secure.ANDROID_ID as stored, and null if the lookup yields null.
            // Only NumberFormatException is caught, so any other exception reaches the caller.
            mDeviceID = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);;
            Log.d("PTT", "getAndroidIDInsteadIMSI() getID: " + mDeviceID);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Log.d("PTT", e.getMessage());
        }
        if (mDeviceID != null) {
            return mDeviceID;
        }
        return null;
    }

    /**
     * @return always false; no device is treated as slow.
     */
    public static boolean isSlowDevice() {
        return false;
    }

    private static float getCPUBogoMips() throws Exception {
        // Only the first 1000 characters of /proc/cpuinfo are searched. A missing line, or a value
        // Float.parseFloat rejects, surfaces as a plain Exception.
        MatchResult localMatch = matchSystemFile("/proc/cpuinfo", BOGOMIPS_PATTERN, 1000);
        try {
            if (localMatch.groupCount() > 0) {
                return Float.parseFloat(localMatch.group(1));
            } else {
                throw new Exception();
            }
        } catch (NumberFormatException ne) {
            throw new Exception(ne);
        }
    }

    private static String getProcessorType() throws Exception {
        MatchResult localMatch = matchSystemFile("/proc/cpuinfo", PROCESSOR_PATTERN, 1000);
        try {
            if (localMatch.groupCount() > 0) {
                // Returns the raw captured text after the colon, including any leading space. When
                // there is no match, the Exception comes from matchSystemFile.
                return new StringBuilder(localMatch.group(1)).toString();
            } else throw new Exception();
        } catch (NumberFormatException ne) {
            throw new Exception(ne);
        }
    }

    private static MatchResult matchSystemFile(String fileSystemPath, String pattern, int horizon) throws Exception {
        try {
            // Reads the file by running cat rather than opening it, then scans the output only up
            // to horizon characters; s.match() describes the first match found there. A miss
            // throws a bare Exception, and an IOException from starting the process is wrapped in
            // one.
            String[] cpuInfoCmd = new String[]{"/system/bin/cat", fileSystemPath};
            ProcessBuilder cpuInfoProcBuilder = new ProcessBuilder(cpuInfoCmd);
            InputStream cpuMipsInputStream = cpuInfoProcBuilder.start().getInputStream();
            Scanner s = new Scanner(cpuMipsInputStream);
            if (s.findWithinHorizon(pattern, horizon) != null) {
                return s.match();
            } else throw new Exception();
        } catch (IOException ioe) {
            throw new Exception(ioe);
        }
    }

    public static String getSiteNameFromInt(int siteNumber){
        // Maps 1 to "B" and every other value, including 0, to "A". resolvedFQDNs passes 0 for the
        // primary and 1 for the backup.
        return (siteNumber == 0) ? "A" : (siteNumber == 1)? "B" : "A";
    }

    public static String getConnectErrorDescription(int statusCode) {
        // Codes 1 to 11 have fixed messages; any other code, including 0 or a negative one, falls
        // to the default text.
        switch (statusCode) {
            case 1:
                return "Classic connection requires Android Kit Kat or greater";
            case 2:
                return "Bluetooth Not Available - turn on Bluetooth";
            case 3:
                return "Parrott Button already connected";
            case 4:
                return "Already Connecting";
            case 5:
                return "No Headset Connected";
            case 6:
                return "Headset does not support Parrott Button";
            case 7:
                return "Your headset firmware is out of date - Please update to the latest version";
            case 8:
                return "The RennoTia SDK is out of date - please update to the latest version";
            case 9:
                return "Headset disconnected unexpectedly";
            case 10:
                return "Timeout connecting to Parrott Button";
            case 11:
                return "BLE Connection requires Android Lollipop or greater";
            // General Error Not Covered
            default:
                return "Unknown error connecting to Parrott Button";
        }
    }

    public static String getStatusDescription(int statusCode) {
        // Only codes 1 to 8 are described; anything else gives the default text.
        switch (statusCode) {
            case 1:
                return "Connection Process Started";
            case 2:
                return "Found Headset";
            case 3:
                return "Reusing existing connection";
            case 4:
                return "Scanning for BLE service";
            case 5:
                return "Found RennoTia BLE service";
            case 6:
                return "Connecting to BLE service";
            case 7:
                return "Reading headset values";
            case 8:
                return "Attempting connect over classic Bluetooth";

            default:
                return "Unknown status code";

        }
    }

    /**
     * Takes in ip as int ranging from
     * 0 to 4294967295
     *
     * @param ip ip in int form
     * @return ip in dotted IPv4 form
     */
    public static String intToIpv4(int ip) {
        StringBuilder builder = new StringBuilder();
        builder.append((ip >> 24) & 0xFF).append(".")
                .append((ip >> 16) & 0xFF).append(".")
                .append((ip >> 8) & 0xff).append(".")
                .append(ip & 0xFF);
        String mActualIP = builder.toString();
        AudioHelper.logConcatenated("IP :", mActualIP, "PTT");
        return mActualIP;
    }

    /**
     * To convert ipv6 ip to string from int array.
     *
     * @param ip integer array of four elements
     */
    public static String intToIpv6(int[] ip) {
        StringBuilder builder = new StringBuilder();
        // A null or shorter array gives an empty string, and elements past the fourth are ignored.
        // Each int yields two hex groups without zero padding or :: compression, so {0, 0, 65535,
        // 167772161} prints as 0:0:0:0:0:ffff:a00:1.
        if (ip != null && ip.length >= IPV6_LENGTH) {
            for (int i = 0; i < 4; i++) {
                builder.append(Integer.toHexString((ip[i] >> 16) & 0xFFFF));
                builder.append(":");
                builder.append(Integer.toHexString(ip[i] & 0xFFFF));
                if (i != 3) builder.append(":");
            }
        }
        return builder.toString();
    }

    /**
     * FQDN : Fully Qualified Domain name.This function resolves the DNS name
     * and returns the Ip in int form, giving priority to Ipv4 over Ipv6.
     *
     * @return int version of Ip
     */
    public static int[] ipToIntSync(String fqdn) {
        AudioHelper.logConcatenated("FQDN_IP_ADDRESS-attempt to resolve : ", fqdn, "PTT");
        // Unlike fqdnToObject, this never returns null: an unresolved name or any exception leaves
        // the all-zero array, which callers can test with isIpEmpty. The IPv4 and IPv6 encodings
        // are the same as in fqdnToObject.
        int[] ip = {0, 0, 0, 0};
        try {
            InetAddress[] inetAddresses = InetAddress.getAllByName(fqdn);
            Inet4Address inet4Address = null;
            Inet6Address inet6Address = null;
            for (InetAddress inetAddress : inetAddresses) {
                if (inetAddress instanceof Inet4Address) {
                    inet4Address = (Inet4Address) inetAddress;
                } else inet6Address = (Inet6Address) inetAddress;
            }

            if (inet4Address != null) {
                String ipAddress = inet4Address.getHostAddress();
                Log.v("PTT", "FQDN_IP_ADDRESS-giving priority to ipv4 address : " + ipAddress);
                ByteBuffer byteBuffer = ByteBuffer.wrap(inet4Address.getAddress());
                ip[2] = 0xFFFF; // should be 65535
                ip[3] = byteBuffer.getInt();
            } else if (inet6Address != null) {
                String ipAddress = inet6Address.getHostAddress();
                Log.v("PTT", "FQDN_IP_ADDRESS-giving priority to ipv4 address : " + ipAddress);
                byte[] address = inet6Address.getAddress();
                ip[0] = ByteBuffer.wrap(address, 0, 4).getInt();
                ip[1] = ByteBuffer.wrap(address, 4, 4).getInt();
                ip[2] = ByteBuffer.wrap(address, 8, 4).getInt();
                ip[3] = ByteBuffer.wrap(address, 12, 4).getInt();
            }
            Log.d("PTT", "FQDN_IP_ADDRESS-resolved info: " + Arrays.toString(ip));
            return ip;
        } catch (Exception e) {
            Log.e("PTT", "FQDN_IP_ADDRESS-failed to resolve reason: " + e);
            return ip;
        }
    }

    /**
     * Resolves an IPv4 address on a background task and waits for the result.
     *
     * @return int version of Ip, or 0 if it could not be resolved
     */
    public static int ipv4ToInt(String ipAddress) {
        try {
            // The lookup runs on an AsyncTask while task.get() blocks the caller until it
            // finishes. For an unknown host, doInBackground returns null. Unboxing that null in
            // the return throws NullPointerException, which the outer catch turns into 0, so 0
            // stands for both failure and 0.0.0.0.
            AsyncTask<String, Void, Integer> task = new AsyncTask<String, Void, Integer>() {
                @Override
                protected Integer doInBackground(String... params) {
                    Integer result;
                    try {
                        // The result holds the address in big-endian order, the same layout
                        // intToIpv4 turns back into dotted text.
                        result = ByteBuffer.wrap(InetAddress.getByName(params[0]).getAddress()).getInt();
                    } catch (UnknownHostException e) {
                        Log.v("PTT", MTUtil.class.getName() + " ipToInt " + e.getMessage());
                        result = null;
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(Integer result) {
                    super.onPostExecute(result);
                }
            };
            task.execute(ipAddress);
            return task.get();
        } catch (Exception e) {
            Log.v("PTT", MTUtil.class.getName() + " ipToInt " + e.getMessage());
            return 0;
        }
    }


    public static boolean isptxcloudServer(String ipAddress) {
        // Compares the argument, ignoring case, with three fixed host names; a null argument
        // throws NullPointerException.
        return ipAddress.equalsIgnoreCase("il.voiceservice.example") ||
                ipAddress.equalsIgnoreCase("ptt-il.voiceservice.example") ||
                ipAddress.equalsIgnoreCase("ptt.voiceservice.example");
    }

    public static boolean isContainHebrew(String text) {
        // matches needs the whole string to fit, so this is true only when the first character is
        // one of the listed Hebrew letters and no line break follows. Hebrew letters later in the
        // text do not count.
        return text.matches("[אבגדהוזחטיךכלםמןנסעפףצץקרשת].*");
    }

    public static boolean isValid(String text) {
        // True when the text contains at least one ASCII capital A to Z. Because . does not match
        // line breaks, any text containing a newline returns false.
        return text.matches(".*[A-Z].*");
    }

    public static boolean isValidNummbers(String text) {
        // Same rule, for at least one ASCII digit.
        return text.matches(".*[0-9].*");
    }

    /**
     * Checks whether the intent can be resolved.
     */
    private static boolean isIntentResolved(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept the DEFAULT category. The action
        // intents in isMIUI add CATEGORY_DEFAULT so they can pass this filter.
        return intent != null && context.getPackageManager().
                resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * Checks whether Intent can be resolved in xaiomi manufacturer.
     */
    public static boolean isMIUI(Context context) {
        // True as soon as any of the four actions or security-center components resolves on this
        // device; the || chain stops at the first hit.
        return isIntentResolved(context, new Intent("miui.intent.action.OP_AUTO_START").addCategory(Intent.CATEGORY_DEFAULT)) ||
                isIntentResolved(context, new Intent()
                        .setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")))
                ||
                isIntentResolved(context, new Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST").addCategory(Intent.CATEGORY_DEFAULT)) ||
                isIntentResolved(context,
                        new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.powercenter.PowerSettings")));
    }

    /**
     * Converts Ngin Ip from String to int
     * @param ipAddress ngin ip address
     */
    public static int[] getIpFromString(String ipAddress) {
        // Parses text in the Arrays.toString format; for example, "[0, 0, 65535, 167772161]" gives
        // {0, 0, 65535, 167772161}. Brackets are stripped, and the items are split on commas and
        // trimmed. An empty string or a non-numeric item throws NumberFormatException.
        List<String> ipIntString = Arrays.asList(ipAddress.replaceAll("\\[|\\]", "").split(","));
        int[] ipInt = new int[ipIntString.size()];

        for (int i = 0; i < ipIntString.size(); i++) {
            ipInt[i] = Integer.parseInt(ipIntString.get(i).trim());
        }
        return ipInt;
    }


    /**
     * Checks if Ip is zero ( 0.0.0.0.0.0.0)
     * @param ip ip whose zeroness is checked
     */
    public static boolean isIpEmpty(int[] ip) {
        // null counts as not empty, while a zero-length array counts as empty because the loop
        // never runs.
        if (ip == null) return false;
        else {
            for (int ipNum : ip) {
                if (ipNum != 0) return false;
            }
        }
        return true;
    }

    /**
     * get Context Or Application Context .
     *
     * @param _context if not null will return as received, if it is null return the application context if instance != null
     * @return can be null if application is not laucned yet
     */
    public static Context getContextOrApplicationContext(Context _context) {
        if (_context != null) return _context;
        else {
            Context appContext = JalsaNoApplication.getInstance();
            if (appContext != null) {
                return appContext;
            } else {
                return null;
            }
        }
    }

    /**
     * Will Return true if a call via carrier is ringing.
     *
     * @return a boolen indicating such case
     */
    public static boolean isGSmCallRinging(Context _ctx) {
        // A null context falls back to the application instance. With neither, or without
        // READ_PHONE_STATE granted, the answer is false rather than an exception.
        if(_ctx == null) {
            Log.v("PTT", MTUtil.class.getName() + " isGSmCallRinging context null");
            _ctx = JalsaNoApplication.getInstance();
            if(_ctx == null) {
                Log.v("PTT", MTUtil.class.getName() + " isGSmCallRinging Application context also null");
                return false;
            }
        }
        if (ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        TelephonyManager tm = (TelephonyManager) _ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // Only CALL_STATE_RINGING counts; a call being dialed or already answered reports OFFHOOK
        // instead.
        return (tm.getCallState() == TelephonyManager.CALL_STATE_RINGING);
    }

    public static boolean isGSmCallInProgress(Context _ctx) {
        if (_ctx == null)  {
            Log.v("PTT", MTUtil.class.getName() + " isGSmCallInProgress context null");
            _ctx = JalsaNoApplication.getInstance();
            if (_ctx == null) {
                Log.v("PTT", MTUtil.class.getName() + " isGSmCallInProgress Application context also null");
                return false;
            }
        }
        if (ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            TelephonyManager tm = (TelephonyManager) _ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // OFFHOOK means a call is dialing, active or on hold with none ringing, so a ringing
            // call returns false here.
            return (tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK);
        }
    }

    public static boolean isIntentResolvedAny(Context _ctx, Intent intent) {
        // _ctx must not be null, since its PackageManager is read directly.
        return intent != null && intent.resolveActivity(_ctx.getPackageManager()) != null;
    }

    public static String getOSBuildNumber() {
        // Build.DISPLAY is the user-visible build id string.
        return Build.DISPLAY;
    }

    @NonNull
    public static ServerIps[] resolvedFQDNs(String realm) {
        // The backup name is the realm with a "backup-" prefix; for example, realm "x" gives
        // "backup-x". It is resolved after the primary, so this call blocks for two lookups.
        final String backupFQDN = "backup-" + realm;

        ServerIps primary = MTUtil.fqdnToObject(realm);
        if (primary != null) {
            primary.setActive(true);
            primary.setPrimary(true);
            primary.setDisplayValue(0);
            primary.setDisplayString(MTUtil.getSiteNameFromInt(primary.getDisplayValue()));
        }

        ServerIps backup = MTUtil.fqdnToObject(backupFQDN);
        if (backup != null) {
            backup.setActive(false);
            backup.setPrimary(false);
            backup.setDisplayValue(1);
            backup.setDisplayString(MTUtil.getSiteNameFromInt(backup.getDisplayValue()));
        }
        // @NonNull applies to the array, which always has two slots: primary, then backup. Either
        // slot is null when its name did not resolve.
        return new ServerIps[] { primary, backup };
    }
}
