/*
 * Looks tags up in EmvTagTable by their numeric tag and checks the name, source, templates and
 * categories recorded for them. It also checks that repeated lookups keep returning the same
 * entry, and that a number absent from the table gives null.
 */
package com.gardatia.tags

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// the table's static set-up reads ViewConfiguration
@RunWith(RobolectricTestRunner::class)
class EmvTagTableTest {

    @Test
    fun tagsAreLookedUpByNumber() {
        // The non-null assertion makes a missing entry fail right here, not at a later assertion.
        val usageControl = EmvTagTable.getTag(0x9F07)!!
        assertEquals("Application Usage Control", usageControl.name)
        assertEquals(EmvTag.Source.CARD, usageControl.source)
        assertEquals(listOf(0x70, 0x77), usageControl.templates)
        assertTrue(EmvTag.Category.CARD_RESPONSE in usageControl.categories)

        val amount = EmvTagTable.getTag(0x9F02)!!
        assertEquals(EmvTag.Source.TERMINAL, amount.source)
        assertTrue(EmvTag.Category.TRANSACTION_PARAMS in amount.categories)
        // repeated lookups keep working
        repeat(3) { assertEquals("Acquirer Identifier", EmvTagTable.getTag(0x9F01)!!.name) }
        // A number with no entry returns null instead of throwing.
        assertNull(EmvTagTable.getTag(0x1234))
    }
}
