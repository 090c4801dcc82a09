package com.ralnodor.app.feature.social.data

import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.social.joinFreshGym
import com.ralnodor.stubserver.onMain
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A group load cut off midway (its screen left) doesn't leave the store loading, so the groups list loads again. */
@RunWith(RobolectricTestRunner::class)
class GroupsStoreCancelTest {
    @Test fun aCancelledLoadLetsTheNextOneRun() {
        val ctx = joinFreshGym("groups-cancel", "owner")
        onMain {
            AppContainer.mainScope.launch(start = CoroutineStart.UNDISPATCHED) { GroupsStore.refresh(ctx) }.cancelAndJoin()
        }
        assertFalse(GroupsStore.state.value.isLoading)

        // What the groups screen calls when it opens.
        GroupsStore.ensureFresh(ctx, 30_000)
        onMain { while (GroupsStore.state.value.let { it.isLoading || it.data == null }) yield() }
        assertEquals(ctx.gymId, GroupsStore.state.value.gymId)
    }
}
