package com.JalsaNo.Main.lw.type

enum class QR_Status(val rawValue: String) {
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
            "QR_Status",
            listOf("MATCH", "NOT_MATCH")
        )

        fun knownValues(): Array<QR_Status> = arrayOf(
            MATCH,
            NOT_MATCH,
        )
        /**
         * Unmatched text, including empty, gives UNKNOWN__, so callers see three outcomes, not
         * just MATCH or NOT_MATCH.
         */
        fun safeValueOf(rawValue: String): QR_Status {
            for (value in values()) {
                if (value.rawValue == rawValue) return value
            }
            return UNKNOWN__
        }
    }
}
