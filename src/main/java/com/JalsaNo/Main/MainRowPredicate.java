/*
 * Adapts JalsaNoMain.testRow to the raw java.util.function.Predicate interface, so it can be
 * passed wherever an untyped Predicate is accepted.
 */
package com.JalsaNo.Main;

import java.util.function.Predicate;

/**
 * Tests RowData via JalsaNoMain.testRow; any other object throws ClassCastException.
 */
public final class MainRowPredicate implements Predicate {
    /**
     * and, negate and or just call Predicate's default methods, so every combined predicate still
     * ends in test and therefore in testRow.
     */
    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        return Predicate.super.negate();
    }

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return JalsaNoMain.testRow((RowData) obj);
    }
}
