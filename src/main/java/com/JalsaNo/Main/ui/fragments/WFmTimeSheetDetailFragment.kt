/*
 * Shows one timesheet's detail rows and hour totals. The caller puts a serializable TimeSheet in
 * the fragment arguments under TIMESHEET_DETAIL_DATA. onViewCreated reads it, builds the list
 * adapter with the injected time client, and fills the RecyclerView and summary labels in
 * initViews. Then bindLiveData keeps the adapter's title background in step with the branding
 * primary color while the view lives. The binding made in onCreateView must exist before these
 * steps run.
 */
package com.JalsaNo.Main.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.WFMTimeSheetDetailListAdapter
import com.JalsaNo.Main.databinding.FragmentTableTimesheetDetailBinding
import com.JalsaNo.Main.ui.Interface.WFMTimeSheetListListener
import com.JalsaNo.Main.ui.stickyheader.StickyHeaderDecoration
import com.JalsaNo.Model.TimeSheet
import com.JalsaNo.Model.TimeSheetDetail
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.ProgressDialog
import com.JalsaNo.branding.OrganizationBranding
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt's generated base class injects timerTTClient, which onViewCreated then hands to the
 * adapter, so injection has to be done by the time the view is created.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class WFmTimeSheetDetailFragment @Keep constructor() : Hilt_WFmTimeSheetDetailFragment() {
    private lateinit var timeSheet: TimeSheet
    /**
     * initViews fills this list in place (clears it, then adds every detail of the timesheet)
     * rather than replacing it, so it stays the same object passed to the adapter's constructor.
     */
    private var timeSheetDetailList = ArrayList<TimeSheetDetail>()
    private lateinit var timeSheetDetailListAdapter: WFMTimeSheetDetailListAdapter
    var data = ""
    var listener: WFMTimeSheetListListener? = null

    @Inject
    lateinit var timerTTClient: TimerTTClient
    private lateinit var commonDialog: Dialog

    private lateinit var binding: FragmentTableTimesheetDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTableTimesheetDetailBinding.inflate(inflater, container, false)
        commonDialog = ProgressDialog.progressDialog(requireContext())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timeSheetDetailListAdapter = WFMTimeSheetDetailListAdapter(timeSheetDetailList, timerTTClient)
        // This needs the argument: if it is absent or is not a TimeSheet, the cast throws and the
        // view is never filled.
        timeSheet = arguments?.getSerializable(TIMESHEET_DETAIL_DATA) as TimeSheet
        initViews()
        // This runs after the adapter is created because the observer can fire at once with the
        // current color. Tying it to viewLifecycleOwner removes the observer when the view is
        // destroyed.
        bindLiveData()
    }

    private fun bindLiveData() {
        OrganizationBranding.getInstance().getPrimaryColorLiveData.observe(viewLifecycleOwner) { color ->
            timeSheetDetailListAdapter.setTitleBackgroundColor(color)
        }
    }


    private fun initViews() {

        timeSheetDetailList.clear()
        timeSheetDetailList.addAll(timeSheet.details)
        binding.layoutTimeSheet.recyclerViewTimeSheetList.layoutManager = LinearLayoutManager(context)
        binding.layoutTimeSheet.recyclerViewTimeSheetList.adapter = timeSheetDetailListAdapter
        binding.layoutTimeSheet.recyclerViewTimeSheetList.addItemDecoration(StickyHeaderDecoration())
        // The title is the shift_summary text, two spaces, then the timesheet's date string turned
        // into a timestamp and printed in UTC as a two-digit day, short month name and four-digit
        // year.
        binding.tvTitle.text = requireContext().getString(R.string.shift_summary) + "  " + DateUtil.getFormattedDateStringUTC("dd MMM yyyy",
                DateUtil.fromDateStringToLong(timeSheet.date))
        // With totalHours of 8, this reads the total_shift_hours label, a colon, two spaces, 8, a
        // space, then the hours label. The rest and final lines below use a single space after the
        // colon.
        binding.tvTotalShift.text = requireContext().getString(R.string.total_shift_hours) + ":  " + timeSheet.summary.totalHours + " " + requireContext().getString(R.string.hours)
        binding.tvRest.text = requireContext().getString(R.string.rest) + ": " + timeSheet.summary.restHours + " " + requireContext().getString(R.string.hours)
        binding.tvFinal.text = requireContext().getString(R.string.final_shift) + ": " + timeSheet.summary.workHours + " " + requireContext().getString(R.string.hours)
    }


    companion object {
        const val TIMESHEET_DETAIL_DATA = "timesheet_detail_data"
    }
}
