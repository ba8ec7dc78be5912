/*
 * Carries the fields of a shift and those of one mission together in a single flat, mutable
 * record, with no behaviour beyond what a Kotlin data class generates.
 */
package com.JalsaNo.DB.ptt_new.dao

import com.JalsaNo.DB.ptt_new.entity.MissionActivityType
import com.JalsaNo.DB.ptt_new.entity.MissionEntityStatus
import com.JalsaNo.Repository.shift.model.GeoCords
import com.JalsaNo.Repository.shift.model.LocationOutPutDetails

/**
 * Every property is a var and feeds the generated equals, hashCode and copy, so mutating an
 * instance held in a hash set or map changes its hash. Only shiftName, clockInTime, clockOutTime,
 * userId, shiftTemplateId, shiftServerId and missionId are non-null; each list may be null, which
 * differs from empty.
 */
data class MissionObject (
    var shiftId: Long?,
    var shiftName: String,
    var shiftDescription: String?,
    var shiftStartTime: Long?,
    var shiftEndTime: Long?,
    var clockInTime: Long,
    var clockOutTime: Long,
    var userId: String,
    var shiftTemplateId: String,
    var shiftServerId: String,

   var missionId: Long,
   var missionEntityStatus: MissionEntityStatus?,
   var missionStartTime: Long?,
   var missionEndTime: Long?,
   var missionBreakDuration: Int?,
   var missionServerId: String?,
   var missionCheckListId: Long?,
   var missionRequiredGeoCords: List<GeoCords>?,
   var missionGeoCords: List<GeoCords>?,
   var missionPrQRCode: String?,
   var missionNFC: String?,

    var missionText: String?,
    var missionServerTemplateId: String?,
    var missionType: MissionActivityType?,
    var missionDetailInfo: String?,
    var missionRequiredStartTime: Long?,
    var missionRequiredEndTime: Long?,
    var missionRequiredDuration: Int?,

    var missionLocationDetails: List<LocationOutPutDetails>?,
    var missionPR_QRCodeCollection: List<String>?,
    var missionNFCCollection: List<String>?
)
