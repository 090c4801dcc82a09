package com.ralnodor.app.feature.social.waivers

/**
 * The agreement checkboxes' change handler: variant 1 is the member's own agreement, variant 6 the
 * guardian's. Both hand the new checked value to [onCheckedChange]; the form they were built for
 * is kept so a new form builds a new handler.
 */
class WaiverToggleLambda(
    val variant: Int,
    val participant: SigningForm,
    val onCheckedChange: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onCheckedChange(checked)
    }
}
