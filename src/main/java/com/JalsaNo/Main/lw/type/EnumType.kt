/*
 * Converts between the wire strings of a GraphQL enum and Kotlin constants. The companion's type
 * descriptor gives Apollo the schema enum name and its values. knownValues returns the
 * schema-backed constants, and safeValueOf turns an incoming string into a constant without
 * throwing.
 */
package com.JalsaNo.Main.lw.type

/**
 * Each rawValue is spelled exactly like its constant name, so looking up by rawValue and by name
 * gives the same constant.
 */
enum class EnumType(val rawValue: String) {
    ON_SCREEN_BUTTON("ON_SCREEN_BUTTON"),
    EMERGENCY_BUTTON_DOUBLE_PRESS("EMERGENCY_BUTTON_DOUBLE_PRESS"),
    ALLOW_MANUAL_DEACTIVATION("ALLOW_MANUAL_DEACTIVATION"),
    PRE_ALARM_TIME("PRE_ALARM_TIME"),
    TILTS_SHAKEN_DROPPED("TILTS_SHAKEN_DROPPED"),
    NO_MOVEMENT("NO_MOVEMENT"),
    HIGH_SPEED("HIGH_SPEED"),
    OFF_LINE("OFF_LINE"),
    NO_LOCATION("NO_LOCATION"),
    LOW_BATTERY("LOW_BATTERY"),
    BATTERY_HIGH_TEMPERATURE("BATTERY_HIGH_TEMPERATURE"),
    NO_PTT_IM("NO_PTT_IM"),
    WRONG_PIN_CODE("WRONG_PIN_CODE"),
    I_AM_OK_BUTTON("I_AM_OK_BUTTON"),
    QR_SCAN("QR_SCAN"),
    NFC_SCAN("NFC_SCAN"),
    FINGERPRINT_SCAN("FINGERPRINT_SCAN"),
    IS_TRACKING("IS_TRACKING"),
    FALL_DETECTION("FALL_DETECTION"),
    /**
     * Safe enum which is used whenever a new enum value is returned from the service that the current client
     * does not know about.
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        /**
         * Lists the nineteen schema values in declaration order; UNKNOWN__ is left out because it
         * exists only on the client.
         */
        val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType(
            "EnumType",
            listOf("ON_SCREEN_BUTTON", "EMERGENCY_BUTTON_DOUBLE_PRESS", "ALLOW_MANUAL_DEACTIVATION", "PRE_ALARM_TIME",
                    "TILTS_SHAKEN_DROPPED", "NO_MOVEMENT", "HIGH_SPEED", "OFF_LINE", "NO_LOCATION", "LOW_BATTERY",
                    "BATTERY_HIGH_TEMPERATURE", "NO_PTT_IM", "WRONG_PIN_CODE", "I_AM_OK_BUTTON", "QR_SCAN", "NFC_SCAN",
                    "FINGERPRINT_SCAN", "IS_TRACKING", "FALL_DETECTION")
        )

        /**
         * Returns values() without UNKNOWN__, so callers iterating it never see the client-only
         * fallback.
         */
        fun knownValues(): Array<EnumType> = arrayOf(
            ON_SCREEN_BUTTON,
            EMERGENCY_BUTTON_DOUBLE_PRESS,
            ALLOW_MANUAL_DEACTIVATION,
            PRE_ALARM_TIME,
            TILTS_SHAKEN_DROPPED,
            NO_MOVEMENT,
            HIGH_SPEED,
            OFF_LINE,
            NO_LOCATION,
            LOW_BATTERY,
            BATTERY_HIGH_TEMPERATURE,
            NO_PTT_IM,
            WRONG_PIN_CODE,
            I_AM_OK_BUTTON,
            QR_SCAN,
            NFC_SCAN,
            FINGERPRINT_SCAN,
            IS_TRACKING,
            FALL_DETECTION,
        )
        /**
         * Scans every constant, UNKNOWN__ included, and compares rawValue exactly and
         * case-sensitively: "FALL_DETECTION" gives FALL_DETECTION, while "fall_detection" or a
         * newly added server value falls through to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): EnumType {
            for (value in values()) {
                if (value.rawValue == rawValue) return value
            }
            return UNKNOWN__
        }
    }
}
