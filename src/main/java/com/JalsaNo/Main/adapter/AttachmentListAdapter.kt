package com.JalsaNo.Main.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.DB.ptt_new.entity.AttachmentsEntity
import com.JalsaNo.DB.ptt_new.entity.DownLoadStatus
import com.JalsaNo.Main.R
import com.JalsaNo.Main.databinding.ReportItemViewBinding
import com.JalsaNo.Main.ui.Interface.WFMAttachmentListItemListener
import com.JalsaNo.Util.Log

/**
 * Files attached to a mission, as tiles: a downloaded file opens on a tap, a pending or failed
 * one is downloaded, and a tap during its download is ignored.
 */
class AttachmentListAdapter(
    val context: Context,
    private val listener: WFMAttachmentListItemListener
) : RecyclerView.Adapter<AttachmentListAdapter.Holder>() {

    private val attachments = ArrayList<AttachmentsEntity>()

    fun setValue(list: List<AttachmentsEntity>) {
        attachments.clear()
        attachments.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = attachments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ReportItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = attachments[position]
        holder.binding.itemImage.setImageResource(
            when (item.mediaType.uppercase()) {
                "IMAGE" -> R.drawable.ic_baseline_image
                "VIDEO" -> R.drawable.ic_videocamera
                "AUDIO" -> R.drawable.ic_audiotrack
                else -> R.drawable.filethumbnail
            }
        )
        holder.binding.itemImage.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN)
        holder.binding.itemImage.contentDescription = item.mediaName
        holder.binding.cancel.visibility = View.GONE
        holder.binding.compressProgressBar.visibility = View.GONE
        holder.binding.progressBar.visibility =
            if (item.downLoadStatus == DownLoadStatus.DOWNLOAD_IN_PROGRESS) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            when (item.downLoadStatus) {
                DownLoadStatus.DOWNLOAD_SUCCESS -> listener.openFile(item)
                DownLoadStatus.DOWNLOAD_PENDING, DownLoadStatus.DOWNLOAD_FAILED -> listener.downloadFile(item)
                DownLoadStatus.DOWNLOAD_IN_PROGRESS -> Log.i("PTT", "Already in download progress!!")
            }
        }
    }

    class Holder(val binding: ReportItemViewBinding) : RecyclerView.ViewHolder(binding.root)
}
