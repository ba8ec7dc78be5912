package com.JalsaNo.DB.ptt_new.entity

import com.JalsaNo.Main.type.Activity

/** What a mission asks the user to do; stored by name. */
enum class MissionActivityType {
    NONE,
    START_SHIFT,
    END_SHIFT,
    CLOCK_IN,
    CLOCK_OUT,
    BREAK,
    BREAK_START,
    BREAK_END,
    TAKE_PICTURE,
    SEND_TEXT,
    SCAN,
    NFC;

    companion object {
        /** Maps the server's activity; the mission list start and end become the shift's. */
        fun fromActivity(activity: Activity): MissionActivityType = when (activity) {
            Activity.NFC -> NFC
            Activity.TAKE_PICTURE -> TAKE_PICTURE
            Activity.SEND_TEXT -> SEND_TEXT
            Activity.SCAN -> SCAN
            Activity.CLOCK_OUT -> CLOCK_OUT
            Activity.CLOCK_IN -> CLOCK_IN
            Activity.BREAK -> BREAK
            Activity.BREAK_END -> BREAK_END
            Activity.BREAK_START -> BREAK_START
            Activity.END_MISSIONLIST -> END_SHIFT
            Activity.START_MISSIONLIST -> START_SHIFT
            else -> NONE
        }
    }
}

enum class MissionEntityStatus {
    PENDING,
    IN_PROGRESS,
    COMPLETED
}

enum class MissionPriority {
    ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN
}

/** Category of a break mission. */
enum class TaskCategory {
    NONE,
    MEAL,
    REST
}

/** Whether a report belongs to a mission or stands alone. */
enum class MissionORReport {
    MISSION,
    REPORT
}
