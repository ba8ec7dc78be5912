/*
 * Shows one or more mission locations on a Google map inside a dialog, checks whether the device
 * is inside the chosen location's area, and reports the result to a listener when OK is pressed.
 * onCreateView inflates the layout and finds the map fragment, then onViewCreated configures the
 * views and starts following the branding colour. Selecting a location (the first one at start)
 * goes through loadMap, which fetches the map asynchronously and passes the points to reloadMap.
 * reloadMap draws a polygon for three or more points or a 300 m circle otherwise, once permissions
 * are in place. updatePolyLocationOnMap sets the shared isInRadius flag, which the OK button turns
 * into MATCH or NOT_MATCH.
 */
package com.JalsaNo.Main.ui.wfmdialogs

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.CustomMapLocationSpinnerAdapter
import com.JalsaNo.Main.databinding.DialogMapBinding
import com.JalsaNo.Main.ui.model.WfmUserGeoConstraint
import com.JalsaNo.Position.PositionProvider
import com.JalsaNo.Repository.shift.model.GeoCords
import com.JalsaNo.Repository.shift.model.LocationOutPutDetails
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.PolyUtil
import com.JalsaNo.Util.UiUtil
import com.JalsaNo.branding.OrganizationBranding
import com.JalsaNo.permission.MTPermissionManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * The defaults give the no-argument constructor the fragment manager needs to recreate the dialog;
 * a recreated one shows no location and has no listener.
 */
