/*
 * Shows a dialog that plays one recorded audio file and shows the call-log entry it belongs to.
 * onCreate reads the file path and CallLogRowData from the arguments, and the dialog and view
 * callbacks build the binding in a way that depends on the API level. onViewCreated fills the
 * entry header, wires the buttons and creates the IMMediaPlayer. The player's state callbacks size
 * the seekbar and start or stop a main-thread timer that refreshes the position while playing. A
 * broadcast receiver, registered only while resumed, dismisses the dialog, and dismissal clears
 * the handler and closes the player.
 */
package com.JalsaNo.Main.ui.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.JalsaNo.KeepAlive.ComponentHelper
import com.JalsaNo.Main.CallLogRowData
import com.JalsaNo.Main.R
import com.JalsaNo.Main.databinding.DailogAudioPlayerBinding
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.IMMediaPlayer
import com.JalsaNo.Util.MediaUtils
import com.bumptech.glide.Glide

import java.io.File

class AudioPlayerDialogFragment : DialogFragment() {

    companion object {
        const val EXTRA_AUDIO_FILE_PATH = "audio_file_path"
        const val EXTRA_CALL_LOG_ENTITY = "call_log_entity"
        const val CONSTANT_SEEK_STEP_IN_MILLIS = 5000

        /**
         * Returns a fragment with no arguments, so the caller must set a Bundle holding both
         * EXTRA_AUDIO_FILE_PATH and EXTRA_CALL_LOG_ENTITY before it is shown, or onCreate throws.
         */
        @JvmStatic
        fun instance(): AudioPlayerDialogFragment = AudioPlayerDialogFragment()
    }

    private lateinit var mediaFile: File
    private lateinit var preferences: SharedPreferences
    lateinit var binding: DailogAudioPlayerBinding
    private lateinit var callLogRowData: CallLogRowData
    lateinit var mediaPlayer: IMMediaPlayer
    /**
     * Main-looper handler so the timer can touch views; it is shared by the play, pause and
     * complete callbacks and fully cleared in onDismiss.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * isPlaying true shows the pause icon and false shows the play icon, so the button always
     * offers the opposite of the current state.
     */
    private fun togglePlayPause(button: AppCompatImageButton, isPlaying: Boolean) {
        val resId = if (isPlaying) R.drawable.ic_pause_action else R.drawable.ic_play_circle_outline_24
        button.setImageDrawable(ContextCompat.getDrawable(button.context, resId))
    }

    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                // The value is treated as seconds: it is scaled by 1000 for the millisecond
                // seekbar and passed unscaled to formatElapsedTime, e.g. 12.5 gives progress 12500
                // and text 00:12.
                val totalDuration = mediaPlayer.getCurrentDuration()
                binding.playerSeekbar.progress = (totalDuration * 1000).toInt()

                binding.txtStart.text = android.text.format.DateUtils.formatElapsedTime(totalDuration.toLong())

