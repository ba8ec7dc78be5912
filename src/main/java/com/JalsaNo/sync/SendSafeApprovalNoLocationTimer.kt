/*
 * Starts the service's no-location countdown from the settings' reset seconds and location flags.
 * A null settings object does nothing.
 */
package com.JalsaNo.sync

import com.JalsaNo.Main.MTService
import com.JalsaNo.Main.lw.LWUserProfileProvider

internal fun sendSafeApprovalNoLocationTimer(
    noLocationApproval: LWUserProfileProvider.DeviceStatusSettings.StatusBaseData.NoLocation?
) {
    noLocationApproval?.apply {
        MTService.theInst.noLocationCountDownTimer(
            noLocationTimerResetInSeconds,
            isGPSEnabled,
            isWifiCellularLocationEnabled
        )
    }
}
