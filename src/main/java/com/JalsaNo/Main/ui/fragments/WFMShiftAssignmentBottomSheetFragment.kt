package com.JalsaNo.Main.ui.fragments

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.ShiftsExpandableAdapter
import com.JalsaNo.Repository.mission.MissionRepositoryImpl
import com.JalsaNo.Repository.shift.ShiftRepository
import com.JalsaNo.Repository.shift.model.RowModel
import com.JalsaNo.Repository.shift.model.ShiftAssignments
import com.JalsaNo.Util.Log
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Lists the user's shift assignments (a row expands to its missions). Picking a shift makes it the
 * selected shift of the clock-in page.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class WFMShiftAssignmentBottomSheetFragment @Keep constructor() : Hilt_WFMShiftAssignmentBottomSheetFragment(),
    ShiftsExpandableAdapter.OnItemSelectListener {

    @Inject
    lateinit var shiftRepository: ShiftRepository

    @Inject
    lateinit var missionRepositoryImpl: MissionRepositoryImpl

    @Inject
    lateinit var application: Application

    private lateinit var shiftsAdapter: ShiftsExpandableAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wfm_shift_assignment_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.requireViewById<RecyclerView>(R.id.recyclerViewShifts)
        val tvEmpty = view.requireViewById<TextView>(R.id.tvShiftSheetEmpty)
        shiftsAdapter = ShiftsExpandableAdapter(this, viewLifecycleOwner)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = shiftsAdapter

        shiftRepository.sAssignmentsLiveData.observe(viewLifecycleOwner) { shifts ->
            val rows = shifts.orEmpty().map { shift ->
                shift.isExpanded = false
                RowModel(type = RowModel.SHIFT, shiftAssignments = shift, shiftMissions = null)
            }
            tvEmpty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            shiftsAdapter.swapData(rows)
        }
    }

    override fun startShift(shiftAssignments: ShiftAssignments) {
        Log.d("[PTT]", "wfm - WFMShiftAssignmentBottomSheetFragment - selected ${shiftAssignments.shiftId}")
        shiftRepository.shiftSelectedIdLiveData.value = shiftAssignments
        dismiss()
    }

    companion object {
        const val TAG = "WFMShiftAssignmentBottomSheetFragment"
    }
}
