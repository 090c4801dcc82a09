/*
 * Two reader choices, each with a short key and display words.
 */
package com.ralnodor.app.feature.gym.desk

enum class ReaderKind(val key: String, val words: String) {
    TapToPay("tap", "Tap to Pay on this phone"),
    Bluetooth("bluetooth", "Bluetooth reader");
}
