package com.JalsaNo.Main.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.JalsaNo.Main.R
import com.JalsaNo.Main.ui.viemodels.LoneWorkerInfoViewModel
import dagger.hilt.android.AndroidEntryPoint

/** Shows the lone worker's profile: safe approval kind and timer, pre-alarm, tracking, no-location check. */
@AndroidEntryPoint(DialogFragment::class)
class LoneWorkerInfoDialogFragment @Keep constructor() : Hilt_LoneWorkerInfoDialogFragment() {

    private val viewModel: LoneWorkerInfoViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_lone_worker_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<TextView>(R.id.tvLoneWorkerInfo).text = viewModel.profileLines().joinToString("\n")
        view.requireViewById<Button>(R.id.btnCloseInfo).setOnClickListener { dismiss() }
    }
}
