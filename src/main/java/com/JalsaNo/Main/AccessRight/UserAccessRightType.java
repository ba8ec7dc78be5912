/*
 * Models each user access right as its own class. Each class stores one raw integer setting and
 * decodes it into booleans, enums or numbers. Every class extends AccessRightsData, which holds
 * fixed metadata: a string resource id, an inclusive upper bound, a default, an index and a dialog
 * flag. Callers write through the final setValue, which drops values above a positive bound,
 * stores the accepted integer and then calls the subclass's init to rebuild its decoded fields.
 * Getters mostly return those fields. A few instead read the raw value again, or consult the
 * device model, the branding or shared UI state each time they are called. Decoded fields keep
 * their declared initial values until the first accepted setValue.
 */
package com.JalsaNo.Main.AccessRight;

import android.os.Build;

import androidx.annotation.NonNull;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.UI.iprs_ui;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.BrandingManager;
import com.JalsaNo.branding.ClaroEquador;
import com.JalsaNo.branding.Telcel;

/**
 * Has no fields or methods of its own and only groups the access-right types. Each type is a
 * static nested class, so instances are created with plain new and need no enclosing object.
 */
public class UserAccessRightType {

    /**
     * Base for every access right. Keeps one raw integer plus fixed metadata, and routes every
     * write through setValue so that a subclass's decoded fields always match the last accepted
     * integer. A subclass provides init and should derive all of its state from the value it is
     * given.
     */
    public abstract static class AccessRightsData {
        /**
         * Raw setting as last accepted by setValue. It starts at 0, not at defaultValue, so
         * anything reading getValue sees 0 until a value has been written.
         */
        private int value;
        /**
         * Inclusive upper bound used by setValue. A bound of 0 or less turns the check off. There
         * is no lower bound, so negative settings always pass.
         */
        private int maxiMumValue;
        /**
         * Only stored here and returned by getDefaultValue. This class never applies it, so the
         * code loading the settings must pass it to setValue itself if the default is wanted.
         */
        private int defaultValue;
        /**
         * String resource id for the right, handed back unchanged by getStringToDisplay.
         */
        private int stringToDisplay;
        /**
         * Per-type index fixed by each constructor and exposed through getCppIndexRole. Nothing in
         * this class reads it.
         */
        private int cppRoleIndex;
        /**
         * Whether the right appears in a dialog. This is the only metadata that can change after
         * construction, through setShowInDialog.
         */
        private boolean showInDialog;

        /**
         * Final, so no subclass can skip the bound check. With a bound of 3, setValue(2) stores 2
         * and calls init(2), while setValue(5) logs under the PTT tag and returns. A rejected
         * write leaves the raw value and the decoded fields as they were, and nothing is returned
         * or thrown, so the caller cannot tell the write was dropped.
         */
        public final void setValue(int value) {
            if (maxiMumValue > 0 && value > maxiMumValue) {
                Log.i("PTT", " " + getClass().getSimpleName() + " : value is greater than maximum value");
                return;
            }
            // The raw value is stored before init runs, so an init or getter that calls getValue
            // already sees the new setting.
            this.value = value;
            // The only call to init in this class. Decoded fields are rebuilt on every accepted
            // write, including a repeat of the current value.
            init(value);
        }

        public int getCppIndexRole() {
            return cppRoleIndex;
        }

        public int getDefaultValue() {
            return defaultValue;
        }

        public int getStringToDisplay() {
            return stringToDisplay;
        }

        public int getValue() {
            return value;
        }

        public boolean isShowInDialog() {
            return showInDialog;
        }

        /**
         * Contract for subclasses: turn the given raw value into the subclass's own fields.
         * setValue calls it after the bound check, passing the same number it has just stored.
         */
        public abstract void init(int value);

        /**
         * Only records the metadata. It does not validate the arguments or call init, so subclass
         * fields hold their declared initial values until the first accepted setValue.
         */
        public AccessRightsData(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            this.stringToDisplay = stringToDisplay;
            this.maxiMumValue = maxiMumValue;
            this.defaultValue = defaultValue;
            this.cppRoleIndex = cppRoleIndex;
            this.showInDialog = showInDialog;
        }

        /**
         * Changes the dialog flag alone; the raw value and decoded fields stay as they are.
         */
        public void setShowInDialog(boolean showInDialog) {
            this.showInDialog = showInDialog;
        }

        @Override
        public String toString() {
            return "AccessRightsData{" +
                    "value=" + value +
                    ", showInDialog=" + showInDialog +
                    '}';
        }
    }

    /**
     * Two-bit right with bound 3, default 0, shown in the dialog. Bit 1 alone allows log off, bit
     * 2 allows both log off and exit, and a separate forced flag can grant exit as well.
     */
    public static class LogOffAndExit extends AccessRightsData {

        private boolean canLogOff = false;
        private boolean canExit = false;
        /**
         * Written only by setExit and never reset by init, so a forced exit survives later
         * setValue calls.
         */
        private boolean canForceExit = false;

        public LogOffAndExit() {
            super(R.string.access_logoffandexit, 3, 0, 1, true);
        }

        @Override
        public final void init(int value) {
            // The sum is above zero when either low bit is set. Value 1 gives 1 + 0 and allows log
            // off. Value 2 gives 0 + 2 and also allows it. Value 0 gives 0 and denies it.
            canLogOff = (value & 1) + (value & 2) > 0;
            // Only bit 2 grants exit: value 1 leaves it false, while values 2 and 3 set it.
            canExit = (value & 2) > 0;
        }

        public boolean canLogOff() {
            return canLogOff;
        }

        public boolean canExit() {
            // Either the configured bit or the forced flag grants exit. For example, value 1
            // together with setExit(true) still returns true.
            return canExit || canForceExit;
        }

        /**
         * Overrides the exit result from outside the stored setting. Passing false leaves the
         * result to bit 2 alone.
         */
        public void setExit(boolean canForceExit) {
            this.canForceExit = canForceExit;
        }

        @Override
        public String toString() {
            return "LogOffAndExit{" +
                    "canLogOff=" + canLogOff +
                    ", canExit=" + canExit +
                    '}';
        }
    }

    /**
     * Chooses between two keep-alive modes. Bound 1, default 1, hidden from the dialog.
     */
    public static class Connectivity extends AccessRightsData {

        private boolean TCP_KA_Only_In_Wifi = false;
        private boolean TCP_KA_In_All_Networks = false;

        public Connectivity() {
            super(R.string.access_connectivity, 1, 1, 2, false);
        }

        @Override
        public final void init(int value) {

            // For 0 or 1 exactly one flag is true. A negative value passes setValue's check, which
            // has no lower bound, and leaves both flags false.
            TCP_KA_Only_In_Wifi = value == 0;
            TCP_KA_In_All_Networks = value == 1;

        }

        public boolean need_To_Send_TCP_KA_Only_In_Wifi() {
            return TCP_KA_Only_In_Wifi;
        }

        public boolean need_To_Send_TCP_KA_In_All_Networks() {
            return TCP_KA_In_All_Networks;
        }

        @Override
        public String toString() {
            return "Connectivity{" +
                    "TCP_KA_Only_In_Wifi=" + TCP_KA_Only_In_Wifi +
                    ", TCP_KA_In_All_Networks=" + TCP_KA_In_All_Networks +
                    '}';
        }
    }

    /**
     * Bit 1 grants pageme and bit 2 grants dnd. Bound 3, default 1, shown in the dialog.
     */
    public static class Presence extends AccessRightsData {

        private boolean pageme = false;
        private boolean dnd = false;

        public Presence() {
            super(R.string.access_presence, 3, 1, 6, true);
        }

        @Override
        public final void init(int value) {

            // Value 3 sets both flags and value 2 sets only dnd. The default of 1, once written,
            // sets only pageme.
            pageme = (value & 1) > 0;
            dnd = (value & 2) > 0;
        }

        public boolean canPageme() {
            return pageme;
        }

        public boolean canDnd() {
            return dnd;
        }

        /**
         * True when at least one of the two bits was set. Of the values 0 to 3, only 0 returns
         * false.
         */
        public boolean canChangePresence() {
            return pageme || dnd;
        }

        @Override
        public String toString() {
            return "Presence{" +
                    "Capabilitiesorganization=" + pageme +
                    ", Capabilitiesgroups=" + dnd +
                    '}';
        }
    }

    /**
     * Three independent bits decoded from a setting with bound 7 and default 0.
     */
    public static class BroadcastCapabilities extends AccessRightsData {

        private boolean capabilitiesorganization = false;
        private boolean capabilitiesgroups = false;
        private boolean capabilitiestotal = false;

        public BroadcastCapabilities() {
            super(R.string.access_broadcast_capabilities, 7, 0, 32, true);
        }

