/*
 * Feeds a ViewPager2 with three tab pages in a fixed order: mission list, report form and report
 * list. The same position indexes fragmentsList for the page class and tabTitleList for its title
 * string resource, so both lists must keep the same order and length. As mission and report list
 * listener, it passes open-detail requests on to the pagerListener given by its owner.
 */
package com.JalsaNo.Main.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.JalsaNo.DB.ptt_new.dao.ReportObject
import com.JalsaNo.DB.ptt_new.entity.MissionEntity
import com.JalsaNo.DB.ptt_new.entity.ReportEntity
import com.JalsaNo.Main.R
import com.JalsaNo.Main.ui.Interface.WFMMissionListListener
import com.JalsaNo.Main.ui.Interface.WFMPagerListener
import com.JalsaNo.Main.ui.Interface.WFMReportListListener
import com.JalsaNo.Main.ui.fragments.WFMMissionListFragment
import com.JalsaNo.Main.ui.fragments.WFMReportFragment
import com.JalsaNo.Main.ui.fragments.WFMReportListFragment
import com.JalsaNo.Util.Log

class WFMTabPagerAdapter(fragment: Fragment, val pagerListener: WFMPagerListener) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle),
    WFMMissionListListener, WFMReportListListener {

    private val fragmentsList: List<Class<out Fragment>> = listOf(
        WFMMissionListFragment::class.java,
        WFMReportFragment::class.java,
        WFMReportListFragment::class.java
    )

    override fun createFragment(position: Int): Fragment {
        // Positions range from 0 to getItemCount() minus 1, which matches the three entries here.
        val fragmentType = fragmentsList.get(position)
        Log.d("PTT", "viewpager -> " + fragmentType.name)
        // Each call returns a new fragment instance, and a class in fragmentsList without a branch
        // below ends in the else branch.
        when (fragmentType) {
            WFMMissionListFragment::class.java -> {
                return WFMMissionListFragment()
            }
            WFMReportFragment::class.java -> {
                return WFMReportFragment()
            }
            WFMReportListFragment::class.java -> {
                return WFMReportListFragment()
            }
            else -> throw NoClassDefFoundError()
        }
    }

    fun getFragmentIndex(className: Class<out Fragment>): Int{
        // Returns -1 when the class is not one of the three page classes.
        return fragmentsList.indexOf(className)
    }

    override fun getItemCount(): Int {
        return fragmentsList.size
    }

    private val tabTitleList: List<Int> = listOf(
        R.string.tasks,
        R.string.send_report,
        R.string.reports
    )

    fun getTabName(index: Int): Int {
        // The result is a string resource id, not text. An index outside 0 to 2 makes the List
        // lookup throw.
        return tabTitleList.get(index)
    }

    override fun openMissionDetailView(value: MissionEntity) {
        pagerListener.openMissionDetailView(value)
    }

    override fun openReportDetailView(value: ReportObject) {
        pagerListener.openReportDetailView(value)
    }

    override fun openReportDetailViewMission(value: ReportEntity?) {
        TODO("Not yet implemented")
    }
}
