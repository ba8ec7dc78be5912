package com.JalsaNo.Main;

import com.google.gson.reflect.TypeToken;

import java.util.Vector;

/**
 * Gson type token preserving Vector<RowData> at runtime, since generics are otherwise erased.
 */
class RowDataVectorRuntimeTypeToken extends TypeToken<Vector<RowData>> {
    public RowDataVectorRuntimeTypeToken() {}
}
