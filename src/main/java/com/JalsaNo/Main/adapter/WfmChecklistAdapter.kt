/*
 * Renders a list of Checklist questions in a RecyclerView as yes/no radio buttons, single-choice
 * radio buttons, multi-choice check boxes or a free-text field, and writes the user's answers
 * straight back into the Checklist objects. getItemViewType picks one of four holder classes.
 * onCreateViewHolder builds each from one shared layout and shows or hides its parts, and
 * onBindViewHolder fills it and rebuilds the option buttons. Clicks go through companion handlers
 * that change the item and call notifyItemChanged, which rebinds the row and, through the observer
 * registered in init, passes the whole list to callBack. Text holders share the adapter's list and
 * report edits to callBack themselves.
 */
package com.JalsaNo.Main.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.JalsaNo.Main.R
import com.JalsaNo.Main.databinding.LayoutChecklistItemBinding
import com.JalsaNo.Model.Checklist
import com.JalsaNo.Model.ChecklistItemType
import com.JalsaNo.Util.Log
import com.google.android.material.textfield.TextInputLayout

class WfmChecklistAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared by reference with every TextInputItemHolder, so swapData changes it in place rather
     * than replacing it.
     */
    var list: ArrayList<Checklist> = ArrayList()
    /**
     * Receives the whole list after answers change. Text holders copy this value when they are
     * created, so it should be set before the first text row is built.
     */
    var callBack: ((ArrayList<Checklist>) -> Unit)? = null

    init {
        // notifyItemChanged reaches onItemRangeChanged, so every click and Done action reports the
        // list here. The notifyDataSetChanged call in swapData reports through onChanged instead
        // and does not trigger callBack.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                callBack?.invoke(list)
            }
        })
    }

    /**
     * Returns the live list, so callers see, and can change, the adapter's own objects.
     */
    fun getData(): ArrayList<Checklist> = list

    fun getItem(index: Int): Checklist {
        return list[index]
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The when has no else, so it must cover every ChecklistItemType. The numbers it returns are
     * the holder constants, e.g. MULTI_SELECTION gives 2 and SINGLE_SELECTION gives 3.
     */
    override fun getItemViewType(position: Int): Int {
        val item = list[position]
        return when (item.type) {
            ChecklistItemType.BOOLEAN -> BooleanItemHolder.VIEW_TYPE
            ChecklistItemType.SINGLE_SELECTION -> SingleSelectionItemHolder.VIEW_TYPE
            ChecklistItemType.MULTI_SELECTION -> MultiSelectionItemHolder.VIEW_TYPE
            ChecklistItemType.TEXT_INPUT -> TextInputItemHolder.VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads adapterPosition instead of position, and uses it for both the item and the view
        // type.
        val index = holder.adapterPosition
        val currItem = list[index]

        when (getItemViewType(index)) {
            BooleanItemHolder.VIEW_TYPE -> {
                val currHolder = holder as BooleanItemHolder
                // Required items get a leading asterisk and a bold title, e.g. title Gate closed
                // becomes * Gate closed.
                val title = if (currItem.isRequired) "* ${currItem.title}" else currItem.title
                with(holder) {
                    tvTitle.text = title
                    tvTitle.typeface = if (currItem.isRequired) {
                        Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    } else {
                        Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                    }
                    when {
                        // The checks run in this order. No selection shows the help icon even when
                        // no answer is expected. With no expected answers there is no icon.
                        // Otherwise only the first expected answer counts, so expectedAns [Yes,
                        // No] with selection No shows the wrong icon.
                        currItem.selection == null -> currHolder.ivResult.setImageResource(R.drawable.ic_help)
                        currItem.expectedAns.isNullOrEmpty() -> currHolder.ivResult.setImageDrawable(null)
                        currItem.selection == currItem.expectedAns?.firstOrNull() -> currHolder.ivResult.setImageResource(R.drawable.correct_answer)
                        else -> currHolder.ivResult.setImageResource(R.drawable.wrong_answer)
                    }
                }
                // Option buttons are rebuilt on every bind, and clearing first keeps a recycled
                // holder from showing buttons of an earlier item.
                currHolder.cbLay.removeAllViews()
                if (currItem.options != null) {
                    for (value in currItem.options!!) {
                        Log.e(TAG, "Value:$value")
                        // The radio buttons sit in a plain LinearLayout, not a RadioGroup. Only
                        // one is checked because isChecked follows currItem.selection and each
                        // click rebinds the row.
                        with(RadioButton(context)) {
                            text = value
                            isChecked = currItem.selection == value
                            setOnClickListener { view ->
                                onBooleanItemClick(
                                    currItem,
                                    value,
                                    this@WfmChecklistAdapter,
                                    currHolder,
                                    view
                                )
                            }
                            currHolder.cbLay.addView(this)
                        }
                    }
                }
            }
            SingleSelectionItemHolder.VIEW_TYPE -> {
                val currHolder = holder as SingleSelectionItemHolder
                val title = if (currItem.isRequired) "* ${currItem.title}" else currItem.title
                with(holder) {
                    tvTitle.text = title
                    tvTitle.typeface = if (currItem.isRequired) {
                        Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    } else {
                        Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                    }
                    when {
                        // Unlike the boolean row, expected answers are checked first, so an
                        // unanswered item without expected answers shows no icon rather than help.
                        // Any expected answer counts: expectedAns [A, B] with selection B shows
                        // correct.
                        currItem.expectedAns.isNullOrEmpty() -> currHolder.ivResult.setImageDrawable(null)
                        currItem.selection == null -> currHolder.ivResult.setImageResource(R.drawable.ic_help)
                        currItem.expectedAns!!.contains(currItem.selection!!) -> currHolder.ivResult.setImageResource(R.drawable.correct_answer)
                        else -> currHolder.ivResult.setImageResource(R.drawable.wrong_answer)
                    }
                }
                currHolder.cbLay.removeAllViews()
                if (currItem.options != null) {
                    for (value in currItem.options!!) {
                        with(RadioButton(context)) {
                            text = value
                            isChecked = currItem.selection == value
                            setOnClickListener { view ->
                                onSingleSelectionClick(
                                    currItem,
                                    value,
                                    this@WfmChecklistAdapter,
                                    currHolder,
                                    view
                                )
                            }
                            currHolder.cbLay.addView(this)
                        }
                    }
                }
            }
            MultiSelectionItemHolder.VIEW_TYPE -> {
                val currHolder = holder as MultiSelectionItemHolder
                val title = if (currItem.isRequired) "* ${currItem.title}" else currItem.title
                with(holder) {
                    tvTitle.text = title
                    tvTitle.typeface = if (currItem.isRequired) {
                        Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    } else {
                        Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                    }
                    when {
                        // An empty selection shows help. Otherwise the row is correct only when
                        // selectionMulti equals the expected answers turned into a HashSet. A null
                        // expectedAns never equals it, so that case shows the wrong icon.
                        currItem.selectionMulti.isNullOrEmpty() -> currHolder.ivResult.setImageResource(R.drawable.ic_help)
                        currItem.expectedAns?.toHashSet() == currItem.selectionMulti -> currHolder.ivResult.setImageResource(R.drawable.correct_answer)
                        else -> currHolder.ivResult.setImageResource(R.drawable.wrong_answer)
                    }
                }
                currHolder.cbLay.removeAllViews()
                // A null options list returns from onBindViewHolder here, after the row has been
                // cleared, which leaves it without buttons.
                for (value in currItem.options ?: return) {
                    with(CheckBox(context)) {
                        text = value
                        isChecked = currItem.selectionMulti.contains(value)
                        setOnClickListener { view ->
                            onMultiSelectionClick(
                                currItem,
                                value,
                                this@WfmChecklistAdapter,
                                currHolder,
                                view
                            )
                        }
                        currHolder.cbLay.addView(this)
                    }
                }
            }
            TextInputItemHolder.VIEW_TYPE -> {
                val currHolder = holder as TextInputItemHolder
                val title = if (currItem.isRequired) "* ${currItem.title}" else currItem.title
                with(holder) {
                    tvTitle.text = title
                    tvTitle.typeface = if (currItem.isRequired) {
                        Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    } else {
                        Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                    }
                    // setText fires this holder's TextWatcher. It writes the same text back into
                    // message, clears the item's selection and selectionMulti, then calls callBack
                    // if the text is not empty.
                    etNote.setText(currHolder.list[holder.adapterPosition].message)
                    // Set anew on each bind so the listener updates the item now shown. Done with
                    // text stores it and calls notifyItemChanged, which rebinds the row and
                    // reaches callBack via the observer. Empty text is ignored.
                    etNote.setOnEditorActionListener{ _, actionId, _ ->
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            val input = etNote.text.toString()
                            if (input.isNotEmpty()) {
                                currItem.selection = null
                                currItem.selectionMulti.clear()
                                currItem.message = input
                                this@WfmChecklistAdapter.notifyItemChanged(currHolder.adapterPosition)
                            }
                        }
                        // Returning false leaves the action unconsumed, so the editor's default
                        // handling for Done still runs.
                        false
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // All four holders use the same layout, and each holder's init shows only the parts it
        // needs.
        val binding = LayoutChecklistItemBinding.inflate(layoutInflater, parent, false)

        return when (viewType) {
            BooleanItemHolder.VIEW_TYPE -> BooleanItemHolder(binding)
            SingleSelectionItemHolder.VIEW_TYPE -> SingleSelectionItemHolder(binding)
            MultiSelectionItemHolder.VIEW_TYPE -> MultiSelectionItemHolder(binding)
            // Only text holders get the list and callBack, captured at this moment. An unknown
            // view type also falls back to a text holder.
            TextInputItemHolder.VIEW_TYPE -> TextInputItemHolder(binding, list, callBack)
            else -> TextInputItemHolder(binding, list, callBack)
        }
    }

    /**
     * Copies newList into the existing list rather than replacing it, so text holders that hold
     * the same ArrayList keep seeing current data.
     */
    fun swapData(newList: List<Checklist>) {
        Log.d(TAG, "WFM - swap checklist data")
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Yes/no row: option buttons are shown, the note field and its layout are hidden, and the
     * result icon stays visible.
     */
    class BooleanItemHolder(view: LayoutChecklistItemBinding) : RecyclerView.ViewHolder(view.root) {
        val tvTitle = view.title
        var cbLay: LinearLayout = view.cbLay
        var etNote: EditText = view.etNote
        var ivResult: ImageView = view.ivResult
        var etlNote: TextInputLayout = view.etlNote

        init {
            etNote.visibility = View.GONE
            cbLay.visibility = View.VISIBLE
            etlNote.visibility = View.GONE
        }

        companion object {
            const val VIEW_TYPE = 1
        }
    }

    /**
     * Single-choice row with the same visibility setup as the boolean row.
     */
    class SingleSelectionItemHolder(view: LayoutChecklistItemBinding) : RecyclerView.ViewHolder(view.root) {
        val tvTitle = view.title
        var cbLay: LinearLayout = view.cbLay
        var etNote: EditText = view.etNote
        var ivResult: ImageView = view.ivResult
        var etlNote: TextInputLayout = view.etlNote

        init {
            etNote.visibility = View.GONE
            cbLay.visibility = View.VISIBLE
            etlNote.visibility = View.GONE
        }

        companion object {
            const val VIEW_TYPE = 3
        }
    }

    /**
     * Multi-choice row with the same visibility setup. Its buttons are check boxes added in
     * onBindViewHolder.
     */
    class MultiSelectionItemHolder(view: LayoutChecklistItemBinding) : RecyclerView.ViewHolder(view.root) {
        val tvTitle = view.title
        var cbLay: LinearLayout = view.cbLay
        var etNote: EditText = view.etNote
        var ivResult: ImageView = view.ivResult
        var etlNote: TextInputLayout = view.etlNote

        init {
            etNote.visibility = View.GONE
            cbLay.visibility = View.VISIBLE
            etlNote.visibility = View.GONE
        }

        companion object {
            const val VIEW_TYPE = 2
        }
    }

    /**
     * Free-text row that listens to its own EditText and, on each change, edits the shared list at
     * its adapter position.
     */
    class TextInputItemHolder(
        view: LayoutChecklistItemBinding,
        var list: ArrayList<Checklist>,
        var callBack: ((ArrayList<Checklist>) -> Unit)?
    ) : RecyclerView.ViewHolder(view.root), TextWatcher {
        val tvTitle = view.title
        var cbLay: LinearLayout = view.cbLay
        var etNote: EditText = view.etNote
        var ivResult: ImageView = view.ivResult

        init {
            etNote.visibility = View.VISIBLE
            etNote.addTextChangedListener(this)
            cbLay.visibility = View.GONE
            // The result icon is hidden because text answers are not graded by this adapter.
            ivResult.visibility = View.GONE

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Each change makes the item a pure text answer: earlier selections are cleared and
         * message is replaced with the full current text. For example, typing ok yields message ok
         * with selection null.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val pos = adapterPosition
            list[pos].selection = null
            list[pos].selectionMulti.clear()
            list[pos].message = s.toString()
        }

        /**
         * Reports only non-empty text, so clearing the field updates message but does not call
         * callBack.
         */
        override fun afterTextChanged(s: Editable?) {
            if (s.toString().isNotEmpty()) {
                callBack?.invoke(list)
            }
        }

        companion object {
            const val VIEW_TYPE = 4
        }
    }

    companion object {
        private const val TAG = "PTT"

        /**
         * Handles a tap on a boolean option. A required item always takes the tapped value, so it
         * cannot be cleared. An optional item toggles: tapping the current Yes sets selection to
         * null, and tapping No sets it to No. The rebind then redraws the buttons and icon.
         */
        private fun onBooleanItemClick(
            currItem: Checklist,
            borderList: String,
            currAdapter: WfmChecklistAdapter,
            currHolder: BooleanItemHolder,
            view: View
        ) {
            val currSelection = currItem.selection
            when {
                currItem.isRequired -> currItem.selection = borderList
                else -> when (currSelection) {
                    borderList -> currItem.selection = null
                    else -> currItem.selection = borderList
                }
            }
            currAdapter.notifyItemChanged(currHolder.adapterPosition)
        }

        /**
         * Same rule as the boolean handler, applied to single-choice rows: required items always
         * take the tapped value, and optional ones clear it when the current choice is tapped
         * again.
         */
        private fun onSingleSelectionClick(
            currItem: Checklist,
            borderList: String,
            currAdapter: WfmChecklistAdapter,
            currHolder: SingleSelectionItemHolder,
            view: View
        ) {
            val currSelection = currItem.selection
            when {
                currItem.isRequired -> currItem.selection = borderList
                else -> when (currSelection) {
                    borderList -> currItem.selection = null
                    else -> currItem.selection = borderList
                }
            }
            currAdapter.notifyItemChanged(currHolder.adapterPosition)
        }

        /**
         * Toggles the tapped value in selectionMulti whether or not the item is required. For
         * example, [A] becomes [A, B] on tapping B, and returns to [A] on tapping B again.
         */
        private fun onMultiSelectionClick(
            currItem: Checklist,
            borderList: String,
            currAdapter: WfmChecklistAdapter,
            currHolder: MultiSelectionItemHolder,
            view: View
        ) {
            val currSelectionMulti = currItem.selectionMulti
            when {
                currSelectionMulti.contains(borderList) -> currSelectionMulti.remove(borderList)
                else -> currSelectionMulti.add(borderList)
            }
            // Rebinding redraws the check boxes and icon, and the observer then passes the list to
            // callBack.
            currAdapter.notifyItemChanged(currHolder.adapterPosition)
        }
    }
}
