/*
 * Mutable value holder pairing a title and type with a nullable list of option strings.
 */
package com.JalsaNo.Repository.checklist.model

data class ChecklistResponse(
    var title: String,
    var type: String,
    var options : List<String>?
)
