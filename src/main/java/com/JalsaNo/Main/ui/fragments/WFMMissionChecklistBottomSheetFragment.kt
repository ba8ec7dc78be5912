package com.JalsaNo.Main.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.WfmChecklistAdapter
import com.JalsaNo.Main.ui.viemodels.MissionCheckListViewModel
import com.JalsaNo.truetime.TimerTTClient
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Bottom sheet that asks the questions of a checklist (of a start/end-shift mission, or of the
 * report type) and stores the answers; a required question left empty is refused. Given only a
 * count of pending missions (setMissions), it asks to end the shift anyway. The listener hears
 * when it is done.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class WFMMissionChecklistBottomSheetFragment @Keep constructor() : Hilt_WFMMissionChecklistBottomSheetFragment() {

    interface Listener {
        fun missionCheckListSavedSuccess()
    }

    @Inject
    lateinit var timerTTClient: TimerTTClient

    private val viewModel: MissionCheckListViewModel by viewModels()
    private lateinit var checklistAdapter: WfmChecklistAdapter

    var listener: Listener? = null
    var reportId: Long? = null
    var checkListId: Long? = null
    private var missionId: String? = null
    private var pendingMissions: Int? = null

    fun setMissionId(missionId: String) {
        this.missionId = missionId
        pendingMissions = null
    }

    @JvmName("setCheckListIdValue")
    fun setCheckListId(checkListId: Long) {
        this.checkListId = checkListId
        pendingMissions = null
    }

    fun setMissions(pendingCount: Int) {
        pendingMissions = pendingCount
        checkListId = null
    }

    @JvmName("setListenerValue")
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wfm_checklist_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle = view.requireViewById<TextView>(R.id.tvChecklistTitle)
        val recyclerView = view.requireViewById<RecyclerView>(R.id.recyclerViewChecklist)
        val btSubmit = view.requireViewById<Button>(R.id.btSubmitChecklist)
        checklistAdapter = WfmChecklistAdapter(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = checklistAdapter

        val pending = pendingMissions
        val listId = checkListId
        if (pending != null || listId == null) {
            tvTitle.text = getString(R.string.confirm_end_shift_for_pending_missions, pending ?: 0)
            recyclerView.visibility = View.GONE
            btSubmit.setText(R.string.yes)
            btSubmit.setOnClickListener { done() }
            return
        }
        tvTitle.setText(R.string.task)
        viewModel.checklist.observe(viewLifecycleOwner) { checklistAdapter.swapData(it) }
        viewModel.loadChecklist(listId)
        btSubmit.setOnClickListener {
            val items = checklistAdapter.getData()
            val error = viewModel.validate(items)
            if (error != null) {
                Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            btSubmit.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.submit(listId, items, reportId)
                done()
            }
        }
    }

    private fun done() {
        val doneListener = listener
        if (isVisible) dismiss()
        doneListener?.missionCheckListSavedSuccess()
    }
}
