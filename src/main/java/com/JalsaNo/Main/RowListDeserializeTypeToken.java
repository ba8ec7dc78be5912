package com.JalsaNo.Main;

import com.google.gson.reflect.TypeToken;

import java.util.Vector;

/**
 * Gson type token keeping the generic Vector<RowData> type for deserialising the row list.
 */
class RowListDeserializeTypeToken extends TypeToken<Vector<RowData>> {
    public RowListDeserializeTypeToken() {}
}
