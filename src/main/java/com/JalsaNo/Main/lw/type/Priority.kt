package com.JalsaNo.Main.lw.type

enum class Priority(val rawValue: String) {
    HIGH("HIGH"),
    MODERATE("MODERATE"),
    LOW("LOW"),
    /**
     * Safe enum which is used whenever a new enum value is returned from the service that the current client
     * does not know about.
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType(
            "Priority",
            listOf("HIGH", "MODERATE", "LOW")
        )

        fun knownValues(): Array<Priority> = arrayOf(
            HIGH,
            MODERATE,
            LOW,
        )
        /**
         * Differently cased text such as "high" yields UNKNOWN__, not HIGH. knownValues excludes
         * UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Priority {
            for (value in values()) {
                if (value.rawValue == rawValue) return value
            }
            return UNKNOWN__
        }
    }
}
