/*
 * Checks that the constants in ObjectIdentifiers and OidConstants carry their dotted ids. Also
 * checks that ObjectIdentifier appends a branch to a parent and that on holds between
 * oidSignatureV2 and the given identifier. Malformed input must be rejected.
 */
package oid

import app.oid.OidConstants
import asn1.ObjectIdentifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ObjectIdentifiersTest {

    @Test
    fun identifiersResolve() {
        assertEquals("1.3.6.1.4.1.1722.12.2.3.8", ObjectIdentifiers.OIDS.id)
        assertTrue(ObjectIdentifiers.REGISTERED)
        assertEquals("1.2.392.200011.61.1.1.1.3", OidConstants.oidSecondaryCurve.id)
        assertEquals("1.2.392.200011.61.1.1.3.4", OidConstants.oidSignatureV4.id)
        assertTrue(OidConstants.oidSignatureV2.on(ObjectIdentifier("1.2.392.200011.61.1.1.3")))
    }

    @Test
    fun branchesHangUnderTheirParent() {
        val parent = ObjectIdentifier("2.16.840.1.113733.1")
        // The branch 6.9 is appended after the parent's arcs, giving the same identifier as the
        // full dotted string.
        assertEquals(ObjectIdentifier("2.16.840.1.113733.1.6.9"), ObjectIdentifier(parent, "6.9"))
        // An empty arc between two dots is rejected with IllegalArgumentException, and so is the
        // non-numeric branch x below.
        assertThrows(IllegalArgumentException::class.java) { ObjectIdentifier("2.16..1") }
        assertThrows(IllegalArgumentException::class.java) { ObjectIdentifier(parent, "x") }
    }
}
