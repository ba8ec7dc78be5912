package com.JalsaNo.Main.ui.viemodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the WFM and lone-worker view models: work started through launchCoroutine belongs to
 * the view model and is cancelled when it is cleared.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    fun launchCoroutine(
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        block: suspend () -> Unit
    ): Job = viewModelScope.launch(dispatcher) { block() }
}
