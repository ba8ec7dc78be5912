/*
 * Keeps signInLiveData in step with whether the "wfm_token" preference holds a non-blank token.
 * The constructor registers the manager as a preference listener and posts the current state.
 * Later edits arrive through onSharedPreferenceChanged, which also cancels tagged work when the
 * token becomes blank.
 */
package com.JalsaNo.Manager

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.JalsaNo.Main.Application.JalsaNoApplication
import com.JalsaNo.Util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WfmAuthManager @Inject constructor(
    val sharedPreferences: SharedPreferences,
    val application: Application
) : SharedPreferences.OnSharedPreferenceChangeListener {

    val signInLiveData = MutableLiveData<Boolean>()

    init {
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        sharedPreferences.getString("wfm_token", "")?.let {
            // A blank token counts as signed out: a token of only spaces trims to empty, so false
            // is posted.
            val isEmpty = it.trim().isEmpty()
            Log.i("PTT", "WFM Token Empty: $isEmpty")
            signInLiveData.postValue(!isEmpty)
        }

    }

    fun isTokenAvailable(isTokenAvailable: Boolean) {
        Log.i("[PTT]", "WFM auth manager init $isTokenAvailable")
        if (!isTokenAvailable) {
            // Clearing the token also reaches onSharedPreferenceChanged when the stored value
            // actually changes, which cancels work and posts false.
            sharedPreferences.edit().putString("wfm_token", "").apply()
        }
        // While "isAppExit" is true, nothing is posted from here.
        if (!sharedPreferences.getBoolean("isAppExit", false)) {
            signInLiveData.postValue(isTokenAvailable)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "wfm_token" && sharedPreferences != null) {
            sharedPreferences.getString(key, "")?.let {
                val isEmpty = it.trim().isEmpty()
                if (isEmpty) {
                    Log.e("[PTT]", "WFM AuthManager: Cancel all work")
                    JalsaNoApplication.getInstance().clearAllWorkByTag()
                }
                signInLiveData.postValue(!isEmpty)
            } ?: signInLiveData.postValue(false)
        }
    }
}
