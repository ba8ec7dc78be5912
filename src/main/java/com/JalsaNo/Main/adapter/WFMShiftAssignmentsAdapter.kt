/*
 * Shows shifts as groups and their missions as children in an expandable list. Both levels read
 * from one shared parentList, which swapData replaces and which every count, item, id and view
 * lookup indexes by groupPosition and childPosition. Group rows are a gray CardView wrapping a
 * two-line layout, while child rows use a plain two-line layout. Each row keeps a holder in its
 * tag, so a recycled row skips inflating and searching the view tree again.
 */
package com.JalsaNo.Main.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.JalsaNo.Repository.shift.model.ShiftAssignments
import com.JalsaNo.Repository.shift.model.ShiftMissions

import java.util.UUID

class WFMShiftAssignmentsAdapter : BaseExpandableListAdapter() {
    //內部class. 內容物為View tree中查找的物件
    class ParentHolder {
        lateinit var title: TextView
        lateinit var subTitle: TextView
    }

    //內部class. 內容物為View tree中查找的物件
    class ChildHolder {
        lateinit var title: TextView
        lateinit var subTitle: TextView
    }

    //父list. item 為 ShiftAssignments
    private var parentList: List<ShiftAssignments> = ArrayList()

    // 返還 child 物件
    override
    /**
     * Positions come from the list view and must be in range for parentList and that shift's
     * missions, or the List lookup throws.
     */
    fun getChild(groupPosition: Int, childPosition: Int): Any {
        return  parentList.get(groupPosition).missions.get(childPosition)
    }

    // child id
    override
    fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // missionId must parse as a UUID string, or UUID.fromString throws. Only the upper 64 bits
        // become the id, which the stable-id setting below depends on.
        return UUID.fromString((parentList.get(groupPosition).missions.get(childPosition)).missionId).mostSignificantBits
    }

    // 返還 parentIndex, childIndex 的 child物件
    fun getChildItem(parentIndex: Int, childIndex: Int): ShiftMissions {
        return parentList.get(parentIndex).missions.get(childIndex)
    }

    override
    /**
     * The cast in the else branch assumes convertView was built by this method, so its tag is a
     * ChildHolder.
     */
    fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val holder: ChildHolder
        val view: View
        // 第一次呼叫時會進來if. 主要是去inflate layout
        if (convertView == null) {
            // child item Holder 初始化, 用以存放要關聯到的item view
            holder = ChildHolder()

            // Passing parent with attachToRoot false gives the row layout params from the list
            // without adding it there, because the list adds the returned view itself.
            view = LayoutInflater.from(parent?.context).inflate(
                android.R.layout.simple_list_item_2, parent, false
            )

            // 查找 View tree 中的物件
            holder.title = view.findViewById(android.R.id.text1)
            holder.subTitle = view.findViewById(android.R.id.text2)

            // 將 holder 與 layout綁起來.
            // ...ViewHolder 可以讓 inflate xml檔的物件(view..) 隨時可以找到, 不必每次從xml又inflate
            view.tag = holder
        } else {
            // 如果已經紀住在list item. 就直接找到它並指定吧.
            holder = convertView.tag as ChildHolder
            view = convertView
        }

        // A recycled row still needs its text rewritten, because it may have shown another mission
        // before.
        val currentItem = getChildItem(groupPosition, childPosition)

        // update layout
        holder.title.text = currentItem.missionName
        holder.subTitle.text = currentItem.missionDescription

        return view
    }

    override
    fun getChildrenCount(groupPosition: Int): Int {
        return parentList.get(groupPosition).missions.size
    }

    override
    fun getGroup(groupPosition: Int): Any {
        return parentList[groupPosition]
    }

    override
    fun getGroupCount(): Int {
        return parentList.size
    }

    override
    fun getGroupId(groupPosition: Int): Long {
        // Same rule as getChildId: shiftId must be a UUID string, and its most significant 64 bits
        // serve as the group id.
        return UUID.fromString((parentList.get(groupPosition)).shiftId).mostSignificantBits
    }

    override
    /**
     * Unlike getChildView, parent is force-unwrapped here, so a null parent throws before any row
     * is built.
     */
    fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val holder: ParentHolder
        val view: View
        // 第一次呼叫時會進來if. 主要是去inflate layout
        if (convertView == null) {
            // parent item Holder 初始化, 用以存放要關聯到的item view
            holder = ParentHolder()

            // 以 CardView 包住 inflate 出來的 layout
            val context = parent!!.context
            val cardView = CardView(context)
            view = cardView
            cardView.useCompatPadding = true
            cardView.setCardBackgroundColor(Color.LTGRAY)
            // Converts 8 dp to whole pixels for the current screen, so for example a density of
            // 2.0 gives 16 px of inner padding on every side.
            val padding =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, view.getResources().getDisplayMetrics()).toInt()
            cardView.setContentPadding(padding, padding, padding, padding)

            val cardViewChild = LayoutInflater.from(parent.context).inflate(
                android.R.layout.simple_expandable_list_item_2, parent, false
            )
            // The inflated layout becomes the card's only child, so the card is the row view the
            // list receives.
            cardView.addView(cardViewChild)

            // 查找 View tree 中的物件
            holder.title = view.findViewById(android.R.id.text1)
            // findViewById on the card searches its descendants, so it reaches text1 and text2
            // inside the inflated child.
            holder.subTitle = view.findViewById(android.R.id.text2)

            // 將 holder 與 layout綁起來.
            // ...ViewHolder 可以讓 inflate xml檔的物件(view..) 隨時可以找到, 不必每次從xml又inflate
            view.tag = holder
        } else {
            // 如果已經紀住在list item. 就直接找到它並指定吧.
            holder = convertView.tag as ParentHolder
            view = convertView
        }

        // 透過 groupPosition 取得這個 position 的物件.
        val currentItem = getParentItem(groupPosition)

        // update layout
        holder.title.text = currentItem.shiftName
        holder.subTitle.text = currentItem.shiftDescription

        return view
    }

    // 返還 groupPosition 的 parent物件
    fun getParentItem(groupPosition: Int): ShiftAssignments {
        return parentList.get(groupPosition)
    }

    override
    fun hasStableIds(): Boolean {
        // Returning true tells the list that the UUID-derived ids from getGroupId and getChildId
        // keep naming the same item across data changes.
        return true
    }

    override
    fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    // 和 fragment需要被指定 data
    fun swapData(data: List<ShiftAssignments>) {
        // The given list is stored as it is, without a copy, so later changes to it show up in
        // this adapter too.
        parentList = data

        // 使 list 重新載入
        notifyDataSetInvalidated()
    }

}
