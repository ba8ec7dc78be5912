/*
 * Holds a Uri, a File and an id together, with data-class equality.
 */
package com.JalsaNo.Util

import android.net.Uri
import java.io.File

data class MediaStoreFile(
    val uri: Uri,
    val file: File,
    val id: Long
)
