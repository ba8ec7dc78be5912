package com.JalsaNo.Main.type

import com.apollographql.apollo3.api.Optional

/**
 * Input pair for a checklist answer
 *
 * question_id The question id
 * actual_answer The given answers
 */
data class ChecklistInputPair(
  val question_id: Optional<Any?> = Optional.Absent,
  val actual_answer: Optional<List<String>> = Optional.Absent
)
