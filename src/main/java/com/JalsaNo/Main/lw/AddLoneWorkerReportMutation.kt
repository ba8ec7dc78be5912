/*
 * Defines a GraphQL mutation that sends a report, with optional files, QR and NFC details, text,
 * priority and location, and reads back the saved report's name, _id and media. The Apollo client
 * writes the variables through serializeVariables, sends the text from document() or the value
 * from id(), and parses the reply with adapter() into Data. rootField() describes the same
 * selection as a field tree, which Apollo can use to read and write its normalized cache.
 */
package com.JalsaNo.Main.lw

import com.JalsaNo.Main.lw.adapter.AddLoneWorkerReportMutation_ResponseAdapter
import com.JalsaNo.Main.lw.adapter.AddLoneWorkerReportMutation_VariablesAdapter
import com.JalsaNo.Main.lw.selections.AddLoneWorkerReportMutationSelections
import com.JalsaNo.Main.lw.type.LocationInputPair
import com.JalsaNo.Main.lw.type.NFCDetailInputPair
import com.JalsaNo.Main.lw.type.Priority
import com.JalsaNo.Main.lw.type.QRDetailInputPair
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The three required strings are always sent; each Optional left as Absent is left out of the
 * variables JSON, whereas Present(null) sends an explicit null.
 */
data class AddLoneWorkerReportMutation(

    val name: String,
    val incidentname: String,
    val report_time: String,
    val files: Optional<List<Upload>> = Optional.Absent,
    val qrCodes: Optional<List<QRDetailInputPair>> = Optional.Absent,
    val nfcCodes: Optional<List<NFCDetailInputPair>> = Optional.Absent,
    val textData: Optional<String> = Optional.Absent,
    val priority: Optional<Priority> = Optional.Absent,
    val location: Optional<List<LocationInputPair>> = Optional.Absent


) : Mutation<AddLoneWorkerReportMutation.Data> {




    companion object {
        const val OPERATION_ID: String = "93497866103d8243d09feaa13c7983fa05dfe4de19950c9fe50c24f9754912e5"
        const val OPERATION_NAME: String = "AddLoneWorkerReport"
        /**
         * Some variable names differ from the server's argument names (incidentname to incidence,
         * report_time to reportTime, files to attachments), and reportsType is fixed to LOG, so
         * callers cannot choose it.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation AddLoneWorkerReport(${'$'}name: String!, ${'$'}incidentname: String!, ${'$'}report_time: String!, ${'$'}files: [Upload], ${'$'}qrCodes: [QRDetailInputPair], ${'$'}nfcCodes: [NFCDetailInputPair], ${'$'}textData: String, ${'$'}priority: Priority, ${'$'}location: [LocationInputPair]) { addLWReport(name: ${'$'}name, incidence: ${'$'}incidentname, reportTime: ${'$'}report_time, attachments: ${'$'}files, QR_Detail: ${'$'}qrCodes, NFC_Detail: ${'$'}nfcCodes, priority: ${'$'}priority, textData: ${'$'}textData, location: ${'$'}location, reportsType: LOG) { name _id media { media_id media_type } } }"
    }



    /**
     * _id is typed Any and non-null, so its value is whatever the response adapter produces for
     * that field.
     */
    data class AddLWReport(
        val name: String?,
        val _id: Any,
        val media: List<Medium>?
    )
    /**
     * addLWReport is nullable, so a reply whose data field is null still parses, and callers must
     * check it.
     */
    data class Data(
        val addLWReport: AddLWReport?
    ) : Mutation.Data

    data class Medium(
        val media_id: String?,
        val media_type: String?
    )
    override fun id(): String {
        return OPERATION_ID
    }



    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): String {
        return OPERATION_NAME
    }



    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AddLoneWorkerReportMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        return AddLoneWorkerReportMutation_ResponseAdapter.Data.obj()
    }

    /**
     * The selections here must match OPERATION_DOCUMENT, or cache reads and writes will not line
     * up with the parsed Data.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", com.JalsaNo.Main.lw.type.Mutation.type)
            .selections(AddLoneWorkerReportMutationSelections.__root)
            .build()
    }

}
