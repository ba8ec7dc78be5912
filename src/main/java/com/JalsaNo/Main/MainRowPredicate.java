package com.JalsaNo.Main;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Tests RowData via JalsaNoMain.testRow; any other object throws ClassCastException.
 */
public final class MainRowPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return JalsaNoMain.testRow((RowData) obj);
    }
}
