package com.JalsaNo.Main.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.Main.R
import com.JalsaNo.Main.databinding.TableListItemBinding
import com.JalsaNo.Main.ui.stickyheader.ItemType
import com.JalsaNo.Main.ui.stickyheader.StickyHeader
import com.JalsaNo.Model.TimeSheetDetail
import com.JalsaNo.Util.UiUtil
import com.JalsaNo.truetime.TimerTTClient

/**
 * Rows of one timesheet day: activity, actual time, scheduled time and category. The sticky row
 * is the column header and is painted in the title colour.
 */
class WFMTimeSheetDetailListAdapter(
    private val details: ArrayList<TimeSheetDetail>,
    private val timerTTClient: TimerTTClient
) : RecyclerView.Adapter<WFMTimeSheetDetailListAdapter.RowHolder>() {

    private var color: Int? = null

    open inner class RowHolder(val binding: TableListItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class StickyRowHolder(binding: TableListItemBinding) : RowHolder(binding), StickyHeader {
        override fun getStickyId(): String = details[adapterPosition].date
    }

    override fun getItemCount(): Int = details.size

    override fun getItemViewType(position: Int): Int =
        if (details[position].isSticky) ItemType.STICKY.ordinal else ItemType.SIMPLE_TEXT.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val binding = TableListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return if (viewType == ItemType.STICKY.ordinal) StickyRowHolder(binding) else RowHolder(binding)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val detail = details[position]
        val cells = listOf(holder.binding.tvDate, holder.binding.tvShift, holder.binding.tvShiftName, holder.binding.tvDetails)
        holder.binding.tvDate.text = if (detail.isSticky) "" else detail.type.name
        holder.binding.tvShift.text = detail.actual ?: ""
        holder.binding.tvShiftName.text = detail.scheduled ?: ""
        holder.binding.tvDetails.text = detail.category
        cells.forEach {
            if (detail.isSticky) {
                it.setTypeface(null, Typeface.BOLD)
                it.setBackgroundColor(color ?: ContextCompat.getColor(it.context, R.color.blueColor))
                it.setTextColor(UiUtil.getOrgBrandingTextColor())
            } else {
                it.setTypeface(null, Typeface.NORMAL)
                it.setBackgroundColor(0)
            }
        }
    }

    fun setTitleBackgroundColor(color: Int?) {
        this.color = color
        notifyDataSetChanged()
    }
}
