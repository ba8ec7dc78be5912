/*
 * Pairs an item name with a selected flag; both can change.
 */
package com.JalsaNo.Model

data class SchedulerOptionsData(
    var itemName: String,
    var isSelected: Boolean
)
