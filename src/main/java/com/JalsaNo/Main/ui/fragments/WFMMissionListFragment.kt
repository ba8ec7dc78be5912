package com.JalsaNo.Main.ui.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.WFMMissionListAdapter
import com.JalsaNo.Main.ui.Interface.WFMMissionListListener
import com.JalsaNo.Main.ui.viemodels.MissionListViewModel
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * First tab of the logbook: the missions of the open shift. Opening a mission goes through the
 * pager's WFMMissionListListener to the logbook.
 */
@AndroidEntryPoint(Fragment::class)
class WFMMissionListFragment @Keep constructor() : Hilt_WFMMissionListFragment() {

    @Inject
    lateinit var timerTTClient: TimerTTClient

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private val viewModel: MissionListViewModel by viewModels()
    private var alertDialog: AlertDialog? = null

    private val listener: WFMMissionListListener?
        get() = (parentFragment as? WFMLogbookDashboardFragment)?.pagerAdapter ?: (parentFragment as? WFMMissionListListener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wfm_mission_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvEmpty = view.requireViewById<TextView>(R.id.tvMissionListEmpty)
        val recyclerView = view.requireViewById<RecyclerView>(R.id.recyclerViewMissions)
        val adapter = WFMMissionListAdapter({ listener?.openMissionDetailView(it) }, ::onMissionAction)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        viewModel.shiftMissions.observe(viewLifecycleOwner) { adapter.swapData(it) }
        viewModel.emptyShiftMissions.observe(viewLifecycleOwner) { tvEmpty.visibility = if (it) View.VISIBLE else View.GONE }

        val scope = viewLifecycleOwner.lifecycleScope
        viewModel.onReportAlert.onEach { mission ->
            showAlert(getString(R.string.provide_report_details_alert)) { listener?.openMissionDetailView(mission) }
        }.catch { MissionListAlertErrorHandler.invoke(it) }.launchIn(scope)
        viewModel.onEndMissionAlert.onEach { mission ->
            showAlert(getString(R.string.alert_message_complete_mission)) {
                scope.launch { viewModel.stopMission(mission) }
            }
        }.catch { MissionListAlertErrorHandler.invoke(it) }.launchIn(scope)
    }

    private fun onMissionAction(mission: MissionEntity) {
        when (mission.status) {
            MissionEntityStatus.PENDING -> viewModel.startMission(mission)
            MissionEntityStatus.IN_PROGRESS -> viewModel.validateAndStopMission(mission)
            else -> listener?.openMissionDetailView(mission)
        }
    }

    private fun showAlert(message: String, onYes: () -> Unit) {
        if (alertDialog?.isShowing == true) alertDialog?.dismiss()
        alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.confirm)
            .setMessage(message)
            .setPositiveButton(R.string.yes) { di, _ ->
                di.dismiss()
                onYes()
            }
            .setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
            .create()
        alertDialog?.show()
    }

    override fun onDestroyView() {
        alertDialog?.dismiss()
        super.onDestroyView()
    }
}
