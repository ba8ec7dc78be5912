/*
 * Shows a bottom sheet that lists the apps permitted by an allowed-app list, and opens the chosen
 * app by package name. onCreate takes the app list from AppManager, and only if that comes back
 * empty does it decrypt a stored list and filter the full candidate set against it. After the view
 * exists, each non-empty emission of the archiver view model's applicationInfo clears and refills
 * allApps two seconds later, then notifies the adapter, which was handed that same list object. A
 * snackbar stands in for an empty list, and organization branding LiveData colors the toolbar.
 */
package com.JalsaNo.kiosk.activity

import android.app.Dialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.JalsaNo.Main.ArchiverPackage.Model.ApplicationInformation
import com.JalsaNo.Main.ArchiverPackage.ViewModel.ArchiverVM
import com.JalsaNo.Main.JalsaNoMain
import com.JalsaNo.Main.R
import com.JalsaNo.Manager.FileLogManager
import com.JalsaNo.Security.Crypt
import com.JalsaNo.Util.DeviceModel
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.UiUtil
import com.JalsaNo.branding.OrganizationBranding
import com.JalsaNo.kiosk.adapter.RecyclerViewAppsAdapter
import com.JalsaNo.kiosk.manager.AppManager
import com.JalsaNo.kiosk.model.App
import com.JalsaNo.kiosk.util.Tool
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.Locale

/**
 * Lifecycle order matters here: onCreate fills allApps and builds wifiApp before onCreateDialog,
 * onCreateView and onViewCreated run, so the empty check and adapter setup in onViewCreated see
 * its result.
 */
class AppListActivity  : BottomSheetDialogFragment(), LifecycleOwner{
    companion object {
        @JvmField
        val LOG_TAG: String = "AppListActivity"

        @JvmStatic
        fun newInstance(): AppListActivity {
            return AppListActivity()
        }
    }

    /**
     * Stays null until onViewCreated, so hideView and showView do nothing when called earlier,
     * such as the hideView call at the end of onCreate.
     */
    private var snackBar: Snackbar? = null
    /**
     * Carries the delayed list rebuilds posted by the applicationInfo observer; onDestroyView
     * removes all its callbacks so no pending rebuild runs after the view is gone.
     */
    private val liveDataHandler = Handler(Looper.getMainLooper())
    private lateinit var adapter: RecyclerViewAppsAdapter
    /**
     * Replaced once in onCreate, then only changed in place, so the list object given to the
     * adapter stays the one being rebuilt.
     */
    private var allApps: MutableList<App> = ArrayList()
    /**
     * Candidate apps; matching walks this list in order, so the result follows its order and not
     * the order of the allowed list.
     */
    private var nonFilterApps: List<App> = ArrayList()
    /**
     * Entries are appended on each decrypt and never cleared.
     */
    private val jsonLocal: MutableList<ApplicationInformation.AppList> = ArrayList()
    private lateinit var archiverViewModel: ArchiverVM
    private lateinit var sheetDialog: BottomSheetDialog
    private lateinit var toolbar: Toolbar
    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Synthetic entry that must be initialized before either filtering method runs; onCreate
     * builds it before calling getFileDecrypt.
     */
    private lateinit var wifiApp: App

    /**
     * Appends to allApps without clearing it. The Wi-Fi entry is added at most once, and always
     * first among the appended entries, when any allowed entry has packageName "DEFAULT" and name
     * "Wi-Fi". After that, each candidate whose package matches an allowed package, ignoring case,
     * is added. Example: candidates [com.a.Maps, com.b.Mail] with allowed [com.a.maps] adds only
     * Maps.
     */
    private fun filterApplication(appLists: List<ApplicationInformation.AppList>) {
        Log.d("PTT", "filterApplication $appLists")

        // Fetched here because this runs from onCreate, before onViewCreated assigns
        // nonFilterApps.
        if(nonFilterApps.isEmpty()) {
            nonFilterApps = AppManager.getInstance().nonFilteredApps
        }

        for (list in appLists) {
            if(list.packageName.equals("DEFAULT") && list.name.equals("Wi-Fi")) {
                allApps.add(wifiApp)
                break
            }
        }
        var i = 0
        val is_size = nonFilterApps.size
        while (i < is_size) {
            for (list in appLists) {
                // The break stops after the first match, so duplicate allowed entries never add a
                // candidate twice; duplicate candidates would each be added.
                if (nonFilterApps[i]._packageName.lowercase(Locale.ROOT) == list.packageName.lowercase(
                        Locale.ROOT)) {
                    allApps.add(nonFilterApps[i])
                    break
                }
            }
            i++
        }
    }

