/*
 * Backs an adapter-view list of week ranges stored as pairs of start and end LocalDate. Each row
 * shows a single date formatted as dd-MM-yyyy: the week's start when isFromDate is true, and its
 * end otherwise. Rows are reused through an ItemHolder kept in the view's tag.
 */
package com.JalsaNo.Main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.JalsaNo.Main.R
import com.JalsaNo.Util.DateUtil
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.ArrayList

class WFMWeekRangePickerAdapter(context: Context,private var isFromDate:Boolean,
                                private var list : ArrayList<Pair<LocalDate,LocalDate>>) :
    BaseAdapter() {

    /**
     * The !! makes construction throw if the row is null or lacks R.id.tvItemName.
     */
    class ItemHolder(row: View?) {
        val tvItemName: TextView

        init {
            tvItemName = row?.findViewById(R.id.tvItemName)!!
        }
    }
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


    override fun getCount(): Int {
        return  list.size
    }

    /**
     * Returns the whole start/end pair, not the date that the row displays.
     */
    override fun getItem(position: Int): Any {
        return list[position]
    }

    /**
     * The id is simply the position, so ids are not stable when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val itemHolder: ItemHolder
        if (convertView == null) {
            view = inflater.inflate(R.layout.weekview_spinner_listitem, parent, false)
            itemHolder = ItemHolder(view)
            // Storing the holder in the tag lets the convertView branch recover it without another
            // findViewById.
            view?.tag = itemHolder
        } else {
            view = convertView
            itemHolder = view.tag as ItemHolder
        }



        val item = list[position]


        // Show the week's start date for the "from" picker, its end date otherwise
        if (isFromDate) {
             // The LocalDate is turned into epoch millis at midnight UTC because DateUtil formats
             // from a millisecond timestamp.
             itemHolder.tvItemName.text= DateUtil.getFormattedDateString("dd-MM-yyyy", item.first.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        }else{
            itemHolder.tvItemName.text= DateUtil.getFormattedDateString("dd-MM-yyyy", item.second.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        }


        return view
    }
}
