package com.JalsaNo.Main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.JalsaNo.DB.ptt_new.entity.RequestTypeEntity

/** Leave request types (deleted ones left out) for the request type spinner. */
class RequestTypeSpinnerAdapter(private val context: Context) : BaseAdapter() {

    data class RequestType(val typeName: String, val serverId: String)

    private val types = ArrayList<RequestType>()

    fun setValue(list: List<RequestTypeEntity>?) {
        types.clear()
        list?.filter { !it.isDeleted || it.id == "0" }?.forEach { types.add(RequestType(it.name, it.id)) }
        notifyDataSetChanged()
    }

    fun getItemEntity(position: Int): RequestType = types[position]

    /** Position of the type with this server id, 0 when it is not listed. */
    fun getPosition(serverId: String?): Int = types.indexOfFirst { it.serverId == serverId }.coerceAtLeast(0)

    override fun getCount(): Int = types.size

    override fun getItem(position: Int): RequestType = types[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false)
        (view as TextView).text = types[position].typeName
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        (view as TextView).text = types[position].typeName
        return view
    }
}