        @Override
        public final void init(int value) {
            // Value 5 (4 + 1) enables organization and total but not groups. Value 2 enables
            // groups only.
            capabilitiesorganization = (value & 1) > 0;
            capabilitiesgroups = (value & 2) > 0;
            capabilitiestotal = (value & 4) > 0;
        }

        /**
         * Reads the raw value rather than the three flags. Within the accepted range 0 to 7, it is
         * true exactly when at least one flag is set.
         */
        public boolean isCapabilitiesEnabled() {
            return getValue() > 0;
        }

        public boolean isCapabilitiesgroups() {
            return capabilitiesgroups;
        }

        public boolean isCapabilitiesorganization() {
            return capabilitiesorganization;
        }

        public boolean isCapabilitiestotal() {
            return capabilitiestotal;
        }

        @Override
        public String toString() {
            return "broadCastCapabilities{" +
                    "capabilitiesorganization=" + capabilitiesorganization +
                    ", capabilitiesgroups=" + capabilitiesgroups +
                    ", capabilitiestotal=" + capabilitiestotal +
                    '}';
        }
    }

    /**
     * Single on/off switch with bound 1 and default 1, hidden from the dialog.
     */
    public static class PTTTones extends AccessRightsData {

        private boolean isEnabled = false;

        public PTTTones() {
            super(R.string.access_ptt_tones, 1, 1, 21, false);
        }

        @Override
        public final void init(int value) {

            // Any positive value enables the tone; 0 or a negative value disables it.
            isEnabled = value > 0;
        }

        public boolean canPlayNetworkConnectionTone() {
            return isEnabled;
        }

        @Override
        public String toString() {
            return "PTTTones{" +
                    "isEnabled=" + isEnabled +
                    '}';
        }

    }

    /**
     * Whether a tone is played when the PTT button is pressed.
     * -0      : no tone is played.
     * -1      : the tone is played.
     */
    public static class InSessionPTTTonePress extends AccessRightsData {

        private boolean canPlayPttToneOnPress = false;

        /**
         * Bound 1, default 1, shown in the dialog, so once the default is written the tone plays
         * on press.
         */
        public InSessionPTTTonePress() {
            super(R.string.access_ptt_tone_on_press, 1, 1, 22, true);
        }

        /**
         * Not final, unlike most overrides here, so a further subclass may replace this decoding.
         */
        @Override
        public void init(int value) {

            // Positive values enable the press tone; 0 and negative values turn it off.
            canPlayPttToneOnPress = value > 0;
        }

        public boolean canPlayPttToneOnPress() {
            return canPlayPttToneOnPress;
        }

        @Override
        public String toString() {
            return "PTTTones{" +
                    "InSessionPTTTonePress=" + canPlayPttToneOnPress +
                    '}';
        }
    }

    /**
     * Whether a tone is played when PTT is received in session.
     * -0      : no tone is played.
     * -1      : the tone is played.
     */
    public static class InSessionPTTToneReceive extends AccessRightsData {

        private boolean canPlayPttToneOnReceive = false;

        public InSessionPTTToneReceive() {
            // Bound 1, default 1 and listed in the dialog, matching the press-tone right.
            super(R.string.access_ptt_tone_on_receive, 1, 1, 23, true);
        }

        @Override
        public final void init(int value) {

            // Positive values enable the receive tone, while 0 and negative values disable it.
            canPlayPttToneOnReceive = value > 0;

        }

        public boolean canPlayPttToneOnReceive() {
            return canPlayPttToneOnReceive;
        }

        @Override
        public String toString() {
            return "PTTTones{" +
                    "InSessionPTTToneReceive=" + canPlayPttToneOnReceive +
                    '}';
        }
    }

    /**
     * On/off right for the radio channel join tone, with bound 1, default 1, shown in the dialog.
     */
    public static class RadioChannelJoinTone extends AccessRightsData {

        private boolean isEnabled = false;

        public RadioChannelJoinTone() {
            super(R.string.access_radiochanneljointone, 1, 1, 24, true);
        }

        @Override
        public final void init(int value) {

            // Any positive value turns the join tone on; 0 or less turns it off.
            isEnabled = value > 0;
        }

        public boolean needToPlayRadioJoinTone() {
            return isEnabled;
        }

        @Override
        public String toString() {
            return "RadioChannelJoinTone{" +
                    "isEnabled=" + isEnabled +
                    '}';
        }
    }

    /**
     * Whether the app is brought to the foreground when the user is in session.
     * TC56 devices always do so.
     * - 0 : don't bring to foreground
     * - 1 : bring to foreground
     */
    public static class ForegroundInSession extends AccessRightsData {

        private boolean isEnabled = false;

        public ForegroundInSession() {
            // Default 0, so once the default is applied only the model rule in the getter can
            // bring the app forward.
            super(R.string.access_foreground_in_session, 1, 0, 20, true);
        }

        @Override
        public final void init(int value) {

            isEnabled = value > 0;
        }

        /**
         * The model test runs on every call rather than once in init. It ignores case because the
         * model name is lowered first. On any other device the result is the decoded flag.
         */
        public boolean needToBringForegroundInSession() {
            if (Build.MODEL.toLowerCase().contains("tc56")) {
                return true;
            }
            return isEnabled;
        }

        @Override
        public String toString() {
            return "ForegroundInSession{" +
                    "isEnabled=" + isEnabled +
                    '}';
        }
    }

    /**
     * On/off right with bound 1 and default 0, shown in the dialog.
     */
    public static class MoreAccurteLocation extends AccessRightsData {

        private boolean isEnabled = false;

        public MoreAccurteLocation() {
            super(R.string.access_more_accurate_location, 1, 0, 19, true);
        }

        @Override
        public final void init(int value) {

            // A positive value asks for the GPS provider; 0 or less leaves it off.
            isEnabled = value > 0;
        }

        public boolean needToUseGPSProvider() {
            return isEnabled;
        }

        @Override
        public String toString() {
            return "MoreAccurteLocation{" +
                    "isEnabled=" + isEnabled +
                    '}';
        }
    }

    /**
     * On/off right with bound 1 and default 1, so vibration is on once the default is written.
     */
    public static class VibrateOnCall extends AccessRightsData {

        private boolean isEnabled = false;

        public VibrateOnCall() {
            super(R.string.access_vibrate_on_call, 1, 1, 17, true);
        }

        @Override
        public final void init(int value) {

            // Positive values enable vibration on calls; 0 and negative values disable it.
            isEnabled = value > 0;
        }

        public boolean needToVibrateOnCall() {
            return isEnabled;
        }

        @Override
        public String toString() {
            return "VibrateOnCall{" +
                    "isEnabled=" + isEnabled +
                    '}';
        }
    }

    /**
     * On/off right with bound 1 and default 1, kept out of the dialog.
     */
    public static class RemoteCameraPrivacy extends AccessRightsData {

        private boolean isEnabled = false;

        public RemoteCameraPrivacy() {
            super(R.string.access_remote_camera_privacy, 1, 1, 16, false);
        }

        @Override
        public final void init(int value) {

            // Any positive value marks remote camera privacy as enabled.
            isEnabled = value > 0;
        }

        public boolean isRemoteCameraPrivacyEnabled() {
            return isEnabled;
        }

        @Override
        public String toString() {
            return "RemoteCameraPrivacy{" +
                    "isEnabled=" + isEnabled +
                    '}';
        }
    }

    /**
     * Whether the user may place an SOS call.
     * -false  : not allowed
     * - true : allowed
     */
    public static class CallSOS  extends AccessRightsData {

        private boolean canCallSos = false;

        public CallSOS() {
            // Bound 1 and default 1, so once the default is applied SOS calls are allowed.
            super(R.string.access_call_sos, 1, 1, 15, true);
        }

        @Override
        public final void init(int value) {

            // The int setting becomes the boolean described above: positive allows the call, 0 or
            // less forbids it.
            canCallSos = value > 0;
        }

        public boolean canCallSos() {
            return canCallSos;
        }

        @Override
        public String toString() {
            return "canCallSos{" +
                    "canCallSos=" + canCallSos +
                    '}';
        }

    }
    /**
     * Whether the user may send a call alert.
     * -false  : not allowed
     * - true : allowed
     */
    public static class CallAlert extends AccessRightsData {

        private boolean canCallAlert = false;

        public CallAlert() {
            // Bound 1, default 1, shown in the dialog.
            super(R.string.access_initiate_call_alert, 1, 1, 14, true);
        }

        @Override
        public final void init(int value) {

            // A positive setting allows call alerts; 0 or a negative setting forbids them.
            canCallAlert = value > 0;
        }

        public boolean canCallAlert() {
            return canCallAlert;
        }


