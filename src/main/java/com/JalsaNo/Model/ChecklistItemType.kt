package com.JalsaNo.Model

/** How a checklist item is answered on screen. */
enum class ChecklistItemType {
    BOOLEAN,
    SINGLE_SELECTION,
    MULTI_SELECTION,
    TEXT_INPUT
}
