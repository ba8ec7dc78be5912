/*
 * Forwards every observed value, null included, unchanged to the wrapped
 * ApplicationCallbackFunction.
 */
package com.JalsaNo.Main.Application

import androidx.lifecycle.Observer

private class JalsaNoApplicationObserver(private val function: ApplicationCallbackFunction) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

}