        @Override
        public String toString() {
            return "canCallAlert{" +
                    "canCallAlert=" + canCallAlert +
                    '}';
        }

    }

    /**
     * Quick dial right with bound 1 and default 0, hidden from the dialog.
     */
    public static class QuickDial extends AccessRightsData {

        private boolean canAllowQuickDial = false;

        public QuickDial() {
            super(R.string.access_quick_dial_str, 1, 0, 13, false);
        }

        @Override
        public final void init(int value) {

            canAllowQuickDial = value > 0;
        }

        /**
         * The result comes from the active branding alone, checked on every call. ClaroEquador
         * returns true, Telcel returns false, and any other branding returns true.
         */
        public boolean isQuickDialAllowed() {
            if (BrandingManager.getBranding() instanceof ClaroEquador)
            {
                return true;
            }
            else
            {
                if(BrandingManager.getBranding() instanceof Telcel)
                    return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "quickDial{" +
                    "quickDial=" + canAllowQuickDial +
                    '}';
        }
    }

    /**
     * This method is used to check if the caller can make 1-1 call
     * -0  : can't make one to one
     * - 1 : can make one to one call
     */
    public static class OneToOneCallSpare extends AccessRightsData {

        private boolean canAllowOneToOne = false;

        public OneToOneCallSpare() {
            // Bound 1 and default 1, so one to one calls are allowed once the default is written.
            super(R.string.access_one_to_one, 1, 1, 12, true);
        }

        @Override
        public final void init(int value) {

            // Positive values allow one to one calls; 0 and negative values do not.
            canAllowOneToOne = value > 0;
        }

        public boolean canAllowOneToOne() {
            return canAllowOneToOne;
        }

        @Override
        public String toString() {
            return "OneToOneCallSpare{" +
                    "isEnabled=" + canAllowOneToOne +
                    '}';
        }
    }

    /**
     * Bound 3 but decoded as a single on/off flag, with default 1.
     */
    public static class PTTCallPreemption extends AccessRightsData {

        private boolean is_gsm_priority = false;

        public PTTCallPreemption() {
            super(R.string.access_ptt_call_preemption, 3, 1, 8, true);
        }

        @Override
        public void init(int value) {

            // Any of 1, 2 or 3 makes isGSMCallPriority true; only 0 or a negative value makes it
            // false.
            is_gsm_priority = value > 0;
        }

        public boolean isGSMCallPriority() {
            return is_gsm_priority;
        }

        @Override
        public String toString() {
            return "PTT Priority{" +
                    "isGSMCallPriority=" + is_gsm_priority +
                    '}';
        }
    }

    /**
     * Presence state used during a phone call:
     * -0 : 0
     * -1 : 2
     * -2 : 3
     * -other value : the current state
     */
    public static class PhoneCallPresence extends AccessRightsData {

        private boolean pageMe = false;
        private boolean DND = false;

        public PhoneCallPresence() {
            // Bound 3 and default 0, hidden from the dialog.
            super(R.string.access_phone_call_presence, 3, 0, 7, false);
        }

        @Override
        public void init(int value) {
            // Bits are decoded into pageMe and DND for toString. The state mapping below works
            // from the raw value instead.
            pageMe = (value & 1) > 0;
            DND = (value & 2) > 0;
        }

        public int getStateDuringPhoneCall() {
            // Switches on the raw stored setting. Value 3, which the bound allows, falls to the
            // default branch and returns iprs_ui.state as it stands at the moment of the call.
            switch (getValue()) {
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 0:
                    return 0;
                default:
                    return iprs_ui.state;
            }
        }

        @Override
        public String toString() {
            return "PhoneCallPresence{" +
                    "pageMe=" + pageMe +
                    ", DND=" + DND +
                    '}';
        }
    }

    /**
     * Bound 3 but treated as on/off, default 1, shown in the dialog.
     */
    public static class SoftPTTButton extends AccessRightsData {

        private boolean canShowSoftPTT = false;

        public SoftPTTButton() {
            super(R.string.access_softpttbutton, 3, 1, 11, true);
        }

        @Override
        public final void init(int value) {

            // Any positive value, from 1 to 3, shows the soft PTT button; 0 or less hides it.
            canShowSoftPTT = value > 0;
        }

        public boolean canShowSoftPTT() {
            return canShowSoftPTT;
        }


        @Override
        public String toString() {
            return "SoftPTTButton{" +
                    "canShowSoftPTT=" + canShowSoftPTT +
                    '}';
        }
    }

    /**
     * Whether the user may disable location tracking.
     * -true  : may disable
     * - false : may not disable
     */
    public static class Location extends AccessRightsData {

        private boolean disableLocationTracking = false;

        public Location() {
            // Bound 1 and default 1, so once the default is applied the user may disable tracking.
            super(R.string.access_location, 1, 1, 10, true);
        }

        @Override
        public final void init(int value) {

            // A positive setting gives true; 0 or a negative setting gives false.
            disableLocationTracking = value > 0;
        }

        public boolean canDisableLocationTracking() {
            return disableLocationTracking;
        }


        @Override
        public String toString() {
            return "Location{" +
                    "disableLocationTracking=" + disableLocationTracking +
                    '}';
        }
    }

    /**
     * Wake-up service action: 1 or 2 as configured, any other value gives 0.
     */
    public static class WakeupService extends AccessRightsData {
        /**
         * Decoded action, always 0, 1 or 2 after init. It starts at 0 before any write.
         */
        private int action = 0;

        public WakeupService() {
            // Bound 3 lets the value 3 through setValue, and init then maps it to action 0.
            super(R.string.access_wake_up_service, 3, 0, 69, true);
        }

        @Override
        public final void init(int value) {
            switch (value) {
                case 1:
                    action = 1;
                    break;
                case 2:
                    action = 2;
                    break;
                default:
                    action = 0;
            }
        }

        public int getAction() {
            return action;
        }


        @Override
        public String toString() {
            return "WakeupService{" +
                    "action=" + action +
                    '}';
        }
    }

    /**
     * Audio codec mode:
     * - 1 : wide band
     * - 2 : WideBW1
     * - 3 : WideBW2
     * Any other value gives narrow band.
     */
    public static class Audio_Codec extends AccessRightsData {
        public enum AudioCodecModeValue {
            NarrowBW,
            WideBW,
            WideBW1,
            WideBW2

        }

        /**
         * Raw codec setting. It is turned into an enum only when getAudioCodecMode is called.
         */
        private int AudioCodecMode = 0;

        public Audio_Codec() {
            // Bound 7, so the values 4 to 7 are accepted and later read back as narrow band.
            super(R.string.access_AudioCodecMode, 7, 0, 28, true);
        }

        @Override
        public final void init(int value) {
            // Keeps the number unchanged. Mapping it on each read means the getter and the raw
            // value cannot disagree.
            AudioCodecMode = value;

        }

        public AudioCodecModeValue getAudioCodecMode() {
            switch (AudioCodecMode) {
                case 1:
                    return AudioCodecModeValue.WideBW;
                case 2:
                    return AudioCodecModeValue.WideBW1;
                case 3:
                    return AudioCodecModeValue.WideBW2;
                default:
                    return AudioCodecModeValue.NarrowBW;
            }
        }


        @Override
        public String toString() {
            return "AudioCodecMode{" +
                    "AudioCodecMode=" + AudioCodecMode +
                    '}';
        }
    }

    /**
     * Maximum group size from the configured value:
     * - 5   (actionValue=0)
     * - 10  (actionValue=1)
     * - 20  (actionValue=2)
     * - 50  (actionValue=3)
     * Any other value gives 5.
     */
    public static class MaxGroupSize extends AccessRightsData {
        /**
         * Starts at 0, not 5, so getSize returns 0 until the first accepted setValue.
         */
        private int groupSize = 0;

        public MaxGroupSize() {
            // Bound 3 and default 1. Writing the default gives a size of 10, and writing 3 gives
            // 50.
            super(R.string.access_group_size, 3, 1, 26, true);
        }

        @Override
        public final void init(int value) {
            switch (value) {
                case 3:
                    groupSize = 50;
                    break;
                case 2:
                    groupSize = 20;
                    break;
                case 1:
                    groupSize = 10;
                    break;
                case 0:
                default:
                    groupSize = 5;
            }
        }

        public int getSize() {
            return groupSize;
        }


        @Override
        public String toString() {
            return "MaxGroupSize{" +
                    "groupSize=" + groupSize +
                    '}';
        }
    }

    public static class Override_Icon_Assignment extends AccessRightsData {
        private boolean isEnable = false;

        public Override_Icon_Assignment() {
            // On/off right with bound 1 and default 1, hidden from the dialog.
            super(R.string.access_edit_server_ip, 1, 1, 25, false);
        }

