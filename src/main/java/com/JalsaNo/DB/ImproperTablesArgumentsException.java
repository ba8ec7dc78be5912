package com.JalsaNo.DB;

/**
 * Thrown by getCreateTableQuery when the column names, types and constraints are not given in
 * arrays of the same size.
 */
public class ImproperTablesArgumentsException extends Exception {

    public ImproperTablesArgumentsException() {
        super("column names, types and constraints must have the same size");
    }
}
