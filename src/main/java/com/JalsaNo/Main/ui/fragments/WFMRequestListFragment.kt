package com.JalsaNo.Main.ui.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.DB.ptt_new.dao.RequestObject
import com.JalsaNo.DB.ptt_new.entity.RequestStatus
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.WFMRequestListAdapter
import com.JalsaNo.Main.ui.Interface.WFMScreenListener
import com.JalsaNo.Main.ui.viemodels.RequestListViewModel
import com.JalsaNo.Repository.model.ApolloRequestStatus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The user's leave requests (fetched again on each opening). New and tapped requests open in the
 * request detail page; a long press on a pending request that reached the server cancels it.
 */
@AndroidEntryPoint(Fragment::class)
class WFMRequestListFragment @Keep constructor() : Hilt_WFMRequestListFragment() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private val viewModel: RequestListViewModel by viewModels()
    var listener: WFMScreenListener? = null
    private var alertDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (listener == null) listener = (parentFragment as? WFMScreenListener) ?: (context as? WFMScreenListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wfm_request_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvEmpty = view.requireViewById<TextView>(R.id.tvRequestListEmpty)
        val progress = view.requireViewById<ProgressBar>(R.id.progressRequests)
        val recyclerView = view.requireViewById<RecyclerView>(R.id.recyclerViewRequests)
        val adapter = WFMRequestListAdapter(::openRequest, ::confirmCancel)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        viewModel.requestsLiveData.observe(viewLifecycleOwner) {
            adapter.swapData(it)
            tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.requestsProgress.onEach {
            progress.visibility = if (it.status == ApolloRequestStatus.PROGRESS) View.VISIBLE else View.GONE
            if (it.status == ApolloRequestStatus.ERROR) {
                Toast.makeText(requireContext(), it.error ?: it.errorException?.message ?: getString(R.string.retry), Toast.LENGTH_LONG).show()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        view.requireViewById<Button>(R.id.btnNewRequest).setOnClickListener { openRequest(null) }
        viewModel.fetchRequests()
    }

    private fun openRequest(request: RequestObject?) {
        val page = WFMRequestDetailFragment().apply {
            arguments = bundleOf(
                WFMRequestDetailFragment.REQUEST_ID to (request?.id ?: 0L),
                WFMRequestDetailFragment.REQUEST_SERVER_ID to request?.requestId
            )
        }
        listener?.openPage(page)
    }

    private fun confirmCancel(request: RequestObject) {
        if (request.requestId.isEmpty() || request.requestStatus != RequestStatus.PENDING) return
        alertDialog?.dismiss()
        alertDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.wfm_cancel_request)
            .setPositiveButton(R.string.yes) { di, _ ->
                di.dismiss()
                viewModel.cancelRequest(request.id)
            }
            .setNegativeButton(R.string.no) { di, _ -> di.dismiss() }
            .create()
        alertDialog?.show()
    }

    override fun onDestroyView() {
        alertDialog?.dismiss()
        super.onDestroyView()
    }
}
