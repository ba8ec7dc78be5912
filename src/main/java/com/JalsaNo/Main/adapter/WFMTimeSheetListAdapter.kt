/*
 * Shows TimeSheet rows as a table in a RecyclerView. Rows flagged isSticky get a StickyViewHolder,
 * which also reports the row's date as a sticky id, and all other rows get a plain TextViewHolder;
 * both inflate the same table layout. Row 0 is styled as the header with bold text, branding text
 * colour and the title background colour, while other rows show a formatted date and an underlined
 * details link. Tapping details hands the row to the listener when it has details and shows a
 * toast otherwise. context is filled in by onCreateViewHolder, so binding and clicks rely on a
 * holder having been created first.
 */
package com.JalsaNo.Main.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.Main.R
import com.JalsaNo.Main.databinding.TableListItemBinding
import com.JalsaNo.Main.ui.Interface.WFMTimeSheetListItemListener
import com.JalsaNo.Main.ui.stickyheader.ItemType
import com.JalsaNo.Main.ui.stickyheader.StickyHeader
import com.JalsaNo.Model.TimeSheet
import com.JalsaNo.Util.DateUtil
import com.JalsaNo.Util.UiUtil
import java.util.ArrayList

/**
 * The constructor list is kept as the mutable timeLists property, which addList later replaces.
 */
class WFMTimeSheetListAdapter(timeLists : ArrayList<TimeSheet>,private val wfmTimeSheetListItemListener: WFMTimeSheetListItemListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Declared open so StickyViewHolder can extend it, and inner so its click handling can read
     * the adapter's timeLists and context.
     */
    open inner class TextViewHolder(
        itemView: TableListItemBinding,
        val wfmTimeSheetListItemListener: WFMTimeSheetListItemListener
    ) : RecyclerView.ViewHolder(itemView.root) {
        val tvDate: TextView = itemView.tvDate
        val tvShift: TextView = itemView.tvShift
        val tvShiftName: TextView = itemView.tvShiftName
        val tvDetails: TextView = itemView.tvDetails

        init {

            // The listener is attached once when the holder is created, and it looks up the row at
            // click time through adapterPosition, so a recycled holder acts on the row it
            // currently shows.
            tvDetails.setOnClickListener { v ->
                onDetailsClick(this@WFMTimeSheetListAdapter, this@TextViewHolder, v)
            }


        }

        private fun onDetailsClick(adapter: WFMTimeSheetListAdapter, holder: TextViewHolder, v: View) {
            // An empty details value shows the not-found toast instead of opening the detail view.
            if (adapter.timeLists[holder.adapterPosition] .details.isNotEmpty()){
                holder.wfmTimeSheetListItemListener.openTimeSheetDetailView((adapter.timeLists[holder.adapterPosition]))
            } else {
                Toast.makeText(
                    adapter.context,
                    adapter.context.getString(R.string.timesheet_detail_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    /**
     * Passes the adapter's own listener, so a sticky row handles clicks exactly like a text row
     * and only adds the sticky id.
     */
    inner class StickyViewHolder(itemView: TableListItemBinding) : TextViewHolder(itemView,wfmTimeSheetListItemListener), StickyHeader {

        override fun getStickyId(): String {
            // The id is the row's raw, unformatted date string, not the text shown in tvDate.
            return timeLists[adapterPosition].date
        }

    }

    companion object {
        /**
         * View types come from ItemType ordinals; getItemViewType and onCreateViewHolder both use
         * these constants, so the two stay consistent.
         */
        val STICKY_ITEM_TYPE: Int = ItemType.STICKY.ordinal
        val TEXT_ITEM_TYPE: Int = ItemType.SIMPLE_TEXT.ordinal
    }

    /**
     * Set in onCreateViewHolder from the parent; reading it before any holder has been created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context :Context
    var timeLists : ArrayList<TimeSheet> = timeLists
    /**
     * Holds either the resource id R.color.blueColor, which is the default, or an already resolved
     * colour int from setTitleBackgroundColor; the header binding tells the two apart.
     */
    var color: Int = R.color.blueColor

    fun addList(timeLists : ArrayList<TimeSheet>)
    {
        // Keeps the caller's list reference without copying it and rebinds every row.
        this.timeLists = timeLists
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return timeLists.size
    }

    override fun getItemViewType(position: Int): Int {
        // The holder type depends only on isSticky, while header styling depends only on position
        // 0, so the two are independent.
        return if (timeLists[position].isSticky) STICKY_ITEM_TYPE else TEXT_ITEM_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TextViewHolder)
        {

            holder.itemView.isClickable = true
            // The first row is the table header
            if (position==0) {

                holder.tvDate.setTypeface(null, Typeface.BOLD)
                holder.tvShift.setTypeface(null, Typeface.BOLD)
                holder.tvShiftName.setTypeface(null, Typeface.BOLD)
                holder.tvDetails.setTypeface(null, Typeface.BOLD)
                // If color still equals the default resource id, it is resolved through
                // ContextCompat; any other value is used directly as a colour int.
                val headerColor = if (color == R.color.blueColor) ContextCompat.getColor(context, R.color.blueColor) else color
                holder.tvDate.setBackgroundColor(headerColor)
                holder.tvShift.setBackgroundColor(headerColor)
                holder.tvShiftName.setBackgroundColor(headerColor)
                holder.tvDetails.setBackgroundColor(headerColor)

                holder.tvDate.setTextColor(UiUtil.getOrgBrandingTextColor())
                holder.tvShift.setTextColor(UiUtil.getOrgBrandingTextColor())
                holder.tvShiftName.setTextColor(UiUtil.getOrgBrandingTextColor())
                holder.tvDetails.setTextColor(UiUtil.getOrgBrandingTextColor())

                // The header row shows its date string as is, without the parsing and formatting
                // that other rows get.
                var tvDate :String? = timeLists[position].date
                holder.tvDate.text = tvDate

            }else
            {

                // Assigning paintFlags replaces every existing flag with underline alone.
                holder.tvDetails.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                holder.tvDetails.setTextColor(ContextCompat.getColor(context, R.color.blueColor))

                // The stored date string is parsed to epoch millis and then formatted in UTC as a
                // two-digit day, abbreviated month and four-digit year.
                holder.tvDate.text = DateUtil.getFormattedDateStringUTC(
                    "dd MMM yyyy",
                    DateUtil.fromDateStringToLong(timeLists[position].date)
                )

            }

            // These three fields are set for every row, the header included, after the branch
            // above.
            holder.tvShift.text = timeLists[position].shift
            holder.tvShiftName.text = timeLists[position].name
            holder.tvDetails.text = context.getString(R.string.details_title)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val isItemHeader = viewType == STICKY_ITEM_TYPE

        // Refreshed on every holder creation from the parent, which is what makes the lateinit
        // context usable in binding and clicks.
        context = parent.context

        val viewHolder: TextViewHolder =

            if (isItemHeader) {
                val binding = TableListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StickyViewHolder(binding)
            } else {
                val binding = TableListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextViewHolder(binding,this@WFMTimeSheetListAdapter.wfmTimeSheetListItemListener)
        }

        return viewHolder
    }

    fun setTitleBackgroundColor(color: Int?) {
        // Passing null restores the default resource id, which the header binding then resolves
        // through ContextCompat.
        this.color = color?:R.color.blueColor
        notifyDataSetChanged()
    }

}
