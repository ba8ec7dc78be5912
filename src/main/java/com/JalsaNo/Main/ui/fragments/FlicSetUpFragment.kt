package com.JalsaNo.Main.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.FlicButtonRecyclerViewAdapter
import com.JalsaNo.Main.ui.viemodels.FlickButtonViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.flic.flic2libandroid.Flic2Button
import io.flic.flic2libandroid.Flic2Manager

/**
 * Pairs Flic buttons: the scan button runs the view model's scan wizard (press and hold the Flic
 * to pair it), the status line shows the wizard's progress, and the list shows the paired buttons
 * with their connect, remove and PTT/SOS controls.
 */
@AndroidEntryPoint(Fragment::class)
class FlicSetUpFragment : Hilt_FlicSetUpFragment(), FlicButtonRecyclerViewAdapter.FlicViewHolder.OnTextViewUpdateListener,
    FlickButtonViewModel.FlicScanListener {
    private val viewModel: FlickButtonViewModel by viewModels()
    private lateinit var adapter: FlicButtonRecyclerViewAdapter
    private lateinit var scanButton: Button
    private lateinit var statusText: TextView

    // Scanning asks again once the missing Bluetooth/location permissions are granted.
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.all { it }) viewModel.startScan()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        scanButton = Button(context).apply { text = getString(R.string.scan_new_button) }
        statusText = TextView(context)
        val list = RecyclerView(context)
        root.addView(scanButton)
        root.addView(statusText)
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        adapter = FlicButtonRecyclerViewAdapter(viewModel, this, this)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setScanListener(this)
        for (button in Flic2Manager.getInstance().getButtons()) {
            adapter.addButton(button)
        }
        scanButton.setOnClickListener { viewModel.startScan() }
        viewModel.scanNewButton.observe(viewLifecycleOwner) { scanButton.text = it }
        viewModel.scanWizardStatus.observe(viewLifecycleOwner) { statusText.text = it }
        viewModel.flicButtons.observe(viewLifecycleOwner) { adapter.updateButtons(it) }
        // No scan can run while Bluetooth is off.
        viewModel.bluetoothStatus.observe(viewLifecycleOwner) { on -> scanButton.isEnabled = on }
        viewModel.permissionNeeded.observe(viewLifecycleOwner) { permissions ->
            if (permissions.isNotEmpty()) permissionLauncher.launch(permissions.toTypedArray())
        }
    }

    override fun onDestroyView() {
        adapter.onDestroy()
        super.onDestroyView()
    }

    override fun onUpdateTextView(newText: String?) {
        statusText.text = newText
    }

    override fun onFlicButtonAdded(button: Flic2Button) {
        adapter.addButton(button)
    }

    override fun onAskToAcceptPairRequest() {
        Log.d("PTT", "FlicSetUpFragment onAskToAcceptPairRequest")
    }

    override fun onConnected() {
        Log.d("PTT", "FlicSetUpFragment onConnected")
    }

    override fun onComplete(result: Int, subCode: Int, button: Flic2Button?) {
        Log.d("PTT", "FlicSetUpFragment onComplete result $result subCode $subCode")
    }

    override fun onDiscovered(address: String) {
        Log.d("PTT", "FlicSetUpFragment onDiscovered $address")
    }

    override fun onDiscoveredAlreadyPairedButton(button: Flic2Button) {
        Log.d("PTT", "FlicSetUpFragment onDiscoveredAlreadyPairedButton ${button.bdAddr}")
    }
}
