package com.JalsaNo.Main;

import com.google.gson.reflect.TypeToken;

import java.util.Vector;

/**
 * Gson type token keeping the generic Vector<RowData> type, which a class literal erases.
 */
class RowDataVectorTypeToken extends TypeToken<Vector<RowData>> {
    public RowDataVectorTypeToken() {}
}
