package com.JalsaNo.Main.ui.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.WFMWeekViewListAdapter
import com.JalsaNo.Main.ui.viemodels.MonthViewModel
import com.JalsaNo.Repository.shift.model.ShiftMissions
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/** Calendar day: the user's missions of one day from the server; a tap shows a mission's details. */
@AndroidEntryPoint(Fragment::class)
class WFMDayViewFragment @Keep constructor() : Hilt_WFMDayViewFragment() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var ttClient: TimerTTClient

    val monthViewModel: MonthViewModel by viewModels()
    private val day: Calendar = Calendar.getInstance()
    private var alertDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wfm_calendar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        day.timeInMillis = arguments?.getLong(DAY_TIME)?.takeIf { it > 0 } ?: ttClient.timeLong
        view.requireViewById<View>(R.id.layoutCalendarViews).visibility = View.GONE
        val title = view.requireViewById<TextView>(R.id.tvCalendarTitle)
        val adapter = WFMWeekViewListAdapter<ShiftMissions>(WFMMonthViewFragment::missionTexts, ::showMission)
        view.requireViewById<RecyclerView>(R.id.recyclerViewCalendar).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        monthViewModel.calendarLiveData.observe(viewLifecycleOwner) { envelope ->
            WFMMonthViewFragment.showEnvelope(view, envelope)?.let { list -> adapter.swapData(list.sortedBy { it.startTime }) }
        }
        fun load() {
            title.text = SimpleDateFormat("EEE dd MMM yyyy", Locale.getDefault()).format(day.time)
            monthViewModel.fetchDay(day.timeInMillis)
        }
        view.requireViewById<Button>(R.id.btCalendarPrev).setOnClickListener { day.add(Calendar.DATE, -1); load() }
        view.requireViewById<Button>(R.id.btCalendarNext).setOnClickListener { day.add(Calendar.DATE, 1); load() }
        load()
    }

    private fun showMission(mission: ShiftMissions) {
        alertDialog?.dismiss()
        alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(mission.missionName)
            .setMessage(WFMMonthViewFragment.missionTexts(mission).second)
            .setPositiveButton(R.string.ok) { di, _ -> di.dismiss() }
            .create()
        alertDialog?.show()
    }

    override fun onDestroyView() {
        alertDialog?.dismiss()
        super.onDestroyView()
    }

    companion object {
        const val DAY_TIME = "day_time"
    }
}
