package com.JalsaNo.Main.lw.type

/**
 * Values:
 * QR_CODE, DATA_MATRIX, AZTEC, PDF_417: the symbology of a scanned code.
 */
enum class QR_Type(val rawValue: String) {
    QR_CODE("QR_CODE"),
    DATA_MATRIX("DATA_MATRIX"),
    AZTEC("AZTEC"),
    PDF_417("PDF_417"),
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType(
            "QR_Type",
            listOf("QR_CODE", "DATA_MATRIX", "AZTEC", "PDF_417")
        )

        fun knownValues(): Array<QR_Type> = arrayOf(
            QR_CODE,
            DATA_MATRIX,
            AZTEC,
            PDF_417,
        )

        fun safeValueOf(rawValue: String): QR_Type {
            for (value in values()) {
                if (value.rawValue == rawValue) return value
            }
            return UNKNOWN__
        }
    }
}
