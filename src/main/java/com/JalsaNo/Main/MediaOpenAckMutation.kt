/*
 * Describes one GraphQL mutation that reports the opening of a media item, for Apollo to send and
 * parse. The four constructor values become the operation's variables through the variables
 * adapter, the response is read into Data by the response adapter, and the companion supplies the
 * id, query text and name Apollo sends.
 */
package com.JalsaNo.Main

import com.JalsaNo.Main.adapter.MediaOpenAckMutation_ResponseAdapter
import com.JalsaNo.Main.adapter.MediaOpenAckMutation_VariablesAdapter
import com.JalsaNo.Main.selections.MediaOpenAckMutationSelections
import com.JalsaNo.Main.type.MediaOpenAckEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Mutation to acknowledge the opening of a media object
 */
data class MediaOpenAckMutation(
  val status: Optional<MediaOpenAckEnum?> = Optional.Absent,
  val time: Optional<Any?> = Optional.Absent,
  val media_id: Optional<String?> = Optional.Absent,
  val user_mission_id: Optional<Any?> = Optional.Absent,
) : Mutation<MediaOpenAckMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Each variable left as Optional.Absent is left out of the written JSON, while
   * Optional.Present(null) sends an explicit null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MediaOpenAckMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = MediaOpenAckMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.JalsaNo.Main.type.Mutation.type
  ).selections(MediaOpenAckMutationSelections.__root).build()

  /**
   * MediaOpenAck holds the mutation's single scalar result as a nullable string.
   */
  data class Data(
    val MediaOpenAck: String?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "82b094b390a1bea0234917fec48d465380ac014186e7420d8259eadf0b4f9ce9"

    /**
     * ${'$'} emits a literal dollar sign, since a bare $ would start Kotlin string interpolation;
     * DateTime and UUID here are the custom scalars typed Any? in the constructor.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation MediaOpenAck(${'$'}status: MediaOpenAckEnum, ${'$'}time: DateTime, ${'$'}media_id: String, ${'$'}user_mission_id: UUID) { MediaOpenAck(status: ${'$'}status, time: ${'$'}time, media_id: ${'$'}media_id, user_mission_id: ${'$'}user_mission_id) }"

    const val OPERATION_NAME: String = "MediaOpenAck"
  }
}
