package com.JalsaNo.Main.ui.Interface

import com.JalsaNo.DB.ptt_new.entity.MissionEntity

/** Host of the mission list: opens the detail page of the tapped mission. */
interface WFMMissionListListener {
    fun openMissionDetailView(value: MissionEntity)
}