        @Override
        public final void init(int value) {
            // Positive values grant the permission; 0 or less denies it.
            isEnable = value > 0;

        }

        public boolean hasPermission() {
            return isEnable;
        }


        @Override
        public String toString() {
            return "Override_Icon_Assignment{" +
                    "isEnable=" + isEnable +
                    '}';
        }
    }

    public static class SpeakerBoost extends AccessRightsData {
        /**
         * Raw boost level. The init parameter shares this name, so the assignment needs this to
         * reach the field.
         */
        private int valueLocal = 0;

        public SpeakerBoost() {
            // Bound 7 and default 1; any accepted number, negatives included, is stored unchanged.
            super(R.string.access_speakerboost, 7, 1, 75, true);
        }

        @Override
        public final void init(int valueLocal) {
            this.valueLocal = valueLocal;
        }

        public int getSpeakerBoostValue() {
            return valueLocal;
        }

        @Override
        public String toString() {
            return "SpeakerBoost{" +
                    "valueLocal=" + valueLocal +
                    '}';
        }
    }

    public static class SessionToRepeat extends AccessRightsData {
        /**
         * Raw repeat type, 0 before any write, returned without mapping.
         */
        private int sessionToRepeat = 0;

        public SessionToRepeat() {
            // Bound 7 and default 0, shown in the dialog.
            super(R.string.access_session_to_repeat, 7, 0, 76, true);
        }

        @Override
        public final void init(int sessionToRepeat) {
            this.sessionToRepeat = sessionToRepeat;
        }

        public int getSessionToRepeatType() {
            return sessionToRepeat;
        }

        @Override
        public String toString() {
            return "SessionToRepeat{" +
                    "sessionToRepeat=" + sessionToRepeat +
                    '}';
        }
    }

    public static class AlwaysOnTop extends AccessRightsData {
        private boolean isEnabled = false;

        public AlwaysOnTop() {
            // On/off right with bound 1 and default 0, shown in the dialog.
            super(R.string.access_alwaysontop, 1, 0, 27, true);
        }

        @Override
        public final void init(int value) {

            // A positive value keeps the client on top; 0 or less does not.
            isEnabled = value > 0;
        }

        public boolean shouldClientNeedToBeAlwaysOnTop() {
            return isEnabled;
        }

        @Override
        public String toString() {
            return "AlwaysOnTop{" +
                    "isEnabled=" + isEnabled +
                    '}';
        }
    }

    public static class HardPttButton extends AccessRightsData {

        private boolean isHardPttVolumeUp = false;
        private boolean isHardPttVolumeDown = false;
        private boolean isHardPttCameraKey = false;
        /**
         * Raw key number kept alongside the three flags so toString can show values that match no
         * flag.
         */
        private int pttHardKey = 0;

        public HardPttButton() {
            // Bound 7 and default 0, so the values 4 to 7 are accepted although no flag covers
            // them.
            super(R.string.access_hard_ptt_button, 7, 0, 33, true);
        }

        @Override
        public final void init(int intValue) {

            // At most one flag ends up true: 1 selects volume up, 2 volume down and 3 the camera
            // key. Values 0 and 4 to 7 set none of them.
            isHardPttVolumeUp = intValue == 1;
            isHardPttVolumeDown = intValue == 2;
            isHardPttCameraKey = intValue == 3;
            pttHardKey = intValue;
        }

        public boolean hardPttCameraKey() {
            return isHardPttCameraKey;
        }

        public boolean hardPttVolumeDown() {
            return isHardPttVolumeDown;
        }

        public boolean hardPttVolumeUp() {
            return isHardPttVolumeUp;
        }

        /**
         * Reads the raw value and returns true whenever it is positive, including 4 to 7 where no
         * key flag is set.
         */
        public boolean isNonePTTKey() {
            return getValue() > 0;
        }

        @Override
        public String toString() {
            return "HardPttButton{" +
                    "hardPttButton=" + pttHardKey +
                    '}';
        }
    }

    public static class UserPriorityInSession extends AccessRightsData {

        private int user_priority_in_session = 0;

        public UserPriorityInSession() {
            // Bound 15 and default 0; the priority is stored as the raw number.
            super(R.string.access_user_priority, 15, 0, 29, true);
        }

        @Override
        public final void init(int intValue) {

            // No mapping: any value accepted by setValue, negatives included, becomes the
            // priority.
            user_priority_in_session = intValue;
        }

        public int getUser_priority_in_session() {
            return user_priority_in_session;
        }

        @Override
        public String toString() {
            return "UserPriorityInSession{" +
                    "user_priority_in_session=" + user_priority_in_session +
                    '}';
        }
    }

    public static class PABManage extends AccessRightsData {
        private boolean isEnabled = false;

        public PABManage() {
            // On/off right with bound 1 and default 1, shown in the dialog.
            super(R.string.access_pab_manage, 1, 1, 30, true);
        }

        @Override
        public final void init(int value) {

            // Positive values let the user modify the address book.
            isEnabled = value > 0;
        }

        public boolean canModifyAddressBook() {
            return isEnabled;
        }

        @Override
        public String toString() {
            return "PABManage{" +
                    "isEnabled=" + isEnabled +
                    '}';
        }
    }

    public static class Speaker_Turn_On_Off extends AccessRightsData {

        private boolean isEnabled = false;

        public Speaker_Turn_On_Off() {
            // On/off right with bound 1 and default 1, shown in the dialog.
            super(R.string.access_speaker_turn_on_off, 1, 1, 31, true);
        }

        @Override
        public final void init(int value) {

            // A positive value lets the user change the speaker state.
            isEnabled = value > 0;
        }

        public boolean canModifySpeakerState() {
            return isEnabled;
        }

        @Override
        public String toString() {
            return "Speaker_Turn_On_Off{" +
                    "isEnabled=" + isEnabled +
                    '}';
        }
    }

    public static class MicrophoneSource extends AccessRightsData {

        private boolean MicrophoneSourceMic = false;

        public MicrophoneSource() {
            // Bound 1 and default 1, shown in the dialog.
            super(R.string.access_microphone_source, 1, 1, 18, true);
        }

        @Override
        public final void init(int value) {

            MicrophoneSourceMic = value > 0;
        }

        public boolean IsMicrophoneSourceMic() {
            return MicrophoneSourceMic;
        }

        /**
         * Changes the flag without touching the raw value, so getValue can differ from the flag
         * until the next accepted setValue overwrites it.
         */
        public void setMicrophoneSourceMic(boolean enable) {
            this.MicrophoneSourceMic = enable;
        }

        @Override
        public String toString() {
            return "MicrophoneSource{" +
                    "MicrophoneSourceMic=" + MicrophoneSourceMic +
                    '}';
        }
    }

    public static class IMCapability extends AccessRightsData {

        private boolean one_to_one = false;
        private boolean radio = false;
        private boolean broadcast = false;

        public IMCapability() {
            // Bound 7 and default 4. Once the default is written, all three flags are true because
            // every mask below includes bit 4.
            super(R.string.access_im_capability, 7, 4, 9, true);
        }

        @Override
        public void init(int value) {
            // The masks overlap: one to one needs bit 1 or bit 4, radio needs bit 2 or bit 4, and
            // broadcast needs bit 4. For example, value 1 enables only one to one, value 2 only
            // radio, and value 4 all three.
            one_to_one = (value & 5) > 0;
            radio = (value & 6) > 0;
            broadcast = (value & 4) > 0;
        }

        public boolean canOne_to_one() {
            return one_to_one;
        }

        public boolean canRadio() {
            return radio;
        }

        public boolean canBroadcast() {
            return broadcast;
        }

        /**
         * Types -2 and -1 follow the one to one flag, types 1 and 2 follow the radio flag, and
         * every other type, 0 included, is allowed.
         */
        public boolean canSendIMToType(int userType) {
            if (userType == -2 || userType == -1) {
                return canOne_to_one();
            } else if (userType == 1 || userType == 2) {
                return canRadio();
            }
            return true;
        }


        @Override
        public String toString() {
            return "IMCapability{" +
                    "one_to_one=" + one_to_one +
                    ", radio=" + radio +
                    ", broadcast=" + broadcast +
                    '}';
        }
    }

    public static class RadioChannelGroup extends AccessRightsData {

        private boolean isRadioChannelAllowed = false;

        public RadioChannelGroup() {
            // On/off right with bound 1 and default 1, shown in the dialog.
            super(R.string.access_radiochannelgroup, 1, 1, 5, true);
        }

        @Override
        public void init(int value) {

            // Any positive value allows radio channels; 0 or less forbids them.
            isRadioChannelAllowed = value > 0;
        }


        public boolean isRadioChannelAllowed() {
            return isRadioChannelAllowed;
        }


