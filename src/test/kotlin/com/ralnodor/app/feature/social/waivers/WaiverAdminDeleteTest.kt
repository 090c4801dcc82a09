/*
 * Loads a gym's waiver list through waiverAdminLoad, marks its single document as confirmed, and
 * invokes AdminDocumentAction for it as the confirmed Delete would. The action shares busy,
 * problem, confirming and documents with the caller as plain states. The test therefore waits on
 * busy, then checks that the list reloaded empty, the confirmation closed and no problem was left.
 */
package com.ralnodor.app.feature.social.waivers

import android.view.View
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.joinFreshGym
import com.ralnodor.app.feature.social.ui.Haptics
import com.ralnodor.stubserver.onMain
import kotlinx.coroutines.yield
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The owner's waiver list: Delete on a confirmed agreement takes it down and reloads the list. */
@RunWith(RobolectricTestRunner::class)
class WaiverAdminDeleteTest {
    @Test fun deleteTakesTheAgreementDownAndReloadsTheList() {
        val gymId = joinFreshGym("waiver-owner", "owner").gymId
        val gym = WaiverGym(gymId, "Northside", true, "Northside")
        // The states are typed Any? and narrowed with the unchecked casts below where the
        // functions take specific types.
        val documents = mutableStateOf<Any?>(null)
        val problem = mutableStateOf<Any?>(null)
        val busy = mutableStateOf<Any?>(false)
        val confirming = mutableStateOf<Any?>(null)
        onMain {
            // Publishes one document and loads it on the main thread, so documents holds exactly
            // that document afterwards.
            SupabaseQueries.rpc("publish_waiver_document", buildJsonObject { put("p_gym_id", gymId); put("p_title", "Liability") })
            @Suppress("UNCHECKED_CAST")
            waiverAdminLoad(gym, documents as androidx.compose.runtime.MutableState<List<WaiverDocument>?>, problem as androidx.compose.runtime.MutableState<String?>)
        }
        @Suppress("UNCHECKED_CAST")
        val doc = (documents.value as List<WaiverDocument>).single()
        // Setting confirming to the document marks the delete as confirmed before the action runs.
        confirming.value = doc

        // invoke() launches the delete on AppContainer.mainScope and returns without waiting.
        // Haptics wraps a bare View of the application.
        AdminDocumentAction(confirming, doc, AppContainer.mainScope, busy, problem, Haptics(View(RuntimeEnvironment.getApplication())), gym, documents).invoke()
        // The main looper's clock stands still under Robolectric, so a delay would never end; yield
        // hands the looper back until the launched delete has cleared busy.
        onMain { while (busy.value == true) yield() }

        assertEquals(emptyList<WaiverDocument>(), documents.value)
        assertEquals(null, confirming.value)
        assertEquals(null, problem.value)
        assertFalse(busy.value as Boolean)
    }
}
