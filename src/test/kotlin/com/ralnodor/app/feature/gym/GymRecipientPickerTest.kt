/*
 * Renders the recipient picker list alone in a LazyColumn from a hand-built GymState, with no
 * server involved. The roster for "g1" holds two members, and the send target points at that gym,
 * so the People tab lists both. Text typed into the search field then filters the list by name.
 */
package com.ralnodor.app.feature.gym

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import app.gym.model.GymRosterEntry
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.nav.SendTarget
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The recipient picker sheet's list (GymFormAction kind 0: the search field over gymRecipientPicker). */
@RunWith(RobolectricTestRunner::class)
class GymRecipientPickerTest {
    /**
     * Unlike the empty rule, this rule launches a ComponentActivity itself, which Robolectric can
     * only do once that activity is registered.
     */
    private val compose = createComposeRule()

    /**
     * before() runs ahead of the compose rule because of the RuleChain below. It gives
     * AppContainer the application context and registers ComponentActivity in the shadow package
     * manager so the rule can launch it.
     */
    private val hostActivity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            AppContainer.context = app
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    /**
     * The outer rule must be the host setup. If the order were reversed, the compose rule would
     * try to launch an unregistered activity.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    /**
     * This builds an active plain member whose profile id matches the entry id, with the two
     * optional fields left null.
     */
    private fun member(id: String, first: String, last: String) =
        GymRosterEntry(id, GymRole.Member, GymMemberStatus.Active, null, null, GymProfile(id, first, last))

    @Test
    fun typingInTheSearchNarrowsThePeopleToThoseNamed() {
        // The roster is keyed by the gym id that SendTarget names, which is how the picker finds
        // who to list.
        val state = GymState(rostersByGym = mapOf("g1" to listOf(member("u1", "Sam", "Lee"), member("u2", "Alex", "Kim"))))
        // Kind 0 is the search field over the recipient list. The query starts empty, the People
        // tab is selected, and the pick callback ignores its target.
        val picker = GymFormAction(
            mutableStateOf(""), mutableStateOf(state), mutableStateOf(SendTarget(gymId = "g1")),
            mutableStateOf(PickerTab.People), { _: SendTarget -> }, 0,
        )
        // The GymFormAction is invoked as LazyColumn content, so its items become the list's rows.
        compose.setContent { LazyColumn { picker(this) } }
        compose.onNodeWithText("Sam Lee").assertExists()
        compose.onNodeWithText("Alex Kim").assertExists()

        // The search field is the only node with a set-text action.
        compose.onNode(hasSetTextAction()).performTextInput("sam")

        compose.onNodeWithText("Sam Lee").assertExists()
        // "sam" keeps "Sam Lee" despite the difference in case, and "Alex Kim" is no longer
        // rendered at all.
        compose.onAllNodes(hasText("Alex Kim")).assertCountEquals(0)
    }
}
