package com.JalsaNo.Main;

import com.JalsaNo.Model.GetMyRecordingSchedule;

import java.util.function.Predicate;

/**
 * Bound to a key. test asks MTService whether a recording schedule should be removed. The
 * combinators delegate to the Predicate defaults.
 */
public final class ScheduleMatchPredicate implements Predicate {
    public final String key;

    public ScheduleMatchPredicate(String key) {
        this.key = key;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return MTService.shouldRemoveRecordingSchedule(key, (GetMyRecordingSchedule) obj);
    }
}
