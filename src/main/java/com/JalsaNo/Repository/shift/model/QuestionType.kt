package com.JalsaNo.Repository.shift.model

/** Kind of answer a checklist question takes; stored by name. */
enum class QuestionType {
    YES_NO,
    MULTIPLE_CHOICE,
    SINGLE_CHOICE,
    TEXT_INPUT
}
