/*
 * Invokes the function returned by connectTvSelectionHandler directly, with no UI, for a TV that
 * the owner's gym has on the server. It then waits on the shared saving state until the save has
 * finished. The handler reports through the states it is given (saving, problem and the tvs list),
 * so the assertions read them after the wait.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.data.TVPart
import com.ralnodor.app.feature.social.data.TVWorkoutStyle
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.signInFreshUser
import java.util.UUID
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A connected TV's layout chosen in the Connect TV sheet is saved on the server and shown as saved. */
@RunWith(RobolectricTestRunner::class)
class ConnectTvLayoutTest {
    @Test
    fun choosingALayoutSavesItForThatTv() {
        val me = signInFreshUser("tv-coach")
        val gymId = "gym-${UUID.randomUUID()}"
        val tvId = UUID.randomUUID().toString()
        // The account is seeded as an active owner of the gym, and the screen row is seeded under
        // that gym, so the save has a TV to update.
        seed("gym_members", mapOf("gym_id" to gymId, "user_id" to me, "role" to "owner", "status" to "active"))
        seed("gym_tv_screens", mapOf("id" to tvId, "gym_id" to gymId, "name" to "Front"))
        val tv = ConnectedTV(id = tvId, name = "Front")
        val tvs = mutableStateOf<List<ConnectedTV>?>(listOf(tv))
        val saving = mutableStateOf("")
        val problem = mutableStateOf("")
        val layout = TVLayout(hidden = listOf(TVPart.Whiteboard), workoutStyle = TVWorkoutStyle.Black, figures = false)

        onMain {
            // The returned function is called at once with the picked TV and layout. The loop
            // yields the main thread so that the launched save can run and clear saving.
            connectTvSelectionHandler(AppContainer.mainScope, saving, problem, tvs)(tv, layout)
            // The TV's id stands in saving until the server has answered.
            while (saving.value == tvId) yield()
        }

        assertEquals("", problem.value)
        // The list must still hold exactly this one TV, now carrying the chosen layout.
        val saved = tvs.value!!.single()
        assertEquals(layout, saved.layout)
        // The saved TV must also come back with showChallenges true.
        assertTrue(saved.showChallenges)
    }
}
