/*
 * Shows shift rows (type 1) and mission rows (type 2) in one flat RecyclerView list. A shift is
 * expanded in place by inserting its mission rows right after it, and collapsed by removing the
 * rows below it up to the next shift row. Tapping a shift row flips the isExpanded flag on its
 * ShiftAssignments and then calls expand or collapse. actionLock blocks a second toggle until that
 * call finishes. swapData replaces the whole backing list, and the start button hands the shift to
 * the listener.
 */
package com.JalsaNo.Main.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.Main.R
import com.JalsaNo.Main.databinding.ListItemMissionBinding
import com.JalsaNo.Main.databinding.ListItemShiftBinding
import com.JalsaNo.Repository.shift.model.RowModel
import com.JalsaNo.Repository.shift.model.ShiftAssignments
import com.JalsaNo.Repository.shift.model.ShiftMissions
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.UiUtil

class ShiftsExpandableAdapter(
	val listener: OnItemSelectListener,
	private val lifecycleOwner: LifecycleOwner,
	private val list: ArrayList<RowModel> = arrayListOf()
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Set by the row click handler before expand or collapse runs, and cleared at the end of both,
	 * so a tap that arrives during a toggle is ignored.
	 */
	private var actionLock = false
	/**
	 * Removing at the same index moves the next row into slot i, so i never advances; the loop
	 * ends at another type 1 row or at the end of the list. For example, [S1, M1, M2, S2] with
	 * collapse(0) removes index 1 twice and leaves [S1, S2].
	 */
	private fun collapse(position: Int) {
		val expanded = list[position]
		if (expanded.type == 1) {
			var i = position + 1
			// Remove the mission rows below this shift, up to the next shift row
			while (i != list.size) {
				if (list[i].type == 1) break
				list.removeAt(i)
			}
			notifyDataSetChanged()
		}
		actionLock = false
	}

	/**
	 * Pre-incrementing position keeps the missions in their original order. For a shift at 3 with
	 * missions [start, A, B, end], A goes to 4 and B to 5, and the start and end shift missions
	 * are skipped.
	 */
	private fun expand(startPosition: Int) {
		var position = startPosition
		val expanded = list[position]
		if (expanded.type == 1) {
			// Every type 1 row must carry shiftAssignments, or this throws.
			val shiftAssignments = expanded.shiftAssignments!!
			for(mission in shiftAssignments.missions) {
				if(mission.activityType == MissionActivityType.END_SHIFT || mission.activityType == MissionActivityType.START_SHIFT)
					continue
				list.add(++position, RowModel(type = 2, shiftAssignments = null, shiftMissions = mission))
			}
			// A full refresh rebinds every row, so each click listener picks up its row's new
			// position.
			notifyDataSetChanged()
		}
		actionLock = false
	}

	override fun getItemCount(): Int {
		return list.size
	}

	/**
	 * The row type also serves as the view type; onCreateViewHolder builds a shift holder for any
	 * value other than 2.
	 */
	override fun getItemViewType(position: Int): Int {
		return list[position].type
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p1: Int) {

		val model = list[p1]

		when (model.type) {
			1 -> {

				val shiftAssignments = model.shiftAssignments

				(holder as ShiftViewHolder).apply {
					// A shift row with no data is logged and left unbound; the return exits
					// onBindViewHolder.
					shiftAssignments ?: run { Log.d("PTT", ""); return }

					tvTitle.text = shiftAssignments.shiftName
					tvDescription.text = shiftAssignments.shiftDescription

					btnStartShift.setOnClickListener { listener.startShift(shiftAssignments) }


					// p1 is the position at bind time and goes straight to expand or collapse. The
					// expanded state is kept on the ShiftAssignments object, not on the holder.
					itemView.setOnClickListener {
						if(!actionLock) {
							actionLock = true
							if (shiftAssignments.isExpanded) {
								shiftAssignments.isExpanded = false
								collapse(p1)
							} else {
								shiftAssignments.isExpanded = true
								expand(p1)
							}
						}
					}
				}
			}
			2 -> {
				val shiftMissions = model.shiftMissions
				(holder as MissionViewHolder).apply {
					shiftMissions ?: run { Log.d("PTT", ""); return }

					tvTitle.text = shiftMissions.missionName
					tvDescription.text = shiftMissions.missionDescription
				}
			}
		}


	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			2 -> MissionViewHolder(ListItemMissionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
			else -> ShiftViewHolder(parent.context, ListItemShiftBinding.inflate(LayoutInflater.from(parent.context), parent, false), lifecycleOwner).apply { lifecycleCreate() }
		}

	}

	/**
	 * The rows in newList are added by reference into the adapter's own list, which is then
	 * redrawn in full.
	 */
	fun swapData(newList: List<RowModel>) {
		this.list.clear()
		this.list.addAll(newList)
		notifyDataSetChanged()
	}

	interface OnItemSelectListener {
		fun startShift(shiftAssignments: com.JalsaNo.Repository.shift.model.ShiftAssignments)
	}

	class ShiftViewHolder(val context: Context, itemView: ListItemShiftBinding, lifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(itemView.root), LifecycleOwner {
		var tvTitle: TextView = itemView.tvTitle
		var tvDescription: TextView = itemView.tvDescription
		var btnStartShift: Button = itemView.btnStartShift
		private var paused = false

		private val lifecycleRegistry = LifecycleRegistry(this).also {
			it.currentState = Lifecycle.State.INITIALIZED;
		}

		/**
		 * SRC_ATOP paints blueColor over the button's existing background shape, and the text
		 * colour comes from the branding setting.
		 */
		init {
			// UI Bindings
			val backGroundColor = ContextCompat.getColor(context, R.color.blueColor)
			val filter = PorterDuffColorFilter(backGroundColor, PorterDuff.Mode.SRC_ATOP)
			btnStartShift.background.colorFilter = filter
			btnStartShift.setTextColor(UiUtil.getOrgBrandingTextColor())
		}


		/**
		 * If paused is set, the lifecycle moves to RESUMED and the flag is cleared; otherwise it
		 * moves to STARTED.
		 */
		fun attachToWindow() {
			if(paused){
				lifecycleRegistry.currentState =
					Lifecycle.State.RESUMED
				paused = false
			}
			else
				lifecycleRegistry.currentState =
				Lifecycle.State.STARTED
		}

		fun lifecycleCreate() {
			lifecycleRegistry.currentState =
				Lifecycle.State.CREATED
		}

		override val lifecycle: Lifecycle
			get() = lifecycleRegistry
	}

	class MissionViewHolder(itemView: ListItemMissionBinding) : RecyclerView.ViewHolder(itemView.root) {
		var tvTitle: TextView = itemView.tvTitle
		var tvDescription: TextView = itemView.tvDescription
	}
}
