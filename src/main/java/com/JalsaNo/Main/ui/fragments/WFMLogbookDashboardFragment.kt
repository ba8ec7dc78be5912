package com.JalsaNo.Main.ui.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.JalsaNo.DB.ptt_new.dao.ReportObject
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.WFMTabPagerAdapter
import com.JalsaNo.Main.ui.Interface.WFMMissionDetailListener
import com.JalsaNo.Main.ui.Interface.WFMPagerListener
import com.JalsaNo.Main.ui.Interface.WFMReportListener
import com.JalsaNo.Main.ui.Interface.WFMScreenListener
import com.JalsaNo.Main.ui.viemodels.ClockInOutViewModel
import com.JalsaNo.Main.ui.viemodels.DashBoardViewModel
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Util.DateUtil.getFormattedTimeForWFM
import com.JalsaNo.Util.Log
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Logbook of the clocked-in shift: shift header (time, progress, breaks), start/end shift, break,
 * clock out, and the tab pager with the mission list, the report form and the report list.
 */
@AndroidEntryPoint(Fragment::class)
class WFMLogbookDashboardFragment @Keep constructor() : Hilt_WFMLogbookDashboardFragment(), WFMPagerListener, WFMReportListener {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    val dashBoardViewModel: DashBoardViewModel by viewModels()
    private val clockInOutViewModel: ClockInOutViewModel by viewModels()
    var alertDialog: AlertDialog? = null
    var listener: WFMScreenListener? = null
    lateinit var pagerAdapter: WFMTabPagerAdapter
    private var viewPager: ViewPager2? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (listener == null) listener = (parentFragment as? WFMScreenListener) ?: (context as? WFMScreenListener)
        // The report tab hands its page switch to this logbook.
        childFragmentManager.addFragmentOnAttachListener { _, page -> if (page is WFMReportFragment) page.listener = this }
    }

    /** After a report is sent from the report tab, the mission list is shown again. */
    override fun toggleWFMPage() {
        viewPager?.currentItem = pagerAdapter.getFragmentIndex(WFMMissionListFragment::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wfm_logbook_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = dashBoardViewModel
        val btShift = view.requireViewById<Button>(R.id.btShift)
        val btBreak = view.requireViewById<Button>(R.id.btBreak)
        val btClockOut = view.requireViewById<Button>(R.id.btClockOut)
        bindText(view, R.id.tvUserName, model.tvUserNameLiveData)
        bindText(view, R.id.tvTodayDate, model.tvTodayDateLiveData)
        bindText(view, R.id.tvSubTitle, model.tvSubTitleLiveData)
        bindText(view, R.id.tvProgress, model.tvProgressLiveDate)
        bindText(view, R.id.tvTime, model.tvTimeLiveData)
        bindText(view, R.id.tvClockInTime, model.tvClockInTimeLiveData)
        // The shift's break total, counting while a break runs (green then).
        val tvBreakTime = view.requireViewById<TextView>(R.id.tvBreakTime)
        model.totalBreakTimeLiveData.observe(viewLifecycleOwner) { tvBreakTime.text = it.getFormattedTimeForWFM() }
        model.totalBreakTimeColorLiveData.observe(viewLifecycleOwner) { tvBreakTime.setTextColor(requireContext().getColor(it)) }

        model.resourceTvShiftTextLiveData.observe(viewLifecycleOwner) { btShift.setText(it) }
        model.shiftBtLiveData.observe(viewLifecycleOwner) { btShift.isEnabled = it }
        model.shiftBtVisibleLiveData.observe(viewLifecycleOwner) { btShift.visibility = if (it) View.VISIBLE else View.GONE }
        model.btClockOutLiveData.observe(viewLifecycleOwner) { btClockOut.visibility = if (it) View.VISIBLE else View.GONE }
        model.currentBreakLiveData.observe(viewLifecycleOwner) {
            btBreak.setText(if (it == null) R.string.wfm_start_break else R.string.wfm_end_break)
        }
        model.currentShiftLiveData.observe(viewLifecycleOwner) { btBreak.isEnabled = it != null }
        // The clocked-in shift is gone (clocked out elsewhere): back to the clock-in page.
        clockInOutViewModel.clockedInLiveData.observe(viewLifecycleOwner) { if (it == null) listener?.openClock() }

        btShift.setOnClickListener {
            if (model.isCurrentShiftRunning()) model.stopShift() else startShift()
        }
        btBreak.setOnClickListener { onBreakClick() }
        view.requireViewById<Button>(R.id.btCalendar).setOnClickListener { openPage(WFMMonthViewFragment()) }
        val btScan = view.requireViewById<Button>(R.id.btScan)
        model.scanButtonLiveData.observe(viewLifecycleOwner) { btScan.visibility = if (it) View.VISIBLE else View.GONE }
        btScan.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                val sheet = TaskListBottomSheetFragment()
                sheet.setTasks(model.scanMissions() + model.nfcMissions()) { openMissionDetailView(it) }
                sheet.show(childFragmentManager, TaskListBottomSheetFragment::class.java.name)
            }
        }
        btClockOut.setOnClickListener {
            if (model.performClockOut()) {
                viewLifecycleOwner.lifecycleScope.launch { clockInOutViewModel.performClockOut { } }
            }
        }

        pagerAdapter = WFMTabPagerAdapter(this, this)
        val pager = view.requireViewById<ViewPager2>(R.id.viewPagerWfm)
        pager.adapter = pagerAdapter
        viewPager = pager
        TabLayoutMediator(view.requireViewById<TabLayout>(R.id.tabLayoutWfm), pager) { tab, position ->
            tab.setText(pagerAdapter.getTabName(position))
        }.attach()

        model.timer.start()
        collectFlows()
    }

    private fun bindText(root: View, id: Int, source: androidx.lifecycle.LiveData<String>) {
        val textView = root.requireViewById<TextView>(id)
        source.observe(viewLifecycleOwner) { textView.text = it }
    }

    private fun collectFlows() {
        val model = dashBoardViewModel
        val scope = viewLifecycleOwner.lifecycleScope
        model.onAlert.onEach { showAlert(it.first, it.second) }.catch { onAlertError(it) }.launchIn(scope)
        model.onToast.onEach { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
            .catch { onToastError(it) }.launchIn(scope)
        model.breakAlerts.onEach { showAlert("", getString(it)) }.catch { breakAlertsError(it) }.launchIn(scope)
        model.startShiftProgress.onEach { onProgress(it) }.catch { startShiftProgressError(it) }.launchIn(scope)
        model.endShiftProgress.onEach { onProgress(it) }.catch { endShiftProgressError(it) }.launchIn(scope)
        model.confirmPendingMissionsFlow.onEach { confirmPendingMissionsFlow(model, this, it) }
            .catch { confirmPendingMissionsFlowError(it) }.launchIn(scope)
        model.confirmEndShiftFlow.onEach { confirmEndShiftFlow(this, it) }
            .catch { confirmEndShiftFlowError(it) }.launchIn(scope)
        clockInOutViewModel.clockOutProgress.onEach {
            if (it.status == ApolloRequestStatus.SUCCESS) {
                Toast.makeText(requireContext(), R.string.clock_out_success, Toast.LENGTH_SHORT).show()
                listener?.openClock()
            } else onProgress(it)
        }.launchIn(scope)
    }

    private fun onProgress(envelope: ApolloResponseEnvelope?) {
        if (envelope?.status == ApolloRequestStatus.ERROR) {
            val text = envelope.error ?: envelope.errorException?.message ?: return
            Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
        }
    }

    private fun showAlert(title: String, message: String) {
        if (alertDialog?.isShowing == true) alertDialog?.dismiss()
        alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { di, _ -> di.dismiss() }
            .create()
        alertDialog?.show()
    }

    /** Start of the shift: its START_SHIFT checklist first, when it has one. */
    private fun startShift() {
        viewLifecycleOwner.lifecycleScope.launch {
            val mission = dashBoardViewModel.getStartShiftAndChecklistMission()
            if (mission?.checkListId != null && mission.serverId != null) {
                showChecklist(mission) { dashBoardViewModel.startShift() }
            } else {
                dashBoardViewModel.startShift()
            }
        }
    }

    /** End of the shift: its END_SHIFT checklist first, when it has one. */
    fun endShift() {
        viewLifecycleOwner.lifecycleScope.launch {
            val mission = dashBoardViewModel.getEndShiftAndChecklistMission()
            Log.d("[PTT]", "wfm - WFMLogbookDashboardFragment - endShift ${mission?.id}")
            if (mission?.checkListId != null && mission.serverId != null) {
                showChecklist(mission) { dashBoardViewModel.stopShiftImmediate() }
            } else {
                dashBoardViewModel.stopShiftImmediate()
            }
        }
    }

    private fun showChecklist(mission: MissionEntity, onSaved: () -> Unit) {
        val sheet = WFMMissionChecklistBottomSheetFragment()
        sheet.setMissionId(mission.serverId!!)
        sheet.setCheckListId(mission.checkListId!!)
        sheet.setListener(object : WFMMissionChecklistBottomSheetFragment.Listener {
            override fun missionCheckListSavedSuccess() {
                if (sheet.isVisible) sheet.dismiss()
                onSaved()
            }
        })
        sheet.show(childFragmentManager, WFMMissionChecklistBottomSheetFragment::class.java.name)
    }

    /** Breaks: the first break category of the shift is taken when none is running. */
    private fun onBreakClick() {
        if (dashBoardViewModel.currentBreakLiveData.value != null) {
            dashBoardViewModel.performBreakEnd()
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val categories = dashBoardViewModel.getBreakcategoryList()
            if (categories.size <= 1) {
                dashBoardViewModel.performBreakStart(categories.firstOrNull()?.id)
            } else {
                AlertDialog.Builder(requireContext())
                    .setItems(categories.map { it.text ?: it.category.name }.toTypedArray()) { di, which ->
                        di.dismiss()
                        dashBoardViewModel.performBreakStart(categories[which].id)
                    }
                    .setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
                    .create().show()
            }
        }
    }

    override fun openMissionDetailView(value: MissionEntity) {
        openPage(WFMMissionDetailFragment().apply {
            arguments = bundleOf(WFMMissionDetailFragment.MISSION_ID to value.id)
            listener = this@WFMLogbookDashboardFragment.listener as? WFMMissionDetailListener
        })
    }

    override fun openReportDetailView(value: ReportObject) {
        // The page opens a report by its first version's id (it shows the latest version) and
        // follows its mission.
        openPage(WFMReportFragment().apply {
            arguments = bundleOf(WFMReportFragment.REPORT_ID to value.reportParentId, WFMReportFragment.MISSION_ID to (value.missionId ?: 0L))
        })
    }

    private fun openPage(page: Fragment) {
        listener?.openPage(page)
    }

    override fun onDestroyView() {
        dashBoardViewModel.timer.cancel()
        alertDialog?.dismiss()
        viewPager = null
        super.onDestroyView()
    }
}
