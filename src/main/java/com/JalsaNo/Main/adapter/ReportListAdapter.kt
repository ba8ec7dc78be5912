package com.JalsaNo.Main.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.DB.ptt_new.entity.DataEntity
import com.JalsaNo.DB.ptt_new.entity.FileCompressionState
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.MissionORReport
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.Main.R
import com.JalsaNo.Main.databinding.ReportItemViewBinding
import com.JalsaNo.Main.ui.viemodels.ReportViewModel
import com.JalsaNo.Util.Log
import com.JalsaNo.Util.MediaUtils
import java.io.File

/**
 * Items (text, QR, NFC, image, video, audio, file) of the report being written, as square tiles.
 * For a report the list is kept here until it is saved (reportItems for a new report, the
 * currentReportItems copy while one is edited) and a removed tile leaves the list at once; for a
 * mission the items come from the database and a removal is handed to onRemove, which confirms it.
 */
class ReportListAdapter(
    val context: Context,
    val missionORReport: MissionORReport,
    private val onRemove: (DataEntity) -> Unit
) : RecyclerView.Adapter<ReportListAdapter.ViewModel>() {

    constructor(context: Context, missionORReport: MissionORReport, entityListener: EntityListener) :
        this(context, missionORReport, { entity: DataEntity -> entityListener.onEntityChanged(entity) })

    interface EntityListener {
        fun onEntityChanged(entity: DataEntity)
    }

    interface Listener {
        fun openReportItem(item: DataEntity)
        fun removeReportItem(item: DataEntity, adapterPosition: Int)
        fun notifyDataItemChanges()
    }

    var listener: Listener? = null
    val cardViewPadding = 30
    var reportEntity: ReportEntity? = null
    var missionEntity: MissionEntity? = null
    var reportState = ReportViewModel.ReportState.VIEW

    var reportItems: ArrayList<DataEntity> = ArrayList()
    var currentReportItems: ArrayList<DataEntity> = ArrayList()
    private var isRemoveIconVisible = true

    /** The list shown: the edit copy while a report is edited, else the items. */
    private val shownItems: ArrayList<DataEntity>
        get() = if (reportState == ReportViewModel.ReportState.EDIT) currentReportItems else reportItems

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewModel {
        val binding = ReportItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each tile is a square of 18% of the screen width minus the card padding.
        val width = ((screenWidth - cardViewPadding * Resources.getSystem().displayMetrics.density) * 0.18).toInt()
        val layoutParams = binding.root.layoutParams
        layoutParams.width = width
        layoutParams.height = width
        return ViewModel(binding)
    }

    override fun getItemCount(): Int = shownItems.size

    override fun onBindViewHolder(holder: ViewModel, position: Int) {
        val item = shownItems[position]
        holder.image.setImageResource(
            when (item.type) {
                ReportDataType.AUDIO -> R.drawable.ic_audiotrack
                ReportDataType.IMAGE -> R.drawable.ic_baseline_image
                ReportDataType.VIDEO -> R.drawable.ic_videocamera
                ReportDataType.FILE -> R.drawable.filethumbnail
                else -> R.drawable.ic_incident_white_24dp
            }
        )
        holder.image.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN)
        holder.compressProgressBar.visibility =
            if (item.fileCompressionState == FileCompressionState.IN_PROGRESS) View.VISIBLE else View.GONE
        holder.progressBar.visibility = View.GONE

        val locked = reportEntity?.saveStatus == ReportSaveStatus.SUBMITTED ||
            missionEntity?.status == MissionEntityStatus.COMPLETED
        holder.cancel.visibility = if (isRemoveIconVisible && !locked) View.VISIBLE else View.GONE
        holder.cancel.setOnClickListener { removeItem(item, holder.adapterPosition) }
        holder.itemView.setOnClickListener { openItem(item) }
    }

    private fun openItem(item: DataEntity) {
        listener?.let { it.openReportItem(item); return }
        when (item.type) {
            ReportDataType.TEXT, ReportDataType.QR, ReportDataType.QR_CODE ->
                Toast.makeText(context, item.text, Toast.LENGTH_LONG).show()
            ReportDataType.NFC -> Toast.makeText(context, item.nfcText ?: item.text, Toast.LENGTH_LONG).show()
            else -> {
                val file = File(item.filePath)
                if (file.exists()) MediaUtils.openInGallery(context, file)
                else Toast.makeText(context, R.string.file_not_exist, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun removeItem(item: DataEntity, adapterPosition: Int) {
        if (adapterPosition == RecyclerView.NO_POSITION) return
        listener?.let { it.removeReportItem(item, adapterPosition); return }
        if (missionORReport == MissionORReport.REPORT) {
            shownItems.remove(item)
            notifyItemRemoved(adapterPosition)
        }
        onRemove(item)
    }

    fun addItems(tempReportList: List<DataEntity>?) {
        if (tempReportList != null) {
            reportItems.addAll(tempReportList)
            currentReportItems.addAll(tempReportList)
        }
        notifyDataSetChanged()
    }

    fun clearItems() {
        reportItems.clear()
        currentReportItems.clear()
        notifyDataSetChanged()
    }

    /** A new report: no items. */
    fun resetItems() {
        reportState = ReportViewModel.ReportState.VIEW
        clearItems()
    }

    fun addNewDataItem(data: DataEntity) {
        shownItems.add(data)
        notifyItemInserted(shownItems.size - 1)
        listener?.notifyDataItemChanges()
    }

    fun setReportDataValue(items: List<DataEntity>) {
        if (items !== reportItems) {
            reportItems.clear()
            reportItems.addAll(items)
        }
        notifyDataSetChanged()
    }

    fun setReportValue(reportEntity: ReportEntity?) {
        this.reportEntity = reportEntity
        notifyDataSetChanged()
    }

    fun updateMission(missionEntity: MissionEntity?) {
        this.missionEntity = missionEntity
        notifyDataSetChanged()
    }

    /** Editing starts from a copy of the saved items, so a discarded edit leaves them as they were. */
    fun reportStateChange(state: ReportViewModel.ReportState) {
        if (state == ReportViewModel.ReportState.EDIT && reportState != state) {
            currentReportItems = ArrayList(reportItems)
        }
        reportState = state
        notifyDataSetChanged()
    }

    /** False when the list already holds the same scan or the same file. */
    fun isNewReport(item: DataEntity): Boolean = shownItems.none { old ->
        old.type == item.type && when (item.type) {
            ReportDataType.QR, ReportDataType.QR_CODE, ReportDataType.TEXT -> old.text == item.text
            ReportDataType.NFC -> (old.nfcText ?: old.text) == (item.nfcText ?: item.text)
            else -> old.filePath == item.filePath
        }
    }

    /**
     * A scan matches when the mission expects no code, or when it is one of the mission's codes;
     * the result is kept on the item.
     */
    fun isScanTextMatched(item: DataEntity, mission: MissionEntity?): Boolean {
        mission ?: return true
        return when (item.type) {
            ReportDataType.NFC -> {
                val codes = mission.NFCCollection + listOfNotNull(mission.NFC)
                val scanned = item.nfcText ?: item.text
                (codes.isEmpty() || codes.contains(scanned)).also { item.isNfcMatched = it }
            }
            ReportDataType.QR, ReportDataType.QR_CODE -> {
                val codes = mission.PR_QRCodeCollection + listOfNotNull(mission.PR_QRCode)
                (codes.isEmpty() || codes.contains(item.text)).also { item.isQRmatched = it }
            }
            else -> true
        }
    }

    /** True as soon as 5 items of the given type are held. */
    fun checkFileTypes(mediaType: ReportDataType): Boolean {
        val count = shownItems.count { it.type == mediaType }
        Log.d("PTT", "File Type $mediaType $count")
        return count >= MAX_FILES_PER_TYPE
    }

    fun setRemoveIconVisibility(isVisible: Boolean) {
        isRemoveIconVisible = isVisible
        notifyDataSetChanged()
    }

    class ViewModel(view: ReportItemViewBinding) : RecyclerView.ViewHolder(view.root) {
        var image = view.itemImage
        var cancel = view.cancel
        var progressBar = view.progressBar
        var compressProgressBar = view.compressProgressBar
    }

    private val screenWidth: Int
        get() {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = Point()
            wm.defaultDisplay.getSize(size)
            return size.x
        }

    companion object {
        const val MAX_FILES_PER_TYPE = 5
    }
}
