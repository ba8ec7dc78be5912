/*
 * Defines one checklist item and carries its mutable answer state.
 */
package com.JalsaNo.Model

data class Checklist(
    var title: String,
    var type: ChecklistItemType,
    var options: List<String>?,
    var templateId: String,
    var isRequired: Boolean,
    var expectedAns: List<String>?,
    var serialNumber: Long
){
    /**
     * These answer fields are declared in the body, so equals, hashCode, copy and toString ignore
     * them.
     */
    var selection: String? = null
    var selectionMulti:  HashSet<String> = HashSet()
    var message = ""
}
