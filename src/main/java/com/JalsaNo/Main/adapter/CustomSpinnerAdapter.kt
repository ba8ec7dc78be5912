package com.JalsaNo.Main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.JalsaNo.DB.ptt_new.entity.IncidencesEntity

/**
 * Report types (incidences) of the shift for the report type spinner. defaultIncidence is the
 * position of the type marked default (0 when none is).
 */
class CustomSpinnerAdapter(private val context: Context) : BaseAdapter() {

    data class Incidence(val incidentName: String, val checkListId: Long?, val isDefault: Boolean)

    val list: ArrayList<Incidence> = ArrayList()
    var defaultIncidence: Int = 0
        private set

    fun setValue(incidences: List<IncidencesEntity>?) {
        list.clear()
        incidences?.forEach { list.add(Incidence(it.name, it.checkListId, it.isDefault)) }
        defaultIncidence = list.indexOfFirst { it.isDefault }.coerceAtLeast(0)
        notifyDataSetChanged()
    }

    /** Position of the type with this name, 0 when it is not listed. */
    fun getPositionFromIncidentType(incidentType: String?): Int =
        list.indexOfFirst { it.incidentName == incidentType }.coerceAtLeast(0)

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Incidence = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_spinner_item, parent, false)
        (view as TextView).text = list[position].incidentName
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        (view as TextView).text = list[position].incidentName
        return view
    }
}
