/*
 * Creates an Android TextToSpeech engine for each manager and, once the engine reports successful
 * initialization, sets its language from the device display locale, mapping Hebrew to US English.
 * The constructor starts initialization on the main thread through initTextToSpeechAsync. That
 * call suspends until the init listener and initTextToSpeech resume it with the configured engine.
 * Callers read the engine with getTextToSpeech and release it with shutDown.
 */
package com.JalsaNo.Manager

import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import com.JalsaNo.Util.Log
import java.util.Locale
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class TextToSpeechManager(private val context: Context) {

    /**
     * Set as soon as the engine is constructed, before onInit fires, so getTextToSpeech can return
     * an engine whose language is not set yet. It is null before construction and after shutDown.
     */
    private var mTextToSpeech: TextToSpeech? = null

    init {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                mTextToSpeech = initTextToSpeechAsync()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initTextToSpeech(
        textToSpeech: TextToSpeech?, continuation: CancellableContinuation<TextToSpeech>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var currentLocale: Locale
            // Locale.Category.DISPLAY needs API 26, so older devices use the single default
            // locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                currentLocale = Locale.getDefault(Locale.Category.DISPLAY)
            } else {
                currentLocale = Locale.getDefault()
            }
            // Hebrew ("he" or the legacy "iw") falls back to US English
            if (currentLocale.language.contains("he")) {
                currentLocale = Locale.US
            } else if (currentLocale.language.contains("iw")) {
                currentLocale = Locale.US
            }
            if (textToSpeech != null) {
                withContext(Dispatchers.Main) {
                    textToSpeech.setLanguage(currentLocale)
                    val result = textToSpeech.setLanguage(currentLocale)
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("PTT", "${javaClass.simpleName} This Language is not supported")
                    }
                    continuation.resume(textToSpeech, null)
                }
            }
        }
    }

    private suspend fun initTextToSpeechAsync(): TextToSpeech = suspendCancellableCoroutine { continuation ->
        val initListener = TextToSpeech.OnInitListener { status ->
            Log.d("PTT", "${javaClass.simpleName} onInit() Status: $status")
            if (status == TextToSpeech.SUCCESS) {
                initTextToSpeech(mTextToSpeech, continuation)
            } else {
                continuation.resumeWithException(Exception("TextToSpeechManager Initialization Failed!"))
            }
        }
        // The field must be assigned here, before the listener runs, because onInit passes
        // mTextToSpeech rather than a local value to initTextToSpeech.
        mTextToSpeech = TextToSpeech(context ?: throw IllegalStateException("Context is null"), initListener)
    }

    fun getTextToSpeech(): TextToSpeech? {
        return mTextToSpeech
    }

    fun shutDown() {
        mTextToSpeech?.shutdown()
        mTextToSpeech = null
    }
}
