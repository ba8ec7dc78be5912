package com.JalsaNo.Main.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import com.JalsaNo.DB.ptt_new.entity.QR_Type
import com.JalsaNo.Main.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

/**
 * Scans one code (QR, Data Matrix, Aztec or PDF417) with the camera scanner and hands its text
 * and format to the listener; a cancelled scan hands on null.
 */
class QRBottomSheetFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun invalidateDormant()
        fun qrResult(scanText: String?, barcodeFormat: QR_Type)
    }

    private var listener: Listener? = null
    private var delivered = false
    private lateinit var scanLauncher: ActivityResultLauncher<ScanOptions>

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scanLauncher = registerForActivityResult(ScanContract()) { onScanResult(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_qr_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<Button>(R.id.btnScanQr).setOnClickListener {
            listener?.invalidateDormant()
            scanLauncher.launch(
                ScanOptions()
                    .setDesiredBarcodeFormats(ScanOptions.QR_CODE, ScanOptions.DATA_MATRIX, "AZTEC", "PDF_417")
                    .setBeepEnabled(true)
                    .setOrientationLocked(false)
            )
        }
        view.requireViewById<Button>(R.id.btnCancelQr).setOnClickListener { deliver(null, QR_Type.QR_CODE) }
    }

    private fun onScanResult(result: ScanIntentResult) {
        val format = when (result.formatName) {
            "DATA_MATRIX" -> QR_Type.DATA_MATRIX
            "AZTEC" -> QR_Type.AZTEC
            "PDF_417" -> QR_Type.PDF_417
            else -> QR_Type.QR_CODE
        }
        deliver(result.contents, format)
    }

    private fun deliver(scanText: String?, format: QR_Type) {
        if (delivered) return
        delivered = true
        listener?.qrResult(scanText, format)
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        deliver(null, QR_Type.QR_CODE)
    }
}
