package com.JalsaNo.Main.ui.stickyheader

/** A view holder whose row stays pinned at the top while the rows after it scroll under it. */
interface StickyHeader {
    fun getStickyId(): String
}
