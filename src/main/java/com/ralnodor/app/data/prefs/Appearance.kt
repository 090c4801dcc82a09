/*
 * Three appearance choices, each paired with a fixed label string.
 */
package com.ralnodor.app.data.prefs

/** Light/dark/system appearance preference. */
enum class Appearance(val label: String) {
    System("System"),
    Light("Light"),
    Dark("Dark"),
}
