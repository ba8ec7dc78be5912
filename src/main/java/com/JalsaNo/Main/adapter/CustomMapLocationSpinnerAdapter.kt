package com.JalsaNo.Main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.JalsaNo.Repository.shift.model.LocationOutPutDetails

/** Named locations of a mission for the map dialog's location spinner; setting value refills it. */
class CustomMapLocationSpinnerAdapter(private val context: Context) : BaseAdapter() {

    val list: ArrayList<LocationOutPutDetails> = ArrayList()

    var value: List<LocationOutPutDetails>
        get() = list
        set(locations) {
            list.clear()
            list.addAll(locations)
            notifyDataSetChanged()
        }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): LocationOutPutDetails = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false)
        (view as TextView).text = list[position].name
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        (view as TextView).text = list[position].name
        return view
    }
}
