/*
 * Supplies the audio variant of the MediaUtils operations: one lazily created shared instance, an
 * upload hand-off, and a file-type check on the leading bytes. compressAndSend passes the source
 * path straight to uploadImImageToArchiver tagged as MediaType.AUDIO. verifyMagicNum accepts a
 * file whose header matches either of two four-character signatures.
 */
package com.JalsaNo.Util

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.JalsaNo.Main.IM.RowIMData
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Arrays
import kotlin.jvm.JvmStatic

class AudioUtils : MediaUtils() {
    private val TAG = "PTT " + AudioUtils::class.java.canonicalName

    companion object {
        private var inst: AudioUtils? = null
        @JvmStatic
        val instance: AudioUtils?
            get() {
                // The object is created while the lock on the AudioUtils class is held, so
                // concurrent first reads still produce one object, which every later call returns.
                synchronized(AudioUtils::class.java) {
                    if (inst == null) {
                        synchronized(AudioUtils::class.java) { inst = AudioUtils() }
                    }
                }
                return inst
            }
    }

    override fun openCamera(context: Context, textDialogID: Int, type: MediaType?) {
        TODO("Not yet implemented")
    }

    override fun compressAndSend(
        context: Context?,
        src: String?,
        dialogId: Int,
        pos: Int,
        rowIMData: RowIMData?
    ) {
        // The context must be an AppCompatActivity or the cast throws ClassCastException; the same
        // src path fills both path arguments, and no compression runs first.
        uploadImImageToArchiver(context as AppCompatActivity, src, src, MediaType.AUDIO, dialogId, pos, rowIMData)
    }

    override fun generateTempFileWithPermissionCheck(context: Context, directory: File?, fileName: String?): Uri? {
        TODO("Not yet implemented")
    }

    /**
     * Checks the potential audio types through
     * their magic number
     *
     * @param path receive the path as a string
     * @return bool whether the file is an audio file or not
     */
    override fun verifyMagicNum(path: String?): Boolean {
        // Any failure, including a null or missing path, is caught and ends in false.
        try {
            val fis: InputStream = FileInputStream(path)
            val buffer = ByteArray(8)
            // A read may fill fewer than 8 bytes; unfilled slots stay zero, so a file shorter than
            // a signature never matches.
            fis.use { it.read(buffer, 0, 8) }
            Log.v(TAG, "audioMagic number: " + Arrays.toString(buffer))
            val fileSignature = ByteArray(4)
            fileSignature[0] = 'R'.code.toByte()
            fileSignature[1] = 'I'.code.toByte()
            fileSignature[2] = 'F'.code.toByte()
            fileSignature[3] = 'F'.code.toByte()
            var check = true
            for (i in 0..3) {
                check = check and (buffer[i] == fileSignature[i])
            }
            if (check) return true
            check = true
            fileSignature[0] = 'f'.code.toByte()
            fileSignature[1] = 't'.code.toByte()
            fileSignature[2] = 'y'.code.toByte()
            fileSignature[3] = 'p'.code.toByte()
            // The second signature sits at offset 4, so bytes 4 to 7 must read "ftyp" and the
            // first four bytes are ignored in this case.
            for (i in 0..3) {
                check = check and (buffer[i + 4] == fileSignature[i])
            }
            if (check) return true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "Exception in verifyMagicNum " + e.message)
        }
        return false
    }

    override fun compressAttachmentSend(
        context: Context?,
        filePath: String?,
        filename: String?,
        cameraSide: String?,
        hasVoice: Boolean?,
        second: String?,
        requestUserId: Long?,
        version: Long
    ) {
        // presently nothing to compress in audios
    }
}
