package com.JalsaNo.DB.ptt_new.entity

/**
 * How a shift was opened: PHASE_1 from a mission list (the shift and its missions have server ids),
 * PHASE_2 a plain clock-in (only the clock-in record has a server id).
 */
enum class Phases {
    PHASE_1,
    PHASE_2
}
