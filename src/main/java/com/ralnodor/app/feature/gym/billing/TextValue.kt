package com.ralnodor.app.feature.gym.billing

data class TextValue(val text: String) : BillingState {
    /**
     * Returns the given flag unchanged.
     */
    override fun blocks(enabled: Boolean): Boolean = enabled

    /** The agreement's text is what the confirmation shows. */
    override fun label(): String = text

    /** Returns the given flag unchanged, as [blocks] does. */
    override fun matches(status: Boolean): Boolean = status

    /**
     * Prints as "Text", not the class name.
     */
    override fun toString(): String = "Text(text=$text)"
}
