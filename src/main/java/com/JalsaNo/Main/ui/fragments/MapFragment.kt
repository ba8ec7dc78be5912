/*
 * Shows a Google map with a red marker for the device's own position and a yellow marker for each
 * valid entry in MTService.gpsDataVector, then fits the camera around all of them. When the child
 * map is ready, reloadGPSMap either asks for location permissions (the answer arrives in
 * onPermissionResult) or calls toggleLiveLocation, and setUserMarker then draws the markers. The
 * "gps_license" preference is copied into isGPSLic and watched, so changing it switches the
 * MyLocation layer at once. While that layer is on, the first location fix adds one more self
 * marker through onMyLocationChange, gated by addSelfMarker's 5-second window.
 */
package com.JalsaNo.Main.ui.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.MTService
import com.JalsaNo.Main.R
import com.JalsaNo.Main.RowGPSData
import com.JalsaNo.Position.PositionProvider
import com.JalsaNo.permission.MTAction
import com.JalsaNo.permission.MTPermissionManager
import com.JalsaNo.permission.PermissionListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMyLocationChangeListener
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions

import dagger.hilt.android.AndroidEntryPoint

import java.util.Vector

import javax.inject.Inject

/**
 * Hilt injects sharedPreferences when the fragment attaches, so the field is ready by the time
 * onViewCreated reads it.
 */
