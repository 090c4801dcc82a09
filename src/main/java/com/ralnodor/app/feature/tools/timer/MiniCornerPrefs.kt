package com.ralnodor.app.feature.tools.timer

import app.prefs.AppPrefs

/** The mini timer's saved corner, kept under [MiniCorner.KEY]; BottomLeading when none is saved. */
var AppPrefs.miniCorner: MiniCorner
    get() {
        val stored = prefs.getString(MiniCorner.KEY, null)
        return MiniCorner.entries.firstOrNull { it.raw == stored } ?: MiniCorner.BottomLeading
    }
    set(value) {
        prefs.edit().putString(MiniCorner.KEY, value.raw).apply()
    }
