/*
 * Shows a bottom sheet that waits for an NFC tag, decodes the first NDEF record as a string and
 * passes it to the listener. The host calls handleNFC with a discovered tag, and the tag is read
 * only while the sheet is visible. readFromNFC connects, decodes through readData, reports through
 * validateNFC and then dismisses whether or not the read worked. While the view exists, a
 * repeating timer calls invalidateDormant, and updateUI switches between a scan prompt and a
 * disabled-NFC warning whose settings button re-runs updateUI on return.
 */
package com.JalsaNo.Main.ui.fragments

import android.app.Dialog
import android.content.Intent
import android.nfc.FormatException
import android.nfc.NdefRecord
import android.nfc.tech.Ndef
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R
import com.JalsaNo.Main.databinding.FragmentWfmNfcBottomsheetBinding
import com.JalsaNo.Util.NotificationUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import kotlin.experimental.and

class WFMNfcBottomSheetFragment @Keep constructor() : BottomSheetDialogFragment(), View.OnTouchListener {
    interface Listener {
        fun validateNFC(data:String)
        fun invalidateDormant()
    }
    /**
     * When this is null, the data read from a tag and the timer ticks are dropped without notice.
     */
    var listener : Listener? = null

    private lateinit var binding: FragmentWfmNfcBottomsheetBinding
    /**
     * Used as a string resource id that fills the tap prompt; when it is null, the generic scan
     * prompt is shown.
     */
    var clockType : Int? = null

    private lateinit var gestureDetectorCancel: GestureDetector
    private lateinit var gestureDetectorNFCSetting: GestureDetector

    /**
     * With Long.MAX_VALUE as the duration the timer never finishes, so it ticks about every 10
     * seconds until it is cancelled. A tick also fires as soon as it starts.
     */
    private val timer = object : CountDownTimer(Long.MAX_VALUE, TimeUnit.SECONDS.toMillis(10)) {
        override fun onTick(millisUntilFinished: Long) {
            listener?.invalidateDormant()
        }

        override fun onFinish() {
            // never called
        }
    }
    private fun initView() {
        updateUI()
        binding.btnCancel.setOnTouchListener(this)
        binding.btnNFCSetting.setOnTouchListener(this)
    }

    private lateinit var nfcLauncher :  ActivityResultLauncher<Intent>

    /**
     * Chooses how to decode by the record type. An empty payload gives "" before any byte is read.
     */
    private fun readData(record: NdefRecord): String {
        val payload = record.payload
        if (payload.isEmpty()) return ""
        /*
* payload[0] contains the "Status Byte Encodings" field, per the
* NFC Forum "Text Record Type Definition" section 3.2.1.
*
* bit7 is the Text Encoding Field.
*
* if (Bit_7 == 0): The text is encoded in UTF-8 (ASCII)
* if (Bit_7 == 1): The text is encoded in UTF16
*
* Bit_6 is reserved for future use and must be set to zero.
*
* Bits 5 to 0 are the length of the IANA language code.
*/
        val textEncoding =
            if ((payload[0] and 0x80.toByte()) == 0.toByte()) Charset.forName("UTF-8") else Charset.forName(
                "UTF-16"
            )
        // The low six bits give a length from 0 to 63. For example, payload 0x02 'e' 'n' 'H' 'i'
        // has bit 7 clear, so it decodes as UTF-8 with a 2-byte language code, and the text starts
        // at offset 3 and reads as "Hi".
        val languageCodeLength: Byte = (payload[0] and 0x3F.toByte())

        // get the Text
        var data = ""
        // Decodes the type bytes so they can be matched against the one-letter NFC Forum
        // well-known types.
        record.type.toString(Charsets.UTF_8).apply {
            when (this) {
                "T" -> { // Text type
                    data  = String(
                        payload,
                        languageCodeLength + 1,
                        payload.size - languageCodeLength - 1,
                        textEncoding
                    )
                    Log.d("[PTT]", "wfm - nfc data TEXT: $data")
                }
                "U" -> { // Uri type
                    // Skips only the first byte, which for a URI record is the prefix identifier
                    // code. The prefix it stands for is not added back, so the result is only the
                    // rest of the URI.
                    data = String(
                        payload,
                        1,
                        payload.size - 1,
                        textEncoding
                    )
                    Log.d("[PTT]", "wfm - nfc data URI: $data")
                }
                else -> {
                    // Any other record type has its whole payload decoded as UTF-8, with no status
                    // byte removed.
                    data = String(payload, Charsets.UTF_8)
                    Log.d("[PTT]", "wfm - nfc data NONE: $data")
                }
            }
        }

        return data
    }