    // Falls back to the app list stored encrypted on the device
    private fun getFileDecrypt() {
        // The file's existence and a non-null readFile result only gate the decryption; the JSON
        // actually parsed is what Crypt.getDecrypt returns.
        val filename = "kiosk_scure.json"
        val dir = requireContext().filesDir
        val file = File("$dir/$filename")
        if (file.exists()) {
            val logFile = FileLogManager.getInstance()
            val jsonText = logFile?.readFile(requireContext(), filename)
            Log.d("PTT",LOG_TAG + "getFileDecrypt " + jsonText)

            jsonText?.let {
                val mCrypto = Crypt()
                val json = mCrypto.getDecrypt(requireContext())

                    json?.let {
                        try {
                            // Each element needs string fields name, packageName and versionName.
                            // A missing field throws JSONException, which ends parsing at that
                            // element but keeps the earlier ones, and filterApplication still runs
                            // on whatever was parsed.
                            val jsonArray = JSONArray(json)
                            val jsonArraySize = jsonArray.length()
                            var item: JSONObject
                            var sData: ApplicationInformation.AppList

                            for (i in 0 until jsonArraySize) {
                                item = jsonArray.getJSONObject(i)
                                sData = ApplicationInformation.AppList()
                                sData.name = item.getString("name")
                                sData.packageName = item.getString("packageName")
                                sData.versionName = item.getString("versionName")
                                jsonLocal.add(sData)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Log.e("PTT", "$LOG_TAG getFileDecrypt JSON ${e.message}")
                        }

                        filterApplication(jsonLocal)
                    }


            }
        }
    }

    /**
     * Uses the same matching as filterApplication but clears allApps first, and relies on
     * nonFilterApps already being set by onViewCreated. It runs on the main looper through
     * liveDataHandler.
     */
    private fun handleOnNewChanged(appLists: List<ApplicationInformation.AppList>) {
        Log.d("PTT","handleOnNewChanged applist $appLists")
        allApps.clear()
        for (list in appLists) {
            if(list.packageName.equals("DEFAULT") && list.name.equals("Wi-Fi")) {
                allApps.add(wifiApp)
                break
            }
        }

        var i = 0
        val is_size = nonFilterApps.size
        while (i < is_size) {
            for (list in appLists) {
                if (nonFilterApps[i]._packageName.lowercase(Locale.ROOT) == list.packageName.lowercase(
                        Locale.ROOT)) {
                    allApps.add(nonFilterApps[i])
                    break
                }
            }
            i++
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The returned list becomes allApps, and later the very list the adapter receives.
        allApps = AppManager.getInstance().getAllApps(requireContext(), false)

        wifiApp = App()
        wifiApp._packageName = "MT.Wifi"
        wifiApp._label = "WiFi"
        wifiApp._icon = ResourcesCompat.getDrawable(resources, R.drawable.wifi, null)

        // The encrypted file is read only when AppManager yields no apps.
        if (allApps.isEmpty()) {
            getFileDecrypt()
        }

        Log.d("PTT",LOG_TAG + " onCreate " + allApps + " size " + allApps.size)

        archiverViewModel = JalsaNoMain.getArchiverViewModel()

        try {
            initView()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        if (allApps.isEmpty()) {
            hideView()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet opens fully expanded. While JalsaNoMain.isDeviceLock() is true, its window may
        // show over the lock screen, and onDismiss clears that flag under the same check.
        sheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        sheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        if(JalsaNoMain.isDeviceLock()) {
            sheetDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        return sheetDialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_apps, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if(JalsaNoMain.isDeviceLock()) {
            sheetDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
    }

    fun isColorDark(color: Int): Boolean {
        // Weighted luma on 0–255 channels, inverted into a darkness figure. White gives 0 and
        // returns false, black gives 1 and returns true, and gray 128 gives 1 − 128/255 ≈ 0.498
        // and returns false.
        val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        android.util.Log.d("System out", "darkness check$darkness")
        return darkness >= 0.5
    }

    /**
     * Does not reload anything. It notifies the adapter about the current allApps and stops the
     * pull-to-refresh spinner; page is not read.
     */
    fun fetchAppAsync(page: Int) {
        Log.d("PTT",LOG_TAG + "fetchAppAsync " + allApps)
        adapter.notifyDataSetChanged()
        swipeContainer.isRefreshing = false
    }

    private fun hideView() {
        if (snackBar != null) snackBar!!.show()
    }

    private fun initLiveData() {
        Log.d("PTT",LOG_TAG + " initLiveData()")

        // Bound to viewLifecycleOwner, so updates stop with the view. A null or empty emission
        // shows the snackbar and clears the adapter at once. Any other emission dismisses the
        // snackbar and queues a rebuild 2000 ms later. Several emissions within that window each
        // queue their own rebuild, and these run in posting order, so the last emission decides
        // the final list.
        archiverViewModel.applicationInfo
                .observe(viewLifecycleOwner, Observer { appLists ->
                    Log.d("PTT",LOG_TAG + " onChanged " + appLists)
                    if (appLists == null) {
                        hideView()
                        adapter.clear()
                        return@Observer
                    }
                    if (appLists.isEmpty()) {
                        hideView()
                        adapter.clear()
                        return@Observer
                    }
                    showView()
                    val handler = liveDataHandler
                    val runnable = Runnable {
                        handleOnNewChanged(appLists)
                        adapter.notifyDataSetChanged()
                    }
                    handler.postDelayed(runnable, (2000).toLong())
                })
    }

    private fun initSwipeToRefresh() {
        // Each pull waits 4000 ms before refreshing. The try/catch swallows any exception that
        // fetchAppAsync throws.
        swipeContainer.setOnRefreshListener {
            Handler().postDelayed({
                try {
                    fetchAppAsync(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 4000L)
        }
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light)
    }

    private fun initView() {
        Log.d("PTT",LOG_TAG + " initView")

        // Orientation is chosen by lowercase substring checks on Build.MODEL, with the first match
        // winning. The third branch needs both the model and the manufacturer to match, E880
        // devices get reverse landscape, and any other device keeps its orientation.
        if (Build.MODEL.lowercase(Locale.ROOT).contains("inrico-tm7plus") || Build.MODEL.lowercase(
                Locale.ROOT).contains("tm-7") || Build.MODEL.lowercase(
                Locale.ROOT).contains("tvx50m")
        ) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (Build.MODEL.lowercase(Locale.ROOT).contains("telo_m5") ||
                Build.MODEL.lowercase(Locale.ROOT).contains("m5_mt") ||
                Build.MODEL.lowercase(Locale.ROOT).contains("telox_m6") ||
                Build.MODEL.lowercase(Locale.ROOT).contains("tvx80m")) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (Build.MODEL.lowercase(Locale.ROOT).contains("r610") &&
                Build.MANUFACTURER.lowercase(Locale.ROOT).contains("tokie")) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (DeviceModel.isE880Device()) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        }
    }

    private fun showView() {
        Log.d("PTT",LOG_TAG + " showView")
        if (snackBar != null) snackBar!!.dismiss()
    }

    private fun toggleRecents() {
        // The explicit component targets the system UI recents activity, and
        // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the launched task out of the recents list.
        val closeDialog = Intent("com.android.systemui.recent.action.TOGGLE_RECENTS")
        closeDialog.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        closeDialog.component = ComponentName("com.android.systemui",
                "com.android.systemui.recent.RecentsActivity")
        startActivity(closeDialog)
    }

    override fun onDestroyView() {
        // Pending rebuilds are removed before the view is torn down, since they call the adapter.
        liveDataHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onResume() {
        Log.d("PTT",LOG_TAG + "onResume")
        super.onResume()
        Tool.clearToast(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)


        val toolbar_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbar_back = toolbar.findViewById<ImageButton>(R.id.btnBack)

        toolbar_back.visibility = View.VISIBLE

        // Flag 0 makes the back button only dismiss the sheet; flag 1, the snackbar action,
        // dismisses the snackbar and then the sheet.
        toolbar_back.setOnClickListener(AppListClickListener(this, 0))

        // LENGTH_INDEFINITE keeps the message up until showView or its action dismisses it.
        snackBar = Snackbar.make(view.findViewById(R.id.appList), getString(R.string.toast_no_data_application_list), Snackbar.LENGTH_INDEFINITE)
        snackBar!!.setAction(getString(R.string.dismiss), AppListClickListener(this, 1))
        if (allApps.isEmpty()) {
            hideView()
        }

        swipeContainer = view.findViewById(R.id.swipeContainer)

        recyclerView = view.findViewById(R.id.recyclerApp)

        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setHasFixedSize(true)

        val animator: RecyclerView.ItemAnimator = SlideInUpAnimator()
        recyclerView.setItemAnimator(animator)

        recyclerView.addOnItemTouchListener(AppListTouchListener())

        // Refreshed on every view creation, overwriting any value fetched earlier in
        // filterApplication.
        nonFilterApps = AppManager.getInstance().nonFilteredApps

        // Receives the allApps list object itself, which later rebuilds mutate before calling
        // notifyDataSetChanged.
        adapter = RecyclerViewAppsAdapter(requireContext(), allApps)
        recyclerView.setAdapter(adapter)

        adapter.setOnItemClickListener { itemView, position -> handleAppItemClick(itemView, position) }

        initSwipeToRefresh()

        OrganizationBranding.getInstance().getPrimaryColorLiveData
                .observe(
                        this.viewLifecycleOwner,
                        Observer { color ->
                            try {
                                // Tints the existing toolbar background with SRC_ATOP; if that
                                // throws, the catch sets a plain background color instead.
                                toolbar.background.setColorFilter(PorterDuffColorFilter(color!!, PorterDuff.Mode.SRC_ATOP))
                                toolbar_back.drawable.setTint(UiUtil.getOrgBrandingTextColor())
                            } catch (e: Exception) {
                                toolbar.setBackgroundColor(color!!)
                            }
                        }
                )

        OrganizationBranding.getInstance().getAppNameLiveData
                .observe(
                        this.viewLifecycleOwner,
                        Observer { appName ->
                            toolbar_title.text = appName
                            toolbar_title.setTextColor(UiUtil.getOrgBrandingTextColor())
                        }
                )

        try {
            initLiveData()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The sheet is dismissed before the app is opened. The index must lie between 0 and size − 1,
     * and -1 is rejected; for example, with 3 apps, i = 3 fails i <= 2 and nothing opens. A null
     * package name is skipped.
     */
    private fun handleAppItemClick(view: View, i: Int) {
        this.dismiss()

        try {
            if (allApps.isNotEmpty() && i <= allApps.size - 1 && i != -1) {
                val apps = allApps[i]
                val packageName = apps._packageName

                packageName?.let {
                    AppManager.getInstance().openShortcutApplication(it)
                }
            }
        } catch (ex: ArrayIndexOutOfBoundsException) {
            android.util.Log.e("PTT",LOG_TAG + " onViewCreated: arrayindex crash " + ex.message)
        } catch (ex: Exception) {
            android.util.Log.e("PTT",LOG_TAG + " onViewCreated: crash " + ex.message)
        }
    }

    private class AppListClickListener internal constructor(
        val activity: AppListActivity,
        val flag: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (flag == 0) {
                activity.dismiss()
            } else {
                activity.snackBar!!.dismiss()
                activity.dismiss()
            }
        }
    }

    private class AppListTouchListener internal constructor() : OnItemTouchListener {
        /**
         * On ACTION_MOVE, asks the RecyclerView's parent, and through it the ancestors, not to
         * intercept, so they keep drags away from the list. Returning false still lets the
         * RecyclerView handle every event itself.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val action = e.action
            when (action) {
                MotionEvent.ACTION_MOVE -> rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
}
