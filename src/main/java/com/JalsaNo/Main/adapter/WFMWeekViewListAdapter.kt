package com.JalsaNo.Main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.Main.databinding.ListItemMissionBinding

/**
 * Rows of the calendar pages (assignments of a month, a week or a day): a title and a detail
 * line each, given by texts; a tap and a long press go to the page.
 */
class WFMWeekViewListAdapter<T>(
    private val texts: (T) -> Pair<String, String>,
    private val onItemClick: (T) -> Unit,
    private val onItemLongClick: (T) -> Unit = {}
) : RecyclerView.Adapter<WFMWeekViewListAdapter.ItemHolder>() {

    private val items = ArrayList<T>()

    fun swapData(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(ListItemMissionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        val (title, detail) = texts(item)
        holder.binding.tvTitle.text = title
        holder.binding.tvDescription.text = detail
        holder.itemView.setOnClickListener { onItemClick(item) }
        holder.itemView.setOnLongClickListener {
            onItemLongClick(item)
            true
        }
    }

    class ItemHolder(val binding: ListItemMissionBinding) : RecyclerView.ViewHolder(binding.root)
}
