package com.JalsaNo.Main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.DB.ptt_new.dao.RequestObject
import com.JalsaNo.Main.databinding.ListItemMissionBinding

/** Leave requests: type and dates, then status. A tap opens one, a long press offers to cancel it. */
class WFMRequestListAdapter(
    private val onItemClick: (RequestObject) -> Unit,
    private val onItemLongClick: (RequestObject) -> Unit
) : RecyclerView.Adapter<WFMRequestListAdapter.ItemHolder>() {

    private val requests = ArrayList<RequestObject>()

    fun swapData(list: List<RequestObject>) {
        requests.clear()
        requests.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = requests.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(ListItemMissionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val request = requests[position]
        holder.binding.tvTitle.text = "${request.type}: ${request.fromDate} - ${request.toDate}"
        holder.binding.tvDescription.text = listOf(request.details, request.requestStatus.name, request.saveStatus.name)
            .filter { it.isNotBlank() }.joinToString(" · ")
        holder.itemView.setOnClickListener { onItemClick(request) }
        holder.itemView.setOnLongClickListener {
            onItemLongClick(request)
            true
        }
    }

    class ItemHolder(val binding: ListItemMissionBinding) : RecyclerView.ViewHolder(binding.root)
}
