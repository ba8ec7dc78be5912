package com.JalsaNo.Main.lw.type

enum class Fingerprint_StatusEnum(val rawValue: String) {
    MATCH("MATCH"),
    NOT_MATCH("NOT_MATCH"),
    /**
     * Safe enum which is used whenever a new enum value is returned from the service that the current client
     * does not know about.
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        /**
         * UNKNOWN__ is deliberately absent from this schema list.
         */
        val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType(
            "Fingerprint_StatusEnum",
            listOf("MATCH", "NOT_MATCH")
        )

        fun knownValues(): Array<Fingerprint_StatusEnum> = arrayOf(
            MATCH,
            NOT_MATCH,
        )
        /**
         * Scans values(), so the literal "UNKNOWN__" maps to UNKNOWN__, and so does any other
         * unmatched or empty string.
         */
        fun safeValueOf(rawValue: String): Fingerprint_StatusEnum {
            for (value in values()) {
                if (value.rawValue == rawValue) return value
            }
            return UNKNOWN__
        }
    }
}
