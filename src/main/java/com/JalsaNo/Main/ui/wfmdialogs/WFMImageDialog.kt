package com.JalsaNo.Main.ui.wfmdialogs

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import com.JalsaNo.Main.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Picks the source of a picture for a report: camera, video camera or gallery. */
@AndroidEntryPoint(DialogFragment::class)
class WFMImageDialog @Keep constructor() : Hilt_WFMImageDialog() {

    interface Listener {
        fun invalidateDormant()
        fun openCamera()
        fun openCameraVideo()
        fun openGalleryImages()
    }

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_wfm_image, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<Button>(R.id.btnImageCamera).setOnClickListener { pick { it.openCamera() } }
        view.requireViewById<Button>(R.id.btnImageVideo).setOnClickListener { pick { it.openCameraVideo() } }
        view.requireViewById<Button>(R.id.btnImageGallery).setOnClickListener { pick { it.openGalleryImages() } }
        view.requireViewById<Button>(R.id.btnImageCancel).setOnClickListener { dismiss() }
    }

    private fun pick(action: (Listener) -> Unit) {
        listener?.let {
            it.invalidateDormant()
            action(it)
        }
        dismiss()
    }
}
