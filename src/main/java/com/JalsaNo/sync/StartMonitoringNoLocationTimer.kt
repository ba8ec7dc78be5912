/*
 * Starts the service's no-location countdown from a non-null settings object's reset seconds and
 * its GPS and Wi-Fi/cellular flags.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.MTService
import com.JalsaNo.Main.lw.LWUserProfileProvider

internal fun startMonitoringNoLocationTimer(
    noLocationApproval: LWUserProfileProvider.DeviceStatusSettings.StatusBaseData.NoLocation
) {
    MTService.theInst.noLocationCountDownTimer(
        noLocationApproval.noLocationTimerResetInSeconds,
        noLocationApproval.isGPSEnabled,
        noLocationApproval.isWifiCellularLocationEnabled
    )
}
