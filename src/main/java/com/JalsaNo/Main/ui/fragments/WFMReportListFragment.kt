package com.JalsaNo.Main.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.WFMReportListAdapter
import com.JalsaNo.Main.ui.Interface.WFMReportListListener
import com.JalsaNo.Main.ui.viemodels.ReportListViewModel
import dagger.hilt.android.AndroidEntryPoint

/** Third tab of the logbook: the shift's reports; a tap opens the report through the pager. */
@AndroidEntryPoint(Fragment::class)
class WFMReportListFragment @Keep constructor() : Hilt_WFMReportListFragment() {

    private val viewModel: ReportListViewModel by viewModels()

    private val listener: WFMReportListListener?
        get() = (parentFragment as? WFMLogbookDashboardFragment)?.pagerAdapter ?: (parentFragment as? WFMReportListListener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wfm_report_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvEmpty = view.requireViewById<TextView>(R.id.tvReportListEmpty)
        val recyclerView = view.requireViewById<RecyclerView>(R.id.recyclerViewReports)
        val adapter = WFMReportListAdapter { listener?.openReportDetailView(it) }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        viewModel.reportsLiveData.observe(viewLifecycleOwner) { adapter.swapData(it) }
        viewModel.emptyReportsLiveData.observe(viewLifecycleOwner) { tvEmpty.visibility = if (it) View.VISIBLE else View.GONE }
    }
}
