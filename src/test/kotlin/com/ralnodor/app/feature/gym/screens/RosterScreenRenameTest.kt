/*
 * Signs in a fresh user as owner of a seeded gym, restores GymAccount, then calls
 * rosterScreenRename twice with one shared naming state. The first call passes a NamingTarget
 * holding null; the second passes the group that call created. After each call the naming state
 * must be null, and the gym's groups are read back from GymAccount.currentState().
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import com.ralnodor.stubserver.seedGym
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The roster's group naming: a new name creates the group, a name for an existing one renames it. */
@RunWith(RobolectricTestRunner::class)
class RosterScreenRenameTest {
    @Test
    fun namingCreatesAGroupThenRenamesItAndClosesTheNameField() {
        val me = signInFreshUser("groups")
        val gym = seedGym(me, "owner", "hosting_active" to "true")
        onMain { GymAccount.restore() }

        // A non-null value means the name field is open; an empty string opens it blank.
        val naming = mutableStateOf<String?>("")
        // The padded name checks that surrounding spaces are trimmed before the group is saved.
        onMain { rosterScreenRename(NamingTarget(null), gym, " Morning crew ", naming) }
        assertNull(naming.value)
        val created = GymAccount.currentState().groups.single { it.gymId == gym }
        assertEquals("Morning crew", created.name)

        naming.value = created.name
        onMain { rosterScreenRename(NamingTarget(created), gym, "Evening crew", naming) }
        assertNull(naming.value)
        // A rename must leave a single group for this gym, not add a second.
        assertEquals(listOf("Evening crew"), GymAccount.currentState().groups.filter { it.gymId == gym }.map { it.name })
    }
}
