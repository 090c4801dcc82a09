package com.ralnodor.app.feature.social.data

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.backend.GymContext
import io.github.jan.supabase.postgrest.from
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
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
    private lateinit var me: String
    private val gym = "gym-${UUID.randomUUID()}"

    @Before fun signInAsOwner() = runBlocking {
        me = signedInSocialUser()
        Backend.client.from("gym_members").insert(
            buildJsonObject { put("gym_id", gym); put("user_id", me); put("role", "owner"); put("status", "active") },
        )
        Unit
    }

    private fun owner() = GymContext(me, gym, "Northside", "owner", "active", "Me", true, false, 1)

    private fun groups(): List<String> {
        val state = SocialStore.state.value
        assertNull(state.error)
        assertEquals(gym, state.gymId)
        return state.data!!.groups.map { it.name }
    }

    @Test fun aGroupIsCreatedRenamedAndDeleted() = runBlocking {
        SocialStore.saveGroup(owner(), null, "Barbell Club")
        assertEquals(listOf("Barbell Club"), groups())

        SocialStore.saveGroup(owner(), SocialStore.state.value.data!!.groups.single(), "Lifting Club")
        assertEquals(listOf("Lifting Club"), groups())

        SocialStore.deleteGroup(owner(), SocialStore.state.value.data!!.groups.single())
        assertTrue(groups().isEmpty())
    }
}
