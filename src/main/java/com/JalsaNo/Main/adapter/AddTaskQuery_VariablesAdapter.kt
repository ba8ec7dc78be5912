package com.JalsaNo.Main.adapter

import com.JalsaNo.Main.AddTaskQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Serialises the variables of AddTaskQuery to json. Absent optionals are left out; a Present null
 * is written as json null. Reading them back from json is not supported.
 */
object AddTaskQuery_VariablesAdapter : Adapter<AddTaskQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTaskQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTaskQuery) {
    writer.name("taskID")
    AnyAdapter.toJson(writer, customScalarAdapters, value.taskID)
  }
}
