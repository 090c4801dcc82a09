package com.ralnodor.app.feature.gym.billing

data class TextValue(val text: String) : BillingState {
    /**
     * Returns the given flag unchanged.
     */
    override fun isEnabled(enabled: Boolean): Boolean = enabled

    /**
     * Prints as "Text", not the class name.
     */
    override fun toString(): String = "Text(text=$text)"
}
