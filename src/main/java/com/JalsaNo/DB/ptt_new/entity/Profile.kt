package com.JalsaNo.DB.ptt_new.entity

/**
 * A lone-worker alert profile. Its name is the alert status sent to the service, one of the
 * lone-worker EnumType names.
 */
data class Profile(val name: String)
