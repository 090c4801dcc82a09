package com.ralnodor.app.feature.gym

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules a new account's password must meet before sign-up or a password change is sent. */
class PasswordRuleTest {

    @Test
    fun passwordMeetingEveryRuleIsValid() {
        assertTrue(PasswordRule.isPasswordValid("Kettle#9bell"))
    }

    @Test
    fun missingAnyOneRuleMakesItInvalid() {
        assertFalse(PasswordRule.isPasswordValid("kettle#9bell")) // no uppercase
        assertFalse(PasswordRule.isPasswordValid("KETTLE#9BELL")) // no lowercase
        assertFalse(PasswordRule.isPasswordValid("Kettle#Bell")) // no number
        assertFalse(PasswordRule.isPasswordValid("Kettle9bell")) // no symbol
        assertFalse(PasswordRule.isPasswordValid("Ke#9b")) // too short
    }

    @Test
    fun lengthCountsCodePointsAndLettersMustBeAscii() {
        // Seven chars plus one emoji (two chars) count as 8 code points.
        assertTrue(PasswordRule.Length.isMet("Ab1#xyz\uD83D\uDCAA"))
        assertFalse(PasswordRule.Length.isMet("Ab1#xyz"))
        assertFalse(PasswordRule.Uppercase.isMet("\u00C9cole"))
    }
}
