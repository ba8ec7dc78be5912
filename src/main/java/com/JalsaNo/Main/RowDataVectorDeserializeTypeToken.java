/*
 * Anonymous-style Gson TypeToken holding the full generic type Vector<RowData> for deserializing
 * row data.
 */
package com.JalsaNo.Main;

import com.google.gson.reflect.TypeToken;

import java.util.Vector;

class RowDataVectorDeserializeTypeToken extends TypeToken<Vector<RowData>> {
        }
