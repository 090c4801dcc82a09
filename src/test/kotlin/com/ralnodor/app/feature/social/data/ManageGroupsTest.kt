/*
 * Drives SocialStore's group editing as a gym owner and reads every outcome back from
 * SocialStore.state rather than from return values. Each test joins a gym with a random id, so the
 * group list starts empty: saveGroup with a null group creates one, saveGroup with an existing
 * group renames it, and deleteGroup removes it.
 */
package com.ralnodor.app.feature.social.data

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.joinFreshGym
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Manage groups: a gym owner's groups are created, renamed and deleted through the social store. */
@RunWith(RobolectricTestRunner::class)
class ManageGroupsTest {
    private lateinit var ctx: GymContext
    private val gym = "gym-${UUID.randomUUID()}"

    @Before fun signInAsOwner() {
        ctx = joinFreshGym("manage-groups", "owner", gym)
    }

    private fun owner() = ctx

    /**
     * Fails on a store error or on state that belongs to another gym before returning names. The
     * !! throws if no data has loaded.
     */
    private fun groups(): List<String> {
        val state = SocialStore.state.value
        assertNull(state.error)
        assertEquals(gym, state.gymId)
        return state.data!!.groups.map { it.name }
    }

    @Test fun aGroupIsCreatedRenamedAndDeleted() = runBlocking {
        SocialStore.saveGroup(owner(), null, "Barbell Club")
        assertEquals(listOf("Barbell Club"), groups())

        // The one group in state is passed back as the group to rename. single() also fails if the
        // create left more than one group.
        SocialStore.saveGroup(owner(), SocialStore.state.value.data!!.groups.single(), "Lifting Club")
        assertEquals(listOf("Lifting Club"), groups())

        SocialStore.deleteGroup(owner(), SocialStore.state.value.data!!.groups.single())
        assertTrue(groups().isEmpty())
    }
}
