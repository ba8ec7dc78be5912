package com.JalsaNo.Main.ui.Interface

/** Host of the mission detail page: places the call to the mission's supervisor. */
interface WFMMissionDetailListener {
    fun callSuperVisorUser(supervisorId: String)
}
