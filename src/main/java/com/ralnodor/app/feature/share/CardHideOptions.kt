/*
 * Holds the settings for hiding a share card, and DEFAULT is an instance built from all the
 * defaults.
 */
package com.ralnodor.app.feature.share

data class CardHideOptions(val label: String = "Tap the link to see the workout", val strength: Float = 0.36f, val hidesFigures: Boolean = true) {
    override fun toString() = "ShareHide(label=$label, strength=$strength, hidesFigures=$hidesFigures)"

    companion object { val DEFAULT = CardHideOptions() }
}
