package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.GetAllMissionAssignmentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serialises the variables of GetAllMissionAssignmentsQuery to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object GetAllMissionAssignmentsQuery_VariablesAdapter : Adapter<GetAllMissionAssignmentsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllMissionAssignmentsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllMissionAssignmentsQuery) {
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name("fromDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.fromDate)
    writer.name("toDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.toDate)
  }
}
