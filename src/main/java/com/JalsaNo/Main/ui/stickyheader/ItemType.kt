package com.JalsaNo.Main.ui.stickyheader

/** Row kinds of a list with sticky headers; the ordinal is the RecyclerView view type. */
enum class ItemType {
    STICKY,
    SIMPLE_TEXT
}
