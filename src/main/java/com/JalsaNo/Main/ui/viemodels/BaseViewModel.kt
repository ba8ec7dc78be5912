package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.JalsaNo.Main.Application.JalsaNoApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Base of the WFM and lone-worker view models: work started through launchCoroutine belongs to
 * the view model and is cancelled when it is cleared. alert (title, message) and toast are one-shot
 * messages for the page that shows the view model.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    fun launchCoroutine(
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        block: suspend () -> Unit
    ): Job = viewModelScope.launch(dispatcher) { block() }

    val alert: Channel<Pair<String, String>> = Channel()
    val onAlert: Flow<Pair<String, String>> = alert.receiveAsFlow()
    val toast: Channel<String> = Channel()
    val onToast: Flow<String> = toast.receiveAsFlow()

    /** WFM token present (signed in to the WFM server). */
    val wfmSignInLiveData: LiveData<Boolean> = getApplication<JalsaNoApplication>().isWFMSignedIn

    /** Signed in to the PTT core server. */
    fun isCoreSignedIn(): LiveData<Boolean> = getApplication<JalsaNoApplication>().isIPRSLoggedIn
}
