/*
 * Gson TypeToken that captures Vector<RowData>, so a row list keeps its element type when
 * converted despite erasure.
 */
package com.JalsaNo.Main;

import com.google.gson.reflect.TypeToken;

import java.util.Vector;

class RowDataListTypeToken extends TypeToken<Vector<RowData>> {
        }
