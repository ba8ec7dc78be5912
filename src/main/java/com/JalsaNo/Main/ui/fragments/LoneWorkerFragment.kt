/*
 * Shows the lone-worker monitoring screen: a monitoring switch, a timer, SOS, report and info
 * buttons, and a map with the user's own marker. onViewCreated runs init to wire listeners, then
 * bindLiveData to subscribe the views to the view model's LiveData and flows, so the view model
 * owns monitoring state and the switch only mirrors it. The map gets a position from
 * PositionProvider in setUserMarker, from GPS updates through onLocationChanged while resumed, and
 * from the map's own my-location listener. All of these share googleMap and selfMarker, and
 * clearing the map in setUserMarker resets selfMarker so that addSelfMarker recreates it.
 */
package com.JalsaNo.Main.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider
import com.JalsaNo.Main.MTService
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R
import com.JalsaNo.Main.databinding.FragmentLoneWorkerBinding
import com.JalsaNo.Main.lw.LWUserProfileProvider
import com.JalsaNo.Main.ui.viemodels.LoneWorkerViewModel
import com.JalsaNo.Position.PositionProvider
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.RetryRequest
import com.JalsaNo.Util.ProgressDialog
import com.JalsaNo.permission.MTAction
import com.JalsaNo.permission.MTPermissionManager
import com.JalsaNo.permission.PermissionListener
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hilt injects through the generated Hilt_LoneWorkerFragment base, and viewModels() scopes the
 * view model to this fragment so it survives configuration changes.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class LoneWorkerFragment : Hilt_LoneWorkerFragment(), PermissionListener, LocationListener {

    /**
     * Assigned in onCreateView; every update method dereferences it, so none of them may run
     * before onCreateView.
     */
    private lateinit var binding: FragmentLoneWorkerBinding

    /**
     * Set only by startLocationUpdate when the switch is checked; while it stays null, onPause has
     * no updates to remove.
     */
    private var locationManager: LocationManager? = null
    private val loneWorkerViewModel: LoneWorkerViewModel by viewModels()

    /**
     * Reset to null whenever setUserMarker clears the map, so later fixes create a new marker
     * instead of moving one that was removed.
     */
    private var selfMarker: Marker? = null
    /**
     * Null until getMapAsync delivers the map; addMarker is called through ?., so fixes that
     * arrive earlier leave selfMarker null.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Padding in pixels for the bounds camera move in setUserMarker: 80 when the lowercased model
     * string contains the given token, otherwise 150.
     */
    private val routePadding = if (Build.MODEL.lowercase(Locale.ROOT).contains("e980")) 80 else 150

    private lateinit var infoDialogFragment: DialogFragment
    private lateinit var reportDialogFragment: BottomSheetDialogFragment

    private var isGPSLic: Boolean = false
    private var sosTimeLong: Long = 0

    /**
     * Replaced by each workInfoStateLiveData emission; btnCancel cancels every request listed
     * here, and a null list cancels nothing.
     */
    private var activeWorkInfoList: List<WorkInfo>? = emptyList()

    /**
     * Hold time in milliseconds handed to setSosTimer: 1500 with the short-press alert right, else
     * 2500; it is read on each touch, so a rights change applies to the next press.
     */
    private val sosTime: Long
        get() = if (UserAccessRightsProvider.sendEmergencyAlertShortPress.isSendEmergecyAlertShortPress) 1500 else 2500

    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var mapFragment: SupportMapFragment
    private lateinit var commonDialog: Dialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoneWorkerBinding.inflate(inflater, container, false)

        // A single dialog per view, driven by request status: LOADING shows it, every other status
        // dismisses it, and onDestroyView dismisses it if it is still up.
        commonDialog = ProgressDialog.progressDialog(requireContext())
        return binding.root
    }

    /**
     * Must run after init, because observers receive current values at once and
     * updateSwitchChecked uses mapFragment; observers and flows are tied to the view lifecycle, so
     * they stop when the view is destroyed.
     */
    private fun bindLiveData() {
        // Three observers write switchMonitoring.isChecked (monitoring status, tracking and
        // monitor-on), so whichever LiveData emits last decides the state shown.
        loneWorkerViewModel.monitoringStatusLiveData().observe(viewLifecycleOwner, Observer {
            updateMonitoringViews(it)
        })
        loneWorkerViewModel.errorLayoutVisibleLiveData().observe(viewLifecycleOwner, Observer {
            updateErrorVisibility(it)
        })
        loneWorkerViewModel.switchMonitoringTextLiveData().observe(viewLifecycleOwner, Observer {
            setSwitchMonitoringText(it)
        })
        loneWorkerViewModel.switchEnableLiveData().observe(viewLifecycleOwner, Observer {
        })
        loneWorkerViewModel.isLwTrackingOn.observe(viewLifecycleOwner, Observer {
            updateSwitchChecked(it)
        })
        loneWorkerViewModel.isLWMonitorOn.observe(viewLifecycleOwner, Observer {
            updateSwitchEnabled(it)
        })
        loneWorkerViewModel.progressVisibilityLiveData().observe(viewLifecycleOwner, Observer {
            updateProgressVisibility(it)
        })
        loneWorkerViewModel.cancelRequestVisibilityLiveData().observe(
            viewLifecycleOwner,
            Observer {
                updateNoInternetVisibility(it)
            })
        loneWorkerViewModel.tvTimerTextLiveData().observe(viewLifecycleOwner, Observer {
            updateTimerText(it)
        })
        loneWorkerViewModel.workInfoStateLiveData().observe(viewLifecycleOwner, Observer {
            setActiveWorkInfo(it)
        })

        // Each alert is a title and message pair; a blank title is left out, and the dialog can be
        // closed only with OK. An exception in the flow is logged and ends the collection.
        loneWorkerViewModel.onAlert.onEach {
            val builder = AlertDialog.Builder(requireContext())
            val alertDialog = AlertDialog.Builder(requireContext()).create()
            if (alertDialog.isShowing) {
                alertDialog.dismiss()
            }
            if (it.first.isNotEmpty()) builder.setTitle(it.first)
            builder.setMessage(it.second)
            builder.setCancelable(false)
            builder.setPositiveButton(getString(R.string.ok), null)
            builder.show()
        }.catch { e ->
            Log.d("[PTT]", "lw - LoneWorkerFragment - onAlert error: $e")
        }.flowOn(Dispatchers.Main).launchIn(viewLifecycleOwner.lifecycleScope)

        // Maps each request status to the progress dialog and to the safe-approval data the view
        // model publishes.
        loneWorkerViewModel.loneWorkerRequestDataProgress.onEach {
            when (it.status) {
                ApolloRequestStatus.SUCCESS -> {
                    commonDialog.dismiss()
                    // On success the provider's current safe-approval data is posted; on error it
                    // is replaced with NoProfile, so observers never keep stale approval data
                    // after a failure.
                    loneWorkerViewModel.safeApprovalActionLiveData.postValue(
                        LWUserProfileProvider.WorkerSafeApprovalSettings.currentSafeApprovalData
                    )
                    Log.e("[PTT]", "lw - request data size: " + it.data + " and message=" + it.message)
                }

                ApolloRequestStatus.ERROR -> {
                    commonDialog.dismiss()
                    loneWorkerViewModel.safeApprovalActionLiveData.postValue(
                        LWUserProfileProvider.WorkerSafeApprovalSettings.SafeApprovalData.NoProfile()
                    )
                    // Network failures show the error through toString(); other failures set it
                    // directly, and an HTTP 403 retry state is also logged.
                    if (it.errorException is ApolloNetworkException) {
                        binding.tvError.text = it.error.toString()
                    } else {
                        when (it.retryRequest) {
                            RetryRequest.HTTP_403 -> {
                                Log.e("PTT", "lw fragment: ${it.message}  ${it.error}")
                            }

                            else -> {}
                        }
                        binding.tvError.text = it.error
                    }
                }

                // Repeated LOADING emissions keep the one dialog instance on screen instead of
                // stacking new ones.
                ApolloRequestStatus.LOADING -> {
                    if (commonDialog.isShowing) {
                        commonDialog.dismiss()
                    }
                    commonDialog.show()
                }

                else -> {
                    commonDialog.dismiss()
                }
            }
        }.flowOn(Dispatchers.Main).launchIn(viewLifecycleOwner.lifecycleScope)

    }

    /**
     * The alert fires only on an exact string match with init_time_value while isLWMonitorOn is
     * true; any other text just updates the label.
     */
    private fun updateTimerText(timerText: String?) {
        binding.tvTimer.text = timerText
        // The safe-approval time has run out while monitoring: ask the worker to confirm.
        if (timerText == getString(R.string.init_time_value) && loneWorkerViewModel.isLWMonitorOn.value == true) {
            MTService.showLWAlert()
        }
    }

    private fun setActiveWorkInfo(workInfoList: List<WorkInfo>?) {
        activeWorkInfoList = workInfoList
    }

    /**
     * True fetches the map and redraws the self marker; false only unchecks the switch and leaves
     * the map as it is.
     */
    private fun updateSwitchChecked(enabled: Boolean) {
        binding.switchMonitoring.isChecked = enabled
        if (enabled) mapFragment.getMapAsync { googleMap: GoogleMap ->
            this.googleMap = googleMap
            setUserMarker()
        }
    }

    /**
     * The progress spinner and the switch swap places, so exactly one of them is visible.
     */
    private fun updateProgressVisibility(showProgress: Boolean) {
        binding.progress.visibility = if (showProgress) View.VISIBLE else View.INVISIBLE
        binding.switchMonitoring.visibility = if (!showProgress) View.VISIBLE else View.INVISIBLE
    }

    /**
     * GONE, not INVISIBLE, so the hidden controls take no layout space when monitoring is off.
     */
    private fun updateMonitoringViews(mon: Boolean) {
        binding.switchMonitoring.isChecked = mon
        binding.tvTimerInfo.visibility = if (mon) View.VISIBLE else View.GONE
        binding.tvTimer.visibility = if (mon) View.VISIBLE else View.GONE
        binding.ibSOS.visibility = if (mon) View.VISIBLE else View.GONE
        binding.ibReport.visibility = if (mon) View.VISIBLE else View.GONE
        binding.ibInfo.visibility = if (mon) View.VISIBLE else View.GONE
    }

    /**
     * INVISIBLE keeps the space of the notice and cancel button, so the layout doesn't shift when
     * they toggle.
     */
    private fun updateNoInternetVisibility(isPositive: Boolean) {
        binding.tvNoInternet.visibility = if (isPositive) View.VISIBLE else View.INVISIBLE
        binding.btnCancel.visibility = if (isPositive) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Error mode hides the map and top bar behind the error text; on leaving it with the switch
     * checked, the marker is redrawn on the map, which is visible again.
     */
    private fun updateErrorVisibility(isVisible: Boolean) {
        binding.tvError.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.mapview.visibility = if (isVisible) View.GONE else View.VISIBLE
        binding.layoutTop.visibility = if (isVisible) View.GONE else View.VISIBLE

        if (!isVisible && binding.switchMonitoring.isChecked) {
            mapFragment.getMapAsync { googleMap: GoogleMap ->
                this.googleMap = googleMap
                setUserMarker()
            }
        }
    }

    /**
     * While monitoring is on, whether the user may switch it off follows
     * manualDeactivateLoneWorker; when it is off, the switch is always enabled so monitoring can
     * be started.
     */
    private fun updateSwitchEnabled(enabled: Boolean) {
        binding.switchMonitoring.isChecked = enabled
        if (enabled) {
            binding.switchMonitoring.isEnabled =
                LWUserProfileProvider.ActivationSettings.manualDeactivateLoneWorker
        } else {
            binding.switchMonitoring.isEnabled = true
        }
    }

    /**
     * The parameter is a string resource id resolved with getText.
     */
    private fun setSwitchMonitoringText(integer: Int) {
        binding.switchMonitoring.text = getText(integer)
    }

    /**
     * Handles each GPS fix: creates the marker on the first one, moves it afterwards, and centres
     * the camera at zoom 15.
     */
    private fun checkSpeed(location: Location) {
        val selfLocation = LatLng(location.latitude, location.longitude)

        if (selfMarker == null) addSelfMarker(selfLocation) else selfMarker!!.position = selfLocation
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(selfLocation, 15f))

        // Speed is in metres per second; times 3.6 gives km/h, truncated, so 4.2 m/s becomes 15.12
        // and then 15.
        val mySpeed = (location.speed * 3.6).toFloat().toInt()

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences = requireContext().getSharedPreferences("PTT_PREFS", 0)
        isGPSLic = sharedPreferences.getBoolean("gps_license", false)

        // The cast throws if the child fragment under R.id.mapview isn't a SupportMapFragment, so
        // the layout must host one.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.mapview) as SupportMapFragment
        // One instance of each dialog per view; the isAdded checks below stop the same instance
        // being shown twice.
        infoDialogFragment = LoneWorkerInfoDialogFragment()
        reportDialogFragment = LoneWorkerReportDialogFragment()

        // Only user presses toggle monitoring; the switch state then follows the view model
        binding.switchMonitoring.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                loneWorkerViewModel.toggleLWMonitor(isChecked)
                button.isChecked = !isChecked
            }
        }
        // Each listed request is cancelled by id through WorkManager.
        binding.btnCancel.setOnClickListener {
            activeWorkInfoList?.forEach {
                WorkManager.getInstance(requireContext()).cancelWorkById(it.id)
            }
        }
        binding.ibInfo.setOnClickListener {
            if (!infoDialogFragment.isAdded) {
                infoDialogFragment.show(parentFragmentManager, "LoneWorkerInfoDialogFragment")
            }
        }
        // Removing the click listener leaves SOS to the touch listener alone; onTouch returns
        // false, so the view still gets its own touch handling.
        binding.ibSOS.setOnClickListener(null)
        // Press and hold: ACTION_DOWN starts the shared timer for sosTime ms, and UP or CANCEL
        // before it ends cancels it and clears JalsaNoMain.sostimer and MTService.issostimerStart.
        // With 2500 ms, letting go after one second cancels it, and only a hold that outlasts
        // sosTime lets it run out.
        binding.ibSOS.setOnTouchListener { _: View, event: MotionEvent ->
            JalsaNoMain.getInstance()
                .coreSetOldSosFlow(JalsaNoMain.packageName.endsWith("com.example.carrier.app"))
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                sosTimeLong = System.currentTimeMillis()
                Log.v("PTT", "Sos ACTION_DOWN: $sosTimeLong")
                JalsaNoMain.getInstance().setSosTimer(sosTime, false)
            } else if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                val sostimer = JalsaNoMain.sostimer
                if (sostimer != null) {
                    sostimer.cancel()
                    JalsaNoMain.sostimer = null
                    MTService.issostimerStart = false
                }
            }
            false
        }
        binding.ibReport.setOnClickListener {

            if (!reportDialogFragment.isAdded) {
                reportDialogFragment.show(
                    parentFragmentManager,
                    "LoneWorkerReportDialogFragment"
                )
            }
        }
    }

    /**
     * init must come before bindLiveData, because the observers need mapFragment and the listeners
     * in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        bindLiveData()

    }

    /**
     * Fixes come from the GPS registration in startLocationUpdate.
     */
    override fun onLocationChanged(location: Location) {
        checkSpeed(location)
    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }
    /**
     * On API 23 and later, if fine or coarse location is missing, the permission manager is asked
     * and onPermissionResult resumes the flow; on older APIs, updates start at once.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
                    != PackageManager.PERMISSION_GRANTED)
        ) {
            MTPermissionManager.callPermissionManager(
                this,
                null,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        } else {
            startLocationUpdate()
        }
    }

    /**
     * Registers only if the switch is checked at this point, so monitoring turned on later gets
     * GPS updates only at the next onResume or permission result; the interval is 2000 ms with a 1
     * m minimum distance.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdate() {
        if (binding.switchMonitoring.isChecked) {
            locationManager =
                requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            locationManager?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                2000L, 1F, this
            )
        }
    }

    /**
     * Updates start once fine location is in the allowed list; a denial or a null list leaves them
     * off.
     */
    override fun onPermissionResult(
        allowedList: MutableList<String>?,
        deniedList: MutableList<String>?,
        action: MTAction<*>?
    ) {
        if (allowedList != null) {
            if (allowedList.contains(Manifest.permission.ACCESS_FINE_LOCATION) || allowedList.contains(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                startLocationUpdate()
            }
        }
    }

    /**
     * Pairs with the registration in onResume, so GPS updates stop whenever the fragment isn't
     * resumed.
     */
    override fun onPause() {
        locationManager?.removeUpdates(this)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (commonDialog.isShowing) {
            commonDialog.dismiss()
        }
    }

    /**
     * Requires a map and an attached activity. It clears the map, places the marker from
     * PositionProvider and fits the camera to it.
     */
    private fun setUserMarker() {
        if (googleMap != null && this.activity != null) {

            var lng = 0.0
            var lat = 0.0

            val data = PositionProvider.getPositionProvider()
            // Without all location permissions, lat and lng stay 0.0, which isValidLatLang
            // rejects, so no marker is added and the method returns at the empty-bounds check.
            if (PositionProvider.checkAllLocationPermissions()) {
                if (data.isProviderAvailable) {
                    data.RetrievePosition()
                    // Position data is an integer scaled by one million: a stored 52520000 gives
                    // 52.52.
                    lng = data.GetPositionData(data.GPS_LONGITUDE).toFloat() / 1000000.0
                    lat = data.GetPositionData(data.GPS_LATITUDE).toFloat() / 1000000.0
                } else {
                    // GPS is off: OK opens the system location settings with request code 503, and
                    // Cancel only closes the dialog; any exception from show is printed and
                    // ignored.
                    val builder = AlertDialog.Builder(this.activity)
                    builder.setTitle(R.string.gps_is_disabled)
                        .setMessage(R.string.gps_enable)
                        .setPositiveButton(android.R.string.ok) { dialogInterface: DialogInterface, i: Int ->
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivityForResult(intent, 503)
                        }
                        .setNegativeButton(android.R.string.cancel) { dialogInterface: DialogInterface, i: Int ->
                        }
                    val alertDialog = builder.create()
                    alertDialog.setCanceledOnTouchOutside(false)
                    try {
                        alertDialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            val latLng = LatLng(lat, lng)

            val routeBounds =
                mutableListOf<LatLng>()

            googleMap?.uiSettings?.isMyLocationButtonEnabled = true
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                googleMap?.isMyLocationEnabled = true
            }
            googleMap?.setOnMyLocationButtonClickListener { false }
            // clear() removes every marker, so selfMarker must be reset to null here to stay in
            // step with the map.
            googleMap?.clear()
            selfMarker = null

            if (isValidLatLang(latLng.latitude, latLng.longitude)) {
                addSelfMarker(latLng)
                routeBounds.add(latLng)
            }

            // This moves the self marker to each new location, adding it only when none exists.
            googleMap?.setOnMyLocationChangeListener { location: Location ->
                val current = LatLng(location.latitude, location.longitude)
                if (selfMarker == null) addSelfMarker(current) else selfMarker?.position = current
            }

            // routeBounds holds at most one point here; this animated move follows the zoom-10
            // move made in addSelfMarker.
            val builder = LatLngBounds.Builder()
            var isValidRoute = false
            if (routeBounds.isEmpty()) return

            for (markerPoint in routeBounds) {
                builder.include(markerPoint)
                if (isValidLatLang(markerPoint.latitude, markerPoint.longitude)) isValidRoute = true
            }
            // build() throws on an empty builder, which the empty check above rules out; any other
            // exception is printed.
            try {
                val bounds = builder.build()
                if (isValidRoute) {
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds,
                            routePadding
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Falls back to a toast when permissions are missing or the latitude is exactly 0.0. Otherwise
     * it adds a red, titled marker at z-index 14, moves the camera to zoom 10 and opens the info
     * window.
     */
    private fun addSelfMarker(latLng: LatLng) {
        Log.d("PTT", "User Self marker : $latLng")
        if (!PositionProvider.checkAllLocationPermissions() || latLng.latitude.equals(0.0)) {
            try {
                Toast.makeText(requireContext(), R.string.location_not_available, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {

            val title = getString(R.string.am_here)
            try {
                val selfMarkerOptions = MarkerOptions()
                selfMarkerOptions.icon(
                    BitmapDescriptorFactory.defaultMarker(
                        BitmapDescriptorFactory.HUE_RED
                    )
                )
                selfMarkerOptions.title(title)
                selfMarkerOptions.position(latLng)
                selfMarkerOptions.zIndex(14f)
                selfMarker = googleMap?.addMarker(selfMarkerOptions)
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10f))
                selfMarker?.showInfoWindow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both values are truncated to Int before the checks: (0.5, 0.3) becomes (0, 0) and is
     * rejected, latitude 89.9 becomes 89 and passes, and latitude 90.0 fails the check that it is
     * below 90.
     */
    private fun isValidLatLang(lat: Double, lng: Double): Boolean {
        return if (lat.toInt() == 0 && lng.toInt() == 0) false else lat.toInt() >= -90 && lat.toInt() < 90 && lng.toInt() >= -180 && lng.toInt() < 180
    }
}
