/*
 * Plain unit tests, with no Android runner, for WaiverStateUpdater and SigningForm.
 * WaiverStateUpdater takes a setter, the current form state and a field index, and returns a
 * function that applies one new value to that field. Each test captures the new state in changed
 * and compares it with the old.
 */
package com.ralnodor.app.feature.social.waivers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The waiver editor's guardian switch and the signing form's defaults. */
class WaiverFormRulesTest {
    @Test fun turningGuardianConsentOnResetsTheAgeAndPlacesTheGuardianBox() {
        var changed: WaiverFormState? = null
        val before = WaiverFormState(name = "Open gym", minorAge = 16, activeBox = SignatureBox.Member)

        // Index 2 is the guardian switch. Turning it on also replaces minorAge 16 with the state's
        // default and moves the active box to the guardian's.
        WaiverStateUpdater({ changed = it }, before, 2)(true)
        assertTrue(changed!!.minorConsent)
        assertEquals(before.defaultMinorAge, changed!!.minorAge)
        assertEquals(SignatureBox.Guardian, changed!!.activeBox)

        // Turning it off goes back to the member's box and keeps the age as it was.
        WaiverStateUpdater({ changed = it }, before.copy(minorConsent = true, activeBox = SignatureBox.Guardian), 2)(false)
        assertFalse(changed!!.minorConsent)
        assertEquals(16, changed!!.minorAge)
        assertEquals(SignatureBox.Member, changed!!.activeBox)
    }

    @Test fun theEditorsNameFieldAndBoxPickerEachChangeOnlyTheirField() {
        var changed: WaiverFormState? = null
        val before = WaiverFormState(name = "Open gym", version = "2")
        WaiverStateUpdater({ changed = it }, before, 0)("Kids class")
        // Index 0 sets only the name, and index 3 only the active box. Every other field, version
        // included, must come through unchanged.
        assertEquals(before.copy(name = "Kids class"), changed)
        WaiverStateUpdater({ changed = it }, before, 3)(SignatureBox.Guardian)
        assertEquals(before.copy(activeBox = SignatureBox.Guardian), changed)
    }

    @Test fun aNewSigningFormStartsOnTheMembersStepAndNamesTheSignerByFirstWord() {
        val form = SigningForm()
        assertEquals(SigningStep.Member, form.step)
        assertTrue(form.loadingPdf)
        // With no typed name the signer is called "this member". Otherwise it is the first word
        // after trimming, so "  Ana Lee " gives Ana.
        assertEquals("this member", form.firstWordOfName)
        assertEquals("Ana", form.copy(typedName = "  Ana Lee ").firstWordOfName)
    }
}
