/*
 * Shows a request's attached data items as a grid of square tiles, each with a type icon,
 * compression and download spinners, and a remove button. Items enter the adapter's own
 * requestItems list through setReportDataValue, addItems or addNewDataItem. At bind time, the
 * request and mission entities (set by setReportValue and updateMission) and the remove-icon flag
 * decide whether the remove button shows. Taps go out through Listener: a tile tap opens or
 * downloads the item depending on its download status, and the remove button hands the item and
 * its current position to the listener. checkFileTypes lets callers test a limit of five items per
 * type.
 */
package com.JalsaNo.Main.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.JalsaNo.DB.ptt_new.entity.DownLoadStatus
import com.JalsaNo.DB.ptt_new.entity.FileCompressionState
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.DB.ptt_new.entity.ReportDataType
import com.JalsaNo.DB.ptt_new.entity.ReportSaveStatus
import com.JalsaNo.DB.ptt_new.entity.RequestDataEntity
import com.JalsaNo.DB.ptt_new.entity.RequestEntity
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.R
import com.JalsaNo.Main.databinding.ReportItemViewBinding
import com.JalsaNo.Main.ui.viemodels.RequestViewModel
import com.JalsaNo.Util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class RequestListAdapter(
    val context: Context,
    val listener: Listener
) : RecyclerView.Adapter<RequestListAdapter.ViewModel>() {
    /**
     * Padding in dp; onCreateViewHolder multiplies it by the system density to get pixels before
     * subtracting it from the screen width.
     */
    val cardViewPadding = 30
    var requestEntity: RequestEntity? = null
    var missionEntity: MissionEntity? = null
    var reportState = RequestViewModel.RequestState.VIEW

    var requestItems: ArrayList<RequestDataEntity> = ArrayList()
    /**
     * Second gate on the remove button alongside the submitted/completed checks; it is only read
     * in onBindViewHolder, so changes show only after a rebind.
     */
    private var isRemoveIconVisible = true
    /**
     * Drawable that Glide loads into the tile when compression of the item failed.
     */
    private val fileMissingResources = R.drawable.ic_incident_white_24dp

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewModel {
        val binding = ReportItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Each item is a square of 18% of the screen width minus the card padding
        val width = ((screenWidth - cardViewPadding * Resources.getSystem().displayMetrics.density) * 0.18).toInt()
        // For a 1080 px screen at density 3.0 this gives (1080 − 30 × 3) × 0.18 = 178.2, truncated
        // to 178 px for both sides; the inflated root's existing layout params are edited in
        // place.
        val layoutParams = binding.root.layoutParams
        layoutParams.width = width
        layoutParams.height = width

        return ViewModel(binding)
    }

    override fun getItemCount(): Int {
        return requestItems.size
    }

    override fun onBindViewHolder(holder: ViewModel, position: Int) {
        // position indexes requestItems directly, so every change to the list here is paired with
        // a notify call to keep positions in step.
        val item = requestItems[position]

        // Types other than these three leave whatever image the recycled holder last showed.
        when (item.type) {
            ReportDataType.AUDIO -> {
                holder.image.setImageResource(R.drawable.ic_audiotrack)
            }
            ReportDataType.IMAGE -> {
                holder.image.setImageResource(R.drawable.ic_baseline_image)
            }
            ReportDataType.FILE -> {
                holder.image.setImageResource(R.drawable.filethumbnail)
            }
            else -> {
                // do-nothing
            }
        }

        // Set Compression Status
        when (item.fileCompressionState) {
            FileCompressionState.IN_PROGRESS -> {
                holder.compressProgressBar.visibility = View.VISIBLE
            }

            FileCompressionState.FAILURE -> {
                holder.compressProgressBar.visibility = View.GONE
                // The download spinner is shown while Glide loads the missing-file drawable at
                // 96×96, and either callback hides it again; returning false lets Glide still put
                // the result or error into the image view.
                try {
                    holder.progressBar.visibility = View.VISIBLE
                    Glide.with(JalsaNoApplication.appContext)
                        .load(fileMissingResources)
                        .override(96, 96)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                holder.progressBar.visibility = View.GONE
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                holder.progressBar.visibility = View.GONE
                                return false
                            }
                        })
                        .into(holder.image)
                } catch (e: Exception) {
                    // Failures are only logged; the tile keeps the type icon set above.
                    Log.e("PTT", "inside Exception:${e.message}")
                }
            }

            FileCompressionState.SUCCESS,
            FileCompressionState.NOT_COMPRESSED -> {
                holder.compressProgressBar.visibility = View.GONE
            }
        }

        // Check Download Status
        when (item.downLoadStatus) {
            DownLoadStatus.DOWNLOAD_PENDING,
            DownLoadStatus.DOWNLOAD_FAILED -> {
                holder.progressBar.visibility = View.GONE
            }
            DownLoadStatus.DOWNLOAD_IN_PROGRESS -> {
                holder.progressBar.visibility = View.VISIBLE
            }
            DownLoadStatus.DOWNLOAD_SUCCESS -> {
                holder.progressBar.visibility = View.GONE
            }
        }

        // SRC_IN tints every opaque pixel of whichever drawable is shown black while keeping its
        // alpha shape.
        holder.image.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN)

        // The remove button is hidden once the request is submitted or the mission is completed; a
        // null entity makes its half of the test false.
        if (requestEntity?.saveStatus == ReportSaveStatus.SUBMITTED ||
            missionEntity?.status == MissionEntityStatus.COMPLETED) {
            holder.cancel.visibility = View.GONE
        } else {
            holder.cancel.visibility = View.VISIBLE
        }

        // The result is visible only when both the status check above and isRemoveIconVisible
        // allow it.
        if (isRemoveIconVisible && holder.cancel.visibility == View.VISIBLE) {
            holder.cancel.visibility = View.VISIBLE
        } else {
            holder.cancel.visibility = View.GONE
        }

        // The position is read at click time, so it reflects inserts and removals made since
        // binding; it is -1 (NO_POSITION) if the holder is no longer bound.
        holder.cancel.setOnClickListener {
            removeItem(item, holder.adapterPosition)
        }

        holder.itemView.setOnClickListener {
            // Downloaded items are opened, pending or failed ones are sent for download, and taps
            // during a download are ignored apart from a log line.
            when (item.downLoadStatus) {
                DownLoadStatus.DOWNLOAD_SUCCESS -> {
                    listener.openReportItem(item)
                }
                DownLoadStatus.DOWNLOAD_PENDING, DownLoadStatus.DOWNLOAD_FAILED -> {
                    listener.downloadFile(item)
                }
                DownLoadStatus.DOWNLOAD_IN_PROGRESS -> {
                    Log.i("PTT", "Already in download progress!!")
                }
            }
        }
    }

    private fun removeItem(item: RequestDataEntity, adapterPosition: Int) {
        listener.removeReportItem(item, adapterPosition)
    }

    /**
     * Appends to the current list; a null list adds nothing but still triggers a full refresh.
     */
    fun addItems(tempReportList: List<RequestDataEntity>?) {
        if (tempReportList != null) {
            for (item in tempReportList) {
                requestItems.add(item)
            }
        }
        notifyDataSetChanged()
    }

    fun addNewDataItem(data: RequestDataEntity) {
        requestItems.add(data)

        // The new item is always appended, so its position is the last index.
        notifyItemInserted(requestItems.size - 1)
        listener.notifyDataItemChanges()
    }

    /**
     * Replaces the contents by copying references into the adapter's own list, so later changes to
     * the caller's list do not reach the adapter.
     */
    fun setReportDataValue(reportItems: List<RequestDataEntity>) {
        requestItems.clear()
        for (item in reportItems) {
            requestItems.add(item)
        }
        notifyDataSetChanged()
    }

    fun setReportValue(requestEntity: RequestEntity?) {
        this.requestEntity = requestEntity
        notifyDataSetChanged()
    }

    fun updateMission(missionEntity: MissionEntity?) {
        this.missionEntity = missionEntity
        notifyDataSetChanged()
    }

    /**
     * Returns true as soon as five items of mediaType have been seen; for example, four images
     * give false and a fifth gives true. An empty list gives false.
     */
    fun checkFileTypes(mediaType: ReportDataType): Boolean {
        var expectedFileTypeCount = 0;
        for (item in requestItems) {
            Log.d("PTT", "File Type ${item.type} $expectedFileTypeCount")
            if (item.type == mediaType) {
                expectedFileTypeCount++
            }
            if (expectedFileTypeCount >= 5) return true
            Log.d("PTT", "File Type ${item.type} $expectedFileTypeCount")
        }
        return false
    }

    fun clearItems() {
        requestItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Holder that caches the four views from the item binding used by onBindViewHolder.
     */
    class ViewModel(view: ReportItemViewBinding) : RecyclerView.ViewHolder(view.root) {
        var image = view.itemImage
        var cancel = view.cancel
        var progressBar = view.progressBar
        var compressProgressBar = view.compressProgressBar
    }

    /**
     * Recomputed on every access from the default display, in pixels.
     */
    val screenWidth: Int
        get() {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)
            return size.x
        }

    /**
     * Callbacks through which the adapter hands user actions and list changes back to its owner.
     */
    interface Listener {
        fun removeReportItem(item: RequestDataEntity, adapterPosition: Int)
        fun notifyDataItemChanges()
        fun openReportItem(item: RequestDataEntity)
        fun downloadFile(item: RequestDataEntity)
    }

    /**
     * adapterPosition must be within 0 until requestItems.size, or removeAt throws
     * IndexOutOfBoundsException before any notification is sent.
     */
    fun removeData(adapterPosition: Int) {
        requestItems.removeAt(adapterPosition)
        notifyItemRemoved(adapterPosition)
        listener.notifyDataItemChanges()
    }

    fun isRemoveIconVisible(): Boolean {
        return isRemoveIconVisible
    }

    /**
     * Stores the flag and rebinds all items so the remove buttons update at once.
     */
    fun setRemoveIconVisibility(isVisible: Boolean) {
        isRemoveIconVisible = isVisible
        notifyDataSetChanged()
    }

    /**
     * Only stores the flag; visible tiles keep their current buttons until they are next bound.
     */
    fun setRemoveIconVisible(isRemoveIconVisible: Boolean) {
        this.isRemoveIconVisible = isRemoveIconVisible
    }
}