        @Override
        public String toString() {
            return "RadioChannelGroup{" +
                    "isRadioChannelAllowed=" + isRadioChannelAllowed +
                    '}';
        }
    }

    public static class AdhocGroup extends AccessRightsData {

        private boolean canDoAdHoc = false;

        public AdhocGroup() {
            // On/off right with bound 1 and default 1, shown in the dialog.
            super(R.string.access_adhoc_group, 1, 1, 4, true);
        }

        @Override
        public void init(int value) {

            // A positive setting allows ad hoc groups; 0 or less does not.
            canDoAdHoc = value > 0;
        }

        public boolean canDoAdHoc() {
            return canDoAdHoc;
        }

        @Override
        public String toString() {
            return "AdhocGroup{" +
                    "canDoAdHoc=" + canDoAdHoc +
                    '}';
        }
    }

    public static class PersonalGroup extends AccessRightsData {

        private boolean canCreatePersonalGroup = false;

        public PersonalGroup() {
            // On/off right with bound 1 and default 1, shown in the dialog.
            super(R.string.access_personal_group, 1, 1, 3, true);
        }

        @Override
        public void init(int value) {

            // Positive values allow creating a personal group.
            canCreatePersonalGroup = value > 0;
        }

        public boolean canCreatePersonalGroup() {
            return canCreatePersonalGroup;
        }

        @Override
        public String toString() {
            return "canCreatePersonalGroup{" +
                    "canCreatePersonalGroup=" + canCreatePersonalGroup +
                    '}';
        }
    }

    public static class RemoteCameraAccess extends AccessRightsData {
        private boolean hasRemoteCamera = false;

        public RemoteCameraAccess() {
            // Bound 1 and default 0, so remote camera control starts disabled.
            super(R.string.access_camera, 1, 0, 13, true);
        }

        @Override
        public void init(int value) {

            // A positive value grants remote camera control.
            hasRemoteCamera = value > 0;
        }

        public boolean hasRemoteCameraControl() {
            return hasRemoteCamera;
        }

        @Override
        public String toString() {
            return "hasRemoteCamera{" +
                    "hasRemoteCamera=" + hasRemoteCamera +
                    '}';
        }
    }

    public static class LWAlarmsType extends AccessRightsData {

        private int lwAlarmsType = 0;

        public LWAlarmsType() {
            // Bound 2 and default 0, shown in the dialog.
            super(R.string.lw_alarms_type, 2, 0, 74, true);
        }

        @Override
        public final void init(int value) {

            lwAlarmsType = value;
        }

        public LWAlarmsTypeValue getLWAlarms() {
            // Value 1 gives MAN_DOWN and 2 gives LW. Value 0, the default, or any negative value
            // gives LW_WITH_MAN_DOWN.
            switch (lwAlarmsType) {
                case 1:
                    return LWAlarmsTypeValue.MAN_DOWN;
                case 2:
                    return LWAlarmsTypeValue.LW;
                default:
                    return LWAlarmsTypeValue.LW_WITH_MAN_DOWN;
            }
        }

        public enum LWAlarmsTypeValue {
            LW_WITH_MAN_DOWN,
            MAN_DOWN,
            LW
        }


        @Override
        public String toString() {
            return "LWAlarms{" +
                    "LWAlarms=" + lwAlarmsType +
                    '}';
        }
    }

    public static class CarMode extends AccessRightsData {

        private int carMode = 0;

        public CarMode() {
            // Bound 2 and default 0, shown in the dialog.
            super(R.string.car_mode, 2, 0, 72, true);
        }

        @Override
        public final void init(int value) {

            carMode = value;
        }

        public CarModeValue getCarMode() {
            // Value 1 forces car mode and 2 disables it. Value 0 and negative values give Auto.
            switch (carMode) {
                case 1:
                    return CarModeValue.Force;
                case 2:
                    return CarModeValue.None;
                default:
                    return CarModeValue.Auto;
            }
        }

        public enum CarModeValue {
            Auto,
            Force,
            None
        }

        @Override
        public String toString() {
            return "CarMode{" +
                    "carMode=" + carMode +
                    '}';
        }
    }

    public static class TimeStampMode extends AccessRightsData {

        private boolean NONE = false;
        private boolean IM_ONLY = false;
        private boolean WFM_LW = false;
        private boolean ALL = false;

        public TimeStampMode() {
            // Bound 3 and default 0, shown in the dialog.
            super(R.string.time_stamp, 3, 0, 73, true);
        }

        @Override
        public final void init(int value) {
            // All four flags are cleared first, so exactly one is true after init even when an
            // earlier call set a different flag.
            NONE = IM_ONLY = WFM_LW = ALL = false;
            // Value 1 gives IM_ONLY, 2 gives WFM_LW and 3 gives ALL. Value 0 and negative values
            // give NONE.
            switch (value) {
                case 1:
                    IM_ONLY = true;
                    break;
                case 2:
                    WFM_LW = true;
                    break;
                case 3:
                    ALL = true;
                    break;
                default:
                    NONE = true;
            }
        }

        public boolean isALL() {
            return ALL;
        }

        public boolean isIM_ONLY() {
            return IM_ONLY;
        }

        public boolean isNONE() {
            return NONE;
        }

        public boolean isWFM_LW() {
            return WFM_LW;
        }

        @Override
        public String toString() {
            return "TimeStampMode{" +
                    "NONE=" + NONE +
                    ", IM_ONLY=" + IM_ONLY +
                    ", WFM_LW=" + WFM_LW +
                    ", ALL=" + ALL +
                    '}';
        }
    }

    public static class JitterBufferAudio extends AccessRightsData {

        /**
         * Starts at 3 so toString shows a figure before any write.
         */
        private int valueBuffer = 3;

        public JitterBufferAudio() {
            // Bound 3 and default 0, shown in the dialog.
            super(R.string.access_jitter_buffer, 3, 0, 70, true);
        }

        @Override
        public void init(int value) {
            // Value 1 gives 5, 2 gives 9 and 3 gives 15. Value 0 or a negative value gives 3.
            switch (value) {
                case 1:
                    valueBuffer = 5;
                    break;
                case 2:
                    valueBuffer = 9;
                    break;
                case 3:
                    valueBuffer = 15;
                    break;
                default:
                    valueBuffer = 3;
            }
        }

        public int getJiterBufferAudioValue() {
            // Recomputes from the raw value on every call and stores the result in valueBuffer, so
            // toString afterwards shows the getter's figure. Value 1 returns 5, value 2 returns 9,
            // value 3 returns 16, and anything else returns 3.
            switch (getValue()) {
                case 1:
                    valueBuffer = 5;
                    return 5;
                case 2:
                    valueBuffer = 9;
                    return 9;
                case 3:
                    valueBuffer = 16;
                    return 16;
                default:
                    valueBuffer = 3;
                    return 3;
            }
        }


        @Override
        public String toString() {
            return "JitterBufferAudio{" +
                    "valueBuffer=" + valueBuffer +
                    '}';
        }
    }

    public static class WFMCapability extends AccessRightsData {

        private int valuePhase = 0;

        public WFMCapability() {
            // Bound 1 and default 0; the setting is stored unchanged as the user type.
            super(R.string.select_wfm_phase, 1, 0, 63, true);
        }

        @Override
        public void init(int value) {

            valuePhase = value;
        }

        public int getWFMUserTypeValue() {
            return valuePhase;
        }

        @Override
        public String toString() {
            return "WFM CAPABILITY{" +
                    "value=" + valuePhase +
                    '}';
        }
    }

    public static class LoneWorkerCapability extends AccessRightsData {
        /**
         * Starts true, so the worker feature counts as supported until a setting of 0 or less is
         * written.
         */
        private boolean isEnabled = true;

        public LoneWorkerCapability() {
            // Bound 1 and default 1, shown in the dialog.
            super(R.string.access_lone_worker_capability, 1, 1, 78, true);
        }

        @Override
        public void init(int value) {

            isEnabled = value > 0;
        }

        public boolean isLoneWorkerSupported() {
            return isEnabled;
        }


        @Override
        public String toString() {
            return "LoneWorker CAPABILITY{" +
                    "value=" + isEnabled +
                    '}';
        }
    }

    public static class PttBlock extends AccessRightsData {

        private boolean isEnabled = false;

        public PttBlock() {
            // On/off right with bound 1 and default 0, shown in the dialog.
            super(R.string.access_ptt_block, 1, 0, 61, true);
        }

        @Override
        public final void init(int value) {

            // A positive value blocks PTT; 0 or less leaves it usable.
            isEnabled = value > 0;
        }

        public boolean isPttBlock() {
            return isEnabled;
        }

        @Override
        public String toString() {
            return "PTTBLOCK{" +
                    "isEnabled=" + isEnabled +
                    '}';
        }
    }

