package com.JalsaNo.Main.ui.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.WFMWeekRangePickerAdapter
import com.JalsaNo.Main.adapter.WFMWeekViewListAdapter
import com.JalsaNo.Main.ui.Interface.WFMMissionListListener
import com.JalsaNo.Main.ui.Interface.WFMScreenListener
import com.JalsaNo.Main.ui.viemodels.MonthViewModel
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Calendar week: the open shift's missions planned between the picked start and end weeks. A tap
 * tells what the mission needs and opens it; a long press starts a pending mission or ends a
 * running one.
 */
@AndroidEntryPoint(Fragment::class)
class WFMWeekViewFragment @Keep constructor() : Hilt_WFMWeekViewFragment() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var ttClient: TimerTTClient

    val monthViewModel: MonthViewModel by viewModels()
    var alertDialog: AlertDialog? = null
    private var screenListener: WFMScreenListener? = null
    val listener: WFMMissionListListener = object : WFMMissionListListener {
        override fun openMissionDetailView(value: MissionEntity) {
            screenListener?.openPage(WFMMissionDetailFragment().apply {
                arguments = bundleOf(WFMMissionDetailFragment.MISSION_ID to value.id)
            })
        }
    }

    private val weeks = ArrayList<Pair<LocalDate, LocalDate>>()
    private var missions: List<MissionEntity> = emptyList()
    private lateinit var adapter: WFMWeekViewListAdapter<MissionEntity>
    private lateinit var spFrom: Spinner
    private lateinit var spTo: Spinner

    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenListener = (parentFragment as? WFMScreenListener) ?: (context as? WFMScreenListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wfm_calendar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.btCalendarPrev).visibility = View.GONE
        view.requireViewById<View>(R.id.btCalendarNext).visibility = View.GONE
        view.requireViewById<View>(R.id.layoutCalendarViews).visibility = View.GONE
        view.requireViewById<View>(R.id.layoutWeekRange).visibility = View.VISIBLE

        // Four weeks back to four weeks ahead, Monday to Sunday.
        val today = Instant.ofEpochMilli(ttClient.timeLong).atZone(ZoneId.systemDefault()).toLocalDate()
        val monday = today.with(DayOfWeek.MONDAY)
        weeks.clear()
        for (i in -4L..4L) weeks.add(monday.plusWeeks(i) to monday.plusWeeks(i).plusDays(6))
        spFrom = view.requireViewById(R.id.spFromWeek)
        spTo = view.requireViewById(R.id.spToWeek)
        spFrom.adapter = WFMWeekRangePickerAdapter(requireContext(), true, weeks)
        spTo.adapter = WFMWeekRangePickerAdapter(requireContext(), false, weeks)
        spFrom.setSelection(4)
        spTo.setSelection(4)
        val onPick = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) = showWeeks()
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        spFrom.onItemSelectedListener = onPick
        spTo.onItemSelectedListener = onPick

        val timeFormat = SimpleDateFormat("EEE dd MMM HH:mm", Locale.getDefault())
        adapter = WFMWeekViewListAdapter({ m: MissionEntity ->
            val planned = m.requiredStartTime?.takeIf { it > 0 }?.let { timeFormat.format(Date(it)) } ?: ""
            (m.text ?: m.type.name) to listOf(planned, m.detailInfo, m.status.name).filter { it.isNotBlank() }.joinToString(" · ")
        }, { WeekViewRequiredItemDialog(this).invoke(it) }, ::onMissionAction)
        view.requireViewById<RecyclerView>(R.id.recyclerViewCalendar).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = this@WFMWeekViewFragment.adapter
        }
        monthViewModel.shiftMissionsLiveData.observe(viewLifecycleOwner) {
            missions = it
            showWeeks()
        }
    }

    /** Missions planned in the picked weeks; missions without a planned time are always shown. */
    private fun showWeeks() {
        if (!this::adapter.isInitialized) return
        val from = weeks[minOf(spFrom.selectedItemPosition, spTo.selectedItemPosition).coerceAtLeast(0)].first
        val to = weeks[maxOf(spFrom.selectedItemPosition, spTo.selectedItemPosition).coerceAtLeast(0)].second
        val start = from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val end = to.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        adapter.swapData(missions.filter { m ->
            val planned = m.requiredStartTime ?: 0L
            planned <= 0L || planned in start until end
        })
        view?.requireViewById<android.widget.TextView>(R.id.tvCalendarTitle)?.text = "$from - $to"
    }

    private fun onMissionAction(mission: MissionEntity) {
        when (mission.status) {
            MissionEntityStatus.PENDING -> monthViewModel.startMission(mission)
            MissionEntityStatus.IN_PROGRESS -> WeekViewCompleteMissionDialog(this).invoke(mission)
            else -> listener.openMissionDetailView(mission)
        }
    }

    override fun onDestroyView() {
        alertDialog?.dismiss()
        super.onDestroyView()
    }
}
