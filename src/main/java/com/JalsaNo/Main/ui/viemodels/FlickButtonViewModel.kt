/*
 * Keeps the stored list of Flic buttons, tracks whether Bluetooth is on, checks scan permissions
 * and runs a Flic2 scan, posting every result to LiveData for the UI. The init block loads the
 * list, reads the adapter state and registers a receiver for later Bluetooth changes; onCleared
 * unregisters it. startScan checks permissions, then either starts or stops a scan, depending on
 * isScanning. Scan callbacks go first to the optional FlicScanListener and then update the status
 * text. A successful pairing stores the button through the repository and reloads the list, so the
 * LiveData always follows what was stored.
 */
package com.JalsaNo.Main.ui.viemodels

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.R
import com.JalsaNo.Main.ui.model.FlicButtonData
import com.JalsaNo.Main.ui.model.FlicButtonRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.flic.flic2libandroid.Flic2Button
import io.flic.flic2libandroid.Flic2Manager
import io.flic.flic2libandroid.Flic2ScanCallback
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class FlickButtonViewModel @Inject constructor(private val repository: FlicButtonRepository) : ViewModel() {
    /**
     * Set by startScanningProcess, cleared by stopScan and by a completed scan; startScan reads it
     * to decide between starting and cancelling.
     */
    private var isScanning: Boolean = false
    val logTag: String = FlickButtonViewModel::class.java.name
    /**
     * Holds the instance from JalsaNoApplication.getInstance(); every string lookup, system
     * service call and receiver registration in this class goes through it.
     */
    @ApplicationContext
    var application: Application = JalsaNoApplication.getInstance()
    /**
     * Replaced as a whole list each time, either from the repository or from a copy, never changed
     * in place.
     */
    private val _flicButtons = MutableLiveData<List<FlicButtonData.FlicButton>>()
    val flicButtons: LiveData<List<FlicButtonData.FlicButton>> = _flicButtons

    private val _bluetoothStatus = MutableLiveData<Boolean>()
    val bluetoothStatus: LiveData<Boolean> = _bluetoothStatus

    /**
     * Empty after stopScan; otherwise the latest wizard step or result message.
     */
    private val _scanWizardStatus = MutableLiveData<String>()
    val scanWizardStatus: LiveData<String> = _scanWizardStatus

    /**
     * Button label: the cancel text while a scan runs, the scan-new text otherwise.
     */
    private val _scanNewButton = MutableLiveData<String>()
    val scanNewButton: LiveData<String> = _scanNewButton

    /**
     * Posted only when at least one permission is missing, so an observer sees only the lists that
     * need a request.
     */
    private val _permissionNeeded = MutableLiveData<List<String>>()
    val permissionNeeded: LiveData<List<String>> = _permissionNeeded

    /**
     * Every call on it uses a safe call, so with no listener set the scan still runs and only the
     * LiveData changes.
     */
    private var scanListener: FlicScanListener? = null

    /**
     * Each method matches a Flic2 scan event and is called before the view model updates its own
     * status; onFlicButtonAdded comes after a successful pairing.
     */
    interface FlicScanListener {
        fun onFlicButtonAdded(button: Flic2Button)
        fun onAskToAcceptPairRequest()
        fun onConnected()
        fun onComplete(result: Int, subCode: Int, button: Flic2Button?)
        fun onDiscovered(address: String)
        fun onDiscoveredAlreadyPairedButton(button: Flic2Button)
    }

    /**
     * A missing extra reads as BluetoothAdapter.ERROR, and intermediate states such as
     * STATE_TURNING_ON are not STATE_ON, so both post false.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                _bluetoothStatus.value = state == BluetoothAdapter.STATE_ON
            }
        }
    }

    /**
     * The list is posted before the Bluetooth status, and registration happens once per view
     * model, to be undone in onCleared.
     */
    init {
        viewModelScope.launch {
            _flicButtons.value = repository.readFlicButtonsList()
            checkBluetoothStatus()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                PlatformNotificationHelper.registerBluetoothReceiver(application,bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
            }
            else
            {
                application.registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
            }
        }
    }

    private fun checkBluetoothStatus() {
        val bluetoothManager = application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        // A null adapter, as on a device without Bluetooth, reads as off.
        _bluetoothStatus.value = bluetoothAdapter?.isEnabled == true
        Log.d("PTT", "$logTag checkBluetoothStatus: ${_bluetoothStatus.value}")
    }

    /**
     * Below M nothing is required; from M to R fine location is needed; from S on both scan and
     * connect are checked. For example, on S with BLUETOOTH_SCAN granted and BLUETOOTH_CONNECT
     * denied, [BLUETOOTH_CONNECT] is posted and false is returned.
     */
    private fun checkPermissions(): Boolean {
        val permissionsList = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            } else {
                if (ContextCompat.checkSelfPermission(application, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.BLUETOOTH_SCAN)
                }
                if (ContextCompat.checkSelfPermission(application, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.BLUETOOTH_CONNECT)
                }
            }
        }

        if (permissionsList.isNotEmpty()) {
            _permissionNeeded.value = permissionsList
            return false
        }
        return true
    }

    override fun onCleared() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, such as when the init coroutine never reached registration; the catch turns
        // that into a log line.
        try {
            application.unregisterReceiver(bluetoothReceiver)
        } catch (e: Exception) {
            Log.e("PTT", "$logTag onCleared: ${e.message}")
        }
    }

    /**
     * The list is read back after the add rather than appended locally, so it shows exactly what
     * the repository holds.
     */
    fun addFlicButton(buttonData: FlicButtonData.FlicButton) {
        viewModelScope.launch {
            repository.addFlicButton(buttonData)
            _flicButtons.value = repository.readFlicButtonsList()
        }
    }

    /**
     * Result 0 is success; codes 1 to 8 each map to a message, and any other code leaves only the
     * failure prefix followed by a space. For example, result 4 gives the failure prefix plus
     * error_flic_11.
     */
    private fun handleScanComplete(result: Int, button: Flic2Button?) {
        // A null button on success produces no status text, only a warning.
        if (button != null || result != 0) {
            if (result == 0) {
                _scanWizardStatus.value = application.getString(R.string.scan_wizard_success)
            } else {
                val errorMessage = when (result) {
                    1 -> application.getString(R.string.error_flic_4)
                    2 -> application.getString(R.string.error_flic_5)
                    3 -> application.getString(R.string.error_flic_6)
                    4 -> application.getString(R.string.error_flic_11)
                    5 -> application.getString(R.string.error_flic_7)
                    6 -> application.getString(R.string.error_flic_8)
                    7 -> application.getString(R.string.error_flic_9)
                    8 -> application.getString(R.string.error_flic_10)
                    else -> ""
                }
                _scanWizardStatus.value = application.getString(R.string.scan_wizard_failed_with_code) + " " + errorMessage
            }
        } else {
            Log.w("PTT", "$logTag handleScanComplete Button object is null in onComplete")
        }
    }

    /**
     * Status and label are set before the scan starts, so later callbacks overwrite the
     * press-and-hold text.
     */
    private fun startScanningProcess() {
        isScanning = true
        _scanWizardStatus.value = application.getString(R.string.press_and_hold)
        _scanNewButton.value = application.getString(R.string.cancel_scan)
        startScanWithFlic()
    }

    /**
     * Also used after a successful completion, so it always resets the label and clears the
     * status, whether or not a scan is still running.
     */
    private fun stopScan() {
        val flic2Manager = Flic2Manager.getInstance()
        flic2Manager.stopScan()
        isScanning = false
        _scanWizardStatus.value = ""
        _scanNewButton.value = application.getString(R.string.scan_new_button)
    }

    /**
     * Works on the in-memory list and saves the whole list back. An unknown address leaves the
     * list unchanged but still saves it, and a null value saves an empty list.
     */
    fun removeFlicButton(address: String, isPTT: Boolean) {
        viewModelScope.launch {
            var currentList = _flicButtons.value?.toMutableList() ?: mutableListOf()
            val index = currentList.indexOfFirst { it.address == address }
            if (index != -1) {
                currentList.removeAt(index)
            }
            _flicButtons.value = currentList
            Log.d(logTag, "removeFlicButton: $currentList")
            repository.saveFlicButtonsList(currentList)
        }
    }

    fun setScanListener(listener: FlicScanListener) {
        scanListener = listener
    }

    /**
     * Acts as a toggle. When permissions are missing it only posts permissionNeeded, and the
     * caller must request them and call again.
     */
    fun startScan() {
        viewModelScope.launch {
            if (checkPermissions()) {
                Log.d("PTT", "$logTag startScan: has scanning $isScanning")
                if (isScanning) {
                    stopScan()
                } else {
                    startScanningProcess()
                }
            } else {
                Log.d("PTT", "$logTag startScan: not have permission")
                return@launch
            }
        }
    }

    /**
     * Sets neither isScanning nor the labels; startScanningProcess does that before calling it.
     */
    fun startScanWithFlic() {
        val flic2Manager = Flic2Manager.getInstance()
        flic2Manager.startScan(object : Flic2ScanCallback {
            override fun onComplete(result: Int, subCode: Int, button: Flic2Button?) {
                scanListener?.onComplete(result, subCode, button)
                handleScanComplete(result, button)
                // With a null button on success, isScanning stays true and the cancel label stays,
                // so the next startScan call stops the scan instead of starting one.
                if (button != null || result != 0) {
                    isScanning = false
                    _scanNewButton.value = application.getString(R.string.scan_new_button)
                    // addFlicButton runs in its own coroutine, so onFlicButtonAdded may reach the
                    // listener before flicButtons holds the new button.
                    if (result == 0 && button != null) {
                        (application as JalsaNoApplication).listenToButtonWithToast(button, true)
                        addFlicButton(FlicButtonData.FlicButton(button.bdAddr, true))
                        scanListener?.onFlicButtonAdded(button)
                    }
                    // Success also calls stopScan, which clears the status text after the success
                    // message has been posted; a failure keeps its message.
                    if (result == 0) stopScan()
                } else {
                    Log.w("PTT", "$logTag onComplete Button object is null in onComplete")
                }
            }

            override fun onConnected() {
                scanListener?.onConnected()
                _scanWizardStatus.value = application.getString(R.string.connecte_now_pairing)
            }

            // A null address is ignored entirely, with no listener call and no status change.
            override fun onDiscovered(bdAddr: String?) {
                if (bdAddr != null) {
                    scanListener?.onDiscovered(bdAddr)
                    _scanWizardStatus.value = application.getString(R.string.found_flic)
                }
            }

            // Only the status text changes here; the scan keeps running and isScanning stays true
            // until onComplete or a stop.
            override fun onDiscoveredAlreadyPairedButton(button: Flic2Button) {
                scanListener?.onDiscoveredAlreadyPairedButton(button)
                _scanWizardStatus.value = application.getString(R.string.error_flic_3)
            }
        })
    }

    fun updateFlicButtonPTT(address: String, isPTT: Boolean) {
        Log.d(logTag, "updateFlicButtonPTT: ")
        // The stored list is updated, not the in-memory one: that may not hold yet a button just
        // added, and saving it would drop that button. The LiveData then follows what was stored.
        // This scope is not the view model's, so the save is not cancelled when the view model is
        // cleared.
        CoroutineScope(Dispatchers.Main).launch {
            FlicButtonRepository(application).addFlicButton(FlicButtonData.FlicButton(address, isPTT))
            _flicButtons.value = repository.readFlicButtonsList()
        }
    }
}