@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class WFMMapDialog @Keep constructor(
    val missionLocationDetails: List<LocationOutPutDetails> = emptyList(),
    private val taskName: String? = null,
) : Hilt_WFMMapDialog() {

    /**
     * Assigned in onCreateView; every view access in this class, including the colour callback,
     * relies on it being set already.
     */
    private lateinit var binding: DialogMapBinding
    /**
     * Looked up once after inflation; each loadMap call asks it for the map asynchronously.
     */
    private lateinit var mapFragment: SupportMapFragment
    /**
     * Created in onCreateView and attached to the spinner in setUpView; its list supplies the
     * detail loaded on each selection.
     */
    private lateinit var spinnerAdapter: CustomMapLocationSpinnerAdapter
    /**
     * Holds the latest result of updatePolyLocationOnMap and stays false until a position has been
     * evaluated, so pressing OK before that reports NOT_MATCH.
     */
    var isInRadius = false
    /**
     * Receives the constraint when OK is pressed; if it is null, the result is dropped.
     */
    var listener : Listener? = null
    /**
     * Radius in metres, used both for the drawn circle and for the distance test when a location
     * has fewer than three points.
     */
    private val defaultRadius = 300.0

    /**
     * Injected by Hilt when the fragment attaches; read only for the gps_license flag, which
     * defaults to true when absent.
     */
    @Inject lateinit var sharedPreferences: SharedPreferences

    interface Listener {
        /**
         * Called once per OK press, just before the dialog is dismissed.
         */
        fun isUserInRadius(isInRadius : WfmUserGeoConstraint.LocationConstraint)
    }

    /**
     * Observed with the view lifecycle owner, so updates stop when the view is destroyed; a null
     * colour emission would throw at the non-null assertion.
     */
    private fun bindLiveData() {
        OrganizationBranding.getInstance().getPrimaryColorLiveData.observe(viewLifecycleOwner) {
            onPrimaryColorChange(this, it!!)
        }
    }

    companion object {
        /** Tints the map icon and the task label with the organisation's primary colour. */
        @JvmStatic
        fun onPrimaryColorChange(dialog: WFMMapDialog, color: Int) = with(dialog) {
            binding.ivMap.drawable.setTint(color)
            binding.tvTaskLayout.apply {
                // If applying a colour filter to the background fails in any way, for example
                // because there is no background, the background is replaced with a plain colour
                // instead.
                try {
                    background.colorFilter =
                        PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                } catch (e: Exception) {
                    setBackgroundColor(color)
                }
            }
            binding.tvTaskName.setTextColor(UiUtil.getOrgBrandingTextColor())
            binding.btnOK.setTextColor(UiUtil.getOrgBrandingTextColor())
        }
    }

    /**
     * Does nothing unless fine location is granted. If granted, it shows the blue-dot layer only
     * when the gps_license flag is set, then follows position updates to refresh the in-area
     * check, move an am-here marker and keep the area and the user in view.
     */
    private fun enableMyLocation(googleMap: GoogleMap, polygonPoints: List<LatLng>) {
        // Enable the location button
        var geoLicense = sharedPreferences.getBoolean("gps_license", true)
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Captured by the listener below, so each fix moves this one marker instead of adding
            // another; a later reloadMap call clears the map and installs a fresh listener with
            // its own marker.
            var currentLocationMarker: Marker? = null
            googleMap.isMyLocationEnabled = geoLicense
            googleMap.uiSettings.isMyLocationButtonEnabled = geoLicense

            // With the flag off, the camera is fitted once to the area with 100 px padding; any
            // failure here, such as the map not being laid out yet, is ignored and the camera
            // stays where it is.
            if (!geoLicense) {
                if (polygonPoints.isNotEmpty()) {
                    val builder = LatLngBounds.Builder()
                    val pointsList = ArrayList(polygonPoints)
                    pointsList.forEach {
                        builder.include(it)
                    }
                    try {
                        val bounds = builder.build()
                        googleMap.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                100
                            )
                        )
                    } catch (e: Exception) {
                    }
                }
            }
            // Follow the user's position and keep it and the area in view
            googleMap.setOnMyLocationChangeListener {
                // Re-evaluates isInRadius and the error label against this fix before the camera
                // moves.
                updatePolyLocationOnMap(polygonPoints, it)
                val currentLatLang = LatLng(it.latitude, it.longitude)

                val pointsList = ArrayList(polygonPoints)
                // Including the fix in the bounds keeps the user visible even when they are
                // outside the area.
                pointsList.add(currentLatLang)

                if (currentLocationMarker == null) {
                    // Hue 60 gives a yellow pin, and the high z-index draws it above the area
                    // overlay.
                    currentLocationMarker = googleMap.addMarker(
                        MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(60F))
                            .title(getString(R.string.am_here)).position(currentLatLang)
                            .zIndex(14.0f)
                    )
                } else {
                    currentLocationMarker?.position = currentLatLang
                }
                val builder = LatLngBounds.Builder()
                pointsList.forEach {
                    builder.include(it)
                }
                // The list always holds at least the current fix, so build normally succeeds; if
                // it throws, only the camera move is skipped for this update.
                val bounds = try {
                    builder.build()
                } catch (e: Exception) {
                    return@setOnMyLocationChangeListener
                }
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        100
                    )
                )
            }
        }
    }

    /**
     * Checks only the GPS provider, so network-only positioning counts as disabled.
     */
    private fun isLocationEnable(): Boolean {
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Takes the detail's first point as the centre for the circle case, so each detail needs at
     * least one point or the indexing throws.
     */
    private fun loadMap(details: LocationOutPutDetails) {
        mapFragment.getMapAsync { googleMap ->
            val locationDetail = details
            val latlng = LatLng(
                locationDetail.locations[0].lat,
                locationDetail.locations[0].long
            )
            reloadMap(
                googleMap,
                latlng,
                locationDetail.locations
            )
            // Tapping the map closes an open location dropdown.
            googleMap.setOnMapClickListener {
                binding.spnLocations.visibility = View.GONE
            }
        }
    }

    /**
     * Without the full WFM location permissions, it requests background location on Android 10 and
     * later (fine location on older versions). It calls itself again once the request returns any
     * granted permission, and otherwise only logs the denial. With permissions in place, it clears
     * the map and redraws everything from scratch.
     */
    private fun reloadMap(
        googleMap: GoogleMap,
        requiredLocation: LatLng?,
        requiredPolyLocation: List<GeoCords>,
    ) {
        if (!PositionProvider.checkAllLocationPermissionsForWFM()) {
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            } else {
                Manifest.permission.ACCESS_FINE_LOCATION
            }
            MTPermissionManager.callPermissionManager({ list, _, _ ->
                if ((list?.size ?: -1) > 0) {
                    reloadMap(googleMap, requiredLocation, requiredPolyLocation)
                } else {
                    Log.d("[PTT]", "wfm - checkLocationPermissionAndPrepareMap: PERMISSION DENIED")
                }
            }, null, permissions)
            return
        }
        googleMap.uiSettings.isMyLocationButtonEnabled = true
        googleMap.isMyLocationEnabled = true
        // Returning true consumes the tap, so the map does not recentre on the user.
        googleMap.setOnMyLocationButtonClickListener{
            true
        }
        googleMap.clear()
        // Three or more points form a polygon; one or two points fall through to a circle around
        // the first point.
        if (requiredPolyLocation.size > 2) {
            val polyLatLngs = ArrayList<LatLng>()
            val polygonOptions = PolygonOptions()
            val builder = LatLngBounds.Builder()
            for (point in requiredPolyLocation) {
                polyLatLngs.add(LatLng(point.lat, point.long))
                builder.include(LatLng(point.lat, point.long))
            }
            val polygon1 = polygonOptions.addAll(polyLatLngs)
                .strokeColor(ContextCompat.getColor(requireContext(), R.color.red))
                .fillColor(ContextCompat.getColor(requireContext(), R.color.radiusFill)).geodesic(true)
            googleMap.addPolygon(polygon1)
            // The area is framed only when GPS is off; framing waits for the load callback because
            // a bounds update needs the map's size.
            if (!isLocationEnable()) {
                val bounds = builder.build()
                val u = CameraUpdateFactory.newLatLngBounds(bounds, 30)
                googleMap.setOnMapLoadedCallback {
                    googleMap.animateCamera(u)
                }
            }
        } else if (requiredLocation != null) {
            val markerOptions = MarkerOptions()
            markerOptions.position(requiredLocation)
            val circleOptions = CircleOptions().center(requiredLocation)
                .radius(defaultRadius)
                .strokeColor(ContextCompat.getColor(requireContext(), R.color.radiusStroke))
                .fillColor(ContextCompat.getColor(requireContext(), R.color.radiusFill))
                .strokeWidth(2f)
            // The circle case centres the camera on the point at a fixed zoom instead of fitting
            // bounds.
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    requiredLocation,
                    14f
                )
            )
            googleMap.addMarker(markerOptions)
            googleMap.addCircle(circleOptions)
        }
        // Runs for any non-empty point list, the circle case included, so the in-area check is
        // made for both shapes.
        if(requiredPolyLocation.isNotEmpty()){
            val polyLatLngs = requiredPolyLocation.map { LatLng(it.lat, it.long) }
            enableMyLocation(googleMap, polyLatLngs)
            // On Android 10 and later, either the Q-specific check or the general check is enough.
            val hasPermission = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MTPermissionManager.checkLocationPermissionQ() || MTPermissionManager.checkLocationPermission()
            } else {
                MTPermissionManager.checkLocationPermission()
            }
            if(!hasPermission){
                val permission = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                } else {
                    Manifest.permission.ACCESS_FINE_LOCATION
                }
                // If any permission is granted, the check runs from a freshly read position; a
                // denial leaves isInRadius unchanged.
                MTPermissionManager.callPermissionManager({ list, _, _ ->
                    if ((list?.size ?: -1) > 0) {
                        val polygon = requiredPolyLocation.map { LatLng(it.lat, it.long) }
                        updatePolyLocationOnMap(polygon, null)
                    } else {
                        Log.d("[PTT]", "wfm - checkLocationPermissionAndPrepareMap: PERMISSION DENIED")
                    }
                }, null, permission)
                return
            }
            // Passing null makes the check read the current position from PositionProvider.
            val polygon = requiredPolyLocation.map { LatLng(it.lat, it.long) }
            updatePolyLocationOnMap(polygon, null)
        }

    }

    /**
     * Only the first detail is loaded at start; the map icon that opens the chooser is shown only
     * when there is more than one detail.
     */
    private fun setUpView() {
        when {
            missionLocationDetails.isNotEmpty() -> {
                loadMap(missionLocationDetails[0])
                when (missionLocationDetails.size) {
                    // Zero cannot reach this branch because of the outer check; a single location
                    // needs no chooser.
                    0, 1 -> {
                        binding.ivMap.visibility = View.GONE
                    }
                    else -> {
                        binding.ivMap.visibility = View.VISIBLE
                        binding.spnLocations.setSelection(0)
                        spinnerAdapter.value = missionLocationDetails
                    }
                }
            }
            missionLocationDetails.isEmpty() -> {
                binding.ivMap.visibility = View.GONE
                binding.spnLocations.visibility = View.GONE
            }
        }

        // The title is the localised prompt, a line break, then the task name; without a name, the
        // layout's text is left as it is.
        taskName?.let {
            binding.tvTaskName.text =
                "${requireContext().getString(R.string.select_location)}\n${taskName}"
        }

        // The spinner stays hidden until the icon is tapped; performClick then opens its dropdown
        // straight away.
        binding.ivMap.setOnClickListener {
            binding.spnLocations.visibility = View.VISIBLE
            binding.spnLocations.performClick()
        }
        binding.spnLocations.adapter = spinnerAdapter
        binding.spnLocations.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Each selection redraws the map for that detail, which also reruns the
                    // permission flow and the in-area check, and then closes the dropdown.
                    if (spinnerAdapter.list.isNotEmpty()) {
                        loadMap(spinnerAdapter.list[position])
                    }
                    binding.spnLocations.visibility = View.GONE
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    binding.spnLocations.visibility = View.GONE
                }
            }
        binding.btnOK.setOnClickListener {
            listener?.isUserInRadius(if(isInRadius) WfmUserGeoConstraint.LocationConstraint.MATCH else WfmUserGeoConstraint.LocationConstraint.NOT_MATCH)
            dialog?.dismiss()
        }
    }


    /**
     * An empty polygon returns early and keeps the previous isInRadius. With no fix passed in, the
     * position comes from PositionProvider when it is permitted and available. Otherwise the
     * position falls back to 0,0 and is tested like any other point.
     */
    private fun updatePolyLocationOnMap(polygon: List<LatLng>, location: Location?) {
        if(polygon.isEmpty()){
            return
        }
        val loc = if(location==null){
            val poc = PositionProvider.getPositionProvider()
            if(PositionProvider.checkAllLocationPermissions() && poc.isProviderAvailable){
                poc.RetrievePosition()
                // Position data is stored in microdegrees
                val lng = poc.GetPositionData(poc.GPS_LONGITUDE).toFloat() / 1E6
                // For example, a stored 51500000 becomes 51.5 degrees.
                val lat = poc.GetPositionData(poc.GPS_LATITUDE).toFloat() / 1E6
                LatLng(lat, lng)
            }else{
                LatLng(0.0, 0.0)
            }
        }else{
            LatLng(location.latitude, location.longitude)
        }
        val results = FloatArray(2)
        // Distance is measured only to the first vertex and decides the result only when there are
        // one or two points; for example, 250 m is inside the 300 m radius and 350 m is not.
        Location.distanceBetween(loc.latitude,loc.longitude, polygon[0].latitude,polygon[0].longitude, results)
        val distanceInMeters = results[0] // Distance in meters
        isInRadius = if(polygon.size > 2){
            // Three or more points are tested by polygon containment instead of distance.
            PolyUtil.containsLocation(loc, polygon, false)
        }else {
            distanceInMeters <= defaultRadius
        }
        // The error label is toggled only when the licence flag is on; otherwise its visibility
        // stays as it was.
        if((sharedPreferences.getBoolean("gps_license", true))) {
            binding.apply {
                tvLocationError.visibility = if (isInRadius) View.GONE else View.VISIBLE
            }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogMapBinding.inflate(layoutInflater, container, false)
        // Looked up only after inflation, and the cast expects a SupportMapFragment with the
        // mapview id in the child fragment manager.
        mapFragment = childFragmentManager.findFragmentById(R.id.mapview) as SupportMapFragment
        spinnerAdapter = CustomMapLocationSpinnerAdapter(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpView needs the binding and adapter created in onCreateView; the colour observer is
        // started after the views are configured.
        setUpView()
        bindLiveData()
    }
}