                // Reposts itself every 250 ms until removeCallbacks runs on pause, completion,
                // dismissal or an exception.
                handler.postDelayed(this, 250)
            } catch (e: Exception) {
                // Stop the runnable if there is an exception
                handler.removeCallbacks(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Used only for the nick_name fallback in the entry header.
        preferences = requireContext().getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE)

        val path = args.getString(EXTRA_AUDIO_FILE_PATH)
            ?: throw NullPointerException("$EXTRA_AUDIO_FILE_PATH cannot be null in AudioPlayer Dialog")
        mediaFile = File(path)

        // TIRAMISU and later use the typed getSerializable; older versions cast the untyped
        // result, and a missing entry yields null, which throws below.
        callLogRowData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(EXTRA_CALL_LOG_ENTITY, CallLogRowData::class.java)
        } else {
            args.getSerializable(EXTRA_CALL_LOG_ENTITY) as CallLogRowData?
        } ?: throw NullPointerException("$EXTRA_CALL_LOG_ENTITY cannot be null in AudioPlayer Dialog")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated here because the AlertDialog branch needs the view before
        // onCreateView runs.
        binding = DailogAudioPlayerBinding.inflate(layoutInflater)

        // On M and below a plain dialog is used and onCreateView supplies the content; newer
        // versions embed the view in an AlertDialog with a Close button.
        val dialog = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            super.onCreateDialog(savedInstanceState).apply { setCancelable(true) }
        } else {
            AlertDialog.Builder(requireContext()).apply {
                setView(binding.root)
            }.create().apply {
                setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.close)) { di, _ -> di.dismiss() }
            }
        }
        // The title feature must be requested before the dialog's content is shown, which is why
        // this runs while the dialog is being created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the M-and-below path inflates again with the container; on newer versions the view
        // already inflated for the AlertDialog is returned.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            binding = DailogAudioPlayerBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A null token removes every pending callback, including timerRunnable, before the player
        // is released.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.closeMediaPlayer()
    }

    private val autoCloseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismissNow()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume so the receiver is registered only while the
        // dialog is resumed.
        context?.unregisterReceiver(autoCloseReceiver)
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter("com.JalsaNo.Action.AUDIO_SEND_OR_RECEIVE")
        // Versions above TIRAMISU register through ComponentHelper's not-exported helper; older
        // ones use the plain registerReceiver call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU + 1) {
            context?.let { ComponentHelper.registerNotExportedReceiver(it, autoCloseReceiver, filter) }
        } else {
            context?.registerReceiver(autoCloseReceiver, filter)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup Call Log UI
        binding.callogEntryLayout.apply {
            // The same timestamp is formatted twice, once as a date and once as a 24-hour time.
            callLogDate.text = DateUtil.getFormattedDateString("dd-MM-yyyy", callLogRowData.date.time)
            callLogTime.text = DateUtil.getFormattedDateString("HH:mm", callLogRowData.date.time)
            callernameText.text = callLogRowData.talkerName
            callernameText.isSelected = true

            // Group/Nick name logic
            if (callLogRowData.id == 0L) {
                callLogText.text = getString(R.string.ad_hoc)
            } else {
                val idStr = callLogRowData.id.toString()
                // When the display name is just the id as text (id 42, displayName "42"), the
                // stored nick_name is shown instead, or an empty string if none is saved.
                callLogText.text = if (idStr == callLogRowData.displayName) {
                    preferences.getString("nick_name", "")
                } else {
                    callLogRowData.displayName
                }
            }

            // Icons logic
            val iconRes = when (callLogRowData.sessionType) {
                1 -> R.drawable.incoming
                3 -> R.drawable.outgoing
                4 -> R.drawable.incoming_alert
                5 -> R.drawable.outgoing_alert
                6 -> R.drawable.missed_alert
                else -> R.drawable.missed
            }
            Glide.with(this@AudioPlayerDialogFragment).load(iconRes).override(12).into(callLogIcon)

            // logSessionType 6 or 7 shows the one-to-one avatar; every other value shows the
            // one-to-many avatar.
            val avatarRes = when (callLogRowData.logSessionType) {
                6, 7 -> R.drawable.one_to_one
                else -> R.drawable.one_to_many
            }
            Glide.with(this@AudioPlayerDialogFragment).load(avatarRes).override(72).into(ivAvatar)
        }

        // Player Button Listeners
        binding.btnPlay.setOnClickListener {
            // The state is read before acting, so the icon is set for the state being entered; the
            // state callback sets it again once the player reports.
            val isPlaying = mediaPlayer.playing()
            togglePlayPause(binding.btnPlay, !isPlaying)

            if (isPlaying) {
                mediaPlayer.pausePlaying()
            } else {
                mediaPlayer.startPlaying()
            }
        }
        binding.btnSeekLeft.setOnClickListener {
            // The current position in ms is moved by 5000, e.g. 8.0 s gives 8000 - 5000 = 3000 for
            // the left button and 13000 for the right.
            mediaPlayer.setSeekbarProgress((mediaPlayer.getCurrentDuration() * 1000).toInt() - CONSTANT_SEEK_STEP_IN_MILLIS)
        }
        binding.btnSeekRight.setOnClickListener {
            mediaPlayer.setSeekbarProgress((mediaPlayer.getCurrentDuration() * 1000).toInt() + CONSTANT_SEEK_STEP_IN_MILLIS)
        }

        // Created last in onViewCreated; the click listeners above reach mediaPlayer only when
        // clicked, which is after this assignment.
        mediaPlayer = IMMediaPlayer(
            requireContext(),
            MediaUtils.getUriFromFile(mediaFile),
            object : IMMediaPlayer.PlayerStateListener {
                override fun onPlayerStateChane(playerState: IMMediaPlayer.PlayerState) {
                    val isPlaying = playerState == IMMediaPlayer.PlayerState.PLAYING
                    togglePlayPause(binding.btnPlay, isPlaying)

                    when (playerState) {
                        IMMediaPlayer.PlayerState.PREPARED_IDLE -> {
                            // Duration in seconds becomes the seekbar max in ms, e.g. 90.0 gives
                            // max 90000 and an end label of 01:30.
                            val duration = mediaPlayer.getDuration().toFloat()
                            binding.playerSeekbar.apply {
                                progress = 0
                                max = (duration * 1000).toInt()
                            }
                            binding.txtStart.text = android.text.format.DateUtils.formatElapsedTime(0L)
                            binding.txtEnd.text = android.text.format.DateUtils.formatElapsedTime(duration.toLong())
                        }
                        IMMediaPlayer.PlayerState.PLAYING -> {
                            // The timer starts 50 ms after playback begins and then keeps itself
                            // going every 250 ms.
                            handler.postDelayed(timerRunnable, 50)
                        }
                        // Completion and pause both stop the timer, leaving the seekbar and start
                        // label at the last position drawn.
                        IMMediaPlayer.PlayerState.COMPLETED,
                        IMMediaPlayer.PlayerState.PAUSED ->
                            handler.removeCallbacks(timerRunnable)
                        IMMediaPlayer.PlayerState.ERROR ->
                            Toast.makeText(requireContext(), R.string.file_not_exist, Toast.LENGTH_SHORT).show()
                        else -> {}
                    }
                }
            }
        )
    }
}
