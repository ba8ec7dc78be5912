package com.JalsaNo.Main.ui.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.WFMWeekViewListAdapter
import com.JalsaNo.Main.ui.Interface.WFMScreenListener
import com.JalsaNo.Main.ui.viemodels.MonthViewModel
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.Repository.model.ApolloResponseEnvelope
import com.JalsaNo.Repository.shift.model.ShiftMissions
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Calendar month: the user's mission assignments of the month from the server, by start time;
 * a tap opens that day. Also the way to the week and day pages.
 */
@AndroidEntryPoint(Fragment::class)
class WFMMonthViewFragment @Keep constructor() : Hilt_WFMMonthViewFragment() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var ttClient: TimerTTClient

    val monthViewModel: MonthViewModel by viewModels()
    var listener: WFMScreenListener? = null
    private val month: Calendar = Calendar.getInstance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (listener == null) listener = (parentFragment as? WFMScreenListener) ?: (context as? WFMScreenListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wfm_calendar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        month.timeInMillis = ttClient.timeLong
        month.set(Calendar.DAY_OF_MONTH, 1)
        month.set(Calendar.HOUR_OF_DAY, 0); month.set(Calendar.MINUTE, 0)
        month.set(Calendar.SECOND, 0); month.set(Calendar.MILLISECOND, 0)
        val title = view.requireViewById<TextView>(R.id.tvCalendarTitle)
        val adapter = WFMWeekViewListAdapter<ShiftMissions>(::missionTexts, { mission ->
            mission.startTime?.let { openDay(it.time) }
        })
        view.requireViewById<RecyclerView>(R.id.recyclerViewCalendar).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        monthViewModel.calendarLiveData.observe(viewLifecycleOwner) { envelope ->
            showEnvelope(view, envelope)?.let { list -> adapter.swapData(list.sortedBy { it.startTime }) }
        }
        fun load() {
            title.text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.time)
            val last = month.clone() as Calendar
            last.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH))
            last.set(Calendar.HOUR_OF_DAY, 23); last.set(Calendar.MINUTE, 59)
            last.set(Calendar.SECOND, 59); last.set(Calendar.MILLISECOND, 999)
            monthViewModel.fetchCalendar(month.timeInMillis, last.timeInMillis)
        }
        view.requireViewById<Button>(R.id.btCalendarPrev).setOnClickListener { month.add(Calendar.MONTH, -1); load() }
        view.requireViewById<Button>(R.id.btCalendarNext).setOnClickListener { month.add(Calendar.MONTH, 1); load() }
        view.requireViewById<Button>(R.id.btWeekView).setOnClickListener { listener?.openPage(WFMWeekViewFragment()) }
        view.requireViewById<Button>(R.id.btDayView).setOnClickListener { openDay(ttClient.timeLong) }
        load()
    }

    private fun openDay(time: Long) {
        listener?.openPage(WFMDayViewFragment().apply { arguments = bundleOf(WFMDayViewFragment.DAY_TIME to time) })
    }

    companion object {
        /** Title and detail line of an assignment row. */
        fun missionTexts(mission: ShiftMissions): Pair<String, String> {
            val time = mission.startTime?.let { SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault()).format(it) } ?: ""
            return mission.missionName to listOf(time, mission.missionDescription.orEmpty(), mission.status.name)
                .filter { it.isNotBlank() }.joinToString(" · ")
        }

        /** Progress, message and, on success, the assignments of a calendar answer. */
        fun showEnvelope(view: View, envelope: ApolloResponseEnvelope): List<ShiftMissions>? {
            view.requireViewById<ProgressBar>(R.id.progressCalendar).visibility =
                if (envelope.status == ApolloRequestStatus.PROGRESS) View.VISIBLE else View.GONE
            val message = view.requireViewById<TextView>(R.id.tvCalendarMessage)
            return when (envelope.status) {
                ApolloRequestStatus.SUCCESS -> {
                    @Suppress("UNCHECKED_CAST")
                    val list = (envelope.data as? List<ShiftMissions>).orEmpty()
                    message.text = if (list.isEmpty()) envelope.message else ""
                    list
                }
                ApolloRequestStatus.ERROR -> {
                    message.text = envelope.error ?: envelope.message
                    null
                }
                else -> null
            }
        }
    }
}
