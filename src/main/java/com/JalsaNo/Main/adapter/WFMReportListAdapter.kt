package com.JalsaNo.Main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.DB.ptt_new.dao.ReportObject
import com.JalsaNo.Main.databinding.ListItemMissionBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Reports of the shift: incident type (or mission) and text, then time and save state. */
class WFMReportListAdapter(private val onItemClick: (ReportObject) -> Unit) :
    RecyclerView.Adapter<WFMReportListAdapter.ItemHolder>() {

    private val reports = ArrayList<ReportObject>()
    private val timeFormat = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())

    fun swapData(list: List<ReportObject>) {
        reports.clear()
        reports.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = reports.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(ListItemMissionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val report = reports[position]
        val title = report.missionName ?: report.incidentType
        holder.binding.tvTitle.text = if (report.text.isBlank()) title else "$title: ${report.text}"
        holder.binding.tvDescription.text = timeFormat.format(Date(report.recordTime)) + " · " + report.saveStatus.name
        holder.itemView.setOnClickListener { onItemClick(report) }
    }

    class ItemHolder(val binding: ListItemMissionBinding) : RecyclerView.ViewHolder(binding.root)
}
