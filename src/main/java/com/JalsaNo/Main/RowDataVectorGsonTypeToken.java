/*
 * Gson TypeToken subclass whose type argument Vector<RowData> survives erasure, for use with Gson
 * conversions.
 */
package com.JalsaNo.Main;

import com.google.gson.reflect.TypeToken;

import java.util.Vector;

class RowDataVectorGsonTypeToken extends TypeToken<Vector<RowData>> {
        }
