/*
 * Maps the views of the settings layout onto typed, final fields, so callers reach each control
 * without their own findViewById calls and casts. Instances come only from bind, called directly
 * or through the two inflate methods, which inflate the layout and pass its root to bind. bind
 * looks up every id in a fixed order. One absent id aborts the whole binding with a
 * NullPointerException naming that id, so a binding that exists never holds a null view. After
 * construction the object only exposes the views: it keeps no other state and changes nothing on
 * them.
 */
package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.MTEditText;
import com.JalsaNo.Main.R;

/**
 * View binding for {@code R.layout.settings}.
 */
public final class SettingsBinding implements ViewBinding {

    /**
     * The top view of the inflated layout, cast from a plain View in bind. getRoot returns this
     * same object, so it is the view the caller adds to a window or parent. It stays private
     * because the ViewBinding interface exposes it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * First id that bind checks. If rootView is not a ViewGroup, or has no children, this lookup
     * returns null and the exception names this id. Like every ToggleButton field here, its
     * checked state is never read or set in this class.
     */
    @NonNull
    public final ToggleButton DNDOnGSMCallButtom;

    /**
     * Declared LinearLayout, whereas dataRoamingParent, powerUserParent, screenWakeupParent and
     * useWifiParent are RelativeLayouts. The view under this id must be a LinearLayout or a
     * subclass, so changing its tag in the layout means changing this type as well.
     */
    @NonNull
    public final LinearLayout DNDOnGSMCallParent;

    /**
     * The SeekBar among the disconnect-tone views. rDisconnectToneSeekbar is typed LinearLayout,
     * so only this field offers SeekBar methods such as setProgress or setOnSeekBarChangeListener.
     */
    @NonNull
    public final SeekBar DisconnectToneRepeatSeekbar;

    /**
     * Its id begins with an upper-case D, while the matching min-range id,
     * disconnectVolMinRangeTextView, begins lower-case. Resource ids are case-sensitive, so both
     * spellings must stay exactly as they are in the layout.
     */
    @NonNull
    public final TextView DisconnectVolMaxRangeTextView;

    /**
     * Its toggle is toggleButtonPrivateRepeat and its label is PrivateRepeatText. The three are
     * linked only by name, and bind finds the toggle much later in its sequence than the other
     * two.
     */
    @NonNull
    public final RelativeLayout PrivateRepeatLayout;

    @NonNull
    public final TextView PrivateRepeatText;

    @NonNull
    public final RelativeLayout SetDefaultPTTLayout;

    @NonNull
    public final TextView SetDefaultPTTText;

    @NonNull
    public final TextView TextView01;

    /**
     * Starts the alert-tone group of six views: container, max and min range labels, SeekBar, text
     * parent and text view. The same six suffixes recur for the err, incoming, outgoing,
     * microphone, loundessBosster, sessionStart and pttFlrContl prefixes, and bind requires every
     * part of every set.
     */
    @NonNull
    public final RelativeLayout alertToneVolContainer;

    @NonNull
    public final TextView alertToneVolMaxRangeTextView;

    @NonNull
    public final TextView alertToneVolMinRangeTextView;

    /**
     * Range, progress and listeners are left to the layout and to the caller. The same holds for
     * every SeekBar field, since bind only finds and casts views.
     */
    @NonNull
    public final SeekBar alertToneVolSeekbar;

    /**
     * A LinearLayout, while its group's container is a RelativeLayout. Each TextParent field in
     * the volume, idle-timeout and nat groups keeps that pairing, so the layout tags must match
     * these two types.
     */
    @NonNull
    public final LinearLayout alertToneVolTextParent;

    @NonNull
    public final TextView alertToneVolTextView;

    /**
     * Bound from R.id.audio_player_settings. The snake_case id and this camel-case field differ,
     * so searching the layout for the field name will not find the view.
     */
    @NonNull
    public final TextView audioPlayerSettings;

    @NonNull
    public final RelativeLayout audioSourceButtonLayout;

    /**
     * A Spinner, one of four, together with passAudiOnPttOptions, pttButtonOptions and
     * sessionRepeatOptions. This class sets no adapter or selection on any of them, so their
     * entries must come from the layout or the caller.
     */
    @NonNull
    public final Spinner audioSourceButtonOptions;

    @NonNull
    public final TextView audioSourceButtonText;

    @NonNull
    public final ToggleButton autoSmsProvButton;

    @NonNull
    public final RelativeLayout autoSmsProvLayout;

    @NonNull
    public final TextView autoSmsProvText;

    /**
     * The name has no Layout suffix, yet the type is RelativeLayout, as with bringAppToFG,
     * bringAppToForeground and dedicatedPTTLaunch. Check the declared type, not the name, before
     * using layout-specific methods.
     */
    @NonNull
    public final RelativeLayout automaticUpdate;

    @NonNull
    public final ToggleButton automaticUpdateButton;

    @NonNull
    public final TextView automaticUpdateText;

    /**
     * Comes from R.id.boost_audio_vol and is a TextView. The neighbouring boost_audio_volume_state
     * id belongs to a ToggleButton.
     */
    @NonNull
    public final TextView boostAudioVol;

    /**
     * From R.id.boost_audio_volume_state, and a ToggleButton even though its name ends in State.
     */
    @NonNull
    public final ToggleButton boostAudioVolumeState;

    /**
     * Declared RelativeLayout although its id, boost_linearLayout, ends in linearLayout. bind
     * casts to RelativeLayout, so a LinearLayout under that id throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout boostLinearLayout;

    /**
     * One of three separate rows: bringAppToFG, bringAppToForeground and
     * bringAppToForegroundOnCall, each with its own Button and Text field. bind requires all nine
     * views, not just one row.
     */
    @NonNull
    public final RelativeLayout bringAppToFG;

    @NonNull
    public final ToggleButton bringAppToFGButton;

    @NonNull
    public final TextView bringAppToFGText;

    @NonNull
    public final RelativeLayout bringAppToForeground;

    @NonNull
    public final ToggleButton bringAppToForegroundButton;

    @NonNull
    public final RelativeLayout bringAppToForegroundOnCall;

    @NonNull
    public final ToggleButton bringAppToForegroundOnCallButton;

    @NonNull
    public final TextView bringAppToForegroundOnCallText;

    @NonNull
    public final TextView bringAppToForegroundText;

    /**
     * AppCompatButton, as are btnBluetoothSettings, btnEqualizerPlayer, cancelButton, okButton and
     * settingHeader. The view with this id must be an AppCompatButton or a subclass; a plain
     * Button instance fails the cast in bind.
     */
    @NonNull
    public final AppCompatButton btnAdvanceSetting;

    /**
     * Comes from R.id.btn_bluetooth_settings, whose snake_case spelling differs from this field
     * name.
     */
    @NonNull
    public final AppCompatButton btnBluetoothSettings;

    /**
     * Comes from R.id.btn_equalizer_player, not from an id spelled like this field.
     */
    @NonNull
    public final AppCompatButton btnEqualizerPlayer;

    @NonNull
    public final AppCompatButton btnFlicButtonSettings;

    /**
     * The one button field typed as plain Button. Since AppCompatButton extends Button, bind
     * accepts either class under this id, which the AppCompatButton fields do not.
     */
    @NonNull
    public final Button btnPttDragSetting;

    @NonNull
    public final RelativeLayout burstLocationLayout;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final RelativeLayout dataRoamingParent;

    @NonNull
    public final RelativeLayout dedicatedPTTLaunch;

    @NonNull
    public final ToggleButton dedicatedPTTLaunchButton;

    @NonNull
    public final TextView dedicatedPTTLaunchText;

    @NonNull
    public final TextView disconnectVolMinRangeTextView;

    /**
     * From R.id.enable_power_user_toggle. powerUserParent is found by its own id, and this class
     * does not link the two.
     */
    @NonNull
    public final ToggleButton enablePowerUserToggle;

    @NonNull
    public final RelativeLayout errToneVolContainer;

    @NonNull
    public final TextView errToneVolMaxRangeTextView;

    @NonNull
    public final TextView errToneVolMinRangeTextView;

    @NonNull
    public final SeekBar errToneVolSeekbar;

    @NonNull
    public final LinearLayout errToneVolTextParent;

    @NonNull
    public final TextView errToneVolTextView;

    /**
     * An MTEditText from R.id.et_download_url; the view under that id must be of that class or a
     * subclass.
     */
    @NonNull
    public final MTEditText etDownloadUrl;

    /**
     * The only plain EditText field; etDownloadUrl and the four login fields are MTEditText.
     */
    @NonNull
    public final EditText folderName;

    @NonNull
    public final LinearLayout genralSettingLayout;

    @NonNull
    public final ToggleButton geoClientButton;

    @NonNull
    public final RelativeLayout geoLayout;

    @NonNull
    public final RelativeLayout gpsOnlyLayout;

    @NonNull
    public final ToggleButton gpsOnlyLayoutButton;

    @NonNull
    public final TextView gpsOnlyLayoutText;

    @NonNull
    public final RelativeLayout hisotryLayout;

    @NonNull
    public final TextView historyDurationTextView;

    @NonNull
    public final SeekBar historySeekbar;

    @NonNull
    public final TextView historyTextView;

    /**
     * Heads the idle-timeout group. In place of a plain TextView it has
     * idleTimeoutIntervalTextView, alongside min and max labels, a SeekBar and a text parent, six
     * views that bind requires in all.
     */
    @NonNull
    public final RelativeLayout idealTimeoutContainer;

    @NonNull
    public final TextView idleTimeoutIntervalTextView;

    @NonNull
    public final TextView idleTimeoutMaxRangeTextView;

    @NonNull
    public final TextView idleTimeoutMinRangeTextView;

    @NonNull
    public final SeekBar idleTimeoutSeekbar;

    @NonNull
    public final LinearLayout idleTimeoutTextParent;

    /**
     * Comes from R.id.inSessionPTTSound_Press. The underscore in the id is dropped in the field
     * name, as with the Receive, TextPress and TextReceive fields and the two
     * toggleinSessionPTTSoundButton fields.
     */
    @NonNull
    public final RelativeLayout inSessionPTTSoundPress;

    @NonNull
    public final RelativeLayout inSessionPTTSoundReceive;

    @NonNull
    public final TextView inSessionPTTSoundTextPress;

    @NonNull
    public final TextView inSessionPTTSoundTextReceive;

    @NonNull
    public final RelativeLayout incomingToneVolContainer;

    @NonNull
    public final TextView incomingToneVolMaxRangeTextView;

    @NonNull
    public final TextView incomingToneVolMinRangeTextView;

    @NonNull
    public final SeekBar incomingToneVolSeekbar;

    @NonNull
    public final LinearLayout incomingToneVolTextParent;

    @NonNull
    public final TextView incomingToneVolTextView;

    /**
     * Comes from R.id.linear_audio_player_settings.
     */
    @NonNull
    public final LinearLayout linearAudioPlayerSettings;

    /**
     * Comes from R.id.linear_audio_recorder_settings.
     */
    @NonNull
    public final LinearLayout linearAudioRecorderSettings;

    /**
     * A LinearLayout for R.id.linearvolumeControlsHeader. It is distinct from
     * volumeControlsHeader, which is a TextView and the last view bind checks.
     */
    @NonNull
    public final LinearLayout linearvolumeControlsHeader;

    @NonNull
    public final LinearLayout llDisconnectTone;

    @NonNull
    public final RelativeLayout locationTrackingLayout;

    @NonNull
    public final ToggleButton locationTrackingLayoutButton;

    @NonNull
    public final TextView locationTrackingLayoutText;

    @NonNull
    public final ToggleButton loginAutomaticallyButton;

    @NonNull
    public final RelativeLayout loginAutomaticallyLayout;

    @NonNull
    public final TextView loginAutomaticallyText;

    /**
     * ToggleButton from R.id.login_enable_data_roaming. bind finds dataRoamingParent separately,
     * and nothing here connects them.
     */
    @NonNull
    public final ToggleButton loginEnableDataRoaming;

    /**
     * ToggleButton from R.id.login_enable_screen_wakeup, held apart from screenWakeupParent in the
     * same way.
     */
    @NonNull
    public final ToggleButton loginEnableScreenWakeup;

    /**
     * MTEditText from R.id.login_password_edit. This class only holds the view and never reads its
     * text, so any input type or masking comes from the layout or from MTEditText.
     */
    @NonNull
    public final MTEditText loginPasswordEdit;

    /**
     * From R.id.login_svr_name_edit.
     */
    @NonNull
    public final MTEditText loginSvrNameEdit;

    /**
     * From R.id.login_svr_name_edit_sec. Its label is loginSvrNameLabelSec, a TextView from
     * R.id.login_svr_name_label_sec.
     */
    @NonNull
    public final MTEditText loginSvrNameEditSec;

    @NonNull
    public final TextView loginSvrNameLabelSec;

    /**
     * From R.id.login_username_edit.
     */
    @NonNull
    public final MTEditText loginUsernameEdit;

    /**
     * Heads a six-view group shaped like the alert-tone one. bind looks up its parts one after
     * another, so a partly removed group reports its first missing part.
     */
    @NonNull
    public final RelativeLayout loundessBossterContainer;

    @NonNull
    public final TextView loundessBossterMaxRangeTextView;

    @NonNull
    public final TextView loundessBossterMinRangeTextView;

    @NonNull
    public final SeekBar loundessBossterSeekbar;

    @NonNull
    public final LinearLayout loundessBossterTextParent;

