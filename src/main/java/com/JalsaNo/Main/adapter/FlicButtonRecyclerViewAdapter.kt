/*
 * Adapter that shows paired Flic 2 buttons as rows and keeps each row in step with its button's
 * live events. addButton wraps a Flic2Button in a ButtonData, attaches a listener that recolors
 * the bound row on press and connection events and drops the row on unpair, then appends it to
 * dataSet, which drives positions and the item count. onBindViewHolder links the holder and the
 * data both ways, loads the saved PTT flag on an IO coroutine, and wires the switch, connect and
 * remove controls. onDestroy should run when the screen goes away so the listeners added by
 * addButton are detached.
 */
package com.JalsaNo.Main.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Main.R
import com.JalsaNo.Main.ui.model.FlicButtonData
import com.JalsaNo.Main.ui.model.FlicButtonRepository
import com.JalsaNo.Main.ui.viemodels.FlickButtonViewModel
import io.flic.flic2libandroid.Flic2Button
import io.flic.flic2libandroid.Flic2ButtonListener
import io.flic.flic2libandroid.Flic2Manager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FlicButtonRecyclerViewAdapter(
    private val viewModel: FlickButtonViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: FlicViewHolder.OnTextViewUpdateListener

) :
    RecyclerView.Adapter<FlicButtonRecyclerViewAdapter.FlicViewHolder>() {

    private var buttonList: List<FlicButtonData.FlicButton> = emptyList()

    /**
     * Positions here are adapter positions: addButton only appends and onUnpaired only removes,
     * each followed by the matching notify call.
     */
    var dataSet = ArrayList<FlicButtonData.ButtonData>()

    fun addButton(button: Flic2Button) {
        val data = FlicButtonData.ButtonData(button)
        data.listener = object : Flic2ButtonListener() {
            // Holders are recycled, so the holder is returned only while it still points back to
            // this data; otherwise a holder rebound to another row would be recolored for this
            // button.
            val holder: FlicViewHolder?
                get() {
                    if (data.holder != null && data.holder?.buttonData === data) {
                        return data.holder
                    }
                    return null
                }

            override fun onButtonUpOrDown(
                button: Flic2Button,
                wasQueued: Boolean,
                lastQueued: Boolean,
                timestamp: Long,
                isUp: Boolean,
                isDown: Boolean,
            ) {
                data.isDown = isDown
                updateColor()
            }

            private fun updateColor() {
                // Does nothing while no row is bound to this button.
                holder?.let {
                    it.circle.background.setColorFilter(
                        PorterDuffColorFilter(
                            it.buttonData!!.shapeColor,
                            PorterDuff.Mode.SRC_ATOP,
                        )
                    )
                }
            }

            override fun onConnect(button: Flic2Button) {
                updateColor()
            }

            override fun onDisconnect(button: Flic2Button) {
                updateColor()
            }

            override fun onReady(button: Flic2Button, timestamp: Long) {
                updateColor()
            }

            override fun onUnpaired(button: Flic2Button) {
                // The index is searched by identity at unpair time rather than captured earlier,
                // because earlier removals shift positions.
                var index = -1

                for (i in dataSet.indices) {
                    val item = dataSet[i]
                    if (item.button === button) {
                        index = i
                        break
                    }
                }
                // Stays -1 when the row is already gone, and then nothing is removed or notified.
                if (index != -1) {
                    dataSet.removeAt(index)
                    notifyItemRemoved(index)
                }
            }

        }
        // The new item lands at the last position, so with two existing rows it is notified at
        // index 2.
        button.addListener(data.listener)
        dataSet.add(data)
        notifyItemInserted(dataSet.size - 1)
    }

    fun onDestroy() {
        // Detaches every listener so the buttons stop calling into this adapter and its stale
        // holders.
        for (data in dataSet) data.button.removeListener(data.listener)
    }

    /**
     * Child views are looked up once per holder; buttonData is reassigned on every bind.
     */
    class FlicViewHolder(
        var linearLayout: View,
        private val listener: OnTextViewUpdateListener
    ) :
        RecyclerView.ViewHolder(linearLayout) {
        var buttonData: FlicButtonData.ButtonData? = null

        var addressText: TextView = itemView.findViewById(R.id.bdaddr)
        var connectBtn: Button = itemView.findViewById(R.id.button_connect)
        var removeBtn: Button = itemView.findViewById(R.id.button_remove)
        var circle: View = itemView.findViewById(R.id.circle)
        var switchHasPTT: SwitchCompat = itemView.findViewById(R.id.switchPTTOrSOS)

        interface OnTextViewUpdateListener {
            fun onUpdateTextView(newText: String?)
        }
    }

    fun updateButtons(newButtons: List<FlicButtonData.FlicButton>) {
        buttonList = newButtons
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: FlicViewHolder, position: Int) {
        val button = dataSet[position]
        holder.buttonData = button
        // Back-reference read by the listener's holder getter to find the row to recolor.
        holder.buttonData!!.holder = holder

        holder.addressText.text = button.button.bdAddr
        val chooserFindButtonRepository =
            FlicButtonRepository(JalsaNoApplication.instance)

        // Written on the IO coroutine and read on Main; it stays true when no saved entry matches,
        // and if several match the last one wins.
        val defaultValue = AtomicBoolean(true)
        // Replaces any listener from a previous bind. It is set before the saved value arrives, so
        // applying that value below also fires it and writes it back through the view model when
        // it differs from the switch's current state.
        holder.switchHasPTT.setOnCheckedChangeListener{ _, isChecked ->
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.updateFlicButtonPTT(button.button.bdAddr, isChecked)
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            var list = chooserFindButtonRepository.readFlicButtonsList()
            if (!list.isNullOrEmpty()) {
                for (flicButton in list) {
                    if (flicButton.address == button.button.bdAddr) {
                        defaultValue.set(flicButton.hasPTT)
                    }
                }
            }
            CoroutineScope(Dispatchers.Main).launch {
                // Skipped if the holder was rebound to another item while the read was running.
                if (holder.buttonData === button) holder.switchHasPTT.isChecked = defaultValue.get()
            }
        }
        // connection state 0 means disconnected
        val isConnected = button.button.connectionState == 0
        // State 0 shows the connect label; any other state shows disconnect.
        holder.connectBtn.text = if (isConnected) JalsaNoApplication.appContext.getString(R.string.connect) else JalsaNoApplication.appContext.getString(R.string.disconnect)
        holder.circle.background.setColorFilter(PorterDuffColorFilter(
            holder.buttonData!!.shapeColor,
            PorterDuff.Mode.SRC_ATOP
        ))

        holder.connectBtn.setOnClickListener {
            // Reads the state at click time instead of the value seen at bind.
            if (holder.buttonData!!.button.connectionState == 0) {
                try {
                    holder.buttonData!!.button.connect()
                    holder.connectBtn.text = JalsaNoApplication.appContext.getString(R.string.disconnect)
                } catch (ex: SecurityException) {
                    Toast.makeText(
                        holder.connectBtn.context, JalsaNoApplication.appContext.getString(R.string.error_flic_2),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                holder.buttonData!!.button.disconnectOrAbortPendingConnection()
                holder.connectBtn.text = JalsaNoApplication.appContext.getString(R.string.connect)
            }
            holder.circle.background.setColorFilter(
                PorterDuffColorFilter(
                    holder.buttonData!!.shapeColor, PorterDuff.Mode.SRC_ATOP
                )
            )
        }
        holder.removeBtn.setOnClickListener {
            // The row itself is not removed here; removal from dataSet happens only in onUnpaired.
            viewModel.removeFlicButton(button.button.bdAddr, button.hasPTT)

            Flic2Manager.getInstance().forgetButton(button.button)
            listener.onUpdateTextView("")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): FlicViewHolder { // create a new view
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val textView = LayoutInflater.from(parent.context).inflate(
            R.layout.flic_view,
            parent, false
        )

        return FlicViewHolder(textView, listener)
    }

}