    public static class EnableShowMap extends AccessRightsData {

        private boolean isEnabled = false;

        public EnableShowMap() {
            // On/off right with bound 1 and default 0, shown in the dialog.
            super(R.string.show_map, 1, 0, 62, true);
        }

        @Override
        public final void init(int value) {

            // Positive values enable showing the map.
            isEnabled = value > 0;
        }

        public boolean isEnableShowMap() {
            return isEnabled;
        }

        @Override
        public String toString() {
            return "EnableShowMap{" +
                    "isEnabled=" + isEnabled +
                    '}';
        }
    }

    public static class EnableViewGroupMembers extends AccessRightsData {

        /**
         * Starts true, so members are viewable before any setting arrives.
         */
        private boolean isEnableViewGroupMembers = true;

        public EnableViewGroupMembers() {
            super(R.string.access_view_group_members, 1, 1, 60, true);
        }

        @Override
        public final void init(int value) {

            // Uses a not-zero test rather than greater than zero, so a negative value, which
            // setValue accepts, also enables viewing.
            isEnableViewGroupMembers = value != 0;
        }

        public boolean isEnableViewGroupMembers() {
            return isEnableViewGroupMembers;
        }

        @Override
        public String toString() {
            return "EnableViewGroupMembers =" + isEnableViewGroupMembers;
        }

    }

    public static class EnableEditGroups extends AccessRightsData {

        private boolean isEnableEditGroups = false;

        public EnableEditGroups() {
            // Bound 1 and default 0, shown in the dialog.
            super(R.string.access_enableeditGroups, 1, 0, 50, true);
        }

        @Override
        public final void init(int value) {

            // A not-zero test, so any accepted value other than 0, negatives included, enables
            // editing.
            isEnableEditGroups = value != 0;
        }

        public boolean isEnableEditGroups() {
            return isEnableEditGroups;
        }

        @Override
        public String toString() {
            return "EnableEditGroups =" + isEnableEditGroups;
        }
    }

    public static class EnableCallWaitPopup extends AccessRightsData {

        private boolean isEnableCallWaitpopup = false;

        public EnableCallWaitPopup() {
            // Bound 1 and default 0, shown in the dialog.
            super(R.string.access_enablecallwaitpopup, 1, 0, 59, true);
        }

        @Override
        public final void init(int value) {

            // Any value other than 0 enables the call wait popup.
            isEnableCallWaitpopup = value != 0;
        }

        public boolean isEnableCallWaitpopup() {
            return isEnableCallWaitpopup;
        }

        @Override
        public String toString() {
            return "EnableCallWaitPopup{" +
                    "isEnableCallWaitpopup=" + isEnableCallWaitpopup +
                    '}';
        }

    }

    public static class BlockRadioGroupPopup extends AccessRightsData {

        private boolean isEnabled = false;

        public BlockRadioGroupPopup() {
            // On/off right with bound 1 and default 0, shown in the dialog.
            super(R.string.block_radio_group_popup, 1, 0, 57, true);
        }

        @Override
        public final void init(int value) {

            // A positive value blocks the popup; 0 or less does not.
            isEnabled = value > 0;
        }

        public boolean getBlockRadioGroupPopup() {
            return isEnabled;
        }

        @Override
        public String toString() {
            return "BlockRadioGroupPopup{" +
                    "isEnabled=" + isEnabled +
                    '}';
        }

    }

    public static class DisableAdHocForEmergencyGroup extends AccessRightsData {
        private boolean isDisable = false;

        public DisableAdHocForEmergencyGroup() {
            // On/off right with bound 1 and default 0, shown in the dialog.
            super(R.string.disable_adhoc_for_emergency_group, 1, 0, 58, true);
        }

        @Override
        public final void init(int value) {
            // Positive values turn on the disable flag for emergency ad hoc groups.
            isDisable = value > 0;
        }

        public boolean getDisableAdHocForEmergencyGroup() {
            return isDisable;
        }

        @Override
        public String toString() {
            return "DisableAdHocForEmergencyGroup{" +
                    "isDisable=" + isDisable +
                    '}';
        }
    }

    public static class MediaEnable extends AccessRightsData {
        private boolean isMediaEnable = false;

        public MediaEnable() {
            // Bound 1 and default 1, so media sending is allowed once the default is written.
            super(R.string.access_media, 1, 1, 56, true);
        }

        @Override
        public final void init(int value) {
            // Not-zero test: any accepted value except 0 allows media.
            isMediaEnable = value != 0;
        }

        public boolean canSendMedia() {
            return isMediaEnable;
        }

        @Override
        public String toString() {
            return "isMediaEnable =" + isMediaEnable;
        }
    }

    public static class ManDown extends AccessRightsData {
        private boolean isManDownAllow = false;

        public ManDown() {
            // Bound 1 and default 0, shown in the dialog.
            super(R.string.access_man_down, 1, 0, 55, true);
        }

        @Override
        public final void init(int value) {
            // Only exactly 1 allows man down; 0 and negative values do not.
            isManDownAllow = value == 1;
        }

        public boolean isManDownAllow() {
            return isManDownAllow;
        }

        @Override
        public String toString() {
            return "Man Down =" + isManDownAllow;
        }
    }

    public static class VibrateOnGroup extends AccessRightsData {
        private boolean canVibrateOnGroup = false;

        public VibrateOnGroup() {
            // Bound 1 and default 0, shown in the dialog.
            super(R.string.access_VibrateOnGroup, 1, 0, 54, true);
        }

        @Override
        public final void init(int value) {
            // Any value other than 0 enables vibration for group calls.
            canVibrateOnGroup = value != 0;
        }

        public boolean canVibrateOnGroup() {
            return canVibrateOnGroup;
        }

        @Override
        public String toString() {
            return "canVibrateOnGroup =" + canVibrateOnGroup;
        }
    }

    public static class EnableMicrophoneUseSelected extends AccessRightsData {
        private boolean isEnableMicrophoneUseSelected = false;

        public EnableMicrophoneUseSelected() {
            // Bound 1 and default 0, shown in the dialog.
            super(R.string.Security_enable_microphone_use_selected_apps, 1, 0, 53, true);
        }

        @Override
        public final void init(int value) {
            // A not-zero test, so negative values also enable the setting.
            isEnableMicrophoneUseSelected = value != 0;
        }

        public boolean isEnableMicrophoneUseSelected() {
            return isEnableMicrophoneUseSelected;
        }

        @Override
        public String toString() {
            return "EnableMicrophoneUseSelected =" + isEnableMicrophoneUseSelected;
        }
    }

    public static class EnableMicrophoneMonitoringOnPTT extends AccessRightsData {
        private boolean isEnableMicrophoneMonitoringOnPTT = false;

        public EnableMicrophoneMonitoringOnPTT() {
            // Bound 1 and default 0, shown in the dialog.
            super(R.string.Security_enable_microphone_monitoring_, 1, 0, 52, true);
        }

        @Override
        public final void init(int value) {
            // Any accepted value other than 0 enables monitoring on PTT.
            isEnableMicrophoneMonitoringOnPTT = value != 0;
        }

        public boolean isEnableMicrophoneMonitoringOnPTT() {
            return isEnableMicrophoneMonitoringOnPTT;
        }

        @Override
        public String toString() {
            return "EnableMicrophoneMonitoringOnPTT =" + isEnableMicrophoneMonitoringOnPTT;
        }
    }

    public static class EnableMicrophoneMonitor extends AccessRightsData {
        private boolean isEnableMicrophoneMonitor = false;

        public EnableMicrophoneMonitor() {
            // Bound 1 and default 0, shown in the dialog.
            super(R.string.Security_enable_microphone_monitoring, 1, 0, 51, true);
        }

        @Override
        public final void init(int value) {
            // Not-zero test, so 1 and any negative value enable monitoring.
            isEnableMicrophoneMonitor = value != 0;
        }

        public boolean isEnableMicrophoneMonitor() {
            return isEnableMicrophoneMonitor;
        }

        @Override
        public String toString() {
            return "EnableMicrophoneMonitor =" + isEnableMicrophoneMonitor;
        }
    }

    public static class AGCControl extends AccessRightsData {
        private boolean isAGCControlAllow = false;

        public AGCControl() {
            // Bound 1 and default 0, shown in the dialog.
            super(R.string.access_AGC_Control, 1, 0, 64, true);
        }

        @Override
        public final void init(int value) {
            // True only for exactly 1, the one positive value the bound lets through.
            isAGCControlAllow = value == 1;
        }

        public boolean isAGCControlAllow() {
            return isAGCControlAllow;
        }

        @Override
        public String toString() {
            return "AGC Control =" + isAGCControlAllow;
        }
    }

