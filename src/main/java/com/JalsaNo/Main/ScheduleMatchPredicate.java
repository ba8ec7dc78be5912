package com.JalsaNo.Main;

import com.JalsaNo.Model.GetMyRecordingSchedule;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Bound to a key. test asks MTService whether a recording schedule should be removed. The
 * combinators delegate to the j$ Predicate defaults.
 */
public final class ScheduleMatchPredicate implements Predicate {
    public final String key;

    public ScheduleMatchPredicate(String key) {
        this.key = key;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public final Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return MTService.shouldRemoveRecordingSchedule(key, (GetMyRecordingSchedule) obj);
    }
}
