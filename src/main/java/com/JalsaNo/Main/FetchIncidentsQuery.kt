package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.FetchIncidentsQuery_ResponseAdapter
import com.JalsaNo.Main.selections.FetchIncidentsQuerySelections
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.WfmAppSchema
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The incident (report) types of the user's organization, each with the checklist to fill in.
 */
class FetchIncidentsQuery : Query<FetchIncidentsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation has no variables.
  }

  override fun adapter(): Adapter<Data> = FetchIncidentsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = WfmAppSchema.type
  ).selections(FetchIncidentsQuerySelections.__root).build()

  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = FetchIncidentsQuery::class.hashCode()

  data class Data(
    val incidences: List<Incidence?>?
  ) : Query.Data

  data class Incidence(
    val _id: Any,
    val org_id: Int?,
    val types: List<Type?>?
  )

  data class Type(
    val name: String?,
    val isDefault: Boolean?,
    val checklist: Checklist?
  )

  data class Checklist(
    val _id: Any,
    val name: String,
    val order: OrderTypeEnum?,
    val orderQuestions: List<OrderQuestion?>?,
    val questions: List<Question1?>?
  )

  data class OrderQuestion(
    val _id: Any,
    val serial_number: Int?,
    val question: Question?
  )

  data class Question(
    val _id: Any,
    val question: String,
    val is_required: Boolean?,
    val questionsType: QuestionEnum,
    val options: List<String>?,
    val expectedAns: List<String>?
  )

  data class Question1(
    val _id: Any,
    val question: String,
    val is_required: Boolean?,
    val questionsType: QuestionEnum,
    val options: List<String>?,
    val expectedAns: List<String>?
  )

  companion object {
    const val OPERATION_ID: String =
        "7d833e57f21fe0adab054d9653167b6f9b03020e8552549ed77c50f7e17b6d06"

    val OPERATION_DOCUMENT: String
      get() =
          "query FetchIncidents { incidences { _id org_id types { name isDefault checklist { _id name order orderQuestions: OrderedQuestions { _id serial_number question { _id question is_required questionsType options expectedAns } } questions { _id question is_required questionsType options expectedAns } } } } }"

    const val OPERATION_NAME: String = "FetchIncidents"
  }
}