@AndroidEntryPoint(Fragment::class)
class MapFragment : Hilt_MapFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    OnMyLocationChangeListener,
    PermissionListener {

    private lateinit var mapFragment: SupportMapFragment
    val defaultRadius = 300.0
    private var googleMap: GoogleMap? = null
    /**
     * Kept in a field so onDestroyView can dismiss a dialog that is still showing.
     */
    var dialog: AlertDialog? = null
    /**
     * Set after the first onMyLocationChange call and never reset here, so later fixes add no
     * markers.
     */
    private var isMyMarkerAdded: Boolean = false
    /**
     * Minimum gap in milliseconds between two gated self markers.
     */
    private var thresholdTimeForSelfMark = 5000L
    /**
     * Starts at 0, so the first gated call always passes: the current time minus 0 is far above
     * 5000.
     */
    private var lastSelfMarkedTime = 0L
    var isGPSLic:Boolean=false

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize the feature configuration flag
        isGPSLic = sharedPreferences.getBoolean("gps_license", false)
        // Registered here and unregistered in onDestroyView, so preference callbacks only arrive
        // while the view exists.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)

        // The map is a child fragment of this fragment's layout
        mapFragment = childFragmentManager.findFragmentById(R.id.mapview) as SupportMapFragment
        // googleMap stays null until this callback runs, so every googleMap?. call before then
        // does nothing.
        mapFragment.getMapAsync { gMap ->
            googleMap = gMap
            reloadGPSMap()
            setUserMarker()
        }
    }

    /**
     * Observes changes in the SharedPreferences to detect when a feature has been licensed.
     */
    override fun onSharedPreferenceChanged(sharedPreference: SharedPreferences?, key: String?) {
        // A null key, or any other key, leaves the map unchanged.
        if ("gps_license" == key) {
            val newVal = this.sharedPreferences.getBoolean("gps_license", false)
            isGPSLic = newVal

            // Immediately update the map's live location state based on the new preference value
            toggleLiveLocation(isGPSLic)
        }
    }

    /**
     * With checkLastUpdate true, a call made 3000 ms after the last one returns early because 3000
     * < 5000. The timestamp is written before the permission and latitude check, so a call that
     * only shows the toast still restarts the window.
     */
    private fun addSelfMarker(latlng: LatLng, checkLastUpdate: Boolean) {
        if (checkLastUpdate && (System.currentTimeMillis() - lastSelfMarkedTime) < thresholdTimeForSelfMark) {
            Log.d("PTT", "map_ptt User Self marker return bcz time is  : ${System.currentTimeMillis() - lastSelfMarkedTime}")
            return
        }
        lastSelfMarkedTime = System.currentTimeMillis()
        Log.d("PTT", "map_ptt User Self marker : $latlng")
        // A latitude of exactly 0.0 counts as having no fix and leads to the toast instead of a
        // marker.
        if (PositionProvider.checkAllLocationPermissions() && !latlng.latitude.equals(0.0)) {
            val title = JalsaNoApplication.getAppContext().getString(R.string.am_here)
            try {
                val gMTMarkerOptions = MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                    .title(title)
                    .position(latlng)
                    .zIndex(14f)

                val mMarker = googleMap?.addMarker(gMTMarkerOptions)

                // Zoom level 15 centres the camera on the device; setUserMarker later animates it
                // again to fit all markers.
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15F))
                mMarker?.showInfoWindow()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            try {
                // requireContext throws when the fragment is detached; the catch keeps that from
                // crashing.
                Toast.makeText(requireContext(), R.string.location_not_available, Toast.LENGTH_SHORT).show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun reloadGPSMap() {
        // Below API 23, permissions are granted at install time, so both branches end in
        // toggleLiveLocation unless a request is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // --- Code to run on modern devices (Android 6.0 / API 23 and up) ---

            // Request permissions needed to show user location.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // This fragment is passed as the listener, so the user's answer comes back through
                // onPermissionResult.
                MTPermissionManager.callPermissionManager(
                    this, null,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            } else {
                toggleLiveLocation(isGPSLic)
            }

        } else {
          toggleLiveLocation(isGPSLic)
        }


    }

    /**
     * Enables or disables the MyLocation layer when the location permissions are granted.
     * It is called on map load and whenever permissions are granted or the feature's license changes.
     */
    private fun toggleLiveLocation(enable: Boolean) {
        // Both fine and coarse permission are required; the Maps API throws a SecurityException if
        // the MyLocation layer is enabled without them.
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            true // Permissions are granted at install time on older devices
        }

        if (hasPermission) {
            googleMap?.apply {
                uiSettings?.isMyLocationButtonEnabled = enable


                    isMyLocationEnabled = enable
                    // Passing the fragment routes location fixes into onMyLocationChange; null
                    // stops them when the layer is turned off.
                    setOnMyLocationChangeListener(if (enable) this@MapFragment else null)

            }
        }
    }

    /**
     * Only the first fix counts: the flag is set even if addSelfMarker returned early inside its
     * 5-second window, for example right after setUserMarker placed a self marker.
     */
    override fun onMyLocationChange(location: Location) {
        if (!isMyMarkerAdded) {
            addSelfMarker(LatLng(location.latitude, location.longitude), true)
            isMyMarkerAdded = true
        }
    }

    fun setUserMarker() {
        Log.d("PTT", "map_ptt UserMarker size: ${MTService.gpsDataVector.size}")
        // Returns when the map is not ready yet or the fragment has no activity.
        if (googleMap == null || activity == null) return

        val objPosition = PositionProvider.getPositionProvider()
        var lon = 0.0
        var lat = 0.0

        if (PositionProvider.checkAllLocationPermissions()) {
            if (objPosition.isProviderAvailable()) {
                objPosition.RetrievePosition()
                // Raw position values are converted to Float and divided by 1E6. If permissions
                // are missing, lat and lon stay 0.0, which isValidLatLang rejects.
                lon = objPosition.GetPositionData(objPosition.GPS_LONGITUDE).toFloat() / 1E6
                lat = objPosition.GetPositionData(objPosition.GPS_LATITUDE).toFloat() / 1E6
            } else {
                // With no provider available, the user is offered the location settings screen;
                // lat and lon stay 0.0, so no self marker is drawn.
                val builder = AlertDialog.Builder(requireActivity())
                builder.setTitle(R.string.gps_is_disabled).setMessage(R.string.gps_enable)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> }
                dialog = builder.create()
                dialog?.setCanceledOnTouchOutside(false)
                try {
                    dialog?.show()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        val middle = LatLng(lat, lon)
        //remove Markers
        val markerPoints = ArrayList<LatLng>()
        // clear removes every marker, including earlier self markers. reloadGPSMap then re-applies
        // the permission and MyLocation state.
        googleMap?.clear()
        try {
            reloadGPSMap()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        if (isValidLatLang(middle.latitude, middle.longitude)) {
            // Not gated by time, but it still stamps lastSelfMarkedTime, so a location fix within
            // the next 5 s adds no second self marker.
            addSelfMarker(middle, false)
            markerPoints.add(middle)
        }

        // now add others marker
        if (MTService.gpsDataVector.isEmpty()) return
        val gpsDataVector: Vector<RowGPSData>? = MTService.gpsDataVector
        if (gpsDataVector != null) {
            // Invalid entries are logged but get no marker. The Maps API shows one info window at
            // a time, so the last marker's window stays open.
            for (i in gpsDataVector.indices) {
                val latLng: LatLng
                latLng = LatLng(gpsDataVector.get(i).latitude, gpsDataVector.get(i).longitude)
                Log.d("PTT", "map_ptt User Lat log Speak: $latLng")

                if (isValidLatLang(latLng.latitude, latLng.longitude)) {
                    markerPoints.add(latLng)

                    val gMTMarkerOptions = MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW))
                        .title(gpsDataVector.get(i).userName).position(latLng).zIndex(14f)
                    val mMarker = googleMap?.addMarker(gMTMarkerOptions)
                    mMarker?.showInfoWindow()
                }
            }
        }

        // zoom
        val bounds = LatLngBounds.Builder()
        // With no valid points, the camera keeps the position set by addSelfMarker, if it ran.
        if (markerPoints.isEmpty()) return
        // Set to true if any collected point is valid; every point here already passed
        // isValidLatLang.
        var status = false
        for (marker in markerPoints) {
            bounds.include(marker)
            if (isValidLatLang(marker.latitude, marker.longitude)) {
                status = true
            }
        }
        try {
            // routePadding lives in the companion object, so the value 80 stays for every later
            // MapFragment in the process.
            if (Build.MODEL.lowercase().contains("e980")) {
                routePadding = 80
            }
            val bound = bounds.build()
            if (status) {
                // newLatLngBounds throws if the map has not been laid out yet; the catch absorbs
                // that.
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bound, routePadding))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * If fine location is in the allowed list, the licensed state is applied; otherwise the
     * MyLocation layer is turned off.
     */
    override fun onPermissionResult(allowedPermission: MutableList<String>?, deniedPermissions: MutableList<String>?, callable: MTAction<*>?) {
        if (allowedPermission != null && (allowedPermission.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                    || allowedPermission.contains(Manifest.permission.ACCESS_FINE_LOCATION))){
            toggleLiveLocation(isGPSLic)
        }else{
            toggleLiveLocation(false)
        }
    }

    fun isValidLatLang(latitude: Double, longitude: Double): Boolean {
        // Both values are truncated toward zero before the checks. Latitude -0.4 and longitude 0.7
        // both become 0 and are rejected, as is every point within one degree of (0, 0). Latitude
        // 89.9 becomes 89 and passes; 90.0 fails.
        return !(latitude.toInt() == 0 && longitude.toInt() == 0) && latitude.toInt() in -90..89 && longitude.toInt() in -180..179
    }

    override fun onDestroyView() {
        // Unregister from preferences
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        // Dismissing here keeps a showing dialog from outliving the view and leaking its window.
        try {
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * Padding in pixels around the marker bounds when the camera fits them.
         */
        var routePadding = 200
    }
}
