/*
 * Gson maps the "ExceptionOccurrence" and "RecurrencePattern" JSON keys onto these two string
 * properties.
 */
package com.JalsaNo.Model

import com.google.gson.annotations.SerializedName

data class StoredRecurrenceRule(
    @SerializedName("ExceptionOccurrence") val exceptionOccurrence: String,
    @SerializedName(
        "RecurrencePattern"
    ) val recurrencePattern: String
)