    @NonNull
    public final TextView loundessBossterTextView;

    @NonNull
    public final RelativeLayout microphoneVolContainer;

    @NonNull
    public final TextView microphoneVolMaxRangeTextView;

    @NonNull
    public final TextView microphoneVolMinRangeTextView;

    @NonNull
    public final SeekBar microphoneVolSeekbar;

    @NonNull
    public final LinearLayout microphoneVolTextParent;

    @NonNull
    public final TextView microphoneVolTextView;

    /**
     * Its group holds a SeekBar, an interval text view, a text parent and a text view. Unlike the
     * volume groups it has no min or max range labels.
     */
    @NonNull
    public final RelativeLayout natIntervalContainer;

    @NonNull
    public final SeekBar natIntervalSeekbar;

    @NonNull
    public final TextView natIntervalTextView;

    @NonNull
    public final LinearLayout natTextParent;

    @NonNull
    public final TextView natTextView;

    /**
     * Like cancelButton, an AppCompatButton. This class attaches no click listeners to either, so
     * what they do is decided by whoever holds the binding.
     */
    @NonNull
    public final AppCompatButton okButton;

    @NonNull
    public final RelativeLayout outgoingToneVolContainer;

    @NonNull
    public final TextView outgoingToneVolMaxRangeTextView;

    @NonNull
    public final TextView outgoingToneVolMinRangeTextView;

    @NonNull
    public final SeekBar outgoingToneVolSeekbar;

    @NonNull
    public final LinearLayout outgoingToneVolTextParent;

    @NonNull
    public final TextView outgoingToneVolTextView;

    @NonNull
    public final RelativeLayout passAudiOnPtt;

    @NonNull
    public final Spinner passAudiOnPttOptions;

    @NonNull
    public final TextView passAudiOnPttText;

    @NonNull
    public final RelativeLayout powerUserParent;

    @NonNull
    public final ToggleButton pttButtonDisableButton;

    @NonNull
    public final RelativeLayout pttButtonDisableLayout;

    @NonNull
    public final TextView pttButtonDisableText;

    @NonNull
    public final RelativeLayout pttButtonLayout;

    @NonNull
    public final Spinner pttButtonOptions;

    @NonNull
    public final TextView pttButtonText;

    /**
     * Besides the usual six-view volume group, this prefix has Toggle-suffixed container, text
     * parent and text view fields plus the pttFlrContlToneVolToggle ToggleButton, ten required
     * views in all.
     */
    @NonNull
    public final RelativeLayout pttFlrContlToneVolContainer;

    @NonNull
    public final RelativeLayout pttFlrContlToneVolContainerToggle;

    @NonNull
    public final TextView pttFlrContlToneVolMaxRangeTextView;

    @NonNull
    public final TextView pttFlrContlToneVolMinRangeTextView;

    @NonNull
    public final SeekBar pttFlrContlToneVolSeekbar;

    @NonNull
    public final LinearLayout pttFlrContlToneVolTextParent;

    @NonNull
    public final LinearLayout pttFlrContlToneVolTextParentToggle;

    @NonNull
    public final TextView pttFlrContlToneVolTextView;

    @NonNull
    public final TextView pttFlrContlToneVolTextViewToggle;

    @NonNull
    public final ToggleButton pttFlrContlToneVolToggle;

    /**
     * A LinearLayout although the name ends in Seekbar. bind casts the found view to LinearLayout,
     * so a SeekBar placed under this id would throw ClassCastException.
     */
    @NonNull
    public final LinearLayout rDisconnectToneSeekbar;

    /**
     * Typed RelativeLayout, not RadioGroup; its control is the ToggleButton
     * radioGroupJoinToneButton.
     */
    @NonNull
    public final RelativeLayout radioGroupJoinTone;

    @NonNull
    public final ToggleButton radioGroupJoinToneButton;

    @NonNull
    public final TextView radioGroupJoinToneText;

    /**
     * One of five RadioButton fields. This class does not tie them to rlAmrCodec or to each other,
     * so group membership and exclusive checking come from the layout alone.
     */
    @NonNull
    public final RadioButton rbAMR122;

    @NonNull
    public final RadioButton rbAMR515;

    @NonNull
    public final RadioButton rbAMRAuto;

    @NonNull
    public final RadioButton rbOnce;

    @NonNull
    public final RadioButton rbRepeat;

    /**
     * From R.id.rl_always_on_top. tbAlwaysOnTop and tvAlwaysOnTop come from tb_always_on_top and
     * tv_always_on_top the same way.
     */
    @NonNull
    public final RelativeLayout rlAlwaysOnTop;

    /**
     * The only RadioGroup field; the other rl-prefixed fields are RelativeLayouts. RadioGroup
     * methods such as getCheckedRadioButtonId and check are therefore available only here.
     */
    @NonNull
    public final RadioGroup rlAmrCodec;

    @NonNull
    public final RelativeLayout rlDefaultDialingMethod;

    /**
     * From R.id.rl_keep_local_db, with tbKeepLocalDb and tvKeepLocalDb from tb_keep_local_db and
     * tv_keep_local_db.
     */
    @NonNull
    public final RelativeLayout rlKeepLocalDb;

    @NonNull
    public final RelativeLayout rlOverlayFloatView;

    @NonNull
    public final RelativeLayout rlPriorityCall;

    /**
     * From R.id.rl_ptt_debounce, with tbPttDebounce and tvPttDebounce from tb_ptt_debounce and
     * tv_ptt_debounce.
     */
    @NonNull
    public final RelativeLayout rlPttDebounce;

    @NonNull
    public final RelativeLayout screenWakeupParent;

    /**
     * The only ScrollView. Because bind searches beneath the root, this is a descendant of the
     * LinearLayout root, not the root itself.
     */
    @NonNull
    public final ScrollView scrollView1;

    @NonNull
    public final LinearLayout secretlayout;

    /**
     * Named alongside sessionRepeatOptions and sessionRepeatText. toggleButtonsessionRepeat, with
     * its lower-case s, is a separate ToggleButton found much later by its own id.
     */
    @NonNull
    public final RelativeLayout sessionRepeatLayout;

    @NonNull
    public final Spinner sessionRepeatOptions;

    @NonNull
    public final TextView sessionRepeatText;

    @NonNull
    public final RelativeLayout sessionStartToneVolContainer;

    @NonNull
    public final TextView sessionStartToneVolMaxRangeTextView;

    @NonNull
    public final TextView sessionStartToneVolMinRangeTextView;

    @NonNull
    public final SeekBar sessionStartToneVolSeekbar;

    @NonNull
    public final LinearLayout sessionStartToneVolTextParent;

    @NonNull
    public final TextView sessionStartToneVolTextView;

    @NonNull
    public final RelativeLayout setUserLogEnable;

    @NonNull
    public final ToggleButton setUserLogEnableButton;

    @NonNull
    public final TextView setUserLogEnableText;

    /**
     * Its ToggleButton is setWatchDockEnableButton and its label field is tvSetWatchDock, not a
     * Text-suffixed field. The three are matched only by name.
     */
    @NonNull
    public final RelativeLayout setWatchDock;

    @NonNull
    public final ToggleButton setWatchDockEnableButton;

    /**
     * An AppCompatButton, unlike volumeControlsHeader, which is a TextView. settingHeaderParent is
     * the LinearLayout found right after it in bind.
     */
    @NonNull
    public final AppCompatButton settingHeader;

    @NonNull
    public final LinearLayout settingHeaderParent;

    @NonNull
    public final ToggleButton tbAlwaysOnTop;

    @NonNull
    public final ToggleButton tbKeepLocalDb;

    @NonNull
    public final ToggleButton tbPttDebounce;

    @NonNull
    public final LinearLayout textLayout;

    @NonNull
    public final RelativeLayout titanCameraKey;

    @NonNull
    public final ToggleButton titanCameraKeyButton;

    @NonNull
    public final TextView titanCameraKeyText;

    @NonNull
    public final ToggleButton toggleAGCPlayerSoundButton;

    @NonNull
    public final RelativeLayout toggleAGCPlayerSoundLayout;

    @NonNull
    public final TextView toggleAGCPlayerSoundText;

    @NonNull
    public final ToggleButton toggleButtonPrivateRepeat;

    @NonNull
    public final ToggleButton toggleButtonSetDefaultPTT;

    @NonNull
    public final ToggleButton toggleButtonsessionRepeat;

    /**
     * A TextView despite the toggle prefix. The switch is toggleDefaultDialingMethodButton, and
     * rlDefaultDialingMethod is the RelativeLayout of the same name.
     */
    @NonNull
    public final TextView toggleDefaultDialingMethod;

    @NonNull
    public final ToggleButton toggleDefaultDialingMethodButton;

    @NonNull
    public final ToggleButton toggleFloatingOverlayButton;

    @NonNull
    public final ToggleButton toggleNoiseSuppersorPlayerSoundButton;

    @NonNull
    public final RelativeLayout toggleNoiseSuppersorPlayerSoundLayout;

    @NonNull
    public final TextView toggleNoiseSuppersorPlayerSoundText;

    /**
     * A TextView named alongside rlOverlayFloatView; the matching switch is
     * toggleFloatingOverlayButton.
     */
    @NonNull
    public final TextView toggleOverlayFloatText;

    @NonNull
    public final ToggleButton toggleSosSoundButton;

    @NonNull
    public final RelativeLayout toggleSosSoundLayout;

    @NonNull
    public final TextView toggleSosSoundText;

    @NonNull
    public final ToggleButton toggleUseWifi;

    /**
     * Named together with rlPriorityCall and tvUserPriorityCall; each of the three has its own id
     * and lookup.
     */
    @NonNull
    public final ToggleButton toggleUserPriorityCall;

    /**
     * From R.id.toggleinSessionPTTSoundButton_Press.
     */
    @NonNull
    public final ToggleButton toggleinSessionPTTSoundButtonPress;

    /**
     * From R.id.toggleinSessionPTTSoundButton_Receive.
     */
    @NonNull
    public final ToggleButton toggleinSessionPTTSoundButtonReceive;

    @NonNull
    public final TextView tvAlwaysOnTop;

    /**
     * From R.id.tv_audio_recorder_settings.
     */
    @NonNull
    public final TextView tvAudioRecorderSettings;

    @NonNull
    public final TextView tvCodecSetting;

    @NonNull
    public final TextView tvDisconnectTone;

    /**
     * From R.id.tv_download_url, named to match etDownloadUrl.
     */
    @NonNull
    public final TextView tvDownloadUrl;

    @NonNull
    public final TextView tvKeepLocalDb;

    @NonNull
    public final TextView tvPttDebounce;

    @NonNull
    public final TextView tvSetWatchDock;

    @NonNull
    public final TextView tvUserPriorityCall;

    @NonNull
    public final RelativeLayout useWifiParent;

    @NonNull
    public final ToggleButton vibrateOnCallButton;

    @NonNull
    public final RelativeLayout vibrateOnCallLayout;

    @NonNull
    public final TextView vibrateOnCallText;

    @NonNull
    public final TextView volumeControlsHeader;

