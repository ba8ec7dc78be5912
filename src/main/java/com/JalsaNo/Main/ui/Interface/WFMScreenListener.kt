package com.JalsaNo.Main.ui.Interface

import androidx.fragment.app.Fragment

/**
 * Host of the WFM screens (the main activity or a fragment holding them): sign-in, then the
 * clock-in page, then the logbook once a shift is clocked in. openPage shows another WFM page
 * (timesheet, requests, calendar) above the current one.
 */
interface WFMScreenListener {
    fun openSignIn()
    fun openClock()
    fun openLogbook()
    fun openPage(page: Fragment)
}
