package com.JalsaNo.Main.ui.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.WFMMissionListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Picks one of the given tasks (the shift's QR and NFC missions); the pick goes to the listener. */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class TaskListBottomSheetFragment @Keep constructor() : Hilt_TaskListBottomSheetFragment() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private var tasks: List<MissionEntity> = emptyList()
    private var onTaskPicked: ((MissionEntity) -> Unit)? = null

    fun setTasks(tasks: List<MissionEntity>, onTaskPicked: (MissionEntity) -> Unit) {
        this.tasks = tasks
        this.onTaskPicked = onTaskPicked
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wfm_shift_assignment_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<TextView>(R.id.tvShiftSheetTitle).setText(R.string.tasks)
        view.requireViewById<TextView>(R.id.tvShiftSheetEmpty).visibility = if (tasks.isEmpty()) View.VISIBLE else View.GONE
        val pick: (MissionEntity) -> Unit = { mission ->
            dismiss()
            onTaskPicked?.invoke(mission)
        }
        val adapter = WFMMissionListAdapter(pick, pick)
        view.requireViewById<RecyclerView>(R.id.recyclerViewShifts).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        adapter.swapData(tasks)
    }
}
