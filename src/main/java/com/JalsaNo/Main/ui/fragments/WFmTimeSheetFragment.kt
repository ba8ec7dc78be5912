package com.JalsaNo.Main.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.WFMTimeSheetListAdapter
import com.JalsaNo.Main.databinding.LayoutTimesheetListBinding
import com.JalsaNo.Main.ui.Interface.WFMScreenListener
import com.JalsaNo.Main.ui.Interface.WFMTimeSheetListItemListener
import com.JalsaNo.Main.ui.stickyheader.StickyHeaderDecoration
import com.JalsaNo.Main.ui.viemodels.TimeSheetViewModel
import com.JalsaNo.Model.TimeSheet
import com.JalsaNo.Repository.model.ApolloRequestStatus
import com.JalsaNo.branding.OrganizationBranding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The user's timesheet of the last 30 days, one row a day under a header row; Details opens the
 * day in WFmTimeSheetDetailFragment.
 */
@AndroidEntryPoint(Fragment::class)
class WFmTimeSheetFragment @Keep constructor() : Hilt_WFmTimeSheetFragment(), WFMTimeSheetListItemListener {

    private val viewModel: TimeSheetViewModel by viewModels()
    var listener: WFMScreenListener? = null
    private lateinit var timeSheetListAdapter: WFMTimeSheetListAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (listener == null) listener = (parentFragment as? WFMScreenListener) ?: (context as? WFMScreenListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wfm_timesheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.requireViewById<ProgressBar>(R.id.progressTimeSheet)
        val tvMessage = view.requireViewById<TextView>(R.id.tvTimeSheetMessage)
        val list = LayoutTimesheetListBinding.bind(view.requireViewById(R.id.layoutTimeSheet))
        timeSheetListAdapter = WFMTimeSheetListAdapter(ArrayList(), this)
        list.recyclerViewTimeSheetList.layoutManager = LinearLayoutManager(requireContext())
        list.recyclerViewTimeSheetList.adapter = timeSheetListAdapter
        list.recyclerViewTimeSheetList.addItemDecoration(StickyHeaderDecoration())

        OrganizationBranding.getInstance().getPrimaryColorLiveData.observe(viewLifecycleOwner) {
            timeSheetListAdapter.setTitleBackgroundColor(it)
        }
        viewModel.timeSheetLiveData.observe(viewLifecycleOwner) { envelope ->
            progress.visibility = if (envelope.status == ApolloRequestStatus.PROGRESS) View.VISIBLE else View.GONE
            when (envelope.status) {
                ApolloRequestStatus.SUCCESS -> {
                    @Suppress("UNCHECKED_CAST")
                    val rows = (envelope.data as? List<TimeSheet>).orEmpty()
                    timeSheetListAdapter.addList(ArrayList(rows))
                    tvMessage.text = if (rows.size <= 1) getString(R.string.empty_data) else ""
                }
                ApolloRequestStatus.ERROR -> tvMessage.text = envelope.error ?: envelope.message
                else -> tvMessage.text = envelope.message
            }
        }
        viewModel.fetchTimeSheet()
    }

    override fun openTimeSheetDetailView(timeSheet: TimeSheet) {
        listener?.openPage(WFmTimeSheetDetailFragment().apply {
            arguments = bundleOf(WFmTimeSheetDetailFragment.TIMESHEET_DETAIL_DATA to timeSheet)
        })
    }
}