    /**
     * Private, so bind is the only way to get an instance, and every argument has already been
     * checked for null there. The parameters are positional and many share a type, so swapping two
     * TextView arguments would compile yet bind the wrong views to fields. Keep this list, the
     * field list and bind's constructor call in step when a view is added or removed.
     */
    private SettingsBinding(@NonNull LinearLayout rootView,
            @NonNull ToggleButton DNDOnGSMCallButtom, @NonNull LinearLayout DNDOnGSMCallParent,
            @NonNull SeekBar DisconnectToneRepeatSeekbar,
            @NonNull TextView DisconnectVolMaxRangeTextView,
            @NonNull RelativeLayout PrivateRepeatLayout, @NonNull TextView PrivateRepeatText,
            @NonNull RelativeLayout SetDefaultPTTLayout, @NonNull TextView SetDefaultPTTText,
            @NonNull TextView TextView01, @NonNull RelativeLayout alertToneVolContainer,
            @NonNull TextView alertToneVolMaxRangeTextView,
            @NonNull TextView alertToneVolMinRangeTextView, @NonNull SeekBar alertToneVolSeekbar,
            @NonNull LinearLayout alertToneVolTextParent, @NonNull TextView alertToneVolTextView,
            @NonNull TextView audioPlayerSettings, @NonNull RelativeLayout audioSourceButtonLayout,
            @NonNull Spinner audioSourceButtonOptions, @NonNull TextView audioSourceButtonText,
            @NonNull ToggleButton autoSmsProvButton, @NonNull RelativeLayout autoSmsProvLayout,
            @NonNull TextView autoSmsProvText, @NonNull RelativeLayout automaticUpdate,
            @NonNull ToggleButton automaticUpdateButton, @NonNull TextView automaticUpdateText,
            @NonNull TextView boostAudioVol, @NonNull ToggleButton boostAudioVolumeState,
            @NonNull RelativeLayout boostLinearLayout, @NonNull RelativeLayout bringAppToFG,
            @NonNull ToggleButton bringAppToFGButton, @NonNull TextView bringAppToFGText,
            @NonNull RelativeLayout bringAppToForeground,
            @NonNull ToggleButton bringAppToForegroundButton,
            @NonNull RelativeLayout bringAppToForegroundOnCall,
            @NonNull ToggleButton bringAppToForegroundOnCallButton,
            @NonNull TextView bringAppToForegroundOnCallText,
            @NonNull TextView bringAppToForegroundText, @NonNull AppCompatButton btnAdvanceSetting,
            @NonNull AppCompatButton btnBluetoothSettings,
            @NonNull AppCompatButton btnEqualizerPlayer,
            @NonNull AppCompatButton btnFlicButtonSettings, @NonNull Button btnPttDragSetting,
            @NonNull RelativeLayout burstLocationLayout, @NonNull AppCompatButton cancelButton,
            @NonNull RelativeLayout dataRoamingParent, @NonNull RelativeLayout dedicatedPTTLaunch,
            @NonNull ToggleButton dedicatedPTTLaunchButton, @NonNull TextView dedicatedPTTLaunchText,
            @NonNull TextView disconnectVolMinRangeTextView,
            @NonNull ToggleButton enablePowerUserToggle,
            @NonNull RelativeLayout errToneVolContainer,
            @NonNull TextView errToneVolMaxRangeTextView,
            @NonNull TextView errToneVolMinRangeTextView, @NonNull SeekBar errToneVolSeekbar,
            @NonNull LinearLayout errToneVolTextParent, @NonNull TextView errToneVolTextView,
            @NonNull MTEditText etDownloadUrl, @NonNull EditText folderName,
            @NonNull LinearLayout genralSettingLayout, @NonNull ToggleButton geoClientButton,
            @NonNull RelativeLayout geoLayout, @NonNull RelativeLayout gpsOnlyLayout,
            @NonNull ToggleButton gpsOnlyLayoutButton, @NonNull TextView gpsOnlyLayoutText,
            @NonNull RelativeLayout hisotryLayout, @NonNull TextView historyDurationTextView,
            @NonNull SeekBar historySeekbar, @NonNull TextView historyTextView,
            @NonNull RelativeLayout idealTimeoutContainer,
            @NonNull TextView idleTimeoutIntervalTextView,
            @NonNull TextView idleTimeoutMaxRangeTextView,
            @NonNull TextView idleTimeoutMinRangeTextView, @NonNull SeekBar idleTimeoutSeekbar,
            @NonNull LinearLayout idleTimeoutTextParent,
            @NonNull RelativeLayout inSessionPTTSoundPress,
            @NonNull RelativeLayout inSessionPTTSoundReceive,
            @NonNull TextView inSessionPTTSoundTextPress,
            @NonNull TextView inSessionPTTSoundTextReceive,
            @NonNull RelativeLayout incomingToneVolContainer,
            @NonNull TextView incomingToneVolMaxRangeTextView,
            @NonNull TextView incomingToneVolMinRangeTextView,
            @NonNull SeekBar incomingToneVolSeekbar, @NonNull LinearLayout incomingToneVolTextParent,
            @NonNull TextView incomingToneVolTextView,
            @NonNull LinearLayout linearAudioPlayerSettings,
            @NonNull LinearLayout linearAudioRecorderSettings,
            @NonNull LinearLayout linearvolumeControlsHeader,
            @NonNull LinearLayout llDisconnectTone, @NonNull RelativeLayout locationTrackingLayout,
            @NonNull ToggleButton locationTrackingLayoutButton,
            @NonNull TextView locationTrackingLayoutText,
            @NonNull ToggleButton loginAutomaticallyButton,
            @NonNull RelativeLayout loginAutomaticallyLayout,
            @NonNull TextView loginAutomaticallyText,
            @NonNull ToggleButton loginEnableDataRoaming,
            @NonNull ToggleButton loginEnableScreenWakeup, @NonNull MTEditText loginPasswordEdit,
            @NonNull MTEditText loginSvrNameEdit, @NonNull MTEditText loginSvrNameEditSec,
            @NonNull TextView loginSvrNameLabelSec, @NonNull MTEditText loginUsernameEdit,
            @NonNull RelativeLayout loundessBossterContainer,
            @NonNull TextView loundessBossterMaxRangeTextView,
            @NonNull TextView loundessBossterMinRangeTextView,
            @NonNull SeekBar loundessBossterSeekbar, @NonNull LinearLayout loundessBossterTextParent,
            @NonNull TextView loundessBossterTextView,
            @NonNull RelativeLayout microphoneVolContainer,
            @NonNull TextView microphoneVolMaxRangeTextView,
            @NonNull TextView microphoneVolMinRangeTextView,
            @NonNull SeekBar microphoneVolSeekbar, @NonNull LinearLayout microphoneVolTextParent,
            @NonNull TextView microphoneVolTextView, @NonNull RelativeLayout natIntervalContainer,
            @NonNull SeekBar natIntervalSeekbar, @NonNull TextView natIntervalTextView,
            @NonNull LinearLayout natTextParent, @NonNull TextView natTextView,
            @NonNull AppCompatButton okButton, @NonNull RelativeLayout outgoingToneVolContainer,
            @NonNull TextView outgoingToneVolMaxRangeTextView,
            @NonNull TextView outgoingToneVolMinRangeTextView,
            @NonNull SeekBar outgoingToneVolSeekbar,
            @NonNull LinearLayout outgoingToneVolTextParent,
            @NonNull TextView outgoingToneVolTextView, @NonNull RelativeLayout passAudiOnPtt,
            @NonNull Spinner passAudiOnPttOptions, @NonNull TextView passAudiOnPttText,
            @NonNull RelativeLayout powerUserParent,
            @NonNull ToggleButton pttButtonDisableButton,
            @NonNull RelativeLayout pttButtonDisableLayout,
            @NonNull TextView pttButtonDisableText, @NonNull RelativeLayout pttButtonLayout,
            @NonNull Spinner pttButtonOptions, @NonNull TextView pttButtonText,
            @NonNull RelativeLayout pttFlrContlToneVolContainer,
            @NonNull RelativeLayout pttFlrContlToneVolContainerToggle,
            @NonNull TextView pttFlrContlToneVolMaxRangeTextView,
            @NonNull TextView pttFlrContlToneVolMinRangeTextView,
            @NonNull SeekBar pttFlrContlToneVolSeekbar,
            @NonNull LinearLayout pttFlrContlToneVolTextParent,
            @NonNull LinearLayout pttFlrContlToneVolTextParentToggle,
            @NonNull TextView pttFlrContlToneVolTextView,
            @NonNull TextView pttFlrContlToneVolTextViewToggle,
            @NonNull ToggleButton pttFlrContlToneVolToggle,
            @NonNull LinearLayout rDisconnectToneSeekbar,
            @NonNull RelativeLayout radioGroupJoinTone,
            @NonNull ToggleButton radioGroupJoinToneButton,
            @NonNull TextView radioGroupJoinToneText, @NonNull RadioButton rbAMR122,
            @NonNull RadioButton rbAMR515, @NonNull RadioButton rbAMRAuto,
            @NonNull RadioButton rbOnce, @NonNull RadioButton rbRepeat,
            @NonNull RelativeLayout rlAlwaysOnTop, @NonNull RadioGroup rlAmrCodec,
            @NonNull RelativeLayout rlDefaultDialingMethod,
            @NonNull RelativeLayout rlKeepLocalDb,
            @NonNull RelativeLayout rlOverlayFloatView, @NonNull RelativeLayout rlPriorityCall,
            @NonNull RelativeLayout rlPttDebounce, @NonNull RelativeLayout screenWakeupParent,
            @NonNull ScrollView scrollView1, @NonNull LinearLayout secretlayout,
            @NonNull RelativeLayout sessionRepeatLayout, @NonNull Spinner sessionRepeatOptions,
            @NonNull TextView sessionRepeatText,
            @NonNull RelativeLayout sessionStartToneVolContainer,
            @NonNull TextView sessionStartToneVolMaxRangeTextView,
            @NonNull TextView sessionStartToneVolMinRangeTextView,
            @NonNull SeekBar sessionStartToneVolSeekbar,
            @NonNull LinearLayout sessionStartToneVolTextParent,
            @NonNull TextView sessionStartToneVolTextView,
            @NonNull RelativeLayout setUserLogEnable,
            @NonNull ToggleButton setUserLogEnableButton, @NonNull TextView setUserLogEnableText,
            @NonNull RelativeLayout setWatchDock, @NonNull ToggleButton setWatchDockEnableButton,
            @NonNull AppCompatButton settingHeader, @NonNull LinearLayout settingHeaderParent,
            @NonNull ToggleButton tbAlwaysOnTop, @NonNull ToggleButton tbKeepLocalDb,
            @NonNull ToggleButton tbPttDebounce, @NonNull LinearLayout textLayout,
            @NonNull RelativeLayout titanCameraKey, @NonNull ToggleButton titanCameraKeyButton,
            @NonNull TextView titanCameraKeyText,
            @NonNull ToggleButton toggleAGCPlayerSoundButton,
            @NonNull RelativeLayout toggleAGCPlayerSoundLayout,
            @NonNull TextView toggleAGCPlayerSoundText,
            @NonNull ToggleButton toggleButtonPrivateRepeat,
            @NonNull ToggleButton toggleButtonSetDefaultPTT,
            @NonNull ToggleButton toggleButtonsessionRepeat,
            @NonNull TextView toggleDefaultDialingMethod,
            @NonNull ToggleButton toggleDefaultDialingMethodButton,
            @NonNull ToggleButton toggleFloatingOverlayButton,
            @NonNull ToggleButton toggleNoiseSuppersorPlayerSoundButton,
            @NonNull RelativeLayout toggleNoiseSuppersorPlayerSoundLayout,
            @NonNull TextView toggleNoiseSuppersorPlayerSoundText,
            @NonNull TextView toggleOverlayFloatText,
            @NonNull ToggleButton toggleSosSoundButton,
            @NonNull RelativeLayout toggleSosSoundLayout, @NonNull TextView toggleSosSoundText,
            @NonNull ToggleButton toggleUseWifi, @NonNull ToggleButton toggleUserPriorityCall,
            @NonNull ToggleButton toggleinSessionPTTSoundButtonPress,
            @NonNull ToggleButton toggleinSessionPTTSoundButtonReceive,
            @NonNull TextView tvAlwaysOnTop, @NonNull TextView tvAudioRecorderSettings,
            @NonNull TextView tvCodecSetting, @NonNull TextView tvDisconnectTone,
            @NonNull TextView tvDownloadUrl, @NonNull TextView tvKeepLocalDb,
            @NonNull TextView tvPttDebounce, @NonNull TextView tvSetWatchDock,
            @NonNull TextView tvUserPriorityCall, @NonNull RelativeLayout useWifiParent,
            @NonNull ToggleButton vibrateOnCallButton, @NonNull RelativeLayout vibrateOnCallLayout,
            @NonNull TextView vibrateOnCallText, @NonNull TextView volumeControlsHeader) {
        // getRoot hands back exactly this reference, so the binding and the view tree share one
        // root object.
        this.rootView = rootView;
        this.DNDOnGSMCallButtom = DNDOnGSMCallButtom;
        this.DNDOnGSMCallParent = DNDOnGSMCallParent;
        this.DisconnectToneRepeatSeekbar = DisconnectToneRepeatSeekbar;
        this.DisconnectVolMaxRangeTextView = DisconnectVolMaxRangeTextView;
        this.PrivateRepeatLayout = PrivateRepeatLayout;
        this.PrivateRepeatText = PrivateRepeatText;
        this.SetDefaultPTTLayout = SetDefaultPTTLayout;
        this.SetDefaultPTTText = SetDefaultPTTText;
        this.TextView01 = TextView01;
        this.alertToneVolContainer = alertToneVolContainer;
        this.alertToneVolMaxRangeTextView = alertToneVolMaxRangeTextView;
        this.alertToneVolMinRangeTextView = alertToneVolMinRangeTextView;
        this.alertToneVolSeekbar = alertToneVolSeekbar;
        this.alertToneVolTextParent = alertToneVolTextParent;
        this.alertToneVolTextView = alertToneVolTextView;
        this.audioPlayerSettings = audioPlayerSettings;
        this.audioSourceButtonLayout = audioSourceButtonLayout;
        this.audioSourceButtonOptions = audioSourceButtonOptions;
        this.audioSourceButtonText = audioSourceButtonText;
        this.autoSmsProvButton = autoSmsProvButton;
        this.autoSmsProvLayout = autoSmsProvLayout;
        this.autoSmsProvText = autoSmsProvText;
        this.automaticUpdate = automaticUpdate;
        this.automaticUpdateButton = automaticUpdateButton;
        this.automaticUpdateText = automaticUpdateText;
        this.boostAudioVol = boostAudioVol;
        this.boostAudioVolumeState = boostAudioVolumeState;
        this.boostLinearLayout = boostLinearLayout;
        this.bringAppToFG = bringAppToFG;
        this.bringAppToFGButton = bringAppToFGButton;
        this.bringAppToFGText = bringAppToFGText;
        this.bringAppToForeground = bringAppToForeground;
        this.bringAppToForegroundButton = bringAppToForegroundButton;
        this.bringAppToForegroundOnCall = bringAppToForegroundOnCall;
        this.bringAppToForegroundOnCallButton = bringAppToForegroundOnCallButton;
        this.bringAppToForegroundOnCallText = bringAppToForegroundOnCallText;
        this.bringAppToForegroundText = bringAppToForegroundText;
        this.btnAdvanceSetting = btnAdvanceSetting;
        this.btnBluetoothSettings = btnBluetoothSettings;
        this.btnEqualizerPlayer = btnEqualizerPlayer;
        this.btnFlicButtonSettings = btnFlicButtonSettings;
        this.btnPttDragSetting = btnPttDragSetting;
        this.burstLocationLayout = burstLocationLayout;
        this.cancelButton = cancelButton;
        this.dataRoamingParent = dataRoamingParent;
        this.dedicatedPTTLaunch = dedicatedPTTLaunch;
        this.dedicatedPTTLaunchButton = dedicatedPTTLaunchButton;
        this.dedicatedPTTLaunchText = dedicatedPTTLaunchText;
        this.disconnectVolMinRangeTextView = disconnectVolMinRangeTextView;
        this.enablePowerUserToggle = enablePowerUserToggle;
        this.errToneVolContainer = errToneVolContainer;
        this.errToneVolMaxRangeTextView = errToneVolMaxRangeTextView;
        this.errToneVolMinRangeTextView = errToneVolMinRangeTextView;
        this.errToneVolSeekbar = errToneVolSeekbar;
        this.errToneVolTextParent = errToneVolTextParent;
        this.errToneVolTextView = errToneVolTextView;
        this.etDownloadUrl = etDownloadUrl;
        this.folderName = folderName;
        this.genralSettingLayout = genralSettingLayout;
        this.geoClientButton = geoClientButton;
        this.geoLayout = geoLayout;
        this.gpsOnlyLayout = gpsOnlyLayout;
        this.gpsOnlyLayoutButton = gpsOnlyLayoutButton;
        this.gpsOnlyLayoutText = gpsOnlyLayoutText;
        this.hisotryLayout = hisotryLayout;
        this.historyDurationTextView = historyDurationTextView;
        this.historySeekbar = historySeekbar;
        this.historyTextView = historyTextView;
        this.idealTimeoutContainer = idealTimeoutContainer;
        this.idleTimeoutIntervalTextView = idleTimeoutIntervalTextView;
        this.idleTimeoutMaxRangeTextView = idleTimeoutMaxRangeTextView;
        this.idleTimeoutMinRangeTextView = idleTimeoutMinRangeTextView;
        this.idleTimeoutSeekbar = idleTimeoutSeekbar;
        this.idleTimeoutTextParent = idleTimeoutTextParent;
        this.inSessionPTTSoundPress = inSessionPTTSoundPress;
        this.inSessionPTTSoundReceive = inSessionPTTSoundReceive;
        this.inSessionPTTSoundTextPress = inSessionPTTSoundTextPress;
        this.inSessionPTTSoundTextReceive = inSessionPTTSoundTextReceive;
        this.incomingToneVolContainer = incomingToneVolContainer;
        this.incomingToneVolMaxRangeTextView = incomingToneVolMaxRangeTextView;
        this.incomingToneVolMinRangeTextView = incomingToneVolMinRangeTextView;
        this.incomingToneVolSeekbar = incomingToneVolSeekbar;
        this.incomingToneVolTextParent = incomingToneVolTextParent;
        this.incomingToneVolTextView = incomingToneVolTextView;
        this.linearAudioPlayerSettings = linearAudioPlayerSettings;
        this.linearAudioRecorderSettings = linearAudioRecorderSettings;
        this.linearvolumeControlsHeader = linearvolumeControlsHeader;
        this.llDisconnectTone = llDisconnectTone;
        this.locationTrackingLayout = locationTrackingLayout;
        this.locationTrackingLayoutButton = locationTrackingLayoutButton;
        this.locationTrackingLayoutText = locationTrackingLayoutText;
        this.loginAutomaticallyButton = loginAutomaticallyButton;
        this.loginAutomaticallyLayout = loginAutomaticallyLayout;
        this.loginAutomaticallyText = loginAutomaticallyText;
        this.loginEnableDataRoaming = loginEnableDataRoaming;
        this.loginEnableScreenWakeup = loginEnableScreenWakeup;
        this.loginPasswordEdit = loginPasswordEdit;
        this.loginSvrNameEdit = loginSvrNameEdit;
        this.loginSvrNameEditSec = loginSvrNameEditSec;
        this.loginSvrNameLabelSec = loginSvrNameLabelSec;
        this.loginUsernameEdit = loginUsernameEdit;
        this.loundessBossterContainer = loundessBossterContainer;
        this.loundessBossterMaxRangeTextView = loundessBossterMaxRangeTextView;
        this.loundessBossterMinRangeTextView = loundessBossterMinRangeTextView;
        this.loundessBossterSeekbar = loundessBossterSeekbar;
        this.loundessBossterTextParent = loundessBossterTextParent;
        this.loundessBossterTextView = loundessBossterTextView;
        this.microphoneVolContainer = microphoneVolContainer;
        this.microphoneVolMaxRangeTextView = microphoneVolMaxRangeTextView;
        this.microphoneVolMinRangeTextView = microphoneVolMinRangeTextView;
        this.microphoneVolSeekbar = microphoneVolSeekbar;
        this.microphoneVolTextParent = microphoneVolTextParent;
        this.microphoneVolTextView = microphoneVolTextView;
        this.natIntervalContainer = natIntervalContainer;
        this.natIntervalSeekbar = natIntervalSeekbar;
        this.natIntervalTextView = natIntervalTextView;
        this.natTextParent = natTextParent;
        this.natTextView = natTextView;
        this.okButton = okButton;
        this.outgoingToneVolContainer = outgoingToneVolContainer;
        this.outgoingToneVolMaxRangeTextView = outgoingToneVolMaxRangeTextView;
        this.outgoingToneVolMinRangeTextView = outgoingToneVolMinRangeTextView;
        this.outgoingToneVolSeekbar = outgoingToneVolSeekbar;
        this.outgoingToneVolTextParent = outgoingToneVolTextParent;
        this.outgoingToneVolTextView = outgoingToneVolTextView;
        this.passAudiOnPtt = passAudiOnPtt;
        this.passAudiOnPttOptions = passAudiOnPttOptions;
        this.passAudiOnPttText = passAudiOnPttText;
        this.powerUserParent = powerUserParent;
        this.pttButtonDisableButton = pttButtonDisableButton;
        this.pttButtonDisableLayout = pttButtonDisableLayout;
        this.pttButtonDisableText = pttButtonDisableText;
        this.pttButtonLayout = pttButtonLayout;
        this.pttButtonOptions = pttButtonOptions;
        this.pttButtonText = pttButtonText;
        this.pttFlrContlToneVolContainer = pttFlrContlToneVolContainer;
        this.pttFlrContlToneVolContainerToggle = pttFlrContlToneVolContainerToggle;
        this.pttFlrContlToneVolMaxRangeTextView = pttFlrContlToneVolMaxRangeTextView;
        this.pttFlrContlToneVolMinRangeTextView = pttFlrContlToneVolMinRangeTextView;
        this.pttFlrContlToneVolSeekbar = pttFlrContlToneVolSeekbar;
        this.pttFlrContlToneVolTextParent = pttFlrContlToneVolTextParent;
        this.pttFlrContlToneVolTextParentToggle = pttFlrContlToneVolTextParentToggle;
        this.pttFlrContlToneVolTextView = pttFlrContlToneVolTextView;
        this.pttFlrContlToneVolTextViewToggle = pttFlrContlToneVolTextViewToggle;
        this.pttFlrContlToneVolToggle = pttFlrContlToneVolToggle;
        this.rDisconnectToneSeekbar = rDisconnectToneSeekbar;
        this.radioGroupJoinTone = radioGroupJoinTone;
        this.radioGroupJoinToneButton = radioGroupJoinToneButton;
        this.radioGroupJoinToneText = radioGroupJoinToneText;
        this.rbAMR122 = rbAMR122;
        this.rbAMR515 = rbAMR515;
        this.rbAMRAuto = rbAMRAuto;
        this.rbOnce = rbOnce;
        this.rbRepeat = rbRepeat;
        this.rlAlwaysOnTop = rlAlwaysOnTop;
        this.rlAmrCodec = rlAmrCodec;
        this.rlDefaultDialingMethod = rlDefaultDialingMethod;
        this.rlKeepLocalDb = rlKeepLocalDb;
        this.rlOverlayFloatView = rlOverlayFloatView;
        this.rlPriorityCall = rlPriorityCall;
        this.rlPttDebounce = rlPttDebounce;
        this.screenWakeupParent = screenWakeupParent;
        this.scrollView1 = scrollView1;
        this.secretlayout = secretlayout;
        this.sessionRepeatLayout = sessionRepeatLayout;
        this.sessionRepeatOptions = sessionRepeatOptions;
        this.sessionRepeatText = sessionRepeatText;
        this.sessionStartToneVolContainer = sessionStartToneVolContainer;
        this.sessionStartToneVolMaxRangeTextView = sessionStartToneVolMaxRangeTextView;
        this.sessionStartToneVolMinRangeTextView = sessionStartToneVolMinRangeTextView;
        this.sessionStartToneVolSeekbar = sessionStartToneVolSeekbar;
        this.sessionStartToneVolTextParent = sessionStartToneVolTextParent;
        this.sessionStartToneVolTextView = sessionStartToneVolTextView;
        this.setUserLogEnable = setUserLogEnable;
        this.setUserLogEnableButton = setUserLogEnableButton;
        this.setUserLogEnableText = setUserLogEnableText;
        this.setWatchDock = setWatchDock;
        this.setWatchDockEnableButton = setWatchDockEnableButton;
        this.settingHeader = settingHeader;
        this.settingHeaderParent = settingHeaderParent;
        this.tbAlwaysOnTop = tbAlwaysOnTop;
        this.tbKeepLocalDb = tbKeepLocalDb;
        this.tbPttDebounce = tbPttDebounce;
        this.textLayout = textLayout;
        this.titanCameraKey = titanCameraKey;
        this.titanCameraKeyButton = titanCameraKeyButton;
        this.titanCameraKeyText = titanCameraKeyText;
        this.toggleAGCPlayerSoundButton = toggleAGCPlayerSoundButton;
        this.toggleAGCPlayerSoundLayout = toggleAGCPlayerSoundLayout;
        this.toggleAGCPlayerSoundText = toggleAGCPlayerSoundText;
        this.toggleButtonPrivateRepeat = toggleButtonPrivateRepeat;
        this.toggleButtonSetDefaultPTT = toggleButtonSetDefaultPTT;
        this.toggleButtonsessionRepeat = toggleButtonsessionRepeat;
        this.toggleDefaultDialingMethod = toggleDefaultDialingMethod;
        this.toggleDefaultDialingMethodButton = toggleDefaultDialingMethodButton;
        this.toggleFloatingOverlayButton = toggleFloatingOverlayButton;
        this.toggleNoiseSuppersorPlayerSoundButton = toggleNoiseSuppersorPlayerSoundButton;
        this.toggleNoiseSuppersorPlayerSoundLayout = toggleNoiseSuppersorPlayerSoundLayout;
        this.toggleNoiseSuppersorPlayerSoundText = toggleNoiseSuppersorPlayerSoundText;
        this.toggleOverlayFloatText = toggleOverlayFloatText;
        this.toggleSosSoundButton = toggleSosSoundButton;
        this.toggleSosSoundLayout = toggleSosSoundLayout;
        this.toggleSosSoundText = toggleSosSoundText;
        this.toggleUseWifi = toggleUseWifi;
        this.toggleUserPriorityCall = toggleUserPriorityCall;
        this.toggleinSessionPTTSoundButtonPress = toggleinSessionPTTSoundButtonPress;
        this.toggleinSessionPTTSoundButtonReceive = toggleinSessionPTTSoundButtonReceive;
        this.tvAlwaysOnTop = tvAlwaysOnTop;
        this.tvAudioRecorderSettings = tvAudioRecorderSettings;
        this.tvCodecSetting = tvCodecSetting;
        this.tvDisconnectTone = tvDisconnectTone;
        this.tvDownloadUrl = tvDownloadUrl;
        this.tvKeepLocalDb = tvKeepLocalDb;
        this.tvPttDebounce = tvPttDebounce;
        this.tvSetWatchDock = tvSetWatchDock;
        this.tvUserPriorityCall = tvUserPriorityCall;
        this.useWifiParent = useWifiParent;
        this.vibrateOnCallButton = vibrateOnCallButton;
        this.vibrateOnCallLayout = vibrateOnCallLayout;
        this.vibrateOnCallText = vibrateOnCallText;
        this.volumeControlsHeader = volumeControlsHeader;
    }

