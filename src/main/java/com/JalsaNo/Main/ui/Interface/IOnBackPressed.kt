package com.JalsaNo.Main.ui.Interface

/** A page that handles the back key itself; true means it consumed the press. */
interface IOnBackPressed {
    fun onBackPressed(): Boolean
}
