package com.JalsaNo.Main.ui.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.JalsaNo.DB.ptt_new.entity.DownLoadStatus
import com.JalsaNo.DB.ptt_new.entity.FileCompressionState
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.DB.ptt_new.entity.RequestDataEntity
import com.JalsaNo.DB.ptt_new.entity.RequestEntity
import com.JalsaNo.Main.R
import com.JalsaNo.Main.adapter.RequestListAdapter
import com.JalsaNo.Main.adapter.RequestTypeSpinnerAdapter
import com.JalsaNo.Main.databinding.FragmentWfmRequestDetailBinding
import com.JalsaNo.Main.ui.viemodels.RequestViewModel
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.MediaUtils
import com.JalsaNo.Util.ProgressDialog
import com.JalsaNo.truetime.TimerTTClient
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One leave request: type, from and to dates, details and attached files. A new or edited request
 * is checked (RequestViewModel.validateRequest; an end date before the start date is refused when
 * picked), confirmed and saved, then sent by the request worker. A saved request opens read-only
 * until Edit is pressed.
 */
@AndroidEntryPoint(Fragment::class)
class WFMRequestDetailFragment @Keep constructor() : Hilt_WFMRequestDetailFragment() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var timerTTClient: TimerTTClient

    val requestViewModel: RequestViewModel by viewModels()
    lateinit var binding: FragmentWfmRequestDetailBinding
    lateinit var requestListAdapter: RequestListAdapter
    lateinit var spinnerAdapter: RequestTypeSpinnerAdapter
    lateinit var commonDialog: Dialog
    var alertDialog: AlertDialog? = null

    private var requestId: Long? = null
    private var requestServerId: String? = null
    private lateinit var pickFileLauncher: ActivityResultLauncher<Array<String>>
    private val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            requestId = getLong(REQUEST_ID)
            requestServerId = getString(REQUEST_SERVER_ID)
        }
        pickFileLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            uri?.let { addFile(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWfmRequestDetailBinding.inflate(inflater, container, false)
        commonDialog = ProgressDialog.progressDialog(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        spinnerAdapter = RequestTypeSpinnerAdapter(requireContext())
        binding.spinnerRequestType.adapter = spinnerAdapter
        requestListAdapter = RequestListAdapter(requireContext(), ReportItemListener(this))
        binding.layoutCommonReport.apply {
            layoutSpinner.visibility = View.GONE
            layoutTakePic.visibility = View.GONE
            layoutTakeVideo.visibility = View.GONE
            layoutTakeScan.visibility = View.GONE
            layoutNFC.visibility = View.GONE
            layoutBeacon.visibility = View.GONE
            frameLayoutAddAudio.visibility = View.GONE
            layoutAddFile.visibility = View.VISIBLE
            itemRecycle.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            itemRecycle.adapter = requestListAdapter
            addFile.setOnClickListener { pickFileLauncher.launch(arrayOf("*/*")) }
        }
        binding.etFromDate.setOnClickListener { pickDate(binding.etFromDate) }
        binding.etToDate.setOnClickListener { pickDate(binding.etToDate) }
        binding.submitRequest.setOnClickListener { onPrimaryAction() }
        binding.btnDiscardRequest.setOnClickListener { onSecondaryAction() }
        bindLiveData()
        if (requestViewModel.getRequestTypeCount() == 0) requestViewModel.getRequestTypeData()
        requestViewModel.changeCurrentData(requestServerId, requestId)
    }

    private fun bindLiveData() {
        requestViewModel.requestTypeLiveData.observe(viewLifecycleOwner) {
            spinnerAdapter.setValue(it)
            requestViewModel.requestLiveDataEntity.value?.let { request -> showRequest(request) }
        }
        requestViewModel.requestLiveDataEntity.observe(viewLifecycleOwner) { request ->
            request ?: return@observe
            requestListAdapter.setReportValue(request)
            showRequest(request)
        }
        requestViewModel.requestDataLiveData.observe(viewLifecycleOwner) { items ->
            requestListAdapter.setReportDataValue(items)
            binding.layoutCommonReport.tvEmptyReportMedia.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            viewLifecycleOwner.lifecycleScope.launch { SyncStatusChecker(this@WFMRequestDetailFragment, items)(this) }
        }
        requestViewModel.isReportSubmittedLive.observe(viewLifecycleOwner) { submitted ->
            val editable = !submitted
            binding.spinnerRequestType.isEnabled = editable
            binding.etFromDate.isEnabled = editable
            binding.etToDate.isEnabled = editable
            binding.layoutCommonReport.etReport.isEnabled = editable
            binding.layoutCommonReport.addFile.isEnabled = editable
            requestListAdapter.setRemoveIconVisibility(editable)
            binding.submitRequest.setText(if (submitted) R.string.wfm_edit else R.string.wfm_submit)
        }
        requestViewModel.isSubmitBtnLiveData.observe(viewLifecycleOwner) { setColorAndEnableSubmitButton(it) }

        val scope = viewLifecycleOwner.lifecycleScope
        requestViewModel.onToast.onEach { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
            .launchIn(scope)
        requestViewModel.onSubmitRequest.onEach { SubmitRequestHandler(this)(it) }
            .catch { e ->
                @Suppress("UNCHECKED_CAST")
                SubmitRequestErrorHandler()(this as FlowCollector<String?>, e)
            }.launchIn(scope)
        requestViewModel.onProgressDialog.onEach { show ->
            if (show) CommonDialogShower(this)(scope) else if (commonDialog.isShowing) commonDialog.dismiss()
        }.launchIn(scope)
        requestViewModel.onRequestSaved.onEach { saved ->
            if (commonDialog.isShowing) commonDialog.dismiss()
            if (saved) {
                requestViewModel.endEditRequest()
                parentFragmentManager.popBackStack()
            }
        }.launchIn(scope)
    }

    private fun showRequest(request: RequestEntity) {
        binding.tvRequestStatus.text = if (request.requestId.isEmpty()) "" else request.requestStatus.name
        if (request.fromDate.isNotEmpty()) binding.etFromDate.setText(request.fromDate)
        if (request.toDate.isNotEmpty()) binding.etToDate.setText(request.toDate)
        if (binding.layoutCommonReport.etReport.text.isNullOrEmpty()) binding.layoutCommonReport.etReport.setText(request.details)
        if (request.typeId.isNotEmpty()) binding.spinnerRequestType.setSelection(spinnerAdapter.getPosition(request.typeId))
    }

    private fun parseDate(text: CharSequence?): Long? = try {
        text?.toString()?.takeIf { it.length >= DATE_FORMAT.length }?.let { dateFormat.parse(it.substring(0, DATE_FORMAT.length))?.time }
    } catch (e: Exception) {
        null
    }

    /** Date picker for one of the two dates; a to-date before the from-date (or the reverse) is refused. */
    private fun pickDate(target: EditText) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = parseDate(target.text) ?: timerTTClient.timeLong
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar.set(year, month, day, 0, 0, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val picked = calendar.timeInMillis
            val from = if (target === binding.etFromDate) picked else parseDate(binding.etFromDate.text)
            val to = if (target === binding.etToDate) picked else parseDate(binding.etToDate.text)
            if (from != null && to != null && to < from) {
                Toast.makeText(requireContext(), R.string.wfm_end_date_before_start, Toast.LENGTH_LONG).show()
            } else {
                target.setText(dateFormat.format(calendar.time))
                setColorAndEnableSubmitButton(true)
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** Submit (or Edit for a saved request). */
    fun onPrimaryAction() {
        requestViewModel.invalidateDormant()
        if (requestViewModel.isReportSubmitted()) {
            requestViewModel.startEditRequest()
            return
        }
        val from = parseDate(binding.etFromDate.text)
        val to = parseDate(binding.etToDate.text)
        if (from != null && to != null && to < from) {
            Toast.makeText(requireContext(), R.string.wfm_end_date_before_start, Toast.LENGTH_LONG).show()
            return
        }
        setColorAndEnableSubmitButton(false)
        requestViewModel.validateRequest(
            binding.etFromDate.text.toString(),
            binding.etToDate.text.toString(),
            binding.layoutCommonReport.etReport.text.toString(),
            requestListAdapter.requestItems
        )
    }

    /** Leaves the page; an unsaved new request is dropped, an edit goes back to the saved one. */
    fun onSecondaryAction() {
        if (requestViewModel.requestStateLiveData.value == RequestViewModel.RequestState.EDIT) {
            requestViewModel.discardRequest()
            requestViewModel.endEditRequest()
        } else if (!requestViewModel.isReportSubmitted()) {
            requestViewModel.discardRequest()
        }
        parentFragmentManager.popBackStack()
    }

    fun setColorAndEnableSubmitButton(isButtonEnabled: Boolean) {
        binding.submitRequest.isEnabled = isButtonEnabled
    }

    /** Opens an attached file that is on the device. */
    fun openMedia(item: RequestDataEntity) {
        val file = listOf(item.filePath, item.compressedFilePath).map { File(it) }.firstOrNull { it.path.isNotEmpty() && it.exists() }
        if (file == null) {
            Toast.makeText(requireContext(), R.string.file_not_exist, Toast.LENGTH_SHORT).show()
            return
        }
        try {
            MediaUtils.openInGallery(requireContext(), file)
        } catch (e: Exception) {
            Log.e("PTT", "wfm - WFMRequestDetailFragment - open failed: $e")
            viewLifecycleOwner.lifecycleScope.launch { UnsupportedFileHandler(this@WFMRequestDetailFragment)(this) }
        }
    }

    /**
     * A download left IN_PROGRESS whose work is no longer running (finished without success, or
     * gone) is marked failed, so a tap can start it again.
     */
    suspend fun checkDownloadSyncStatus(items: List<RequestDataEntity>) {
        val workManager = WorkManager.getInstance(requireContext().applicationContext)
        items.filter { it.downLoadStatus == DownLoadStatus.DOWNLOAD_IN_PROGRESS }.forEach { item ->
            val state = withContext(Dispatchers.IO) {
                item.mediaSyncId?.let { id -> workManager.getWorkInfoById(id).get()?.state }
            }
            if (state == null || (state.isFinished && state != WorkInfo.State.SUCCEEDED)) {
                item.downLoadStatus = DownLoadStatus.DOWNLOAD_FAILED
                requestViewModel.updateRequestDataEntity(item)
            }
        }
    }

    /** Copies a picked file into the app's files and attaches it to the request. */
    private fun addFile(uri: Uri) {
        val context: Context = requireContext()
        if (requestListAdapter.checkFileTypes(ReportDataType.FILE)) {
            Toast.makeText(context, R.string.required_file_not_exist, Toast.LENGTH_SHORT).show()
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val entity = withContext(Dispatchers.IO) {
                val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                    if (it.moveToFirst()) it.getString(0) else null
                } ?: uri.lastPathSegment ?: "file"
                val dir = File(context.filesDir, "wfm_requests").apply { mkdirs() }
                val file = File(dir, "${timerTTClient.timeLong}_$name")
                context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                RequestDataEntity(
                    null, ReportDataType.FILE, timerTTClient.timeLong, file.absolutePath, file.absolutePath,
                    file.name, dateFormat.format(timerTTClient.timeLong), name, DownLoadStatus.DOWNLOAD_SUCCESS,
                    null, 0L, FileCompressionState.SUCCESS
                )
            }
            requestViewModel.addRequestDataEntity(entity)
            setColorAndEnableSubmitButton(true)
        }
    }

    override fun onDestroyView() {
        alertDialog?.dismiss()
        if (commonDialog.isShowing) commonDialog.dismiss()
        super.onDestroyView()
    }

    companion object {
        const val REQUEST_ID = "request_id"
        const val REQUEST_SERVER_ID = "request_server_id"
        private const val DATE_FORMAT = "yyyy-MM-dd"

        @JvmStatic
        fun onPrimaryActionClick(holder: Ref.ObjectRef<*>, fragment: WFMRequestDetailFragment, view: View) {
            fragment.onPrimaryAction()
        }

        @JvmStatic
        fun onSecondaryActionClick(holder: Ref.ObjectRef<*>, fragment: WFMRequestDetailFragment, view: View) {
            fragment.onSecondaryAction()
        }
    }
}
