/*
 * Wraps one form field's change into a callback: each call copies the captured state with that
 * field replaced and hands the copy to onChange.
 */
package com.ralnodor.app.feature.social.waivers

class WaiverStateUpdater(
    private val onChange: (WaiverFormState) -> Unit,
    private val state: WaiverFormState,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kind 0 sets name, 1 sets email, 2 sets minor consent, and any other value sets a
        // signature box; a p1 of the wrong type throws ClassCastException.
        when (kind) {
            0 -> onChange(state.copy(name = p1 as String))
            1 -> onChange(state.copy(email = p1 as String))
            2 -> {
                val value = p1 as Boolean
                onChange(
                    if (value) {
                        state.copy(minorConsent = true, minorAge = state.defaultMinorAge)
                            .withSignatureBox(SignatureBox.Guardian)
                    } else {
                        state.copy(minorConsent = false)
                            .withSignatureBox(SignatureBox.Member)
                    },
                )
            }
            else -> onChange(state.withSignatureBox(p1 as SignatureBox))
        }
    }
}
