package com.JalsaNo.Main.lw.type

enum class NFC_Status(val rawValue: String) {
    MATCH("MATCH"),
    NOT_MATCH("NOT_MATCH"),
    /**
     * Safe enum which is used whenever a new enum value is returned from the service that the current client
     * does not know about.
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType(
            "NFC_Status",
            listOf("MATCH", "NOT_MATCH")
        )

        fun knownValues(): Array<NFC_Status> = arrayOf(
            MATCH,
            NOT_MATCH,
        )
        /**
         * Falls back to UNKNOWN__ rather than throwing, so callers must handle a third outcome
         * besides MATCH and NOT_MATCH.
         */
        fun safeValueOf(rawValue: String): NFC_Status {
            for (value in values()) {
                if (value.rawValue == rawValue) return value
            }
            return UNKNOWN__
        }
    }
}