    public static class NoiseSuppression extends AccessRightsData {
        private boolean isNoiseSuppressionAllow = false;

        public NoiseSuppression() {
            // Bound 1 and default 0, shown in the dialog.
            super(R.string.access_NoiseSuppression, 1, 0, 65, true);
        }

        @Override
        public final void init(int value) {
            // Noise suppression is allowed only when the setting is exactly 1.
            isNoiseSuppressionAllow = value == 1;
        }

        public boolean isNoiseSuppressionAllow() {
            return isNoiseSuppressionAllow;
        }

        @Override
        public String toString() {
            return "Noise Suppression =" + isNoiseSuppressionAllow;
        }
    }

    public static class AudioCodecAutomatic extends AccessRightsData {
        private boolean isAudioCodecAutomaticAllow = false;

        public AudioCodecAutomatic() {
            // Bound 1 and default 0, shown in the dialog.
            super(R.string.access_AudioCodeAutomatic, 1, 0, 66, true);
        }

        @Override
        public final void init(int value) {
            // Automatic codec selection is allowed only for a value of exactly 1.
            isAudioCodecAutomaticAllow = value == 1;
        }

        public boolean isAudioCodecAutomaticAllow() {
            return isAudioCodecAutomaticAllow;
        }

        @Override
        public String toString() {
            return "Audio Codec Automatic =" + isAudioCodecAutomaticAllow;
        }
    }

    public static class SendDebugLogToServer extends AccessRightsData {
        /**
         * Starts false and changes only through init.
         */
        private boolean isDebugLogToServer;

        /**
         * Protected, so it can be created only from this package or a subclass. The bound of 0
         * turns off setValue's upper check, so any integer is accepted.
         */
        protected SendDebugLogToServer() {
            super(0, 0, 0, 0, false);
        }

        public boolean getActivateDebugLog() {
            return isDebugLogToServer;
        }

        @Override
        public final void init(int value) {
            // Any positive value activates the debug log flag.
            isDebugLogToServer = value > 0;

        }


        @Override
        public String toString() {
            return "SendDebugLogToServer{" +
                    "SendDebugLogToServer =" + isDebugLogToServer +
                    '}';
        }
    }

    public static class ManDownGraceTime extends AccessRightsData {
        /**
         * Grace periods in milliseconds, selected by index: 0 gives 15000, 1 gives 30000, 2 gives
         * 45000 and 3 gives 60000.
         */
        private int[] graceTimes = {15 * 1000, 30 * 1000, 45 * 1000, 60 * 1000};
        /**
         * Holds milliseconds despite its name; toString divides by 1000 to print seconds.
         */
        private int timeInSec = 15 * 1000;

        public ManDownGraceTime() {
            super(R.string.access_man_down_grace, 7, 0, 67, true);
        }

        @Override
        public final void init(int value) {
            // Out-of-range indexes fall back to the first entry. Value 2 gives 45000, while value
            // 5, allowed by the bound of 7, gives 15000.
            timeInSec = (value >= 0 && value < graceTimes.length) ? graceTimes[value] : graceTimes[0];
        }

        public int getManDownGraceTime() {
            return timeInSec;
        }


        @Override
        public String toString() {
            return "MD Grace Time  =" + timeInSec / 1000 + "Sec";
        }
    }

    public static class ManDownSensitivity extends AccessRightsData {
        private int sensitiveSize = 0;

        public ManDownSensitivity() {
            // Bound 2 and default 0; the sensitivity is kept as the raw number.
            super(R.string.access_man_down_sensitivity, 2, 0, 71, true);
        }

        @Override
        public final void init(int value) {
            // Stored unchanged, so negative values accepted by setValue pass straight through.
            sensitiveSize = value;
        }

        public int getSensitiveSize() {
            return sensitiveSize;
        }


        @NonNull
        @Override
        public String toString() {
            return "Man Down sensitiveSize =" + sensitiveSize;
        }
    }

    public static class AutoRecovery extends AccessRightsData {
        private boolean autoRecovery;

        /**
         * All metadata comes from the caller, so the bound, default and dialog flag are decided
         * where the object is created.
         */
        public AutoRecovery(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean getautoRecoveryMechanism() {
            return autoRecovery;
        }

        @Override
        public final void init(int value) {
            // Ignores the given value. The flag comes only from whether the device model contains
            // "rg220ex" (case ignored), checked when a value is written, and it stays false before
            // any write.
            autoRecovery = Build.MODEL.toLowerCase().contains("rg220ex");
        }

        @NonNull
        @Override
        public String toString() {
            return "AutoRecovery{" +
                    "AutoRecovery =" + autoRecovery +
                    '}';
        }

    }

    public static class ActivateDebugLog extends AccessRightsData {
        private boolean isActivateDebugLog;

        /**
         * Pass-through constructor; the creator chooses the bound and default that setValue will
         * enforce.
         */
        public ActivateDebugLog(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean getActivateDebugLog() {
            return isActivateDebugLog;
        }

        @Override
        public final void init(int value) {
            // A positive value activates the debug log; 0 or less deactivates it.
            isActivateDebugLog = value > 0;
        }


        @NonNull
        @Override
        public String toString() {
            return "ActivateDebugLog{" +
                    "ActivateDebugLog =" + isActivateDebugLog +
                    '}';
        }
    }

    public static class SMART_VOLUME extends AccessRightsData {
        private boolean isSmartVolume;

        /**
         * Metadata is supplied entirely by the caller.
         */
        public SMART_VOLUME(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean isSmartVolume() {
            return isSmartVolume;
        }

        @Override
        public final void init(int value) {
            // Smart volume is on for any positive setting.
            isSmartVolume = value > 0;
        }


        @NonNull
        @Override
        public String toString() {
            return "SmartVolume{" +
                    "SmartVolume =" + isSmartVolume +
                    '}';
        }
    }

    public static class AutoAcceptVideoCall extends AccessRightsData {
        private boolean isAutoAcceptVideoCall;

        /**
         * Pass-through constructor; the bound and dialog flag come from the creator.
         */
        public AutoAcceptVideoCall(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean isAutoAcceptVideoCall() {
            return isAutoAcceptVideoCall;
        }

        @Override
        public final void init(int value) {
            // A positive value enables auto accept for video calls.
            isAutoAcceptVideoCall = value > 0;
        }


        @NonNull
        @Override
        public String toString() {
            return "AutoAcceptVideoCall{" +
                    "AutoAcceptVideoCall =" + isAutoAcceptVideoCall +
                    '}';
        }
    }

    public static class QuickDialIsDefault extends AccessRightsData {
        private boolean isQuickDialIsDefault;

        /**
         * Metadata is supplied by the caller.
         */
        public QuickDialIsDefault(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean getisQuickDialIsDefault() {
            return isQuickDialIsDefault;
        }

        @Override
        public final void init(int value) {
            // Decided once, when the value is written. It needs a positive value, and then it is
            // blocked only when the device is a mobile car device and also wider than tall at that
            // moment. For example, value 1 on such a device gives false, and the same value on a
            // phone gives true.
            isQuickDialIsDefault = value > 0 && (!DeviceModel.isMobileCar() || !JalsaNoMain.getWidthBiggerThanHeight());
        }


        @NonNull
        @Override
        public String toString() {
            return "QuickDialIsDefault{" +
                    "QuickDialIsDefault =" + isQuickDialIsDefault +
                    '}';
        }
    }

    public static class DisconnectionTone extends AccessRightsData {
        private boolean playDisconnectionTone;

        /**
         * Pass-through constructor; the caller sets the bound and default.
         */
        public DisconnectionTone(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean playDisconnectionTone() {
            return playDisconnectionTone;
        }

        @Override
        public final void init(int value) {
            // Positive values enable the disconnection tone.
            playDisconnectionTone = value > 0;

        }


        @NonNull
        @Override
        public String toString() {
            return "Disconnect Tone{" +
                    "Disconnect Tone =" + playDisconnectionTone +
                    '}';
        }
    }

    public static class EncryptionMode extends AccessRightsData {
        private boolean isEncryptionMode;

        /**
         * Metadata comes from the caller.
         */
        public EncryptionMode(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean isEncryptionMode() {
            return isEncryptionMode;
        }

        @Override
        public final void init(int value) {
            // A positive value turns encryption mode on.
            isEncryptionMode = value > 0;

        }


        @NonNull
        @Override
        public String toString() {
            return "Encryption Mode =" + isEncryptionMode;
        }
    }

    public static class MultiChannel extends AccessRightsData {
        private boolean isMultiChannel;

        /**
         * Metadata comes from the caller.
         */
        public MultiChannel(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean isMultiChannelAllowed() {
            return isMultiChannel;
        }

        @Override
        public final void init(int value) {
            // Multiple channels are allowed for any positive setting.
            isMultiChannel = value > 0;

        }


        @NonNull
        @Override
        public String toString() {
            return "MultiChannel =" + isMultiChannel;
        }
    }

