package com.JalsaNo.Main;

import com.google.gson.reflect.TypeToken;

import java.util.Vector;

/**
 * Gson type token keeping the generic Vector<RowData> type for deserialising the row list.
 */
class JalsaNoMain$76 extends TypeToken<Vector<RowData>> {
    public JalsaNoMain$76() {}
}
