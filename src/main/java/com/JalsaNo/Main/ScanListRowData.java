/*
 * Holds the vector of RowData rows for one scan list.
 */
package com.JalsaNo.Main;

import java.util.Vector;

public class ScanListRowData
{
    public Vector<RowData> scanListVector;
}
