/*
 * Checks how ContactActionRunner turns a typed contact value into the link it opens. Kind 0 is a
 * web address and kind 1 is a text number.
 */
package com.ralnodor.app.feature.gym.branding

import org.junit.Assert.assertEquals
import org.junit.Test

class ContactActionRunnerTest {
    /**
     * Captures the link handed to the opener callback; null means invoke opened nothing.
     */
    private fun run(kind: Int, value: String): String? {
        var opened: String? = null
        ContactActionRunner(kind, value) { link: Any? -> opened = link as String }.invoke()
        return opened
    }

    @Test
    fun webLinkGetsAScheme() {
        assertEquals("https://northside.example/join", run(0, "  northside.example/join "))
        assertEquals("http://northside.example", run(0, "http://northside.example"))
    }

    @Test
    fun blankWebLinkIsPassedOnAsTyped() {
        assertEquals("  ", run(0, "  "))
    }

    @Test
    fun textLinkKeepsOnlyDigitsAndPlus() {
        assertEquals("smsto:+15550100", run(1, "+1 (555) 0100"))
    }

    @Test
    fun webLinkTypedWithAPortGetsAScheme() {
        assertEquals("https://northside.example:8080/join", run(0, "northside.example:8080/join"))
    }
}
