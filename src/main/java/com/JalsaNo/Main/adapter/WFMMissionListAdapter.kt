package com.JalsaNo.Main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.Main.databinding.ListItemMissionBinding

/**
 * Missions of the open shift: title, then detail and status. A tap opens the mission; a long
 * press starts a pending mission or ends a running one.
 */
class WFMMissionListAdapter(
    private val onOpen: (MissionEntity) -> Unit,
    private val onAction: (MissionEntity) -> Unit
) : RecyclerView.Adapter<WFMMissionListAdapter.ItemHolder>() {

    private val missions = ArrayList<MissionEntity>()

    fun swapData(list: List<MissionEntity>) {
        missions.clear()
        missions.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = missions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(ListItemMissionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val mission = missions[position]
        holder.binding.tvTitle.text = mission.text ?: mission.type.name
        holder.binding.tvDescription.text = listOf(mission.detailInfo, mission.status.name)
            .filter { it.isNotBlank() }.joinToString(" · ")
        holder.itemView.setOnClickListener { onOpen(mission) }
        holder.itemView.setOnLongClickListener {
            onAction(mission)
            true
        }
    }

    class ItemHolder(val binding: ListItemMissionBinding) : RecyclerView.ViewHolder(binding.root)
}
