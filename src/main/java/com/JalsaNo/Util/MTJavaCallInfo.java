package com.JalsaNo.Util;

import java.io.Serializable;

/**
 * The core's details of one call, kept with its call-log row (CallLogRowData is Serializable).
 */
public class MTJavaCallInfo implements Serializable {
}