    public static class LocalCallRecording extends AccessRightsData {
        private boolean isEnableRecording;

        /**
         * Pass-through constructor; bound and default are chosen by the creator.
         */
        public LocalCallRecording(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean isEnableRecording() {
            // Device checks run on every call and return false on the listed device families,
            // whatever the setting. On any other device the decoded flag decides.
            if (DeviceModel.isAllScreenLessDevices() || DeviceModel.isE880Device() || DeviceModel.is780EteraDevice())
                return false;
            return isEnableRecording;
        }

        @Override
        public final void init(int value) {
            // A positive value enables recording, subject to the device checks in the getter.
            isEnableRecording = value > 0;

        }


        @NonNull
        @Override
        public String toString() {
            return "Enable Recording  =" + isEnableRecording;
        }
    }

    public static class EmergencyModeRing extends AccessRightsData {
        private boolean isEmergencyModeRing;

        /**
         * Metadata comes from the caller.
         */
        public EmergencyModeRing(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean getIsEmergencyModeRing() {
            // On the listed screenless device families this returns true whatever the setting.
            // Elsewhere the decoded flag decides.
            if (DeviceModel.isScreenLessWithLCDDevices() || DeviceModel.isScreenLessDevices() || DeviceModel.isInricoScreenLessDevices()) {
                return true;
            }
            return isEmergencyModeRing;
        }

        @Override
        public final void init(int value) {
            // Positive values enable the emergency ring, subject to the device override in the
            // getter.
            isEmergencyModeRing = value > 0;

        }


        @NonNull
        @Override
        public String toString() {
            return "Emergency Mode Ring =" + isEmergencyModeRing;
        }
    }

    public static class EmergencyToneDuration extends AccessRightsData {
        private boolean isEmergencyToneDurationShortPress;

        /**
         * Pass-through constructor; the creator sets the bound and default.
         */
        public EmergencyToneDuration(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean getIsEmergencyToneDurationShortPress() {
            return isEmergencyToneDurationShortPress;
        }

        @Override
        public final void init(int value) {
            // A positive value selects the short press duration.
            isEmergencyToneDurationShortPress = value > 0;

        }


        @NonNull
        @Override
        public String toString() {
            return "Emergency Tone Duration Short=" + isEmergencyToneDurationShortPress;
        }
    }

    public static class SendEmergencyAlertShortPress extends AccessRightsData {
        private boolean isSendEmergencyAlertShortPress;

        /**
         * Metadata comes from the caller.
         */
        public SendEmergencyAlertShortPress(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean getIsSendEmergecyAlertShortPress() {
            return isSendEmergencyAlertShortPress;
        }

        @Override
        public final void init(int value) {
            // Any positive setting sends the emergency alert on a short press.
            isSendEmergencyAlertShortPress = value > 0;

        }


        @NonNull
        @Override
        public String toString() {
            return "Send Emergency Alert Short Press =" + isSendEmergencyAlertShortPress;
        }
    }

    public static class DisableIncomingEmergencySound extends AccessRightsData {
        private boolean isDisableIncomingEmergencySound;

        /**
         * Pass-through constructor; bound and default come from the creator.
         */
        public DisableIncomingEmergencySound(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean getisDisableIncomingEmergencySound() {
            return isDisableIncomingEmergencySound;
        }

        @Override
        public final void init(int value) {
            // A positive value disables the incoming emergency sound.
            isDisableIncomingEmergencySound = value > 0;

        }


        @NonNull
        @Override
        public String toString() {
            return "Disable Incoming Emergency Sound =" + isDisableIncomingEmergencySound;
        }
    }

    public static class MuteEmergencyIncomingPttTone extends AccessRightsData {
        private boolean isMuteEmergencyIncomingPttTone;

        /**
         * Metadata comes from the caller.
         */
        public MuteEmergencyIncomingPttTone(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean getIsMuteEmergencyIncomingPttTone() {
            return isMuteEmergencyIncomingPttTone;
        }

        @Override
        public final void init(int value) {
            // Positive values mute the incoming PTT tone during an emergency.
            isMuteEmergencyIncomingPttTone = value > 0;

        }


        @NonNull
        @Override
        public String toString() {
            return "Mute Emergency Incoming Ptt Tone =" + isMuteEmergencyIncomingPttTone;
        }
    }

    public static class ENABLE_VIDEO_CALL extends AccessRightsData {
        private boolean isEnableVideoCall;

        /**
         * Pass-through constructor; bound and default come from the creator.
         */
        public ENABLE_VIDEO_CALL(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean getEnableVideoCall() {
            return isEnableVideoCall;
        }

        @Override
        public final void init(int value) {
            // A positive value enables video calls.
            isEnableVideoCall = value > 0;
        }


        @NonNull
        @Override
        public String toString() {
            return "isEnableVideoCall{" +
                    "isEnableVideoCall =" + isEnableVideoCall +
                    '}';
        }
    }

    public static class LiteModeApp extends AccessRightsData {
        /**
         * Initial values show the call log, quick dial and messages, and leave hide-all and lite
         * mode off, until the first accepted setValue overwrites all five.
         */
        private boolean hideAll = false, calllogShow = true, quickDialShow = true,messageShow = true, liteMode = false;

        public LiteModeApp() {
            // Five bits, so the bound is 31; default 0, shown in the dialog.
            super(R.string.lite_mode, 31, 0, 82, true);
        }

        @Override
        public final void init(int value) {
            // Bit 1 hides all, bit 2 shows the call log, bit 4 shows messages, bit 8 shows quick
            // dial and bit 16 turns on lite mode. For example, value 10 (8 + 2) shows the call log
            // and quick dial only.
            hideAll = (value & 1) > 0;
            calllogShow = (value & 2) > 0;
            messageShow = (value & 4) > 0;
            quickDialShow = (value & 8) > 0;
            liteMode = (value & 16) > 0;
        }

        public boolean isEnableMessagingMode(){
            return messageShow;
        }

        public boolean isCallLogMode(){
            return calllogShow;
        }

        public boolean isEnableQuickDial(){
            return quickDialShow;
        }

        public boolean isHideAll(){
            return hideAll;
        }

        public boolean isLiteMode(){
            return liteMode;
        }

        public boolean isLiteModeEnabled(){
            // Reads the raw value, so any positive setting counts as enabled, even one without bit
            // 16.
            return getValue() > 0;
        }

        @NonNull
        @Override
        public String toString() {
            return "LiteModeApp{" +
                    "hideAll=" + hideAll +
                    ", calllogShow=" + calllogShow +
                    ", quickDialShow=" + quickDialShow +
                    ", liteMode=" + liteMode +
                    ", messageShow=" + messageShow +
                    '}';
        }

    }

    public static class KnobButtonConfo extends AccessRightsData {
        private boolean changeable;

        /**
         * Pass-through constructor; bound and default come from the creator.
         */
        public KnobButtonConfo(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean canChange(){
            return changeable;
        }

        @Override
        public final void init(int value) {
            // A positive value makes the knob button changeable.
            changeable = value > 0;
        }

        @NonNull
        @Override
        public String toString() {
            return "KnobButtonConfo{" +
                    "KnobButtonConfo =" + changeable +
                    '}';
        }
    }

    public static class SendLocationInEmergency extends AccessRightsData {
        private boolean sendLocation;

        /**
         * Metadata comes from the caller.
         */
        public SendLocationInEmergency(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean canSendLocation(){
            return sendLocation;
        }

        @Override
        public final void init(int value) {
            // A positive value allows sending location during an emergency.
            sendLocation = value > 0;
        }

        @NonNull
        @Override
        public String toString() {
            return "SendLocationInEmergency{" +
                    "SendLocationInEmergency =" + sendLocation +
                    '}';
        }
    }

    public static class DisableAllAudioInteraction extends AccessRightsData {
        private boolean disable;

        /**
         * Pass-through constructor; bound and default come from the creator.
         */
        public DisableAllAudioInteraction(int stringToDisplay, int maxiMumValue, int defaultValue, int cppRoleIndex, boolean showInDialog) {
            super(stringToDisplay, maxiMumValue, defaultValue, cppRoleIndex, showInDialog);
        }

        public boolean isDisable(){
            return disable;
        }

        @Override
        public final void init(int value) {
            // Any positive setting disables all audio interaction; 0 or less leaves it enabled.
            disable = value > 0;
        }

        @NonNull
        @Override
        public String toString() {
            return "DisableAllAudioInteraction{" +
                    "DisableAllAudioInteraction =" + disable +
                    '}';
        }
    }
}
