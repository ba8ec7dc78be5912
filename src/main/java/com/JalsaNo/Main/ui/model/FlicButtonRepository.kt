/*
 * Persists the Flic button list as one Gson JSON string under a single key in the private
 * PTT_PREFS preferences. Reads and writes run on the IO dispatcher. addFlicButton reads the whole
 * list, updates or appends one entry by address, and writes the whole list back under a mutex.
 */
package com.JalsaNo.Main.ui.model

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.JalsaNo.Main.ui.model.FlicButtonData.FlicButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@Singleton
class FlicButtonRepository @Inject constructor(application: Application) {
    private val prefs: SharedPreferences
    private val logTag = FlicButtonRepository::class.java.name
    private val gson = Gson()

    suspend fun readFlicButtonsList(): MutableList<FlicButton>? {
        return withContext(Dispatchers.IO) {
            val json = prefs.getString("key_buttons_flic", null)
            // A missing or empty key yields an empty mutable list, so callers start from nothing
            // instead of parsing.
            if (json.isNullOrEmpty())
                return@withContext ArrayList()
            // The TypeToken keeps the generic element type, which Gson needs to build FlicButton
            // entries rather than untyped maps.
            val listType = object : TypeToken<MutableList<FlicButton>>() {}.type
            Log.d("PTT", "$logTag readFlicButtonsList: $json")
            gson.fromJson<MutableList<FlicButton>>(json, listType)!!
        }
    }

    suspend fun saveFlicButtonsList(b: List<FlicButton>?) {
        withContext(Dispatchers.IO) {
            val json = gson.toJson(b)
            Log.d("PTT", "$logTag saveFlicButtonsList: $json")
            // apply writes asynchronously, so this returns before the value reaches disk.
            prefs.edit().putString("key_buttons_flic", json).apply()
        }
    }

    suspend fun addFlicButton(b: FlicButton) =
        // One read-modify-write at a time (the view model and the list's rows each make their own
        // repository): the whole key is written, so two at once would drop one's button.
        withContext(Dispatchers.IO) { addLock.withLock {
            readFlicButtonsList()?.let { buttons ->
                var exists = false
                for (button in buttons) {
                    // The address is the identity. A matching entry only has its PTT flag brought
                    // in line with the new one, so this method never adds a second entry for an
                    // address already stored.
                    if (button.address == b.address) {
                        exists = true
                        if (button.hasPTT != b.hasPTT) {
                            button.hasPTT = b.hasPTT
                        }
                        break
                    }
                }
                if (exists.not()) {
                    buttons.add(b)
                }
                saveFlicButtonsList(buttons)
            } ?: kotlin.run {
                saveFlicButtonsList(mutableListOf(b))
            }
        } }

    private companion object {
        /**
         * Kept in the companion so that every repository instance shares this one lock rather than
         * each having its own.
         */
        val addLock = Mutex()
    }

    init {
        prefs = application.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE)
    }
}
