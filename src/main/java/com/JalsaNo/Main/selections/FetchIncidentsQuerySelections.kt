package com.JalsaNo.Main.selections

import com.JalsaNo.Main.type.CheckListType
import com.JalsaNo.Main.type.GraphQLBoolean
import com.JalsaNo.Main.type.GraphQLInt
import com.JalsaNo.Main.type.GraphQLString
import com.JalsaNo.Main.type.IncidenceItemType
import com.JalsaNo.Main.type.IncidenceType
import com.JalsaNo.Main.type.OrderTypeEnum
import com.JalsaNo.Main.type.OrderedQuestionType
import com.JalsaNo.Main.type.QuestionEnum
import com.JalsaNo.Main.type.QuestionType
import com.JalsaNo.Main.type.UUID
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Compiled selection sets of the FetchIncidents query.
 */
object FetchIncidentsQuerySelections {
  private val __question: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "question",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_required",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "questionsType",
      type = QuestionEnum.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "options",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "expectedAns",
      type = GraphQLString.type.notNull().list()
    ).build()
  )

  private val __OrderedQuestions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "serial_number",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "question",
      type = QuestionType.type
    ).selections(__question).build()
  )

  private val __questions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "question",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_required",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "questionsType",
      type = QuestionEnum.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "options",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "expectedAns",
      type = GraphQLString.type.notNull().list()
    ).build()
  )

  private val __checklist: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = OrderTypeEnum.type
    ).build(),
    CompiledField.Builder(
      name = "OrderedQuestions",
      type = OrderedQuestionType.type.list()
    ).alias("orderQuestions").selections(__OrderedQuestions).build(),
    CompiledField.Builder(
      name = "questions",
      type = QuestionType.type.list()
    ).selections(__questions).build()
  )

  private val __types: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isDefault",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "checklist",
      type = CheckListType.type
    ).selections(__checklist).build()
  )

  private val __incidences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "_id",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "org_id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "types",
      type = IncidenceItemType.type.list()
    ).selections(__types).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "incidences",
      type = IncidenceType.type.list()
    ).selections(__incidences).build()
  )
}