    /**
     * Meets ViewBinding with the narrower LinearLayout return type, so callers get the root
     * without a cast. Every call returns the same object.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a root with no parent; the caller must attach the returned root itself.
     */
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the inflater has no parent to build LayoutParams from. The
        // root's own layout_width and layout_height attributes are therefore not applied until
        // whichever parent receives it supplies params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root's layout attributes become parent's LayoutParams type,
     * then attaches only if asked. When attachToParent is true, parent must not be null, because
     * parent.addView is called on it. With false, parent may be null, and the call then behaves
     * like the one-argument overload.
     */
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed whatever attachToParent says. With true the inflater would return parent
        // instead of the inflated root, and bind needs the layout's own root to search beneath it
        // and cast it to LinearLayout.
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            // Appends the root as the last child of parent, using the LayoutParams the inflater
            // built from parent in the previous step.
            parent.addView(root);
        }
        // Binding runs after attaching. A missing view therefore throws while the root is already
        // a child of parent, and a caller that catches the exception is left with the view added.
        return bind(root);
    }

    /**
     * Finds every required view beneath rootView and builds the binding only when all are present
     * and of their declared types. rootView must be the root of this layout, or an equivalent
     * LinearLayout. For other views a lookup returns null and the method throws, or the final cast
     * throws ClassCastException.
     */
    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Assigned before each search, so after a break it still holds the id that was not found;
        // the code after the block turns it into the exception message.
        int id;
        // A labeled block used as an early exit. Any failed lookup breaks out to the code below,
        // which always throws, while the success path returns from inside the block, so the
        // statements after it run only on failure.
        missingId: {
            // Every step repeats one pattern: set id, search with ViewBindings.findChildViewById,
            // stop on null. The search starts at the children of rootView and walks each child
            // subtree with findViewById, so an id on the root element itself is never found. If
            // two views share an id, the one in the earliest child subtree wins.
            id = R.id.DNDOnGSMCallButtom;
            // The result type comes from the variable, so the generic return is cast here. A view
            // that has this id but is not a ToggleButton throws ClassCastException rather than
            // producing null.
            ToggleButton DNDOnGSMCallButtom = ViewBindings.findChildViewById(rootView, id);
            // null means no view under rootView carries this id. Breaking here skips all remaining
            // lookups and the constructor call.
            if (DNDOnGSMCallButtom == null) {
                break missingId;
            }

            id = R.id.DNDOnGSMCallParent;
            LinearLayout DNDOnGSMCallParent = ViewBindings.findChildViewById(rootView, id);
            if (DNDOnGSMCallParent == null) {
                break missingId;
            }

            id = R.id.DisconnectToneRepeatSeekbar;
            SeekBar DisconnectToneRepeatSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (DisconnectToneRepeatSeekbar == null) {
                break missingId;
            }

            // Found early in the sequence, while its lower-case min-range partner is found only
            // after the dedicatedPTTLaunch views. A layout missing both therefore reports this
            // upper-case id.
            id = R.id.DisconnectVolMaxRangeTextView;
            TextView DisconnectVolMaxRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (DisconnectVolMaxRangeTextView == null) {
                break missingId;
            }

            id = R.id.PrivateRepeatLayout;
            RelativeLayout PrivateRepeatLayout = ViewBindings.findChildViewById(rootView, id);
            if (PrivateRepeatLayout == null) {
                break missingId;
            }

            id = R.id.PrivateRepeatText;
            TextView PrivateRepeatText = ViewBindings.findChildViewById(rootView, id);
            if (PrivateRepeatText == null) {
                break missingId;
            }

            id = R.id.SetDefaultPTTLayout;
            RelativeLayout SetDefaultPTTLayout = ViewBindings.findChildViewById(rootView, id);
            if (SetDefaultPTTLayout == null) {
                break missingId;
            }

            id = R.id.SetDefaultPTTText;
            TextView SetDefaultPTTText = ViewBindings.findChildViewById(rootView, id);
            if (SetDefaultPTTText == null) {
                break missingId;
            }

            id = R.id.TextView01;
            TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
            if (TextView01 == null) {
                break missingId;
            }

            id = R.id.alertToneVolContainer;
            RelativeLayout alertToneVolContainer = ViewBindings.findChildViewById(rootView, id);
            if (alertToneVolContainer == null) {
                break missingId;
            }

            id = R.id.alertToneVolMaxRangeTextView;
            TextView alertToneVolMaxRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (alertToneVolMaxRangeTextView == null) {
                break missingId;
            }

            id = R.id.alertToneVolMinRangeTextView;
            TextView alertToneVolMinRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (alertToneVolMinRangeTextView == null) {
                break missingId;
            }

            id = R.id.alertToneVolSeekbar;
            SeekBar alertToneVolSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (alertToneVolSeekbar == null) {
                break missingId;
            }

            id = R.id.alertToneVolTextParent;
            LinearLayout alertToneVolTextParent = ViewBindings.findChildViewById(rootView, id);
            if (alertToneVolTextParent == null) {
                break missingId;
            }

            id = R.id.alertToneVolTextView;
            TextView alertToneVolTextView = ViewBindings.findChildViewById(rootView, id);
            if (alertToneVolTextView == null) {
                break missingId;
            }

            // The ids used in this method do not all match the field names. When tracing a
            // missing-view message back to a field, go by the R.id constant here, not by the
            // variable name.
            id = R.id.audio_player_settings;
            TextView audioPlayerSettings = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayerSettings == null) {
                break missingId;
            }

            id = R.id.audioSourceButtonLayout;
            RelativeLayout audioSourceButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioSourceButtonLayout == null) {
                break missingId;
            }

            id = R.id.audioSourceButtonOptions;
            // Spinner is an AdapterView, not a TextView. A view of another widget class under this
            // id is found but then fails the cast, so the failure is a ClassCastException, not the
            // missing-view exception.
            Spinner audioSourceButtonOptions = ViewBindings.findChildViewById(rootView, id);
            if (audioSourceButtonOptions == null) {
                break missingId;
            }

            id = R.id.audioSourceButtonText;
            TextView audioSourceButtonText = ViewBindings.findChildViewById(rootView, id);
            if (audioSourceButtonText == null) {
                break missingId;
            }

            id = R.id.autoSmsProvButton;
            ToggleButton autoSmsProvButton = ViewBindings.findChildViewById(rootView, id);
            if (autoSmsProvButton == null) {
                break missingId;
            }

            id = R.id.autoSmsProvLayout;
            RelativeLayout autoSmsProvLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoSmsProvLayout == null) {
                break missingId;
            }

            id = R.id.autoSmsProvText;
            TextView autoSmsProvText = ViewBindings.findChildViewById(rootView, id);
            if (autoSmsProvText == null) {
                break missingId;
            }

            id = R.id.automaticUpdate;
            RelativeLayout automaticUpdate = ViewBindings.findChildViewById(rootView, id);
            if (automaticUpdate == null) {
                break missingId;
            }

            id = R.id.automaticUpdateButton;
            ToggleButton automaticUpdateButton = ViewBindings.findChildViewById(rootView, id);
            if (automaticUpdateButton == null) {
                break missingId;
            }

            id = R.id.automaticUpdateText;
            TextView automaticUpdateText = ViewBindings.findChildViewById(rootView, id);
            if (automaticUpdateText == null) {
                break missingId;
            }

            id = R.id.boost_audio_vol;
            TextView boostAudioVol = ViewBindings.findChildViewById(rootView, id);
            if (boostAudioVol == null) {
                break missingId;
            }

            id = R.id.boost_audio_volume_state;
            ToggleButton boostAudioVolumeState = ViewBindings.findChildViewById(rootView, id);
            if (boostAudioVolumeState == null) {
                break missingId;
            }

            id = R.id.boost_linearLayout;
            RelativeLayout boostLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (boostLinearLayout == null) {
                break missingId;
            }

            id = R.id.bringAppToFG;
            RelativeLayout bringAppToFG = ViewBindings.findChildViewById(rootView, id);
            if (bringAppToFG == null) {
                break missingId;
            }

            id = R.id.bringAppToFGButton;
            ToggleButton bringAppToFGButton = ViewBindings.findChildViewById(rootView, id);
            if (bringAppToFGButton == null) {
                break missingId;
            }

            id = R.id.bringAppToFGText;
            TextView bringAppToFGText = ViewBindings.findChildViewById(rootView, id);
            if (bringAppToFGText == null) {
                break missingId;
            }

            id = R.id.bringAppToForeground;
            RelativeLayout bringAppToForeground = ViewBindings.findChildViewById(rootView, id);
            if (bringAppToForeground == null) {
                break missingId;
            }

            id = R.id.bringAppToForegroundButton;
            ToggleButton bringAppToForegroundButton = ViewBindings.findChildViewById(rootView, id);
            if (bringAppToForegroundButton == null) {
                break missingId;
            }

            id = R.id.bringAppToForegroundOnCall;
            RelativeLayout bringAppToForegroundOnCall = ViewBindings.findChildViewById(rootView, id);
            if (bringAppToForegroundOnCall == null) {
                break missingId;
            }

            id = R.id.bringAppToForegroundOnCallButton;
            ToggleButton bringAppToForegroundOnCallButton = ViewBindings.findChildViewById(rootView, id);
            if (bringAppToForegroundOnCallButton == null) {
                break missingId;
            }

            id = R.id.bringAppToForegroundOnCallText;
            TextView bringAppToForegroundOnCallText = ViewBindings.findChildViewById(rootView, id);
            if (bringAppToForegroundOnCallText == null) {
                break missingId;
            }

            id = R.id.bringAppToForegroundText;
            TextView bringAppToForegroundText = ViewBindings.findChildViewById(rootView, id);
            if (bringAppToForegroundText == null) {
                break missingId;
            }

            id = R.id.btnAdvanceSetting;
            AppCompatButton btnAdvanceSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnAdvanceSetting == null) {
                break missingId;
            }

            id = R.id.btn_bluetooth_settings;
            AppCompatButton btnBluetoothSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnBluetoothSettings == null) {
                break missingId;
            }

            id = R.id.btn_equalizer_player;
            AppCompatButton btnEqualizerPlayer = ViewBindings.findChildViewById(rootView, id);
            if (btnEqualizerPlayer == null) {
                break missingId;
            }

            id = R.id.btnFlicButtonSettings;
            AppCompatButton btnFlicButtonSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnFlicButtonSettings == null) {
                break missingId;
            }

            // Button accepts any subclass here, so both a plain Button and an AppCompatButton
            // under this id pass, unlike the AppCompatButton lookups around it.
            id = R.id.btnPttDragSetting;
            Button btnPttDragSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnPttDragSetting == null) {
                break missingId;
            }

            id = R.id.burstLocationLayout;
            RelativeLayout burstLocationLayout = ViewBindings.findChildViewById(rootView, id);
            if (burstLocationLayout == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.dataRoamingParent;
            RelativeLayout dataRoamingParent = ViewBindings.findChildViewById(rootView, id);
            if (dataRoamingParent == null) {
                break missingId;
            }

            id = R.id.dedicatedPTTLaunch;
            RelativeLayout dedicatedPTTLaunch = ViewBindings.findChildViewById(rootView, id);
            if (dedicatedPTTLaunch == null) {
                break missingId;
            }

            id = R.id.dedicatedPTTLaunchButton;
            ToggleButton dedicatedPTTLaunchButton = ViewBindings.findChildViewById(rootView, id);
            if (dedicatedPTTLaunchButton == null) {
                break missingId;
            }

            id = R.id.dedicatedPTTLaunchText;
            TextView dedicatedPTTLaunchText = ViewBindings.findChildViewById(rootView, id);
            if (dedicatedPTTLaunchText == null) {
                break missingId;
            }

            // If only this id is missing, the message shows the lower-case name, which tells it
            // apart from the upper-case max-range id checked earlier.
            id = R.id.disconnectVolMinRangeTextView;
            TextView disconnectVolMinRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (disconnectVolMinRangeTextView == null) {
                break missingId;
            }

            id = R.id.enable_power_user_toggle;
            ToggleButton enablePowerUserToggle = ViewBindings.findChildViewById(rootView, id);
            if (enablePowerUserToggle == null) {
                break missingId;
            }

            id = R.id.errToneVolContainer;
            RelativeLayout errToneVolContainer = ViewBindings.findChildViewById(rootView, id);
            if (errToneVolContainer == null) {
                break missingId;
            }

            id = R.id.errToneVolMaxRangeTextView;
            TextView errToneVolMaxRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (errToneVolMaxRangeTextView == null) {
                break missingId;
            }

            id = R.id.errToneVolMinRangeTextView;
            TextView errToneVolMinRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (errToneVolMinRangeTextView == null) {
                break missingId;
            }

            id = R.id.errToneVolSeekbar;
            SeekBar errToneVolSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (errToneVolSeekbar == null) {
                break missingId;
            }

            id = R.id.errToneVolTextParent;
            LinearLayout errToneVolTextParent = ViewBindings.findChildViewById(rootView, id);
            if (errToneVolTextParent == null) {
                break missingId;
            }

            id = R.id.errToneVolTextView;
            TextView errToneVolTextView = ViewBindings.findChildViewById(rootView, id);
            if (errToneVolTextView == null) {
                break missingId;
            }

            // The cast here is to the app's MTEditText class. An ordinary EditText under
            // et_download_url is found but rejected with ClassCastException, not with the
            // missing-view exception.
            id = R.id.et_download_url;
            MTEditText etDownloadUrl = ViewBindings.findChildViewById(rootView, id);
            if (etDownloadUrl == null) {
                break missingId;
            }

            id = R.id.folderName;
            EditText folderName = ViewBindings.findChildViewById(rootView, id);
            if (folderName == null) {
                break missingId;
            }

            id = R.id.genralSettingLayout;
            LinearLayout genralSettingLayout = ViewBindings.findChildViewById(rootView, id);
            if (genralSettingLayout == null) {
                break missingId;
            }

            id = R.id.geoClientButton;
            ToggleButton geoClientButton = ViewBindings.findChildViewById(rootView, id);
            if (geoClientButton == null) {
                break missingId;
            }

            id = R.id.geoLayout;
            RelativeLayout geoLayout = ViewBindings.findChildViewById(rootView, id);
            if (geoLayout == null) {
                break missingId;
            }

            id = R.id.gpsOnlyLayout;
            RelativeLayout gpsOnlyLayout = ViewBindings.findChildViewById(rootView, id);
            if (gpsOnlyLayout == null) {
                break missingId;
            }

            id = R.id.gpsOnlyLayoutButton;
            ToggleButton gpsOnlyLayoutButton = ViewBindings.findChildViewById(rootView, id);
            if (gpsOnlyLayoutButton == null) {
                break missingId;
            }

            id = R.id.gpsOnlyLayoutText;
            TextView gpsOnlyLayoutText = ViewBindings.findChildViewById(rootView, id);
            if (gpsOnlyLayoutText == null) {
                break missingId;
            }

            id = R.id.hisotryLayout;
            RelativeLayout hisotryLayout = ViewBindings.findChildViewById(rootView, id);
            if (hisotryLayout == null) {
                break missingId;
            }

            id = R.id.historyDurationTextView;
            TextView historyDurationTextView = ViewBindings.findChildViewById(rootView, id);
            if (historyDurationTextView == null) {
                break missingId;
            }

            id = R.id.historySeekbar;
            SeekBar historySeekbar = ViewBindings.findChildViewById(rootView, id);
            if (historySeekbar == null) {
                break missingId;
            }

            id = R.id.historyTextView;
            TextView historyTextView = ViewBindings.findChildViewById(rootView, id);
            if (historyTextView == null) {
                break missingId;
            }

            // The container's id is spelled idealTimeoutContainer, while the five lookups after it
            // use the idleTimeout prefix. Each is checked by its exact spelling.
            id = R.id.idealTimeoutContainer;
            RelativeLayout idealTimeoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (idealTimeoutContainer == null) {
                break missingId;
            }

            id = R.id.idleTimeoutIntervalTextView;
            TextView idleTimeoutIntervalTextView = ViewBindings.findChildViewById(rootView, id);
            if (idleTimeoutIntervalTextView == null) {
                break missingId;
            }

            id = R.id.idleTimeoutMaxRangeTextView;
            TextView idleTimeoutMaxRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (idleTimeoutMaxRangeTextView == null) {
                break missingId;
            }

            id = R.id.idleTimeoutMinRangeTextView;
            TextView idleTimeoutMinRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (idleTimeoutMinRangeTextView == null) {
                break missingId;
            }

            id = R.id.idleTimeoutSeekbar;
            SeekBar idleTimeoutSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (idleTimeoutSeekbar == null) {
                break missingId;
            }

            id = R.id.idleTimeoutTextParent;
            LinearLayout idleTimeoutTextParent = ViewBindings.findChildViewById(rootView, id);
            if (idleTimeoutTextParent == null) {
                break missingId;
            }

            // The R.id name keeps the underscore, so a layout id written as inSessionPTTSoundPress
            // would not satisfy this lookup.
            id = R.id.inSessionPTTSound_Press;
            RelativeLayout inSessionPTTSoundPress = ViewBindings.findChildViewById(rootView, id);
            if (inSessionPTTSoundPress == null) {
                break missingId;
            }

            id = R.id.inSessionPTTSound_Receive;
            RelativeLayout inSessionPTTSoundReceive = ViewBindings.findChildViewById(rootView, id);
            if (inSessionPTTSoundReceive == null) {
                break missingId;
            }

            id = R.id.inSessionPTTSoundText_Press;
            TextView inSessionPTTSoundTextPress = ViewBindings.findChildViewById(rootView, id);
            if (inSessionPTTSoundTextPress == null) {
                break missingId;
            }

            id = R.id.inSessionPTTSoundText_Receive;
            TextView inSessionPTTSoundTextReceive = ViewBindings.findChildViewById(rootView, id);
            if (inSessionPTTSoundTextReceive == null) {
                break missingId;
            }

            id = R.id.incomingToneVolContainer;
            RelativeLayout incomingToneVolContainer = ViewBindings.findChildViewById(rootView, id);
            if (incomingToneVolContainer == null) {
                break missingId;
            }

            id = R.id.incomingToneVolMaxRangeTextView;
            TextView incomingToneVolMaxRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (incomingToneVolMaxRangeTextView == null) {
                break missingId;
            }

            id = R.id.incomingToneVolMinRangeTextView;
            TextView incomingToneVolMinRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (incomingToneVolMinRangeTextView == null) {
                break missingId;
            }

            id = R.id.incomingToneVolSeekbar;
            SeekBar incomingToneVolSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (incomingToneVolSeekbar == null) {
                break missingId;
            }

            id = R.id.incomingToneVolTextParent;
            LinearLayout incomingToneVolTextParent = ViewBindings.findChildViewById(rootView, id);
            if (incomingToneVolTextParent == null) {
                break missingId;
            }

            id = R.id.incomingToneVolTextView;
            TextView incomingToneVolTextView = ViewBindings.findChildViewById(rootView, id);
            if (incomingToneVolTextView == null) {
                break missingId;
            }

            id = R.id.linear_audio_player_settings;
            LinearLayout linearAudioPlayerSettings = ViewBindings.findChildViewById(rootView, id);
            if (linearAudioPlayerSettings == null) {
                break missingId;
            }

            id = R.id.linear_audio_recorder_settings;
            LinearLayout linearAudioRecorderSettings = ViewBindings.findChildViewById(rootView, id);
            if (linearAudioRecorderSettings == null) {
                break missingId;
            }

            id = R.id.linearvolumeControlsHeader;
            LinearLayout linearvolumeControlsHeader = ViewBindings.findChildViewById(rootView, id);
            if (linearvolumeControlsHeader == null) {
                break missingId;
            }

            id = R.id.llDisconnectTone;
            LinearLayout llDisconnectTone = ViewBindings.findChildViewById(rootView, id);
            if (llDisconnectTone == null) {
                break missingId;
            }

            id = R.id.locationTrackingLayout;
            RelativeLayout locationTrackingLayout = ViewBindings.findChildViewById(rootView, id);
            if (locationTrackingLayout == null) {
                break missingId;
            }

            id = R.id.locationTrackingLayoutButton;
            ToggleButton locationTrackingLayoutButton = ViewBindings.findChildViewById(rootView, id);
            if (locationTrackingLayoutButton == null) {
                break missingId;
            }

            id = R.id.locationTrackingLayoutText;
            TextView locationTrackingLayoutText = ViewBindings.findChildViewById(rootView, id);
            if (locationTrackingLayoutText == null) {
                break missingId;
            }

            id = R.id.loginAutomaticallyButton;
            ToggleButton loginAutomaticallyButton = ViewBindings.findChildViewById(rootView, id);
            if (loginAutomaticallyButton == null) {
                break missingId;
            }

            id = R.id.loginAutomaticallyLayout;
            RelativeLayout loginAutomaticallyLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginAutomaticallyLayout == null) {
                break missingId;
            }

            id = R.id.loginAutomaticallyText;
            TextView loginAutomaticallyText = ViewBindings.findChildViewById(rootView, id);
            if (loginAutomaticallyText == null) {
                break missingId;
            }

            id = R.id.login_enable_data_roaming;
            ToggleButton loginEnableDataRoaming = ViewBindings.findChildViewById(rootView, id);
            if (loginEnableDataRoaming == null) {
                break missingId;
            }

            id = R.id.login_enable_screen_wakeup;
            ToggleButton loginEnableScreenWakeup = ViewBindings.findChildViewById(rootView, id);
            if (loginEnableScreenWakeup == null) {
                break missingId;
            }

            // One of four consecutive MTEditText casts (password, server name, second server name,
            // username), broken only by the TextView label lookup before the username field.
            id = R.id.login_password_edit;
            MTEditText loginPasswordEdit = ViewBindings.findChildViewById(rootView, id);
            if (loginPasswordEdit == null) {
                break missingId;
            }

            id = R.id.login_svr_name_edit;
            MTEditText loginSvrNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (loginSvrNameEdit == null) {
                break missingId;
            }

            id = R.id.login_svr_name_edit_sec;
            MTEditText loginSvrNameEditSec = ViewBindings.findChildViewById(rootView, id);
            if (loginSvrNameEditSec == null) {
                break missingId;
            }

            id = R.id.login_svr_name_label_sec;
            TextView loginSvrNameLabelSec = ViewBindings.findChildViewById(rootView, id);
            if (loginSvrNameLabelSec == null) {
                break missingId;
            }

            id = R.id.login_username_edit;
            MTEditText loginUsernameEdit = ViewBindings.findChildViewById(rootView, id);
            if (loginUsernameEdit == null) {
                break missingId;
            }

            id = R.id.loundessBossterContainer;
            RelativeLayout loundessBossterContainer = ViewBindings.findChildViewById(rootView, id);
            if (loundessBossterContainer == null) {
                break missingId;
            }

            id = R.id.loundessBossterMaxRangeTextView;
            TextView loundessBossterMaxRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (loundessBossterMaxRangeTextView == null) {
                break missingId;
            }

            id = R.id.loundessBossterMinRangeTextView;
            TextView loundessBossterMinRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (loundessBossterMinRangeTextView == null) {
                break missingId;
            }

            id = R.id.loundessBossterSeekbar;
            SeekBar loundessBossterSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (loundessBossterSeekbar == null) {
                break missingId;
            }

            id = R.id.loundessBossterTextParent;
            LinearLayout loundessBossterTextParent = ViewBindings.findChildViewById(rootView, id);
            if (loundessBossterTextParent == null) {
                break missingId;
            }

            id = R.id.loundessBossterTextView;
            TextView loundessBossterTextView = ViewBindings.findChildViewById(rootView, id);
            if (loundessBossterTextView == null) {
                break missingId;
            }

            id = R.id.microphoneVolContainer;
            RelativeLayout microphoneVolContainer = ViewBindings.findChildViewById(rootView, id);
            if (microphoneVolContainer == null) {
                break missingId;
            }

            id = R.id.microphoneVolMaxRangeTextView;
            TextView microphoneVolMaxRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (microphoneVolMaxRangeTextView == null) {
                break missingId;
            }

            id = R.id.microphoneVolMinRangeTextView;
            TextView microphoneVolMinRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (microphoneVolMinRangeTextView == null) {
                break missingId;
            }

            id = R.id.microphoneVolSeekbar;
            SeekBar microphoneVolSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (microphoneVolSeekbar == null) {
                break missingId;
            }

            id = R.id.microphoneVolTextParent;
            LinearLayout microphoneVolTextParent = ViewBindings.findChildViewById(rootView, id);
            if (microphoneVolTextParent == null) {
                break missingId;
            }

            id = R.id.microphoneVolTextView;
            TextView microphoneVolTextView = ViewBindings.findChildViewById(rootView, id);
            if (microphoneVolTextView == null) {
                break missingId;
            }

            id = R.id.natIntervalContainer;
            RelativeLayout natIntervalContainer = ViewBindings.findChildViewById(rootView, id);
            if (natIntervalContainer == null) {
                break missingId;
            }

            id = R.id.natIntervalSeekbar;
            SeekBar natIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (natIntervalSeekbar == null) {
                break missingId;
            }

            id = R.id.natIntervalTextView;
            TextView natIntervalTextView = ViewBindings.findChildViewById(rootView, id);
            if (natIntervalTextView == null) {
                break missingId;
            }

            id = R.id.natTextParent;
            LinearLayout natTextParent = ViewBindings.findChildViewById(rootView, id);
            if (natTextParent == null) {
                break missingId;
            }

            id = R.id.natTextView;
            TextView natTextView = ViewBindings.findChildViewById(rootView, id);
            if (natTextView == null) {
                break missingId;
            }

            id = R.id.okButton;
            AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.outgoingToneVolContainer;
            RelativeLayout outgoingToneVolContainer = ViewBindings.findChildViewById(rootView, id);
            if (outgoingToneVolContainer == null) {
                break missingId;
            }

            id = R.id.outgoingToneVolMaxRangeTextView;
            TextView outgoingToneVolMaxRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (outgoingToneVolMaxRangeTextView == null) {
                break missingId;
            }

            id = R.id.outgoingToneVolMinRangeTextView;
            TextView outgoingToneVolMinRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (outgoingToneVolMinRangeTextView == null) {
                break missingId;
            }

            id = R.id.outgoingToneVolSeekbar;
            SeekBar outgoingToneVolSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (outgoingToneVolSeekbar == null) {
                break missingId;
            }

            id = R.id.outgoingToneVolTextParent;
            LinearLayout outgoingToneVolTextParent = ViewBindings.findChildViewById(rootView, id);
            if (outgoingToneVolTextParent == null) {
                break missingId;
            }

            id = R.id.outgoingToneVolTextView;
            TextView outgoingToneVolTextView = ViewBindings.findChildViewById(rootView, id);
            if (outgoingToneVolTextView == null) {
                break missingId;
            }

            id = R.id.passAudiOnPtt;
            RelativeLayout passAudiOnPtt = ViewBindings.findChildViewById(rootView, id);
            if (passAudiOnPtt == null) {
                break missingId;
            }

            id = R.id.passAudiOnPttOptions;
            Spinner passAudiOnPttOptions = ViewBindings.findChildViewById(rootView, id);
            if (passAudiOnPttOptions == null) {
                break missingId;
            }

            id = R.id.passAudiOnPttText;
            TextView passAudiOnPttText = ViewBindings.findChildViewById(rootView, id);
            if (passAudiOnPttText == null) {
                break missingId;
            }

            id = R.id.powerUserParent;
            RelativeLayout powerUserParent = ViewBindings.findChildViewById(rootView, id);
            if (powerUserParent == null) {
                break missingId;
            }

            id = R.id.pttButtonDisableButton;
            ToggleButton pttButtonDisableButton = ViewBindings.findChildViewById(rootView, id);
            if (pttButtonDisableButton == null) {
                break missingId;
            }

            id = R.id.pttButtonDisableLayout;
            RelativeLayout pttButtonDisableLayout = ViewBindings.findChildViewById(rootView, id);
            if (pttButtonDisableLayout == null) {
                break missingId;
            }

            id = R.id.pttButtonDisableText;
            TextView pttButtonDisableText = ViewBindings.findChildViewById(rootView, id);
            if (pttButtonDisableText == null) {
                break missingId;
            }

            id = R.id.pttButtonLayout;
            RelativeLayout pttButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (pttButtonLayout == null) {
                break missingId;
            }

            id = R.id.pttButtonOptions;
            Spinner pttButtonOptions = ViewBindings.findChildViewById(rootView, id);
            if (pttButtonOptions == null) {
                break missingId;
            }

            id = R.id.pttButtonText;
            TextView pttButtonText = ViewBindings.findChildViewById(rootView, id);
            if (pttButtonText == null) {
                break missingId;
            }

            id = R.id.pttFlrContlToneVolContainer;
            RelativeLayout pttFlrContlToneVolContainer = ViewBindings.findChildViewById(rootView, id);
            if (pttFlrContlToneVolContainer == null) {
                break missingId;
            }

            // First of the Toggle-suffixed variants. These are separate ids from the plain
            // container, text parent and text view, so the layout needs both sets.
            id = R.id.pttFlrContlToneVolContainerToggle;
            RelativeLayout pttFlrContlToneVolContainerToggle = ViewBindings.findChildViewById(rootView, id);
            if (pttFlrContlToneVolContainerToggle == null) {
                break missingId;
            }

            id = R.id.pttFlrContlToneVolMaxRangeTextView;
            TextView pttFlrContlToneVolMaxRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (pttFlrContlToneVolMaxRangeTextView == null) {
                break missingId;
            }

            id = R.id.pttFlrContlToneVolMinRangeTextView;
            TextView pttFlrContlToneVolMinRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (pttFlrContlToneVolMinRangeTextView == null) {
                break missingId;
            }

            id = R.id.pttFlrContlToneVolSeekbar;
            SeekBar pttFlrContlToneVolSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (pttFlrContlToneVolSeekbar == null) {
                break missingId;
            }

            id = R.id.pttFlrContlToneVolTextParent;
            LinearLayout pttFlrContlToneVolTextParent = ViewBindings.findChildViewById(rootView, id);
            if (pttFlrContlToneVolTextParent == null) {
                break missingId;
            }

            id = R.id.pttFlrContlToneVolTextParentToggle;
            LinearLayout pttFlrContlToneVolTextParentToggle = ViewBindings.findChildViewById(rootView, id);
            if (pttFlrContlToneVolTextParentToggle == null) {
                break missingId;
            }

            id = R.id.pttFlrContlToneVolTextView;
            TextView pttFlrContlToneVolTextView = ViewBindings.findChildViewById(rootView, id);
            if (pttFlrContlToneVolTextView == null) {
                break missingId;
            }

            id = R.id.pttFlrContlToneVolTextViewToggle;
            TextView pttFlrContlToneVolTextViewToggle = ViewBindings.findChildViewById(rootView, id);
            if (pttFlrContlToneVolTextViewToggle == null) {
                break missingId;
            }

            // The ToggleButton of the pttFlrContl views, found after all nine layout and text
            // parts. If this is the only one missing, the message names it even though the rest of
            // the group is present.
            id = R.id.pttFlrContlToneVolToggle;
            ToggleButton pttFlrContlToneVolToggle = ViewBindings.findChildViewById(rootView, id);
            if (pttFlrContlToneVolToggle == null) {
                break missingId;
            }

            // Cast to LinearLayout. Any LinearLayout subclass, such as RadioGroup, also passes.
            id = R.id.rDisconnectToneSeekbar;
            LinearLayout rDisconnectToneSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (rDisconnectToneSeekbar == null) {
                break missingId;
            }

            // Cast to RelativeLayout. A RadioGroup extends LinearLayout, not RelativeLayout, so
            // one placed under this id would fail the cast.
            id = R.id.radioGroupJoinTone;
            RelativeLayout radioGroupJoinTone = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupJoinTone == null) {
                break missingId;
            }

            id = R.id.radioGroupJoinToneButton;
            ToggleButton radioGroupJoinToneButton = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupJoinToneButton == null) {
                break missingId;
            }

            id = R.id.radioGroupJoinToneText;
            TextView radioGroupJoinToneText = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupJoinToneText == null) {
                break missingId;
            }

            // First of five consecutive RadioButton lookups. Each only has to exist somewhere
            // beneath the root; whether it sits inside rlAmrCodec is never checked.
            id = R.id.rbAMR122;
            RadioButton rbAMR122 = ViewBindings.findChildViewById(rootView, id);
            if (rbAMR122 == null) {
                break missingId;
            }

            id = R.id.rbAMR515;
            RadioButton rbAMR515 = ViewBindings.findChildViewById(rootView, id);
            if (rbAMR515 == null) {
                break missingId;
            }

            id = R.id.rbAMRAuto;
            RadioButton rbAMRAuto = ViewBindings.findChildViewById(rootView, id);
            if (rbAMRAuto == null) {
                break missingId;
            }

            id = R.id.rbOnce;
            RadioButton rbOnce = ViewBindings.findChildViewById(rootView, id);
            if (rbOnce == null) {
                break missingId;
            }

            id = R.id.rbRepeat;
            RadioButton rbRepeat = ViewBindings.findChildViewById(rootView, id);
            if (rbRepeat == null) {
                break missingId;
            }

            id = R.id.rl_always_on_top;
            RelativeLayout rlAlwaysOnTop = ViewBindings.findChildViewById(rootView, id);
            if (rlAlwaysOnTop == null) {
                break missingId;
            }

            // Cast to RadioGroup, the only such cast in this method. A plain LinearLayout under
            // this id fails, because RadioGroup is the subclass, not the other way round.
            id = R.id.rlAmrCodec;
            RadioGroup rlAmrCodec = ViewBindings.findChildViewById(rootView, id);
            if (rlAmrCodec == null) {
                break missingId;
            }

            id = R.id.rlDefaultDialingMethod;
            RelativeLayout rlDefaultDialingMethod = ViewBindings.findChildViewById(rootView, id);
            if (rlDefaultDialingMethod == null) {
                break missingId;
            }

            id = R.id.rl_keep_local_db;
            RelativeLayout rlKeepLocalDb = ViewBindings.findChildViewById(rootView, id);
            if (rlKeepLocalDb == null) {
                break missingId;
            }

            id = R.id.rlOverlayFloatView;
            RelativeLayout rlOverlayFloatView = ViewBindings.findChildViewById(rootView, id);
            if (rlOverlayFloatView == null) {
                break missingId;
            }

            id = R.id.rlPriorityCall;
            RelativeLayout rlPriorityCall = ViewBindings.findChildViewById(rootView, id);
            if (rlPriorityCall == null) {
                break missingId;
            }

            id = R.id.rl_ptt_debounce;
            RelativeLayout rlPttDebounce = ViewBindings.findChildViewById(rootView, id);
            if (rlPttDebounce == null) {
                break missingId;
            }

            id = R.id.screenWakeupParent;
            RelativeLayout screenWakeupParent = ViewBindings.findChildViewById(rootView, id);
            if (screenWakeupParent == null) {
                break missingId;
            }

            // The ScrollView must sit beneath the root. If the layout made it the root element,
            // this search would miss it and bind would throw naming scrollView1.
            id = R.id.scrollView1;
            ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView1 == null) {
                break missingId;
            }

            id = R.id.secretlayout;
            LinearLayout secretlayout = ViewBindings.findChildViewById(rootView, id);
            if (secretlayout == null) {
                break missingId;
            }

            id = R.id.sessionRepeatLayout;
            RelativeLayout sessionRepeatLayout = ViewBindings.findChildViewById(rootView, id);
            if (sessionRepeatLayout == null) {
                break missingId;
            }

            id = R.id.sessionRepeatOptions;
            Spinner sessionRepeatOptions = ViewBindings.findChildViewById(rootView, id);
            if (sessionRepeatOptions == null) {
                break missingId;
            }

            id = R.id.sessionRepeatText;
            TextView sessionRepeatText = ViewBindings.findChildViewById(rootView, id);
            if (sessionRepeatText == null) {
                break missingId;
            }

            id = R.id.sessionStartToneVolContainer;
            RelativeLayout sessionStartToneVolContainer = ViewBindings.findChildViewById(rootView, id);
            if (sessionStartToneVolContainer == null) {
                break missingId;
            }

            id = R.id.sessionStartToneVolMaxRangeTextView;
            TextView sessionStartToneVolMaxRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (sessionStartToneVolMaxRangeTextView == null) {
                break missingId;
            }

            id = R.id.sessionStartToneVolMinRangeTextView;
            TextView sessionStartToneVolMinRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (sessionStartToneVolMinRangeTextView == null) {
                break missingId;
            }

            id = R.id.sessionStartToneVolSeekbar;
            SeekBar sessionStartToneVolSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (sessionStartToneVolSeekbar == null) {
                break missingId;
            }

            id = R.id.sessionStartToneVolTextParent;
            LinearLayout sessionStartToneVolTextParent = ViewBindings.findChildViewById(rootView, id);
            if (sessionStartToneVolTextParent == null) {
                break missingId;
            }

            id = R.id.sessionStartToneVolTextView;
            TextView sessionStartToneVolTextView = ViewBindings.findChildViewById(rootView, id);
            if (sessionStartToneVolTextView == null) {
                break missingId;
            }

            id = R.id.setUserLogEnable;
            RelativeLayout setUserLogEnable = ViewBindings.findChildViewById(rootView, id);
            if (setUserLogEnable == null) {
                break missingId;
            }

            id = R.id.setUserLogEnableButton;
            ToggleButton setUserLogEnableButton = ViewBindings.findChildViewById(rootView, id);
            if (setUserLogEnableButton == null) {
                break missingId;
            }

            id = R.id.setUserLogEnableText;
            TextView setUserLogEnableText = ViewBindings.findChildViewById(rootView, id);
            if (setUserLogEnableText == null) {
                break missingId;
            }

            id = R.id.setWatchDock;
            RelativeLayout setWatchDock = ViewBindings.findChildViewById(rootView, id);
            if (setWatchDock == null) {
                break missingId;
            }

            id = R.id.setWatchDockEnableButton;
            ToggleButton setWatchDockEnableButton = ViewBindings.findChildViewById(rootView, id);
            if (setWatchDockEnableButton == null) {
                break missingId;
            }

            // The header is cast to AppCompatButton. A TextView under this id, like the one at
            // volumeControlsHeader, would fail this lookup.
            id = R.id.settingHeader;
            AppCompatButton settingHeader = ViewBindings.findChildViewById(rootView, id);
            if (settingHeader == null) {
                break missingId;
            }

            id = R.id.settingHeaderParent;
            LinearLayout settingHeaderParent = ViewBindings.findChildViewById(rootView, id);
            if (settingHeaderParent == null) {
                break missingId;
            }

            id = R.id.tb_always_on_top;
            ToggleButton tbAlwaysOnTop = ViewBindings.findChildViewById(rootView, id);
            if (tbAlwaysOnTop == null) {
                break missingId;
            }

            id = R.id.tb_keep_local_db;
            ToggleButton tbKeepLocalDb = ViewBindings.findChildViewById(rootView, id);
            if (tbKeepLocalDb == null) {
                break missingId;
            }

            id = R.id.tb_ptt_debounce;
            ToggleButton tbPttDebounce = ViewBindings.findChildViewById(rootView, id);
            if (tbPttDebounce == null) {
                break missingId;
            }

            id = R.id.textLayout;
            LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            id = R.id.titanCameraKey;
            RelativeLayout titanCameraKey = ViewBindings.findChildViewById(rootView, id);
            if (titanCameraKey == null) {
                break missingId;
            }

            id = R.id.titanCameraKeyButton;
            ToggleButton titanCameraKeyButton = ViewBindings.findChildViewById(rootView, id);
            if (titanCameraKeyButton == null) {
                break missingId;
            }

            id = R.id.titanCameraKeyText;
            TextView titanCameraKeyText = ViewBindings.findChildViewById(rootView, id);
            if (titanCameraKeyText == null) {
                break missingId;
            }

            id = R.id.toggleAGCPlayerSoundButton;
            ToggleButton toggleAGCPlayerSoundButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleAGCPlayerSoundButton == null) {
                break missingId;
            }

            id = R.id.toggleAGCPlayerSoundLayout;
            RelativeLayout toggleAGCPlayerSoundLayout = ViewBindings.findChildViewById(rootView, id);
            if (toggleAGCPlayerSoundLayout == null) {
                break missingId;
            }

            id = R.id.toggleAGCPlayerSoundText;
            TextView toggleAGCPlayerSoundText = ViewBindings.findChildViewById(rootView, id);
            if (toggleAGCPlayerSoundText == null) {
                break missingId;
            }

            id = R.id.toggleButtonPrivateRepeat;
            ToggleButton toggleButtonPrivateRepeat = ViewBindings.findChildViewById(rootView, id);
            if (toggleButtonPrivateRepeat == null) {
                break missingId;
            }

            id = R.id.toggleButtonSetDefaultPTT;
            ToggleButton toggleButtonSetDefaultPTT = ViewBindings.findChildViewById(rootView, id);
            if (toggleButtonSetDefaultPTT == null) {
                break missingId;
            }

            id = R.id.toggleButtonsessionRepeat;
            ToggleButton toggleButtonsessionRepeat = ViewBindings.findChildViewById(rootView, id);
            if (toggleButtonsessionRepeat == null) {
                break missingId;
            }

            // Cast only to TextView. ToggleButton extends TextView, so a ToggleButton under this
            // id would also be accepted and exposed through the TextView type.
            id = R.id.toggleDefaultDialingMethod;
            TextView toggleDefaultDialingMethod = ViewBindings.findChildViewById(rootView, id);
            if (toggleDefaultDialingMethod == null) {
                break missingId;
            }

            id = R.id.toggleDefaultDialingMethodButton;
            ToggleButton toggleDefaultDialingMethodButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleDefaultDialingMethodButton == null) {
                break missingId;
            }

            id = R.id.toggleFloatingOverlayButton;
            ToggleButton toggleFloatingOverlayButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleFloatingOverlayButton == null) {
                break missingId;
            }

            id = R.id.toggleNoiseSuppersorPlayerSoundButton;
            ToggleButton toggleNoiseSuppersorPlayerSoundButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleNoiseSuppersorPlayerSoundButton == null) {
                break missingId;
            }

            id = R.id.toggleNoiseSuppersorPlayerSoundLayout;
            RelativeLayout toggleNoiseSuppersorPlayerSoundLayout = ViewBindings.findChildViewById(rootView, id);
            if (toggleNoiseSuppersorPlayerSoundLayout == null) {
                break missingId;
            }

            id = R.id.toggleNoiseSuppersorPlayerSoundText;
            TextView toggleNoiseSuppersorPlayerSoundText = ViewBindings.findChildViewById(rootView, id);
            if (toggleNoiseSuppersorPlayerSoundText == null) {
                break missingId;
            }

            id = R.id.toggleOverlayFloatText;
            TextView toggleOverlayFloatText = ViewBindings.findChildViewById(rootView, id);
            if (toggleOverlayFloatText == null) {
                break missingId;
            }

            id = R.id.toggleSosSoundButton;
            ToggleButton toggleSosSoundButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleSosSoundButton == null) {
                break missingId;
            }

            id = R.id.toggleSosSoundLayout;
            RelativeLayout toggleSosSoundLayout = ViewBindings.findChildViewById(rootView, id);
            if (toggleSosSoundLayout == null) {
                break missingId;
            }

            id = R.id.toggleSosSoundText;
            TextView toggleSosSoundText = ViewBindings.findChildViewById(rootView, id);
            if (toggleSosSoundText == null) {
                break missingId;
            }

            id = R.id.toggleUseWifi;
            ToggleButton toggleUseWifi = ViewBindings.findChildViewById(rootView, id);
            if (toggleUseWifi == null) {
                break missingId;
            }

            id = R.id.toggleUserPriorityCall;
            ToggleButton toggleUserPriorityCall = ViewBindings.findChildViewById(rootView, id);
            if (toggleUserPriorityCall == null) {
                break missingId;
            }

            id = R.id.toggleinSessionPTTSoundButton_Press;
            ToggleButton toggleinSessionPTTSoundButtonPress = ViewBindings.findChildViewById(rootView, id);
            if (toggleinSessionPTTSoundButtonPress == null) {
                break missingId;
            }

            id = R.id.toggleinSessionPTTSoundButton_Receive;
            ToggleButton toggleinSessionPTTSoundButtonReceive = ViewBindings.findChildViewById(rootView, id);
            if (toggleinSessionPTTSoundButtonReceive == null) {
                break missingId;
            }

            id = R.id.tv_always_on_top;
            TextView tvAlwaysOnTop = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysOnTop == null) {
                break missingId;
            }

            id = R.id.tv_audio_recorder_settings;
            TextView tvAudioRecorderSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioRecorderSettings == null) {
                break missingId;
            }

            id = R.id.tvCodecSetting;
            TextView tvCodecSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvCodecSetting == null) {
                break missingId;
            }

            id = R.id.tvDisconnectTone;
            TextView tvDisconnectTone = ViewBindings.findChildViewById(rootView, id);
            if (tvDisconnectTone == null) {
                break missingId;
            }

            id = R.id.tv_download_url;
            TextView tvDownloadUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadUrl == null) {
                break missingId;
            }

            id = R.id.tv_keep_local_db;
            TextView tvKeepLocalDb = ViewBindings.findChildViewById(rootView, id);
            if (tvKeepLocalDb == null) {
                break missingId;
            }

            id = R.id.tv_ptt_debounce;
            TextView tvPttDebounce = ViewBindings.findChildViewById(rootView, id);
            if (tvPttDebounce == null) {
                break missingId;
            }

            id = R.id.tvSetWatchDock;
            TextView tvSetWatchDock = ViewBindings.findChildViewById(rootView, id);
            if (tvSetWatchDock == null) {
                break missingId;
            }

            id = R.id.tvUserPriorityCall;
            TextView tvUserPriorityCall = ViewBindings.findChildViewById(rootView, id);
            if (tvUserPriorityCall == null) {
                break missingId;
            }

            id = R.id.useWifiParent;
            RelativeLayout useWifiParent = ViewBindings.findChildViewById(rootView, id);
            if (useWifiParent == null) {
                break missingId;
            }

            id = R.id.vibrateOnCallButton;
            ToggleButton vibrateOnCallButton = ViewBindings.findChildViewById(rootView, id);
            if (vibrateOnCallButton == null) {
                break missingId;
            }

            id = R.id.vibrateOnCallLayout;
            RelativeLayout vibrateOnCallLayout = ViewBindings.findChildViewById(rootView, id);
            if (vibrateOnCallLayout == null) {
                break missingId;
            }

            id = R.id.vibrateOnCallText;
            TextView vibrateOnCallText = ViewBindings.findChildViewById(rootView, id);
            if (vibrateOnCallText == null) {
                break missingId;
            }

            // Last lookup. Passing this check means every earlier one succeeded, so the
            // constructor below receives only non-null views.
            id = R.id.volumeControlsHeader;
            TextView volumeControlsHeader = ViewBindings.findChildViewById(rootView, id);
            if (volumeControlsHeader == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed. A root that has every child but is
            // not a LinearLayout throws ClassCastException here. A root that is not a ViewGroup
            // fails at the first lookup instead, with the message naming DNDOnGSMCallButtom.
            return new SettingsBinding((LinearLayout) rootView, DNDOnGSMCallButtom,
                    DNDOnGSMCallParent, DisconnectToneRepeatSeekbar, DisconnectVolMaxRangeTextView,
                    PrivateRepeatLayout, PrivateRepeatText, SetDefaultPTTLayout, SetDefaultPTTText,
                    TextView01, alertToneVolContainer, alertToneVolMaxRangeTextView,
                    alertToneVolMinRangeTextView, alertToneVolSeekbar, alertToneVolTextParent,
                    alertToneVolTextView, audioPlayerSettings, audioSourceButtonLayout,
                    audioSourceButtonOptions, audioSourceButtonText, autoSmsProvButton,
                    autoSmsProvLayout, autoSmsProvText, automaticUpdate, automaticUpdateButton,
                    automaticUpdateText, boostAudioVol, boostAudioVolumeState, boostLinearLayout,
                    bringAppToFG, bringAppToFGButton, bringAppToFGText, bringAppToForeground,
                    bringAppToForegroundButton, bringAppToForegroundOnCall,
                    bringAppToForegroundOnCallButton, bringAppToForegroundOnCallText,
                    bringAppToForegroundText, btnAdvanceSetting, btnBluetoothSettings,
                    btnEqualizerPlayer, btnFlicButtonSettings, btnPttDragSetting,
                    burstLocationLayout, cancelButton, dataRoamingParent, dedicatedPTTLaunch,
                    dedicatedPTTLaunchButton, dedicatedPTTLaunchText, disconnectVolMinRangeTextView,
                    enablePowerUserToggle, errToneVolContainer, errToneVolMaxRangeTextView,
                    errToneVolMinRangeTextView, errToneVolSeekbar, errToneVolTextParent,
                    errToneVolTextView, etDownloadUrl, folderName, genralSettingLayout,
                    geoClientButton, geoLayout, gpsOnlyLayout, gpsOnlyLayoutButton,
                    gpsOnlyLayoutText, hisotryLayout, historyDurationTextView, historySeekbar,
                    historyTextView, idealTimeoutContainer, idleTimeoutIntervalTextView,
                    idleTimeoutMaxRangeTextView, idleTimeoutMinRangeTextView, idleTimeoutSeekbar,
                    idleTimeoutTextParent, inSessionPTTSoundPress, inSessionPTTSoundReceive,
                    inSessionPTTSoundTextPress, inSessionPTTSoundTextReceive,
                    incomingToneVolContainer, incomingToneVolMaxRangeTextView,
                    incomingToneVolMinRangeTextView, incomingToneVolSeekbar,
                    incomingToneVolTextParent, incomingToneVolTextView, linearAudioPlayerSettings,
                    linearAudioRecorderSettings, linearvolumeControlsHeader, llDisconnectTone,
                    locationTrackingLayout, locationTrackingLayoutButton,
                    locationTrackingLayoutText, loginAutomaticallyButton, loginAutomaticallyLayout,
                    loginAutomaticallyText, loginEnableDataRoaming, loginEnableScreenWakeup,
                    loginPasswordEdit, loginSvrNameEdit, loginSvrNameEditSec,
                    loginSvrNameLabelSec, loginUsernameEdit, loundessBossterContainer,
                    loundessBossterMaxRangeTextView, loundessBossterMinRangeTextView,
                    loundessBossterSeekbar, loundessBossterTextParent, loundessBossterTextView,
                    microphoneVolContainer, microphoneVolMaxRangeTextView,
                    microphoneVolMinRangeTextView, microphoneVolSeekbar, microphoneVolTextParent,
                    microphoneVolTextView, natIntervalContainer, natIntervalSeekbar,
                    natIntervalTextView, natTextParent, natTextView, okButton,
                    outgoingToneVolContainer, outgoingToneVolMaxRangeTextView,
                    outgoingToneVolMinRangeTextView, outgoingToneVolSeekbar,
                    outgoingToneVolTextParent, outgoingToneVolTextView, passAudiOnPtt,
                    passAudiOnPttOptions, passAudiOnPttText, powerUserParent, pttButtonDisableButton,
                    pttButtonDisableLayout, pttButtonDisableText, pttButtonLayout, pttButtonOptions,
                    pttButtonText, pttFlrContlToneVolContainer, pttFlrContlToneVolContainerToggle,
                    pttFlrContlToneVolMaxRangeTextView, pttFlrContlToneVolMinRangeTextView,
                    pttFlrContlToneVolSeekbar, pttFlrContlToneVolTextParent,
                    pttFlrContlToneVolTextParentToggle, pttFlrContlToneVolTextView,
                    pttFlrContlToneVolTextViewToggle, pttFlrContlToneVolToggle,
                    rDisconnectToneSeekbar, radioGroupJoinTone, radioGroupJoinToneButton,
                    radioGroupJoinToneText, rbAMR122, rbAMR515, rbAMRAuto, rbOnce, rbRepeat,
                    rlAlwaysOnTop, rlAmrCodec, rlDefaultDialingMethod, rlKeepLocalDb,
                    rlOverlayFloatView, rlPriorityCall, rlPttDebounce, screenWakeupParent,
                    scrollView1, secretlayout, sessionRepeatLayout, sessionRepeatOptions,
                    sessionRepeatText, sessionStartToneVolContainer,
                    sessionStartToneVolMaxRangeTextView, sessionStartToneVolMinRangeTextView,
                    sessionStartToneVolSeekbar, sessionStartToneVolTextParent,
                    sessionStartToneVolTextView, setUserLogEnable, setUserLogEnableButton,
                    setUserLogEnableText, setWatchDock, setWatchDockEnableButton, settingHeader,
                    settingHeaderParent, tbAlwaysOnTop, tbKeepLocalDb, tbPttDebounce, textLayout,
                    titanCameraKey, titanCameraKeyButton, titanCameraKeyText,
                    toggleAGCPlayerSoundButton, toggleAGCPlayerSoundLayout,
                    toggleAGCPlayerSoundText, toggleButtonPrivateRepeat, toggleButtonSetDefaultPTT,
                    toggleButtonsessionRepeat, toggleDefaultDialingMethod,
                    toggleDefaultDialingMethodButton, toggleFloatingOverlayButton,
                    toggleNoiseSuppersorPlayerSoundButton, toggleNoiseSuppersorPlayerSoundLayout,
                    toggleNoiseSuppersorPlayerSoundText, toggleOverlayFloatText,
                    toggleSosSoundButton, toggleSosSoundLayout, toggleSosSoundText,
                    toggleUseWifi, toggleUserPriorityCall, toggleinSessionPTTSoundButtonPress,
                    toggleinSessionPTTSoundButtonReceive, tvAlwaysOnTop, tvAudioRecorderSettings,
                    tvCodecSetting, tvDisconnectTone, tvDownloadUrl, tvKeepLocalDb, tvPttDebounce,
                    tvSetWatchDock, tvUserPriorityCall, useWifiParent, vibrateOnCallButton,
                    vibrateOnCallLayout, vibrateOnCallText, volumeControlsHeader);
        }
        // id still holds the value set just before the failed lookup. getResourceName returns a
        // package:type/entry string; for example, it ends in id/folderName when the folderName
        // lookup is the first to fail.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so neither inflate nor bind declares it. The message is the fixed prefix
        // followed directly by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