    /**
     * Reads only the first record of the message. A null message means validateNFC is not called,
     * but the sheet still closes.
     */
    private fun readFromNFC(ndef: Ndef) {
        try {
            ndef.connect()
            val ndefMesage = ndef.ndefMessage
            if(ndefMesage != null) {
                val msg = ndefMesage.records.first()
                var data = readData(msg)
                listener?.validateNFC(data)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // IO and format failures give the same toast, and then the sheet is dismissed like a
            // successful read.
            Toast.makeText(
                context,
                getString(R.string.fail_to_read_nfc),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: FormatException) {
            e.printStackTrace()
            Toast.makeText(
                context,
                getString(R.string.fail_to_read_nfc),
                Toast.LENGTH_SHORT
            ).show()
        } finally {
            try {
                // Runs on every path so the tag connection is released before dismiss.
                ndef.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Each opening of the sheet handles at most one tag read.
        dismiss()
    }

    private fun updateUI() {
        // The host activity must be JalsaNoMain, or this cast throws.
        val isNfcEnabled = (activity as JalsaNoMain).isNfcEnabled()
        binding.apply {
            lavNFC.visibility = if(isNfcEnabled) View.VISIBLE else View.GONE
            ivWarning.visibility = if(!isNfcEnabled) View.VISIBLE else View.GONE
            btnNFCSetting.visibility = if(!isNfcEnabled) View.VISIBLE else View.GONE
            btnCancel.visibility = if(isNfcEnabled) View.VISIBLE else View.GONE
            // A null clockType falls back to R.string.scan_nfc through the elvis operator. When
            // NFC is off, the disabled message is shown in place of both prompts.
            tvTap.text = if(isNfcEnabled) clockType?.let { getString(R.string.tap_nfc_tag_to_clock,getString(it)) }
                    ?: getString(R.string.scan_nfc) else getString(R.string.nfc_disabled)
        }
    }

    fun handleNFC(ndef: Ndef) {
        // Tags that arrive while the sheet is hidden or not yet shown are logged and ignored.
        if(isVisible) {
            readFromNFC(ndef)
        } else {
            Log.d("[PTT]", "wfm - NFC dialog not open")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Sets the sheet to start fully expanded, not peeking.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // initialize bottom sheet behavior
        val bottomSheetBehavior = dialog.behavior

        // handle the height state
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWfmNfcBottomsheetBinding.inflate(inflater, container, false)
        // The timer runs with the view's lifetime: it starts here and is cancelled in
        // onDestroyView.
        timer.start()
        return binding.root
    }

    override fun onDestroyView() {
        try {
            timer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Only on API level 23 and lower, a locked device makes the sheet close with an unlock
        // message each time it resumes.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            val isDeviceLocked =
                NotificationUtils.isDeviceLocked(requireContext())
            if (isDeviceLocked) {
                Log.d(
                    "[PTT]",
                    "WFM NFCBottomSheet Device locked: $isDeviceLocked "
                )
                Toast.makeText(
                    activity?.applicationContext,
                    activity?.getString(R.string.unlock_device),
                    Toast.LENGTH_LONG
                ).show()
                dismiss()
            }
        }
    }

    /**
     * Returns what the gesture detector returns, so a touch event is consumed only when a detector
     * handles it. Touches on other views are not consumed.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return when (v) {
            binding.btnCancel -> gestureDetectorCancel.onTouchEvent(event)
            binding.btnNFCSetting -> {
                gestureDetectorNFCSetting.onTouchEvent(event)
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps outside the sheet do not close it, so only the cancel button, a tag read or the
        // lock check can dismiss it.
        dialog?.setCanceledOnTouchOutside(false)

        // The settings screen's result is ignored. Returning from it only checks the NFC state
        // again and refreshes the views.
        nfcLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { updateUI() }

        gestureDetectorCancel = GestureDetector(
            requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                // Acts on a single tap up, so a drag or long press on the button does not dismiss
                // the sheet.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    dismiss()
                    return true
                }
            })

        gestureDetectorNFCSetting = GestureDetector(
            requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    nfcLauncher.launch(Intent(Settings.ACTION_NFC_SETTINGS))
                    return true
                }
            })

        initView()
    }
}
